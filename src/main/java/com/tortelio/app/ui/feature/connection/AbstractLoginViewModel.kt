package com.tortelio.app.ui.feature.connection

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel

/**
 * Common contract for login screens: exposes the current auth state and receives user actions.
 */
abstract class AbstractLoginViewModel : ViewModel() {
    abstract fun onAction(event: ConnectionViewModel.Action)

    /**
     * Marked composable, so it can only be called during composition, not from plain code.
     */
    @Composable
    abstract fun getState(): ConnectionViewModel.AuthState
}
