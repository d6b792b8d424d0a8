/*
 * Looks up a live id in each successful lives result. A match is selected through the view model
 * with its program and origin screen. If no live matches, the view model gets an effect that
 * navigates to the Home tab.
 */
package com.tortelio.app.ui.feature.live

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.dataSources.common.isSuccess
import com.tortelio.app.models.Live
import com.tortelio.app.ui.navigation.Screen
import kotlinx.coroutines.flow.FlowCollector

internal class SelectLiveCollector(
    private val viewModel: LiveViewModel,
    private val fromScreen: Screen,
    private val liveId: String

) : FlowCollector<Result<List<Live>>> {
    override suspend fun emit(value: Result<List<Live>>) {
        // Failed results are ignored, so the cast below only sees Result.Success.
        if (value.isSuccess().not()) return
        val lives = (value as Result.Success).data
        val live = lives.find { live ->
            live.id == liveId
        }
        if (live != null) {
            viewModel.selectLive(live, live.program, fromScreen)
        } else {
            viewModel.sideEffect(
                LiveViewModel.Effect.NavigateToTab(
                    Screen.Home.route,
                    Screen.Home.tabIndex
                )
            )
        }
    }
}
