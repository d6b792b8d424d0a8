package com.tortelio.app.data.model.replays

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which media a feed holds: every type, or only long or only short ones.
 */
sealed class MediaFeedType : Parcelable {
    @Parcelize
    data object All : MediaFeedType()
    @Parcelize
    data object LongOnly : MediaFeedType()
    @Parcelize
    data object ShortOnly : MediaFeedType()
}
