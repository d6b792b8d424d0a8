/*
 * Models a live broadcast that can be decoded by kotlinx.serialization, using custom serializers
 * for its Uri, Date and media-list fields, and passed between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the private Parcel constructor reads them
 * back in that same order, so the two must be changed together. CREATOR hands parcel reads to that
 * constructor.
 */
package com.tortelio.app.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.tortelio.app.data.serializer.DateSerializer
import com.tortelio.app.data.serializer.MediaListSerializer
import com.tortelio.app.data.serializer.UriSerializer
import java.util.ArrayList
import java.util.Date
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class Live(
    val id: String,
    val title: String? = null,
    val isActive: Boolean,
    val introduction: Media? = null,
    @Serializable(with = UriSerializer::class)
    val urlLandscape: Uri?,
    @Serializable(with = DateSerializer::class)
    val broadcastStartsAt: Date?,
    @Serializable(with = DateSerializer::class)
    val startedAt: Date? = null,
    @Serializable(with = DateSerializer::class)
    val endedAt: Date? = null,
    val program: String,
    val chatRoomId: String? = null,
    @Serializable(with = MediaListSerializer::class)
    val recommendations: List<Media> = emptyList(),
    private val type: String?,
    val thumbnail: String?
) : Parcelable {
    /**
     * Compares the raw type string with each LiveType's type, and any value that matches no entry
     * falls back to MAIN.
     */
    val liveType: LiveType get() = LiveType.values().find { it.type == type } ?: LiveType.MAIN
    /**
     * The string is parsed again on every access, and a null thumbnail gives null.
     */
    val thumbnailUri: Uri? get() = thumbnail?.let { Uri.parse(it) }

    /**
     * Each read here lines up with a write in writeToParcel, so id and program, written from
     * non-null values, can safely be unwrapped with !!.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcelableCreator<Media>().createFromParcel(parcel),
        parcel.readParcelable(Live::class.java.classLoader),
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt().let { size ->
            ArrayList<Media>(size).also { list ->
                repeat(size) {
                    // The list is sized from the count written before it. For a count of 2,
                    // exactly two Media records are read inline, with no null flag per item.
                    list += parcelableCreator<Media>().createFromParcel(parcel)
                }
            }
        },
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(if (isActive) 1 else 0)
        // A 0/1 flag comes before the nullable introduction, whose fields are written inline, so
        // the reader calls the Media creator directly.
        if (introduction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            introduction.writeToParcel(parcel, flags)
        }
        // writeParcelable also stores the class name, which is why the reader passes a class
        // loader.
        parcel.writeParcelable(urlLandscape, flags)
        parcel.writeSerializable(broadcastStartsAt)
        parcel.writeSerializable(startedAt)
        parcel.writeSerializable(endedAt)
        parcel.writeString(program)
        parcel.writeString(chatRoomId)
        // An empty list writes only the count 0, so the reader reads no Media records.
        parcel.writeInt(recommendations.size)
        recommendations.forEach { media ->
            media.writeToParcel(parcel, flags)
        }
        // The private type is parceled so that liveType keeps its value after a round trip.
        parcel.writeString(type)
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Live> = Creator()
    }

    class Creator : Parcelable.Creator<Live> {
        override fun createFromParcel(parcel: Parcel): Live {
            return Live(parcel)
        }

        override fun newArray(size: Int): Array<Live?> {
            return arrayOfNulls(size)
        }
    }
}
