/*
 * Lists the events the replay screen handles. Every case except Reload carries the id of the
 * replay it concerns.
 */
package com.tortelio.app.ui.feature.replay

sealed class Action {
    data class PlayerLoading(val replayId: String) : Action()
    data class OnChangeOrientation(val replayId: String) : Action()
    data class OnPictureInPicture(val replayId: String) : Action()
    data class OnTabSwitched(val tab: ReplayTabs, val replayId: String) : Action()
    data object Reload: Action()
}
