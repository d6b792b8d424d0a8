/*
 * Turns each polls result into an active-poll update on the LiveViewModel for one live. Polls are
 * narrowed to liveId and compared with viewModel.initialPolls, the previous snapshot. The
 * candidate goes through VerifiedPollRequest. A poll with a new id resets the shared
 * PollCountdownUtils timers and logs a display event, and the Live state's showPollCountdown flag
 * records whether the poll was new.
 */
package com.tortelio.app.ui.feature.live

import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.dataSources.common.data
import com.tortelio.app.data.model.polls.LivePoll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class PollsCollector(
    private val programId: String,
    private val liveId: String,
    private val viewModel: LiveViewModel,
    private val scope: CoroutineScope
) : FlowCollector<Result<List<LivePoll>>> {
    override suspend fun emit(value: Result<List<LivePoll>>) {
        value.data?.let { polls ->
            with(viewModel) {
                Timber.d("Poll: program $programId - live $liveId")
                val livePolls = polls.filter { livePoll ->
                    livePoll.live?.id == liveId
                }
                // On the first emission initialPolls is empty and takes livePolls, so the diff
                // below compares the list with itself and finds nothing; later emissions keep the
                // previous snapshot.
                initialPolls =  initialPolls.takeIf { it.isNotEmpty() }?: livePolls
                Timber.d("Poll: initialPolls ${initialPolls.toString()}")

                // Returning here also skips the snapshot update at the end, so initialPolls keeps
                // the older list while no user is set.
                if (_currentUser.value == null) return

                // Picks the first poll of the previous snapshot that has no equal in the current
                // list.
                val firstPollForActiveLive = initialPolls.activePoll(livePolls)
                Timber.d("Poll Active : ${firstPollForActiveLive?.id}")
                if (firstPollForActiveLive != null) {
                    // Runs the verification in the given scope's context and suspends this
                    // emission until it finishes.
                    val verifiedPoll =  withContext(scope.coroutineContext) {
                        VerifiedPollRequest(viewModel, firstPollForActiveLive).load()
                    }
                    Timber.d("Poll Active isVerified: ${verifiedPoll != null}")
                    if (verifiedPoll != null) {
                        // activePoll still holds the previous poll here, so a null activePoll also
                        // counts as new.
                        val isNewPoll = verifiedPoll.id != activePoll?.id
                        if (isNewPoll) {
                            amplitudeService.pollDisplayed(verifiedPoll.id)
                            // countDownStart is scaled by 1000, e.g. 10 becomes 10000f, and both
                            // timers restart from that value.
                            PollCountdownUtils.initCountDownTimer =
                                verifiedPoll.countDownStart * 1000f
                            PollCountdownUtils.timerCountDown =
                                PollCountdownUtils.initCountDownTimer
                        }
                        // Precondition: the last success state must be Live, or this cast throws.
                        val lastSuccessState = lastSuccessState() as LiveViewModelState.Live
                        observeActivePoll(verifiedPoll, lastSuccessState)
                        activePoll = verifiedPoll
                        updateSuccessState {
                            // Re-reads the state inside the lambda and changes only
                            // showPollCountdown on top of it.
                            val lastSuccessStateLambda =
                                lastSuccessState() as LiveViewModelState.Live
                            lastSuccessStateLambda.copy(
                                liveViewData = lastSuccessStateLambda.liveViewData.copy(
                                    showPollCountdown = isNewPoll
                                )
                            )
                        }
                    }
                }
                // Every emission that gets past the user check ends by making the current list the
                // baseline for the next diff.
                initialPolls = livePolls
            }
        }
    }
}
