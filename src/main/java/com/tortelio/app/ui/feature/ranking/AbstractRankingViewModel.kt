/*
 * Declares the contract every ranking view model follows: it builds on StateViewModel, starts from
 * a default RankingViewModel.State, and leaves all behaviour to concrete subclasses.
 */
package com.tortelio.app.ui.feature.ranking

import com.tortelio.app.data.model.rankingCampaign.VoteDetails
import com.tortelio.app.ui.utils.StateViewModel

abstract class AbstractRankingViewModel :
    StateViewModel<RankingViewModel.State, Unit, RankingViewModel.Effect>(
        RankingViewModel.State()
    ) {

    abstract fun getVoteDetails(actorId: String): VoteDetails?
    abstract fun navigateToActor(actorId: String)
    abstract fun selectedTab(tab: RankingTab)
    abstract fun load(initialTab: String? = null)
    abstract fun dismissErrorDialog()
    /**
     * Callers can read the current tab, but the protected setter means only subclasses can change
     * it.
     */
    abstract var currentTab: RankingTab
        protected set
    abstract fun isRankingHidden(): Boolean
}
