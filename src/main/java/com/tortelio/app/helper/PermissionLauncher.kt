/*
 * Runs a runtime permission request from Compose. The first launch shows the system permission
 * dialog, and its result records the permission as asked before the caller's callback runs. Later
 * launches check that record and open this app's details page in system settings instead. The
 * check runs in a coroutine from the composition's scope, so launch returns before anything is
 * shown.
 */
package com.tortelio.app.helper

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.tortelio.app.helper.permissions.PermissionsService
import com.tortelio.app.ui.components.common.findActivity
import kotlinx.coroutines.launch

interface PermissionLauncher {
    fun launch()
}

/**
 * Like rememberLauncherForActivityResult, but once the permission has been asked before, the app settings screen
 * is opened instead of requesting it again. The result callback gets false when no activity is available for that.
 */
@Composable
fun permissionLauncher(
    permissionsService: PermissionsService,
    permission: String,
    result: (Boolean) -> Unit,
): PermissionLauncher {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val activity = context.findActivity()
    // Records the permission as asked only once the dialog returns, so a launch made before then
    // still goes to the dialog.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = {
            permissionsService.savePermissionAsked(permission)
            result(it)
        }
    )

    return object : PermissionLauncher {
        override fun launch() {
            coroutineScope.launch {
                val permissionHasBeenAsked = permissionsService.hasPermissionBeenAsked(permission)
                if (permissionHasBeenAsked) {
                    // No grant result reaches the callback on this path; result is not called at
                    // all when an activity exists.
                    activity?.startActivityForResult(
                        Intent(
                            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        ).apply {
                            // The package URI points the settings screen at this app's own details
                            // page.
                            data = Uri.fromParts("package", context.packageName, null)
                        },
                        4242,
                    ) ?: result(false)
                } else {
                    requestPermissionLauncher.launch(permission)
                }
            }
        }
    }
}
