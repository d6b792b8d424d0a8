/*
 * Turns extended live data into the state a live screen shows, then refreshes that state while the
 * live runs. toLiveViewData builds the state once: it picks the ad URI, filters the replays and
 * fills in defaults for missing values. updateLiveWithChangedFields later copies it. A null title
 * or landscape URL keeps the old value, but chatRoomId is taken as is, so a null there clears the
 * chat room.
 */
package com.tortelio.app.ui.feature.live

import android.net.Uri
import com.tortelio.app.domain.LiveExtendedData
import com.tortelio.app.extensions.addGdprConsentToUrl
import com.tortelio.app.models.Live
import com.tortelio.app.models.Media

data class LiveViewData(
    val title: String,
    val id: String,
    val programId: String,
    val intro: Media?,
    val mediaUri: Uri,
    val adUri: Uri?,
    val chatRoomId: String?,
    val replays: List<ReplayViewData>,
    val showPoll: Boolean = false,
    val showPollCountdown: Boolean = false,
    val live: Live,
    val skipAdBufferingEvent: Boolean = false
) {
    /**
     * The live's own fields as they change while it runs; what came from the selection (intro,
     * replays, ads) is kept.
     */
    fun updateLiveWithChangedFields(live: Live) = copy(
        title = live.title ?: title,
        mediaUri = live.urlLandscape ?: mediaUri,
        chatRoomId = live.chatRoomId,
        live = live,
    )

    companion object {
        fun LiveExtendedData.toLiveViewData(skipAdBufferingEvent: Boolean): LiveViewData {
            // With ads off, adUri is null, and getAdsUri also returns null for false.
            val ads = if (adsEnabled) {
                getAdsUri(adsEnabled)
            } else {
                null
            }
            // Missing values fall back to non-null defaults: a null description becomes an empty
            // title, and a null landscape URL is parsed from an empty string. For replays, only
            // media whose isActive is exactly false are dropped. True and null both pass, so of
            // the three values [true, null, false], two replays are kept.
            return LiveViewData(
                title = description ?: "",
                id = id,
                programId = programId,
                intro = introduction,
                mediaUri = urlLandscape ?: Uri.parse(""),
                adUri = ads,
                chatRoomId = chatRoomId,
                replays = recommendationMedias
                    .filter { it.isActive != false }
                    .map {
                        // Each kept media item keeps only its thumbnail, id and title.
                        ReplayViewData(
                            pictureUrl = it.thumbnail,
                            replayId = it.id,
                            title = it.title
                        )
                    },
                live = live,
                skipAdBufferingEvent = skipAdBufferingEvent
            )
        }

        // Builds a preroll VAST ad request from a fixed query string. The string passes through
        // addGdprConsentToUrl before it is parsed into a Uri.
        fun getAdsUri(adsEnabled: Boolean): Uri? {
            if (adsEnabled) {
                return Uri.parse(
                    (
                        "https://pubads.g.doubleclick.net/gampad/ads?" +
                                "iu=/AD_NETWORK_CODE/live&" +
                                "description_url=https%3A%2F%2Fwww.liveapp.example&" +
                                "tfcd=0&" +
                                "npa=0&" +
                                "sz=320x240%7C400x300%7C640x480%7C1280x720%7C1920x1080&" +
                                "gdfp_req=1&" +
                                "output=vast&" +
                                "env=vp&" +
                                "unviewed_position_start=1&" +
                                "impl=s&" +
                                "correlator=&" +
                                "plcmt=1&" +
                                "vpa=click&" +
                                "vpos=preroll&" +
                                "hl=fr&" +
                                "vpmute=0"
                    ).addGdprConsentToUrl()
                )
            } else {
                return null
            }
        }
    }
}
