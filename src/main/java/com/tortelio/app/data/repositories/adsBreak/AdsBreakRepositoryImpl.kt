/*
 * Turns the per-live ads break documents from AdsBreakDataSource into boolean flows, gated by the
 * build's ADS_ENABLED flag, and exposes a separate global boolean state flow that starts at false.
 */
package com.tortelio.app.data.repositories.adsBreak

import com.tortelio.app.BuildConfig
import com.tortelio.app.data.dataSources.documentsDataSources.AdsBreakDataSource
import com.tortelio.app.data.repositories.lives.LivesRepository
import com.tortelio.app.data.repositories.polls.PollsRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class AdsBreakRepositoryImpl @Inject constructor(
    pollsRepository: PollsRepository,
    private val adsBreakDataSource: AdsBreakDataSource,
    livesRepository: LivesRepository,
) : AdsBreakRepository {

    private val adsBreakEnabledForLiveStateFlow = MutableStateFlow(false)

    /**
     * Read once at construction from the build configuration, so it stays fixed for the life of
     * the instance.
     */
    private val adsEnabled: Boolean = BuildConfig.ADS_ENABLED

    override fun getAdsBreakEnabledForLiveFlow(): StateFlow<Boolean> {
        return adsBreakEnabledForLiveStateFlow
    }

    /**
     * Each call returns a new mapped flow; for example, with ADS_ENABLED true and an ads break
     * whose isActive is true, it emits true.
     */
    override fun isAdsBreakEnabledForLive(liveId: String): Flow<Boolean> {
        // A null ads break maps to false, so the flow never emits null; a build without ads
        // never enables one.
        return adsBreakDataSource.adsBreakFlow(liveId).map { adsEnabled && it?.isActive ?: false }
    }
}
