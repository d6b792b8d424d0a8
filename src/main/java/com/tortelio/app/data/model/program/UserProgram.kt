/*
 * Parcelable link between a user and a program, with hand-written parceling that writes and reads
 * the four fields in one fixed order.
 */
package com.tortelio.app.data.model.program

import android.os.Parcel
import android.os.Parcelable

data class UserProgram(
    val userId: String,
    val programId: String,
    val applied: Boolean,
    val notificationsEnabled: Boolean
) : Parcelable {
    /**
     * Composite key built on each access, e.g. user "u1" and program "p7" give "u1/p7".
     */
    val id: String
        get() = "$userId/$programId"

    override fun describeContents() = 0

    /**
     * The write order must match createFromParcel exactly; booleans travel as ints 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(programId)
        dest.writeInt(if (applied) 1 else 0)
        dest.writeInt(if (notificationsEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UserProgram> {
        override fun createFromParcel(parcel: Parcel) = UserProgram(
            userId = parcel.readString()!!,
            programId = parcel.readString()!!,
            applied = parcel.readInt() != 0,
            notificationsEnabled = parcel.readInt() != 0
        )
        override fun newArray(size: Int) = arrayOfNulls<UserProgram>(size)
    }
}
