/*
 * Carries what the player needs about one piece of media, with from building it from plain URL
 * strings.
 */
package com.tortelio.app.ui.components.player.core

import android.net.Uri
import androidx.core.net.toUri
import com.tortelio.app.data.repositories.analytics.MediaTrackingType

data class MediaInfo(
    val id: String,
    val title: String? = null,
    val thumbnail: Uri? = null,
    val mediaUri: Uri,
    val isLive: Boolean,
    val adUri: Uri? = null,
    val mediaTrackingType: MediaTrackingType? = null
) {
    companion object {
        /**
         * Each URL is parsed with toUri; a null adUrl leaves adUri null, which makes getMediaItem
         * add no ads configuration.
         */
        fun from(
            id: String,
            title: String?,
            url: String,
            isLive: Boolean,
            adUrl: String? = null,
            mediaTrackingType: MediaTrackingType?,
            thumbnail: Uri?
        ) = MediaInfo(
            id = id,
            title = title,
            mediaUri = url.toUri(),
            isLive = isLive,
            thumbnail = thumbnail,
            adUri = adUrl?.toUri(),
            mediaTrackingType = mediaTrackingType
        )
    }
}
