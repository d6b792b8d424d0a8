package com.tortelio.app.helper

/**
 * Callers only call launch(); which permissions are requested is left to the implementation.
 */
interface PermissionLauncher {
    fun launch()
}
