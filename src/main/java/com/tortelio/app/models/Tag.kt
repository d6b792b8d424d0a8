/*
 * A serializable tag that also implements Parcelable by hand. writeToParcel writes createdAt,
 * name, program and id in that order, and Creator reads them back in the same order, so the two
 * must change together.
 */
package com.tortelio.app.models

import android.os.Parcel
import android.os.Parcelable

import com.tortelio.app.data.serializer.DateSerializer

import java.util.Date

import kotlinx.serialization.Serializable

@kotlinx.serialization.Serializable
data class Tag(
    @Serializable(with = DateSerializer::class)
    val createdAt: Date? = null,
    val name: String?,
    val program: String,
    val id: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null createdAt is written as a null Serializable and read back as null.
        dest.writeSerializable(createdAt)
        dest.writeString(name)
        dest.writeString(program)
        dest.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = Creator()
    }

    class Creator : Parcelable.Creator<Tag> {
        /**
         * program and id are forced non-null with !!, so a parcel lacking them throws.
         */
        override fun createFromParcel(parcel: Parcel): Tag {
            return Tag(
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }
}
