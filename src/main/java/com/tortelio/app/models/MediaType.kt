/*
 * Defines two media kinds that serialize as lowercase names under both Jackson and
 * kotlinx.serialization, and cross Android parcels by constant name.
 */
package com.tortelio.app.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MediaType : Parcelable {
    @JsonProperty("long") @SerialName("long") Long,
    @JsonProperty("short") @SerialName("short") Short;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaType> = object : Parcelable.Creator<MediaType> {
            override fun createFromParcel(parcel: Parcel): MediaType {
                // Reverses writeToParcel by constant name; a null string throws at !! and an
                // unknown name makes valueOf throw.
                return MediaType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<MediaType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
