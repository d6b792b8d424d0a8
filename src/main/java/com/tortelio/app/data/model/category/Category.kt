/*
 * Holds one category record that can be read from kotlinx serialization data, with its media list
 * handled by a custom serializer, and can also be passed as an Android Parcel. writeToParcel and
 * Creator.createFromParcel must stay in lockstep, using the same fields, order and types,
 * including the presence flag and the count that come before the media entries.
 */
package com.tortelio.app.data.model.category

import android.os.Parcel
import android.os.Parcelable
import com.tortelio.app.data.serializer.MediaListSerializer
import com.tortelio.app.models.Media
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val id: String,
    val program: String? = null,
    val title: String,
    val description: String,
    val rank: Int,
    val thumbnail: String,
    val cover: String,
    @Serializable(with = MediaListSerializer::class)
    val medias: List<Media>? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(program)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(rank)
        parcel.writeString(thumbnail)
        parcel.writeString(cover)
        // A 0/1 flag marks whether the media list is present
        if (medias == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many Media entries follow. An empty list writes 1
            // then 0 and reads back as an empty list, not null.
            parcel.writeInt(medias.size)

            // Each Media is written without a type header, so the reader must call the Media
            // creator directly.
            medias.forEach { media ->
                media.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            // Every string except program is read with !!, so a parcel where one of them reads
            // back as null throws instead of building a Category.
            val id = parcel.readString()!!
            val program = parcel.readString()
            val title = parcel.readString()!!
            val description = parcel.readString()!!
            val rank = parcel.readInt()
            val thumbnail = parcel.readString()!!
            val cover = parcel.readString()!!

            // Any nonzero flag, not only 1, is taken to mean that a count and media entries
            // follow.
            val medias = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val medias = mutableListOf<Media>()
                    val size = parcel.readInt()

                    for (i in 0 until size) {
                        val media = parcelableCreator<Media>().createFromParcel(parcel)
                        medias.add(media)
                    }

                    medias
                }
            }

            return Category(id, program, title, description, rank, thumbnail, cover, medias)
        }

        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()
    }
}
