/*
 * Sends app analytics to Amplitude. init builds an EU-zone client that captures sessions, app
 * lifecycle, deep links and screen views on its own, tags the user platform, then starts following
 * the current user. Each public event method packs its arguments into a map keyed by
 * AmplitudeConfig property names and passes it, with an event name, to trackEvent, which is the
 * single path to the tracker. The tracker is shared state that only init assigns, so init must run
 * before setUserId or any event method. User id and profile properties are refreshed from the
 * UserFlowUseCase flow on an IO coroutine.
 */
package com.tortelio.app.data.repositories.events

import android.content.Context
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.android.autocaptureOptions
import com.amplitude.common.Logger
import com.amplitude.core.ServerZone
import com.amplitude.core.events.Identify
import com.tortelio.app.data.repositories.events.AmplitudeConfig.ContentType
import com.tortelio.app.data.repositories.events.AmplitudeConfig.Event
import com.tortelio.app.data.repositories.events.AmplitudeConfig.Event.*
import com.tortelio.app.data.repositories.events.AmplitudeConfig.FromScreen
import com.tortelio.app.data.repositories.events.AmplitudeConfig.PlayerActionType
import com.tortelio.app.data.repositories.events.AmplitudeConfig.PlayerTabType
import com.tortelio.app.data.repositories.events.AmplitudeConfig.Property
import com.tortelio.app.data.repositories.events.AmplitudeConfig.Property.*
import com.tortelio.app.domain.UserFlowUseCase
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Scoped as a singleton so every injection site shares the one tracker that init assigns.
 */
