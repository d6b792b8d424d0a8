/*
 * Checks runtime permission grants and records whether each permission has already been requested.
 */
package com.tortelio.app.helper.permissions

interface PermissionsService {
    fun hasNotificationsPermission(): Boolean
    fun hasPermission(permission: String): Boolean
    suspend fun hasPermissionBeenAsked(permission: String): Boolean
    fun savePermissionAsked(permission: String)
}
