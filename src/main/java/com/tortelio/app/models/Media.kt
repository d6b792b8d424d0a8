/*
 * Holds one media item as a value that can be decoded with kotlinx.serialization and also passed
 * between Android components as a Parcelable. The publishedAt date uses DateSerializer when
 * serialized and TimestampDateParceler when parceled. Recommendations nest further Media objects
 * through MediaListSerializer.
 */
package com.tortelio.app.models

import android.net.Uri
import android.os.Parcelable
import com.tortelio.app.data.serializer.DateSerializer
import com.tortelio.app.data.serializer.MediaListSerializer
import com.tortelio.app.helper.TimestampDateParceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Constructor properties without defaults are required, so decoding throws when one is missing,
 * while the nullable ones default to null.
 */
@Serializable
@Parcelize
data class Media(
    val id: String,
    val type: MediaType,
    val title: String,
    val description: String? = null,
    val duration: Double? = null,
    val thumbnail: String,
    val slug: String? = null,
    val media: String,
    val commentsCount: Int,
    val likesCount: Int,
    val chatRoomId: String? = null,
    val categories: List<String>? = null,
    val actors: List<Actor>? = null,
    val tags: List<Tag>? = null,
    @TypeParceler<Date, TimestampDateParceler>()
    @Serializable(with = DateSerializer::class)
    val publishedAt: Date,
    @Serializable(with = MediaListSerializer::class)
    val recommendations: List<Media>? = null,
    val program: String? = null,
    val isActive: Boolean? = null
) : Parcelable {

    /**
     * Uri.parse does not validate its input, so a malformed string gives back a Uri instead of
     * throwing. Each read builds a new Uri.
     */
    val thumbnailUri: Uri get() = Uri.parse(thumbnail)
    /**
     * These getters have no backing field, so neither URI is written to the parcel or the
     * serialized form; only the strings are.
     */
    val mediaUri: Uri get() = Uri.parse(media)

}