@Singleton
class AmplitudeServiceImpl @Inject constructor(
    private val userFlowUseCase: UserFlowUseCase
) : AmplitudeService {

    /**
     * Assigned only in init; reading it earlier throws UninitializedPropertyAccessException, so
     * every tracking method depends on init having run first.
     */
    private lateinit var tracker: Amplitude

    override fun init(context: Context) {
        // 1,800,000 ms gives a 30-minute gap before a new session starts; autocapture records
        // sessions, lifecycle, deep links and screen views without explicit calls in this class.
        val configuration = Configuration(
            apiKey = "YOUR_AMPLITUDE_API_KEY",
            context = context,
            serverZone = ServerZone.EU,
            minTimeBetweenSessionsMillis = 1800000L,
            autocapture = autocaptureOptions {
                +sessions
                +appLifecycles
                +deepLinks
                +screenViews
            }
        )
        val amplitude = Amplitude(configuration)
        // Silences the SDK's own logging.
        amplitude.logger.logMode = Logger.LogMode.OFF
        // Sent to the tracker once at start
        amplitude.identify(Identify().set(USER_PLATFORM, ANDROID))
        // Must be assigned before setUserId, whose collector reads tracker as soon as the flow
        // emits.
        tracker = amplitude
        setUserId()
    }

    override fun setUserId() {
        // Each call launches a coroutine in a new scope that is not kept, so collection lasts as
        // long as the flow emits and nothing here cancels it; a second call adds another
        // collector.
        CoroutineScope(Dispatchers.IO).launch {
            userFlowUseCase().collect { user ->
                tracker.setUserId(user?.id)
                // For a null user the id is cleared and the Identify carries no properties; age
                // and sex are added only when non-null, with sex sent under the GENRE key, e.g. a
                // user with age 30 and no sex sends only AGE=30.
                val identify = Identify()
                user?.age?.let { identify.set(AGE, it) }
                user?.sex?.let { identify.set(GENRE, it) }
                tracker.identify(identify)
            }
        }
    }

    /**
     * Like the other event methods, builds a fresh map on each call, so properties never carry
     * over between events.
     */
    override fun connectionModalSubmitted(fromScreen: FromScreen) {
        val properties: MutableMap<String, String> = HashMap()
        properties[FROM_SCREEN.value] = fromScreen.value
        trackEvent(CONNECTION_MODAL_SUBMITTED.value, properties)
    }

    override fun connectionModalDisplayed(fromScreen: FromScreen) {
        val properties: MutableMap<String, String> = HashMap()
        properties[FROM_SCREEN.value] = fromScreen.value
        trackEvent(CONNECTION_MODAL_DISPLAYED.value, properties)
    }

    override fun contentLoaded(
        contentId: String,
        contentType: ContentType,
        fromScreen: FromScreen
    ) {
        val properties: MutableMap<String, String> = HashMap()
        properties[CONTENT_ID.value] = contentId
        properties[CONTENT_TYPE.value] = contentType.value
        properties[FROM_SCREEN.value] = fromScreen.value
        trackEvent(CONTENT_LOADED.value, properties)
    }

    /**
     * The destination screen is stored under ROOT_SCREEN, next to the origin under FROM_SCREEN.
     */
    override fun navbarTapped(from: FromScreen, to: FromScreen) {
        val properties: MutableMap<String, String> = HashMap()
        properties[FROM_SCREEN.value] = from.value
        properties[ROOT_SCREEN.value] = to.value
        trackEvent(NAVBAR_TAPPED.value, properties)
    }

    override fun accountDeleted() {
        trackEvent(ACCOUNT_DELETED.value)
    }

    override fun voteTapped(actorId: String) {
        val properties: MutableMap<String, String> = HashMap()
        properties[ACTOR_ID.value] = actorId
        trackEvent(VOTE_TAPPED.value, properties)
    }

    /**
     * Qualified names are needed because the star-imported Event and Property both define
     * VOTE_CONFIRMATION.
     */
    override fun voteConfirmation(voteConfirmation: Boolean) {
        val properties: MutableMap<String, Boolean> = HashMap()
        properties[Property.VOTE_CONFIRMATION.value] = voteConfirmation
        trackEvent(Event.VOTE_CONFIRMATION.value, properties)
    }

    /**
     * Sends the media id together with the raw search text under SEARCH_TEXT.
     */
    override fun searchTapped(mediaId: String, searchQuery: String) {
        val properties: MutableMap<String, String> = HashMap()
        properties[MEDIA_ID.value] = mediaId
        properties[SEARCH_TEXT.value] = searchQuery
        trackEvent(SEARCH_TAPPED.value, properties)
    }

    override fun continueMyAvatarSubmitted() {
        trackEvent(CONTINUE_MY_AVATAR_SUBMITTED.value)
    }

    /**
     * IS_FORM_OK is always true here, as in createMyAccountSubmitted, mailRecoverySubmitted and
     * signinSubmitted; only validateEmailSubmitted passes a caller-supplied flag.
     */
    override fun continueMyProfileSubmitted() {
        val properties: MutableMap<String, Boolean> = HashMap()
        properties[IS_FORM_OK.value] = true
        trackEvent(CONTINUE_MY_PROFILE_SUBMITTED.value, properties)
    }

    override fun continueNotificationSubmitted(isAccepted: Boolean) {
        val properties: MutableMap<String, Boolean> = HashMap()
        properties[ACCEPT_NOTIFICATIONS.value] = isAccepted
        trackEvent(CONTINUE_NOTIFICATION_SUBMITTED.value, properties)
    }

    override fun createMyAccountSubmitted() {
        val properties: MutableMap<String, Boolean> = HashMap()
        properties[IS_FORM_OK.value] = true
        trackEvent(CREATE_MY_ACCOUNT_SUBMITTED.value, properties)
    }

    override fun forgottenPasswordTapped() {
        trackEvent(FORGOTTEN_PASSWORD_TAPPED.value)
    }

    /**
     * The live id goes under SKIP_TO_LIVE_ID and the media id under SKIPPED_MEDIA_ID, and the
     * event name is INTRODUCTION_SKIPPED.
     */
    override fun introductionVideoSkipped(contentLiveId: String, contentMediaId: String) {
        val properties: MutableMap<String, String> = HashMap()
        properties[SKIP_TO_LIVE_ID.value] = contentLiveId
        properties[SKIPPED_MEDIA_ID.value] = contentMediaId
        trackEvent(INTRODUCTION_SKIPPED.value, properties)
    }

    override fun introductionVideoTapped(contentId: String, contentType: ContentType) {
        val properties: MutableMap<String, String> = HashMap()
        properties[CONTENT_ID.value] = contentId
        properties[CONTENT_TYPE.value] = contentType.value
        trackEvent(INTRODUCTION_VIDEO_TAPPED.value, properties)
    }

    override fun mailRecoverySubmitted() {
        val properties: MutableMap<String, Boolean> = HashMap()
        properties[IS_FORM_OK.value] = true
        trackEvent(MAIL_RECOVERY_SUBMITTED.value, properties)
    }

    override fun playerActionTapped(
        contentId: String,
        contentType: ContentType,
        playerActionType: PlayerActionType
    ) {
        val properties: MutableMap<String, String> = HashMap()
        properties[CONTENT_ID.value] = contentId
        properties[CONTENT_TYPE.value] = contentType.value
        properties[PLAYER_ACTION_TYPE.value] = playerActionType.value
        trackEvent(PLAYER_ACTION_TAPPED.value, properties)
    }

    override fun playerLoaded(contentId: String, contentType: ContentType) {
        val properties: MutableMap<String, String> = HashMap()
        properties[CONTENT_ID.value] = contentId
        properties[CONTENT_TYPE.value] = contentType.value
        trackEvent(PLAYER_LOADED.value, properties)
    }

    override fun playerTabSwitched(
        contentId: String,
        contentType: ContentType,
        playerTabType: PlayerTabType
    ) {
        val properties: MutableMap<String, String> = HashMap()
        properties[CONTENT_ID.value] = contentId
        properties[CONTENT_TYPE.value] = contentType.value
        properties[PLAYER_TAB_TYPE.value] = playerTabType.value
        trackEvent(PLAYER_TAB_SWITCHED.value, properties)
    }

    override fun pollAnswerSelected(pollId: String, pollAnswerId: String) {
        val properties: MutableMap<String, String> = HashMap()
        properties[POLL_ID.value] = pollId
        properties[POLL_ANSWER_ID.value] = pollAnswerId
        trackEvent(POLL_ANSWER_SELECTED.value, properties)
    }

    override fun pollDisplayed(pollId: String) {
        val properties: MutableMap<String, String> = HashMap()
        properties[POLL_ID.value] = pollId
        trackEvent(POLL_DISPLAYED.value, properties)
    }

    override fun railContentTapped(
        contentId: String,
        contentType: ContentType,
        fromScreen: FromScreen,
        railId: String
    ) {
        val properties: MutableMap<String, String> = HashMap()
        properties[CONTENT_ID.value] = contentId
        properties[CONTENT_TYPE.value] = contentType.value
        properties[FROM_SCREEN.value] = fromScreen.value
        properties[RAIL_ID.value] = railId
        trackEvent(RAIL_CONTENT_TAPPED.value, properties)
    }

    override fun sendTagProfileTappedEvent() {
        trackEvent(PROFILE_TAPPED.value)
    }

    override fun sendConnectionModaleTappedEvent() {
        trackEvent(CONNECTION_MODALE_TAPPED.value)
    }

    override fun signinSubmitted() {
        val properties: MutableMap<String, Boolean> = HashMap()
        properties[IS_FORM_OK.value] = true
        trackEvent(SIGNIN_SUBMITTED.value, properties)
    }

    /**
     * Records the caller's result, so false marks a failed form, unlike the other submit events.
     */
    override fun validateEmailSubmitted(isFormOk: Boolean) {
        val properties: MutableMap<String, Boolean> = HashMap()
        properties[IS_FORM_OK.value] = isFormOk
        trackEvent(VALIDATE_EMAIL_SUBMITTED.value, properties)
    }

    /**
     * Reported explicitly even though init also enables appLifecycles autocapture.
     */
    override fun appBackgrounded() {
        trackEvent(APP_BACKGROUNDED.value)
    }

    /**
     * properties defaults to null for events that send none; because Map is covariant in its value
     * type, both the String and Boolean maps built above pass as Map<String, Any>.
     */
    private fun trackEvent(eventType: String, properties: Map<String, Any>? = null) {
        tracker.track(eventType = eventType, eventProperties = properties)
    }

    companion object {
        /**
         * AGE and GENRE are sent on each user change. USER_PLATFORM and ANDROID are sent once by
         * init.
         */
        private const val USER_PLATFORM = "user-platform"
        private const val AGE = "age"
        private const val GENRE = "genre"
        private const val ANDROID = "android"
    }
}
