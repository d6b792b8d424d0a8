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
            onClose = onClose
        )
        // Back presses are consumed and ignored
        BackHandler { }
    }
}
