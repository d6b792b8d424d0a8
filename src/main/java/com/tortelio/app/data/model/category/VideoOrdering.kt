/*
 * Lists the two video sort orders and parcels a value by its constant name. The creator maps the
 * name back with valueOf, which throws on a name that matches no constant, so renaming a constant
 * breaks parcels written with the old name.
 */
package com.tortelio.app.data.model.category

import android.os.Parcel
import android.os.Parcelable

enum class VideoOrdering : Parcelable {
    Recent,
    Popular;

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<VideoOrdering> {
        override fun createFromParcel(parcel: Parcel) = VideoOrdering.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<VideoOrdering?> = arrayOfNulls(size)
    }

    companion object {

        /**
         * Recent is the order to use when none has been chosen.
         */
        val default = Recent

        @JvmField
        val CREATOR: Parcelable.Creator<VideoOrdering> = Creator()
    }
}
