/*
 * Decides what a replay feed item does when its playback ends, and lets that setting travel across
 * Android parcels. The apply method picks one of three callbacks from the loop type, the loop
 * count so far, and the auto-scroll and auto-play flags. The parcel code is written by hand, so
 * createFromParcel must read the fields in the same order that writeToParcel writes them.
 */
package com.tortelio.app.data.model.replays

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class FeedBehavior(
    var loopType: LoopType = LoopType.Infinity,
    var overlayType: OverlayType? = null,
    var autoScroll: Boolean = false,
    var autoPlay: Boolean = false,
    var startsMuted: Boolean = false
): Parcelable {
    sealed class LoopType: Parcelable {
        @Parcelize
        data class Limit(val limit: Int): LoopType()
        @Parcelize
        data object Infinity: LoopType()
    }

    sealed class OverlayType: Parcelable {
        @Parcelize
        data object PlayAgain: OverlayType()
        @Parcelize
        data object SeeMorePlayAgain: OverlayType()
    }

    /**
     * Both flags must be on for the feed to move to the next item by itself once the limit is
     * reached.
     */
    private val autoScrollAutoPlay get() = autoScroll && autoPlay

    fun apply(
        loopCount: Int,
        playAgainHandler: () -> Unit,
        playNextHandler: () -> Unit,
        overlayHandler: (overlayType: OverlayType) -> Unit
    ) {
        when(loopType) {
            is LoopType.Infinity -> playAgainHandler()
            is LoopType.Limit -> {
                val limit = (loopType as LoopType.Limit).limit
                // With a limit of 3, counts 0 to 2 replay the item. At 3, the next item plays if
                // auto-scroll and auto-play are both on. Otherwise the overlay handler runs, but
                // only if an overlay type is set; if not, nothing happens.
                when {
                    loopCount < limit -> playAgainHandler()
                    autoScrollAutoPlay -> playNextHandler()
                    else -> overlayType?.also(overlayHandler)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FeedBehavior> {
        override fun createFromParcel(parcel: Parcel): FeedBehavior {
            return FeedBehavior(
                parcel.readParcelable<LoopType>(FeedBehavior::class.java.classLoader)!!,
                parcel.readParcelable<OverlayType>(FeedBehavior::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FeedBehavior?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(loopType, flags)
        dest.writeParcelable(overlayType, flags)
        // Each boolean is stored as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(if (autoScroll) 1 else 0)
        dest.writeInt(if (autoPlay) 1 else 0)
        dest.writeInt(if (startsMuted) 1 else 0)
    }
}
