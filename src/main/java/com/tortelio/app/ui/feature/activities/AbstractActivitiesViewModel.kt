/*
 * Base type that lets screens read the activities State during composition and send Action events
 * without depending on the concrete view model.
 */
package com.tortelio.app.ui.feature.activities

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel

abstract class AbstractActivitiesViewModel : ViewModel() {

    @Composable
    abstract fun getState(): ActivitiesViewModel.State

    abstract fun onAction(event: ActivitiesViewModel.Action)
}
