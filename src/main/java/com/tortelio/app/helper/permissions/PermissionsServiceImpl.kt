/*
 * Answers permission checks against the application context and keeps a per-permission "asked"
 * flag in a preferences data store. Grant checks run synchronously. The flag is read and written
 * on the injected I/O scope, and a permission with no stored entry counts as not asked.
 */
package com.tortelio.app.helper.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.tortelio.app.data.dataSources.DataStoreKeys
import com.tortelio.app.di.IoCoroutineScope
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PermissionsServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    @IoCoroutineScope private val ioCoroutineScope: CoroutineScope,
    private val dataStore: DataStore<Preferences>
) : PermissionsService {

    override fun hasNotificationsPermission(): Boolean {
        // Posting notifications needs a runtime grant only from API 33 (Tiramisu); earlier
        // versions always report it as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            hasPermission(Manifest.permission.POST_NOTIFICATIONS)
        else
            true
    }

    override fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    override suspend fun hasPermissionBeenAsked(permission: String): Boolean {
        // Suspends the caller until the coroutine launched on the I/O scope reads the first stored
        // snapshot and resumes it with the flag.
        return suspendCoroutine { cont ->
            ioCoroutineScope.launch {
                val key = DataStoreKeys.getPermissionAskedKey(permission)
                val preference = dataStore.data.map { preferences ->
                    preferences[key] ?: false
                }
                cont.resume(preference.first())
            }
        }
    }

    override fun savePermissionAsked(permission: String) {
        val key = DataStoreKeys.getPermissionAskedKey(permission)
        // The write is launched on the I/O scope, so this returns before the flag is stored.
        ioCoroutineScope.launch {
            dataStore.edit { preferences -> preferences[key] = true }
        }
    }
}
