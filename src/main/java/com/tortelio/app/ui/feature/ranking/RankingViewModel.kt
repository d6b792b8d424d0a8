/*
 * Loads the actors of the current program and the current ranking campaign, then publishes one
 * State that splits the actors by ActorState and flags whether the ranking is hidden, ended or has
 * results. load runs in viewModelScope. It applies the optional initial tab and sets LOADING. If
 * there is no current program it ends in SUCCESS with empty lists. Otherwise it fetches the
 * campaign and actors, and any exception ends in ERROR with empty lists. The campaign is kept in a
 * field so getVoteDetails and isRankingHidden answer from the most recent load, and navigation
 * goes out as a NavigateTo effect instead of through state.
 */
package com.tortelio.app.ui.feature.ranking

import android.icu.text.Collator
import android.icu.util.ULocale
import androidx.lifecycle.viewModelScope
import com.tortelio.app.data.model.rankingCampaign.RankingCampaign
import com.tortelio.app.data.model.rankingCampaign.VoteDetails
import com.tortelio.app.domain.GetActorsUseCase
import com.tortelio.app.domain.GetCurrentProgramUseCase
import com.tortelio.app.domain.GetCurrentRankingCampaignUseCase
import com.tortelio.app.models.Actor
import com.tortelio.app.models.ActorState
import com.tortelio.app.ui.navigation.Screen
import com.tortelio.app.ui.navigation.ScreenArg
import javax.inject.Inject
import kotlinx.coroutines.launch

class RankingViewModel @Inject constructor(
    private val getCurrentProgramUseCase: GetCurrentProgramUseCase,
    private val getActorsUseCase: GetActorsUseCase,
    private val getCurrentRankingCampaignUseCase: GetCurrentRankingCampaignUseCase,
) : AbstractRankingViewModel() {

    /**
     * isRankingHidden is only set on the success path, so the no-program and error branches keep
     * whatever value it had before.
     */
    data class State(
        val status: Status = Status.LOADING,
        val isRankingHidden: Boolean = false,
        val isRankingEnded: Boolean = false,
        val hasRankingResult: Boolean = false,
        val ongoingActors: List<Actor> = emptyList(),
        val oldActors: List<Actor> = emptyList(),
        val upcomingActors: List<Actor> = emptyList(),
    )

    enum class Status {
        LOADING,
        SUCCESS,
        ERROR
    }

    sealed class Effect {
        data class NavigateTo(val route: String) : Effect()
    }

    /**
     * Null before the first load or when the use case returns null; the hidden and ended flags
     * then read false.
     */
    private var rankingCampaign: RankingCampaign? = null

    override var currentTab: RankingTab = RankingTab.OnGoing
        protected set

    override fun load(initialTab: String?) {
        viewModelScope.launch {
            // The tab is set before loading starts, so currentTab changes even if the load later
            // fails.
            initialTab?.let { selectedTab(RankingTab.fromString(it)) }
            updateStateValue(state.value.copy(status = Status.LOADING))
            // A missing program is not an error: the screen shows SUCCESS with three empty lists.
            val currentProgram = getCurrentProgramUseCase.invoke() ?: run {
                updateStateValue(
                    state.value.copy(
                        status = Status.SUCCESS,
                        isRankingEnded = false,
                        hasRankingResult = false,
                        ongoingActors = emptyList(),
                        oldActors = emptyList(),
                        upcomingActors = emptyList()
                    )
                )
                return@launch
            }

            try {
                // Assigned before the actors are fetched, so if getActorsUseCase throws, this
                // field holds the new campaign while the state goes to ERROR.
                rankingCampaign = getCurrentRankingCampaignUseCase.invoke()
                val actors = getActorsUseCase(input = GetActorsUseCase.Input(programId = currentProgram.id))

                // Actors in any other state are dropped, and a group with no actors becomes an
                // empty list through orEmpty.
                val actorsPerState = actors.groupBy { it.state }
                // One French collator is shared by all three sorts, so names compare by locale
                // rules rather than by raw character codes.
                val collator = Collator.getInstance(ULocale.FRANCE)

                updateStateValue(
                    state.value.copy(
                        status = Status.SUCCESS,
                        isRankingHidden = rankingCampaign?.isHidden == true,
                        isRankingEnded = rankingCampaign?.isEnded == true,
                        hasRankingResult = !rankingCampaign?.votesDetails
                            .isNullOrEmpty(),
                        ongoingActors = actorsPerState[ActorState.ONGOING]
                            ?.sortedRankingCampaign(rankingCampaign, collator)
                            .orEmpty(),
                        oldActors = actorsPerState[ActorState.OLD]
                            ?.sortedByName(collator)
                            .orEmpty(),
                        upcomingActors = actorsPerState[ActorState.UPCOMING]
                            ?.sortedByName(collator)
                            .orEmpty()
                    )
                )
            } catch (_: Exception) {
                // Reached when either use case throws.
                updateStateValue(
                    state.value.copy(
                        status = Status.ERROR,
                        isRankingEnded = false,
                        hasRankingResult = false,
                        ongoingActors = emptyList(),
                        oldActors = emptyList(),
                        upcomingActors = emptyList()
                    )
                )
            }
        }
    }

    /**
     * Null when no campaign is loaded or the actor has no vote entry.
     */
    override fun getVoteDetails(actorId: String): VoteDetails? {
        return rankingCampaign?.votesDetails?.get(key = actorId)
    }

    override fun navigateToActor(actorId: String) {
        sideEffect(Effect.NavigateTo(Screen.Actor.buildNavigateRoute(ScreenArg.ActorId to actorId)))
    }

    /**
     * Only the status changes, so the lists stay empty as the error branch left them.
     */
    override fun dismissErrorDialog() {
        updateStateValue(state.value.copy(status = Status.SUCCESS))
    }

    override fun isRankingHidden(): Boolean {
        return rankingCampaign?.isHidden ?: false
    }

    override fun selectedTab(tab: RankingTab) {
        currentTab = tab
    }

    private fun List<Actor>.sortedRankingCampaign(
        rankingCampaign: RankingCampaign?,
        collator: Collator
    ): List<Actor> {
        // 1. Es necesario ocultar la classificación, o no hay resultados: muestra en el orden alfabético
        if (rankingCampaign?.isHidden == true || rankingCampaign?.votesDetails.isNullOrEmpty()) {
            return sortedByName(collator)
        }
        // 2. De lo contrario: muestra en el orden del ranking
        return sortedWith(
            compareBy<Actor> {
                // An actor with no vote entry gets Int.MAX_VALUE and sorts after every ranked
                // actor, and equal positions fall back to name order. For example, A at position
                // 2, B at 1 and C with no entry sort as B, A, C.
                rankingCampaign?.votesDetails?.get(it.id)?.position ?: Int.MAX_VALUE
            }.thenBy(collator) { it.name }
        )
    }

    /**
     * sortedWith is stable, so names the collator treats as equal keep their incoming order.
     */
    private fun List<Actor>.sortedByName(collator: Collator): List<Actor> =
        sortedWith(compareBy(collator) { it.name })
}
