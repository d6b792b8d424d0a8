/*
 * Lists the events the live screen can raise as a sealed hierarchy, so a when over Action can be
 * checked for exhaustiveness; several events carry the id of the live they refer to.
 */
package com.tortelio.app.ui.feature.live

import com.tortelio.app.models.Live

sealed class Action {

    data class SelectLive(
        val live: Live,
        val programId: String,
    ) : Action()

    data class OnTabSwitched(val tab: LiveTabs, val liveId: String) : Action()

    data object OnRequestSignIn : Action()

    data class OnPictureInPicture(val liveId: String) : Action()

    data class OnChangeOrientation(val liveId: String) : Action()

    // poll-related
    data object ShowPoll : Action()

    data object HidePoll : Action()

    data class OnSkipIntro(val liveId: String, val introId: String?) : Action()
}
