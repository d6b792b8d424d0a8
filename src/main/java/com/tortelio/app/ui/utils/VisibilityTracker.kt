package com.tortelio.app.ui.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Reports when the content becomes visible or hidden: visible means at least `threshold` of its
 * height is inside the window. The first measured value is reported only if initialCallback is
 * true; after that, only changes are.
 */
@Composable
fun VisibilityTracker(
    threshold: Float,
    initialCallback: Boolean,
    onVisibilityChanged: (Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    // Null until the first layout. Read only in the layout callback, so writing it never
    // recomposes.
    val lastVisible = remember { mutableStateOf<Boolean?>(null) }
    Box(
        modifier = Modifier.onGloballyPositioned { coordinates ->
            val height = coordinates.size.height
            // boundsInWindow is clipped by the window and the parents, so a scrolled-away part
            // does not count.
            val visible = height > 0 && coordinates.boundsInWindow().height / height >= threshold
            val previous = lastVisible.value
            if (previous != visible) {
                lastVisible.value = visible
                if (previous != null || initialCallback) onVisibilityChanged(visible)
            }
        }
    ) {
        content()
    }
}
