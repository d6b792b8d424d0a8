/*
 * Default composable slots for a chat view inside a box: an error handler that only logs, and a
 * shimmer placeholder.
 */
package com.tortelio.app.ui.components.chat

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.tortelio.app.ui.designSystem.ShimmerBox
import timber.log.Timber

val defaultOnErrorHandler: @Composable BoxScope.(Exception?) -> Unit = { e ->
    LaunchedEffect(e) {
        Timber.e("ChatView  error " + e?.message)
    }
}
val defaultShimmerMessagePlaceholder: @Composable BoxScope.() -> Unit = { ShimmerBox() }
