package com.tortelio.app.data.repositories.adsBreak

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Ads break state, exposed both per live and as one global flag.
 */
interface AdsBreakRepository {

    /**
     * Emit true if we currently have an active ads break for the provided liveId
     * */
    fun isAdsBreakEnabledForLive(liveId: String): Flow<Boolean>

    /**
     * global flow holding the ads break state
     * */
    fun getAdsBreakEnabledForLiveFlow(): StateFlow<Boolean>
}
