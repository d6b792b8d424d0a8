/*
 * Holds one comment as a Parcelable value; createdAt goes into and out of the parcel through
 * TimestampDateParceler, and userThumbnail may be null.
 */
package com.tortelio.app.data.model.comments

import android.net.Uri
import android.os.Parcelable
import com.tortelio.app.helper.TimestampDateParceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import java.util.Date

@Parcelize
data class Comment constructor(
    val id: String,
    val userNickname: String,
    val userThumbnail: Uri?,
    val comment: String,
    @TypeParceler<Date, TimestampDateParceler>
    val createdAt: Date,
    val likesCount: Int
) : Parcelable
