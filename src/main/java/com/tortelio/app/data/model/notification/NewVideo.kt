/*
 * Immutable record of a newly published media item, with its category and the media thumbnail both
 * held as Uri values.
 */
package com.tortelio.app.data.model.notification

import android.net.Uri
import com.tortelio.app.models.MediaType
import java.util.Date

data class NewVideo(
    val createdAt: Date,
    val categoryId: String,
    val categoryTitle: String,
    val categoryAvatar: Uri,
    val mediaId: String,
    val mediaType: MediaType,
    val mediaThumbnail: Uri
)
