/*
 * Holds a follow record that links a user to a category by id strings, and parcels it as three
 * strings. The creator reads them back in the same order, and each read uses !!, so a null string
 * makes reading throw.
 */
package com.tortelio.app.data.model.category

import android.os.Parcel
import android.os.Parcelable

data class Follow(val id: String, val user: String, val category: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(user)
        parcel.writeString(category)
    }

    class Creator : Parcelable.Creator<Follow> {
        override fun createFromParcel(parcel: Parcel) = Follow(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Follow?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Follow> = Creator()
    }
}
