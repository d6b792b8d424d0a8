/*
 * Gives composables a PlayerFactory that survives recomposition and is rebuilt, with the current
 * context and config, only when key changes.
 */
@file:JvmName("PlayerFactoryKt")

package com.tortelio.app.ui.components.player.core

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberPlayerFactory(
  key: Any? = null,
  context: Context = LocalContext.current,
  config: PlayerConfig = singlePlayerConfig
): PlayerFactory {
  return remember(key) { PlayerFactory(context, config) }
}
