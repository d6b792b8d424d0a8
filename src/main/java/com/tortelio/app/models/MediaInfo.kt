/*
 * Compact media summary built from a Media by taking its id, type, title and thumbnail URI.
 */
package com.tortelio.app.models

import android.net.Uri

data class MediaInfo(val id: String, val type: MediaType, val title: String, val thumbnail: Uri) {
    companion object {
        fun fromMedia(media: Media): MediaInfo {
            return MediaInfo(media.id, media.type, media.title, media.thumbnailUri)
        }
    }
}
