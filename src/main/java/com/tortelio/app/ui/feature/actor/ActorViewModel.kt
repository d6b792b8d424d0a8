/*
 * Loads an actor's profile together with the current ranking campaign and user, turns them into
 * one State, and runs the vote lockout countdown. Input arrives through onAction: Load collects
 * userFlowUseCase and, on each emission, re-reads the user, the stored vote timer, the actor and
 * the campaign, then replaces the whole State. A vote stores an end time through
 * setVoteTimerUseCase and seeds restVoteDurationState in seconds. Each decrementVoteDuration call
 * takes one off, and when it reaches zero voting is enabled again. The user and campaign cached by
 * load are read later by vote, saveDateToVote and isLogged, so load has to run first.
 */
package com.tortelio.app.ui.feature.actor

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.tortelio.app.R
import com.tortelio.app.data.model.rankingCampaign.RankingCampaign
import com.tortelio.app.data.model.rankingCampaign.VoteDetails
import com.tortelio.app.data.repositories.events.AmplitudeConfig
import com.tortelio.app.data.repositories.events.AmplitudeService
import com.tortelio.app.domain.GetActorByIdUseCase
import com.tortelio.app.domain.GetCurrentRankingCampaignUseCase
import com.tortelio.app.domain.GetUserUseCase
import com.tortelio.app.domain.GetVoteTimerUseCase
import com.tortelio.app.domain.SetVoteTimerUseCase
import com.tortelio.app.domain.UserFlowUseCase
import com.tortelio.app.domain.VoteRankingCampaignUseCase
import com.tortelio.app.models.User
import com.tortelio.app.ui.components.lazyList.model.MediaViewData
import com.tortelio.app.ui.navigation.Screen
import com.tortelio.app.ui.navigation.ScreenArg
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ActorViewModel @Inject constructor(
    private val getActorByIdUseCase: GetActorByIdUseCase,
    private val getCurrentRankingCampaignUseCase: GetCurrentRankingCampaignUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val voteRankingCampaignUseCase: VoteRankingCampaignUseCase,
    private val userFlowUseCase: UserFlowUseCase,
    private val amplitudeService: AmplitudeService,
    private val getVoteTimerUseCase: GetVoteTimerUseCase,
    private val setVoteTimerUseCase: SetVoteTimerUseCase,
) : AbstractActorViewModel() {

    /**
     * Cached by load. While it or its id is null, vote does nothing, and saveDateToVote stores no
     * end time.
     */
    private var currentRankingCampaign: RankingCampaign? = null
    private var user: User? = null

    /**
     * Remaining lockout in seconds; null means no countdown is running.
     */
    private val _restVoteDurationState = mutableStateOf<Double?>(null)
    override val restVoteDurationState: androidx.compose.runtime.State<Double?>
        get() = _restVoteDurationState


    /**
     * Stays false until load has read a non-null user, and turns false again if a later emission
     * returns null.
     */
    override fun isLogged(): Boolean = user != null


    sealed class Action {
        data class Load(val idActor: String, val fromScreen: Screen) : Action()
        data class ReLoad(val idActor: String, val fromScreen: Screen) : Action()
        data class Vote(val idActor: String) : Action()
        data object OnDismissError : Action()
        data class OnMediaSelected(val mediaSelected: String) : Action()
        data class OnClickVote(val idActor: String) : Action()
        data class OnVoteConfirmation(val idActor: String, val voteFor: Boolean) : Action()
    }

    sealed class Effect {
        data class NavigateTo(val route: String) : Effect()
    }

    /**
     * The defaults describe the loading screen. voteDuration is a count of hours, as addHours and
     * saveDateToVote use it. canVote enables voting, while displayVoteButton only reflects the
     * actor's eligibility.
     */
    data class State(
        val status: Status = Status.LOADING,
        val cover: Uri? = null,
        val avatar: Uri? = null,
        val name: String? = null,
        val description: String? = null,
        val medias: List<MediaViewData>? = null,
        val ranking: VoteDetails? = null,
        val voteDuration: Int = 0,
        val isHidden: Boolean = false,
        val canVote: Boolean = false,
        val isFrozen: Boolean = false,
        val displayVoteButton: Boolean = false,
        val displayRanking: Boolean = false,
        val textToDisplay: Int? = null,
        val showErrorDialog: Boolean = false,
    )

    enum class Status { LOADING, SUCCESS, ERROR }

    override fun onAction(action: Action) {
        when (action) {
            is Action.Load -> load(action.idActor, action.fromScreen)
            is Action.ReLoad -> reload(action.idActor, action.fromScreen)
            is Action.Vote -> vote(action.idActor)
            is Action.OnMediaSelected -> viewModelScope.launch {
                // The selected media id becomes the ReplayId argument of the Replay route.
                sideEffect(Effect.NavigateTo(Screen.Replay.buildNavigateRoute(ScreenArg.ReplayId to action.mediaSelected)))
            }

            is Action.OnDismissError -> updateState { it.copy(showErrorDialog = false) }

            is Action.OnClickVote -> viewModelScope.launch {
                amplitudeService.voteTapped(action.idActor)
            }

            is Action.OnVoteConfirmation -> viewModelScope.launch {
                amplitudeService.voteConfirmation(action.voteFor)
            }
        }
    }

    /**
     * Does nothing while no countdown is set. From 2.0, calls give 1.0, then 0.0, and only the
     * call after that finishes. A negative start value finishes on the first call.
     */
    override fun decrementVoteDuration() {
        _restVoteDurationState.value?.let { duration ->
            if (duration > 0) {
                updateRestVoteDuration(duration - 1)
            } else {
                onCountDownFinished()
            }
        }
    }

    /**
     * The vote only goes ahead when a campaign with a non-null id was cached by load.
     */
    private fun vote(idActor: String) {
        currentRankingCampaign?.let { campaign ->
            campaign.id?.let { id ->
                viewModelScope.launch {
                    try {
                        // The end time is stored and the countdown started before the request is
                        // sent, so the button is blocked while the request runs; the countdown's
                        // end sets canVote back.
                        saveDateToVote()
                        updateState { it.copy(canVote = false) }
                        voteRankingCampaignUseCase.invoke(
                            VoteRankingCampaignUseCase.Input(id, idActor)
                        )
                    } catch (e: Exception) {
                        // On failure the countdown state is cleared and the error dialog shown. The
                        // end time stored by saveDateToVote is left as is.
                        updateRestVoteDuration(null)
                        updateState { it.copy(showErrorDialog = true, canVote = true) }
                    }
                }
            }
        }
    }

    private fun load(idActor: String, fromScreen: Screen) {
        viewModelScope.launch {
            // The whole sequence below repeats on every emission of the user flow, so a login or
            // logout rebuilds the screen.
            userFlowUseCase.invoke().collect {
                try {
                    user = getUserUseCase.invoke()
                    // Placed after the user read, because initLastVoteTimer branches on the user's
                    // isVoteActive.
                    initLastVoteTimer()
                    val actor = getActorByIdUseCase.invoke(idActor)
                    currentRankingCampaign = getCurrentRankingCampaignUseCase.invoke()
                    // The votesDetails entry whose key equals the actor id, or null when absent.
                    val myVote =
                        currentRankingCampaign?.votesDetails?.filter { (key, _) -> key == idActor }
                            ?.entries?.firstOrNull()?.value
                    if (actor != null) {
                        // A user who is not logged in always gets true. A logged-in user needs a
                        // running campaign, an isVoteActive that is not false, and an eligible
                        // actor whose isFrozen is exactly false. A null isFrozen blocks the vote
                        // here, even though it counts as not frozen below. The result feeds
                        // canVote, not displayVoteButton.
                        val displayVoteButton =
                            if (user != null) currentRankingCampaign?.isRunning == true && user?.isVoteActive != false && actor.isEligible && actor.isFrozen == false
                            else true

                        val isVoteDataEmpty = currentRankingCampaign?.votesDetails.isNullOrEmpty()

                        val isRankingCampaignEnded = currentRankingCampaign?.isEnded ?: false
                        val isCampaignHidden = currentRankingCampaign?.isHidden ?: false
                        val isActorFrozen = actor.isFrozen ?: false
                        val isActorEligible = actor.isEligible

                        // Returns a subtitle resource and whether to show the ranking. An ended
                        // campaign gives no text, and shows the ranking only if votes exist. With
                        // no votes the ranking is hidden. A visible campaign shows the ranking. A
                        // hidden running campaign shows it with a subtitle: for example, a
                        // non-frozen actor gives ranking_subtitle with true. Wherever text is
                        // shown, a frozen actor gets ranking_frozen_subtitle.
                        val (textToDisplay, displayRanking) = when {
                            isRankingCampaignEnded -> null to !isVoteDataEmpty

                            isVoteDataEmpty -> if (isActorFrozen) R.string.ranking_frozen_subtitle to false else null to false

                            !isCampaignHidden -> if (isActorFrozen) R.string.ranking_frozen_subtitle to true else null to true

                            else -> when {
                                isActorFrozen -> R.string.ranking_frozen_subtitle to true
                                else -> R.string.ranking_subtitle to true
                            }
                        }
                        // A fresh State replaces the old one, so showErrorDialog goes back to
                        // false. The media list drops only items whose isActive is explicitly
                        // false, so null counts as active. A vote entry is only kept for eligible
                        // actors.
                        updateState(
                            State(
                                status = Status.SUCCESS,
                                cover = actor.cover,
                                avatar = actor.avatar,
                                name = actor.name,
                                description = actor.description,
                                medias = actor.medias?.filter { it.isActive != false }?.map {
                                    MediaViewData(
                                        it.thumbnail, it.id, it.title
                                    )
                                },
                                ranking = if (actor.isEligible) myVote else null,
                                voteDuration = currentRankingCampaign?.voteDuration ?: 0,
                                isHidden = currentRankingCampaign?.isHidden ?: false,
                                canVote = displayVoteButton,
                                isFrozen = actor.isFrozen == true,
                                displayVoteButton = isActorEligible,
                                displayRanking = displayRanking,
                                textToDisplay = textToDisplay
                            )
                        )
                        amplitudeService.contentLoaded(
                            idActor,
                            AmplitudeConfig.ContentType.ACTOR,
                            with(AmplitudeConfig) { fromScreen.toAmplitudeFromScreen() }
                        )
                    } else {
                        // A missing actor is treated like a failure, with every field but status
                        // and the dialog flag reset to defaults.
                        updateState(
                            State(
                                status = Status.ERROR,
                                showErrorDialog = true
                            )
                        )
                    }
                } catch (e: Exception) {
                    updateState(
                        State(
                            status = Status.ERROR,
                            showErrorDialog = true
                        )
                    )
                }

            }
        }
    }

    private fun reload(idActor: String, fromScreen: Screen) {
        // Setting LOADING and closing the dialog first means the screen does not keep showing the
        // old error while load runs.
        updateState { it.copy(status = Status.LOADING, showErrorDialog = false) }
        load(idActor, fromScreen)
    }

    private fun initLastVoteTimer() {
        // True only for a non-null user whose isVoteActive is false. A logged-out user goes to the
        // else branch and clears the stored timer.
        if (user?.isVoteActive == false) {
            getVoteTimerUseCase.invoke()?.let { lastVoteTimerInMilliSeconds ->
                val lastVoteTimerDate = Date(lastVoteTimerInMilliSeconds)
                val dateNow = Date()
                // Seconds from now until the stored end time. For example, an end time 90,500 ms
                // ahead gives 90.0, and one already past gives a negative value.
                updateRestVoteDuration(
                    calculateTimeDifferenceInSeconds(
                        lastVoteTimerDate.time,
                        dateNow.time
                    )
                )
            } // Do nothing if there's no active vote date
        } else {
            setVoteTimerUseCase.invoke(null) // Reset the vote timer
        }
    }

    private fun onCountDownFinished() {
        // The stored end time is cleared first, then the countdown, and only then is voting
        // enabled again.
        setVoteTimerUseCase.invoke(null) // Reset the vote timer
        updateRestVoteDuration(null)
        updateStateValue(state.value.copy(canVote = true))
    }

    private fun updateRestVoteDuration(newDuration: Double?) {
        _restVoteDurationState.value = newDuration
    }

    private fun saveDateToVote() {
        currentRankingCampaign?.let {
            // For example, a voteDuration of 2 gives an end 7,200,000 ms from now and a countdown
            // of 7200.0 seconds.
            val endTime = addHours(Date(), it.voteDuration)
            setVoteTimerUseCase.invoke(endTime)
            updateRestVoteDuration(TimeUnit.HOURS.toSeconds(it.voteDuration.toLong()).toDouble())
        }
    }

    /**
     * Subtracts the second argument from the first. The Long division truncates toward zero before
     * the conversion, so 1,999 ms gives 1.0 and -1,500 ms gives -1.0.
     */
    private fun calculateTimeDifferenceInSeconds(startTime: Long, endTime: Long): Double {
        val timeDifferenceMilliseconds = startTime - endTime
        return (timeDifferenceMilliseconds / 1000).toDouble()
    }

    private fun addHours(date: Date, hours: Int): Long {
        // Converts hours to milliseconds, so 3 hours adds 10,800,000 ms to the epoch time.
        return date.time + TimeUnit.HOURS.toMillis(hours.toLong())
    }

}
