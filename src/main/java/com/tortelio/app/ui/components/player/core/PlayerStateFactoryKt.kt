/*
 * Remembers one PlayerCurrentStateFactory per composition; with no keys, a different factory
 * passed later is ignored.
 */
@file:JvmName("PlayerStateFactoryKt")

package com.tortelio.app.ui.components.player.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberCurrentPlayerStateFactory(
  factory: PlayerFactory = rememberPlayerFactory()
): PlayerCurrentStateFactory {
  return remember { PlayerCurrentStateFactory(factory) }
}
