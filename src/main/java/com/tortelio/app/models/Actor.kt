/*
 * Models an actor that kotlinx.serialization can encode, with URIs and media lists going through
 * custom serializers, and that can be passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order. Nullable
 * lists and Booleans are written as a presence flag followed by the value, so the reader checks
 * the flag before reading.
 */
package com.tortelio.app.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.tortelio.app.data.serializer.MediaListSerializer
import com.tortelio.app.data.serializer.UriSerializer
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class Actor(
    val id: String,
    val name: String? = null,
    @Serializable(with = UriSerializer::class)
    val avatar: Uri? = null,
    @Serializable(with = UriSerializer::class)
    val cover: Uri? = null,
    val description: String? = null,
    val program: String? = null,
    @Serializable(with = MediaListSerializer::class)
    val medias: List<Media>? = null,
    val state: ActorState,
    val isGuest: Boolean,
    val isFrozen: Boolean? = false,
): Parcelable {
    /**
     * True only for non-guest actors whose state is ONGOING, so an UPCOMING or OLD host is not
     * eligible.
     */
    val isEligible: Boolean
        get() = !isGuest && state == ActorState.ONGOING

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeParcelable(avatar, flags)
        parcel.writeParcelable(cover, flags)
        parcel.writeString(description)
        parcel.writeString(program)
        // A 1 flag and then the count come before the items, while a null list writes only 0, so
        // an empty list (1, 0) stays distinct from null on read.
        medias?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { media ->
                media.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        // Stored by enum name, so renaming a constant makes valueOf throw when reading parcels
        // written with the old name.
        parcel.writeString(state.name)
        parcel.writeInt(if (isGuest) 1 else 0)
        isFrozen?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Actor> = Creator()
    }

    class Creator : Parcelable.Creator<Actor> {
        override fun createFromParcel(parcel: Parcel): Actor {
            return Actor(
                id = parcel.readString()!!,
                name = parcel.readString(),
                avatar = parcel.readParcelable(Actor::class.java.classLoader),
                cover = parcel.readParcelable(Actor::class.java.classLoader),
                description = parcel.readString(),
                program = parcel.readString(),
                medias = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // Each item is read with the Media creator in the order writeToParcel wrote
                    // it.
                    List(size) { parcelableCreator<Media>().createFromParcel(parcel) }
                },
                state = ActorState.valueOf(parcel.readString()!!),
                isGuest = parcel.readInt() != 0,
                isFrozen = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<out Actor?> {
            return arrayOfNulls(size)
        }
    }
}
