package com.tortelio.app.ui.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.tortelio.app.ui.feature.notification.NotificationScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotificationSheet(
    private val coroutineScope: CoroutineScope,
    private val navController: NavHostController
) {

    @Composable
    fun ColumnScope.Content(backStackEntry: NavBackStackEntry) {
        // The trailing Unit makes this lambda's type () -> Unit instead of () -> Job, which launch
        // would otherwise return.
        val onClose = {
            coroutineScope.launch { closeNotifications(navController) }
            Unit
        }

        NotificationScreen(
            onDismiss = onClose
        )
        // Back presses are consumed and ignored
        BackHandler { }
    }
}

// Pops the notifications sheet and anything above it; does nothing once it is already gone, so a
// second dismiss cannot pop the screen beneath.
fun closeNotifications(navController: NavHostController) {
    navController.popBackStack(Screen.Notifications.route, inclusive = true)
}
