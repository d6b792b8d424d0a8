/*
 * Loading screen contract: start and perform data loading, dismiss errors, request notification
 * permission with a context, and expose composable state.
 */
package com.tortelio.app.ui.feature.loading

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel

abstract class AbstractLoadingViewModel : ViewModel() {
    abstract fun loadData()
    abstract fun onDismissError()
    abstract suspend fun load()
    abstract fun askNotificationPermission(context: Context)

    @Composable
    abstract fun getState(): LoadingViewModel.State
}
