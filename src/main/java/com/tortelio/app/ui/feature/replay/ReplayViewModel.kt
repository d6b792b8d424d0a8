/*
 * Loads one replay's media and midroll interval into a UiState, and reports player actions to
 * Amplitude. The init block calls loadData, which cancels any running load before launching
 * loadReplay in viewModelScope, so only the newest load publishes state. loadReplay moves the
 * state from Loading to Success, carrying a ReplayViewData built from the media, or to Error on
 * any failure other than cancellation. Reload repeats the load for currentReplayId, while every
 * other action only sends an analytics event.
 */
package com.tortelio.app.ui.feature.replay

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.tortelio.app.data.repositories.events.AmplitudeConfig
import com.tortelio.app.data.repositories.events.AmplitudeService
import com.tortelio.app.data.repositories.events.SingularEventService
import com.tortelio.app.domain.GetMediaUseCase
import com.tortelio.app.domain.GetReplayMidrollUseCase
import com.tortelio.app.extensions.addGdprConsentToUrl
import com.tortelio.app.ui.components.lazyList.model.MediaViewData
import com.tortelio.app.ui.navigation.Screen
import com.tortelio.app.ui.utils.UiState
import com.tortelio.app.ui.utils.UiStateViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class ReplayViewModel @AssistedInject constructor(
    private val getMediaUseCase: GetMediaUseCase,
    private val getReplayMirollUseCase: GetReplayMidrollUseCase,
    @Assisted
    val navReplayId: String,
    @Assisted
    val fromScreen: Screen,
    private val amplitudeService: AmplitudeService,
    private val singularService: SingularEventService
) : UiStateViewModel<ReplayState, Action, Unit>() {
    /**
     * Lets the caller supply the replay id and the origin screen at creation, while injection
     * provides the services.
     */
    @AssistedFactory
    interface Factory {
        fun create(navReplayId: String, fromScreen: Screen): ReplayViewModel
    }

    /**
     * Holds the in-flight load so that a Reload started mid-load cancels it instead of racing it
     * to updateState.
     */
    private var job: Job? = null
    private var currentReplayId: String = navReplayId

    init {
        loadData()
    }

    private fun loadData() {
        // Cancelling raises CancellationException inside the old loadReplay, and the catch below
        // rethrows it rather than turning it into an Error state.
        job?.cancel()
        job = viewModelScope.launch {
            Timber.d("ReplayViewModel => $currentReplayId")

            loadReplay(currentReplayId, fromScreen)
        }
    }

    override fun onAction(action: Action) {
        when (action) {
            Action.Reload -> loadData()
            is Action.OnTabSwitched -> {
                amplitudeService.playerTabSwitched(
                    action.replayId,
                    AmplitudeConfig.ContentType.MEDIA,
                    when(action.tab) {
                        ReplayTabs.Chat -> AmplitudeConfig.PlayerTabType.REPLAY_COMMENTS
                        ReplayTabs.Highlights -> AmplitudeConfig.PlayerTabType.REPLAY_RELATED
                    }
                )
            }

            is Action.PlayerLoading -> {
                amplitudeService.playerLoaded(
                    action.replayId,
                    AmplitudeConfig.ContentType.MEDIA,
                )
            }

            is Action.OnChangeOrientation -> {
                amplitudeService.playerActionTapped(
                    action.replayId,
                    AmplitudeConfig.ContentType.MEDIA,
                    AmplitudeConfig.PlayerActionType.ROTATE,
                )
            }

            is Action.OnPictureInPicture -> {
                amplitudeService.playerActionTapped(
                    action.replayId,
                    AmplitudeConfig.ContentType.MEDIA,
                    AmplitudeConfig.PlayerActionType.PIP,
                )
            }
        }
    }

    private suspend fun loadReplay(replayId: String, fromDestination: Screen) {
        Timber.d("ReplayVM fromDestination => $fromDestination")
        // Sent before any state change, so it fires on every load and reload, including those that
        // fail.
        singularService.launchPlayer()
        try {
            updateState(UiState.Loading)
            Timber.d("ReplayViewModel before getMediaUseCase => $replayId")

            // Reload reads currentReplayId, so this is the id a retry will load. A missing media
            // fails like any other error below.
            currentReplayId = replayId
            // A null result becomes IllegalStateException, which the generic handler below
            // catches.
            val media = checkNotNull(getMediaUseCase(replayId))

            // Fetched after the media; if this throws, the media already fetched is dropped and
            // the state becomes Error.
            val midrollIntervalMinutes = getReplayMirollUseCase()

            Timber.d("ReplayViewModel get media $media")

            // The fixed ad tag goes through addGdprConsentToUrl on every load before it is parsed.
            val adUrl =
                Uri.parse("https://pubads.g.doubleclick.net/gampad/ads?iu=/YOUR_AD_NETWORK_CODE/replay&description_url=https%3A%2F%2Fwww.replay-site.example&tfcd=0&npa=0&sz=320x240%7C400x300%7C640x480%7C1280x720%7C1920x1080&gdfp_req=1&output=vast&env=vp&unviewed_position_start=1&impl=s&correlator=&plcmt=1&vpa=click&vpos=preroll&hl=fr&vpmute=0".addGdprConsentToUrl())

            updateState(
                UiState.Success(
                    ReplayState(
                        ReplayViewData(
                            title = media.title,
                            id = media.id,
                            // Recommendations with an unknown active flag are kept
                            highlights = media.recommendations?.filter { it.isActive != false }?.map { MediaViewData(it.thumbnail, it.id, title = it.title) }
                                ?: emptyList(),
                            thumbnail = media.thumbnailUri,
                            mediaUri = media.mediaUri,
                            adUri = adUrl,
                            chatRoomId = media.chatRoomId,
                            slug = media.slug,
                            midrollIntervalMinutes = midrollIntervalMinutes
                        )
                    )
                )
            )

            // Sent only after Success is published; if this call throws, the catch replaces
            // Success with Error.
            amplitudeService.contentLoaded(
                replayId,
                AmplitudeConfig.ContentType.MEDIA,
                with(AmplitudeConfig) { fromDestination.toAmplitudeFromScreen() },
            )
        } catch (e: CancellationException) {
            // Without this rethrow, a cancelled load would overwrite the newer load's state with
            // Error.
            throw e
        } catch (e: Exception) {
            // Every failure ends in the same default Error state, and the user recovers through
            // Action.Reload.
            updateState(UiState.Error())
        }
    }
}
