package com.tortelio.app.domain

import com.tortelio.app.data.repositories.adsBreak.AdsBreakRepository
import com.tortelio.app.models.Live
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/**
 * A Use Case that handles the current selected [Live] data and makes it available through live data class that combines the live with extra information.
 */
@Singleton
class GetSelectedLiveUseCase @Inject constructor(
    private val adsBreakRepository: AdsBreakRepository,
) : IUseCase.Suspended.InputOutput<Live, LiveExtendedData> {

    override suspend fun invoke(input: Live) = input.run {
        // Takes only the first emission of the ads-break flow, suspending until one arrives; later
        // changes are not reflected in this snapshot.
        val isAdsBreakEnabledForLive = adsBreakRepository.isAdsBreakEnabledForLive(id).first()
        // Keeps input as live so callers can reach fields not copied here.
        LiveExtendedData(
            id = id,
            description = title,
            isActive = isActive,
            introduction = introduction,
            urlLandscape = urlLandscape,
            programId = program,
            chatRoomId = chatRoomId,
            recommendationMedias = recommendations,
            type = liveType.type,
            thumbnail = thumbnail,
            adsEnabled = isAdsBreakEnabledForLive,
            live = input,
        )
    }
}
