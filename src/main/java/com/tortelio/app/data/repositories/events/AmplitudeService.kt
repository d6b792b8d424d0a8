/*
 * Declares the analytics calls the app makes, one method per tracked action. Screen, content, tab
 * and action labels are typed by AmplitudeConfig enums, so they come from fixed sets rather than
 * free strings. Only init receives a Context, and setUserId takes no argument.
 */
package com.tortelio.app.data.repositories.events

import android.content.Context
import com.tortelio.app.data.repositories.events.AmplitudeConfig.ContentType
import com.tortelio.app.data.repositories.events.AmplitudeConfig.FromScreen
import com.tortelio.app.data.repositories.events.AmplitudeConfig.PlayerActionType
import com.tortelio.app.data.repositories.events.AmplitudeConfig.PlayerTabType

interface AmplitudeService {
    fun init(context: Context)
    fun setUserId()
    /**
     * Defaults to true, so a bare call reports the form as valid.
     */
    fun validateEmailSubmitted(isFormOk : Boolean = true)
    fun signinSubmitted()
    fun railContentTapped(
        contentId: String,
        contentType: ContentType,
        fromScreen: FromScreen,
        railId: String
    )
    fun pollDisplayed(pollId: String)
    fun pollAnswerSelected(pollId: String, pollAnswerId: String)
    fun playerTabSwitched(contentId: String, contentType: ContentType, playerTabType: PlayerTabType)
    fun playerLoaded(contentId: String, contentType: ContentType)
    fun playerActionTapped(contentId: String, contentType: ContentType, playerActionType: PlayerActionType)
    fun mailRecoverySubmitted()
    fun introductionVideoTapped(contentId: String, contentType: ContentType)
    fun introductionVideoSkipped(contentLiveId: String, contentMediaId: String)
    fun forgottenPasswordTapped()
    fun createMyAccountSubmitted()
    fun accountDeleted()
    fun continueNotificationSubmitted(isAccepted: Boolean)
    fun continueMyProfileSubmitted()
    fun continueMyAvatarSubmitted()
    fun connectionModalSubmitted(fromScreen: FromScreen)
    fun connectionModalDisplayed(fromScreen: FromScreen)
    fun contentLoaded(contentId: String, contentType: ContentType, fromScreen: FromScreen)
    /**
     * Both ends of a navbar move are FromScreen values; toAmplitudeFromScreen can derive them from
     * Screen destinations.
     */
    fun navbarTapped(from: FromScreen, to: FromScreen)
    fun voteTapped(actorId: String)
    fun voteConfirmation(voteConfirmation : Boolean)
    fun searchTapped(mediaId: String, searchQuery: String)
    fun appBackgrounded()
    fun sendTagProfileTappedEvent()
    fun sendConnectionModaleTappedEvent()
}
