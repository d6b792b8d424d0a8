/*
 * Describes what a media feed loads and how its videos behave, and is Parcelable so the whole
 * configuration can be written to a Parcel. Callers normally go through build, which turns a set
 * of FeedVideoOption values for each media type into FeedBehavior objects. The behavior for a
 * media type is left null when the feed type excludes it. FeedStarter optionally names a media
 * item and a start position, and FeedBehaviors.get picks the behavior for a given MediaType.
 */
package com.tortelio.app.data.model.replays

import android.os.Parcelable

import com.tortelio.app.data.repositories.pagingSources.media.MediaPagingSourceKey
import com.tortelio.app.models.MediaType
import kotlinx.parcelize.Parcelize

@Parcelize
class FeedConfiguration(
    val feedType: MediaFeedType,
    val source: FeedSource,
    val starter: FeedStarter = FeedStarter.NoStarter,
    val feedBehaviors: FeedBehaviors,
    val enablePullToRefresh: Boolean,
    val refreshOnAppResumedFromBackground: Boolean,
): Parcelable {
    /**
     * Four sources are plain singletons; only Category carries data: its id, title and paging
     * Ordering.
     */
    sealed class FeedSource : Parcelable {
        @Parcelize
        data object Full : FeedSource()
        @Parcelize
        data object Recent : FeedSource()
        @Parcelize
        data object SearchCache : FeedSource()
        @Parcelize
        data object Suggestions : FeedSource()
        @Parcelize
        data class Category(
            val categoryId: String,
            val categoryTitle: String,
            val ordering: MediaPagingSourceKey.Ordering
        ) : FeedSource()
    }

    sealed class FeedStarter : Parcelable {
        @Parcelize
        data object NoStarter : FeedStarter()
        @Parcelize
        data class Starter(
            val starterMediaId: String,
            val starterPositionMs: Long = 0,
        ) : FeedStarter()

        /**
         * mediaId and positionMs let callers read the starter without matching on its subtype;
         * NoStarter yields null and 0.
         */
        val mediaId: String? get() = when (this) {
            is Starter -> starterMediaId
            NoStarter -> null
        }
        val positionMs: Long get() = when (this) {
            is Starter -> starterPositionMs
            NoStarter -> 0
        }
    }

    @Parcelize
    data class FeedBehaviors(
        val shorts: FeedBehavior?,
        val longs: FeedBehavior?,
    ) : Parcelable {
        /**
         * Returns null for a media type that build excluded, so a ShortOnly feed gives null for
         * MediaType.Long.
         */
        fun get(mediaType: MediaType): FeedBehavior? {
            return when (mediaType) {
                MediaType.Long -> longs
                MediaType.Short -> shorts
            }
        }
    }

    companion object {
        fun build(
            feedType: MediaFeedType,
            source: FeedSource,
            starter: FeedStarter = FeedStarter.NoStarter,
            shortMediaOptions: Set<FeedVideoOption> = emptySet(),
            longMediaOptions: Set<FeedVideoOption> = emptySet(),
            enablePullToRefresh: Boolean = false,
            refreshOnAppResumedFromBackground: Boolean = false,
        ): FeedConfiguration {
            return FeedConfiguration(
                feedType = feedType,
                source = source,
                starter = starter,
                feedBehaviors = when (feedType) {
                    is MediaFeedType.All -> {
                        // All builds both behaviors; each run block passes the set to
                        // createBehavior explicitly.
                        FeedBehaviors(
                            shorts = shortMediaOptions.run { createBehavior(shortMediaOptions) },
                            longs = longMediaOptions.run { createBehavior(longMediaOptions) }
                        )
                    }
                    is MediaFeedType.LongOnly -> FeedBehaviors(
                        shorts = null,
                        longs = longMediaOptions.run { createBehavior(longMediaOptions) }
                    )
                    is MediaFeedType.ShortOnly -> FeedBehaviors(
                        shorts = shortMediaOptions.run { createBehavior(shortMediaOptions) },
                        longs = null
                    )
                },
                enablePullToRefresh = enablePullToRefresh,
                refreshOnAppResumedFromBackground = refreshOnAppResumedFromBackground,
            )
        }


        /**
         * Starts from FeedBehavior defaults and sets one property per option, so options not given
         * keep their defaults. For example, {AutoPlay, SoundSettings(muted = true)} gives autoPlay
         * true and startsMuted true, and an empty set gives a plain FeedBehavior(). If two options
         * of the same kind appear, the one applied last wins.
         */
        private fun createBehavior(videoOptions: Set<FeedVideoOption>): FeedBehavior {
            return FeedBehavior().apply {
                videoOptions.forEach {  option ->
                    when (option) {
                        is FeedVideoOption.AutoNext -> autoScroll = true
                        is FeedVideoOption.AutoPlay -> autoPlay = true
                        is FeedVideoOption.Loop -> loopType = option.loopType
                        is FeedVideoOption.Overlay -> overlayType = option.overlayType
                        is FeedVideoOption.SoundSettings -> startsMuted = option.muted
                    }
                }
            }
        }
    }
}
