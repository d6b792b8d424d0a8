/*
 * Immutable PiP flags; isActiveOrRequested also reads the shared PipConstants.requested on every
 * access.
 */
package com.tortelio.app.ui.components.player.pip

data class PipState(
    val isFeatureEnabled: Boolean,
    val isActive: Boolean,
    val requestPause: Boolean? = null,
) {
    val isActiveOrRequested get() = isActive || PipConstants.requested
}
