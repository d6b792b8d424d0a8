/*
 * Stores a Date in a Parcel as its epoch-millisecond long and rebuilds it from that single value.
 */
package com.tortelio.app.helper

import android.os.Parcel
import java.util.Date
import kotlinx.parcelize.Parceler

object TimestampDateParceler : Parceler<Date> {
    override fun create(parcel: Parcel): Date {
        return Date(parcel.readLong())
    }

    override fun Date.write(parcel: Parcel, flags: Int) {
        parcel.writeLong(time)
    }
}
