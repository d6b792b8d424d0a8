/*
 * Immutable record of one like on a media item: the liker's nickname and optional thumbnail, the
 * time, and the liked media.
 */
package com.tortelio.app.data.model.mediaLikes

import android.net.Uri
import com.tortelio.app.models.MediaInfo
import java.util.Date

data class MediaLike (val id: String,
                      val mediaId: String,
                      val userNickname: String,
                      val userThumbnail: Uri?,
                      val createdAt: Date,
                      val media: MediaInfo,)
