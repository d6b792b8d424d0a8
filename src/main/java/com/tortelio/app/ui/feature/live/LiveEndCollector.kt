/*
 * Watches results for the current live and asks the view model to navigate to the Home tab once a
 * successful result reports that the live is no longer active.
 */
package com.tortelio.app.ui.feature.live

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.dataSources.common.isSuccess
import com.tortelio.app.models.Live
import com.tortelio.app.ui.navigation.Screen
import kotlinx.coroutines.flow.FlowCollector

/** Navigates to Home when the active live result indicates the stream has ended. */
internal class LiveEndCollector(
    private val viewModel: LiveViewModel,
) : FlowCollector<Result<Live>> {
    override suspend fun emit(result: Result<Live>) {
        // Results that are not successful never navigate, and a live that is still active does
        // nothing.
        if (result.isSuccess() && !(result as Result.Success).data.isActive) {
            viewModel.sideEffect(
                LiveViewModel.Effect.NavigateToTab(Screen.Home.route, Screen.Home.tabIndex)
            )
        }
    }
}
