/*
 * Exposes, as a flow, whether an ads break is enabled for the live whose id is passed in.
 */
package com.tortelio.app.domain

import com.tortelio.app.data.repositories.adsBreak.AdsBreakRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetAdsBreakUseCase @Inject constructor(
    private val adsBreakRepository: AdsBreakRepository
) : IUseCase.Suspended.InputOutputFlow<String, Boolean> {

    /**
     * The flow comes straight from the repository; values arrive only once it is collected.
     */
    override suspend fun invoke(input: String): Flow<Boolean> {
        return adsBreakRepository.isAdsBreakEnabledForLive(input)
    }
}
