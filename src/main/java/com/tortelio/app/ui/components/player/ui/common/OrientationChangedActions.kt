/*
 * Enumerates four orientation steps: awaiting landscape or portrait, and changing orientation on
 * each.
 */
package com.tortelio.app.ui.components.player.ui.common

internal enum class OrientationChangedActions {
    AWAIT_LANDSCAPE,
    CHANGE_ORIENTATION_ON_LANDSCAPE,
    AWAIT_PORTRAIT,
    CHANGE_ORIENTATION_ON_PORTRAIT
}
