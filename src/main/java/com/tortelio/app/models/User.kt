/*
 * User profile record that kotlinx.serialization encodes, with custom serializers for the avatar
 * Uri and completedAt Date, and that Android can pass in a Parcel through a hand-written
 * Parcelable. writeToParcel writes the fields in a fixed order and Creator.createFromParcel reads
 * them back in that same order, so the two must change together.
 */
package com.tortelio.app.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.tortelio.app.data.serializer.TimeStampDateSerializer
import com.tortelio.app.data.serializer.UriSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding fills in any field that is absent from the input.
 */
@Serializable
data class User(
    val id: String = "",
    val email: String = "",
    val nickname: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val age: Int? = null,
    val sex: Sex? = null,
    @Serializable(with = UriSerializer::class)
    val avatar: Uri? = null,
    @Serializable(with = TimeStampDateSerializer::class)
    val completedAt: Date? = null,
    val isVoteActive: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeString(id)
            writeString(email)
            writeString(nickname)
            writeString(firstName)
            writeString(lastName)
            // A nullable Int is sent as a presence flag, then the value if present: age 30 writes
            // 1 then 30, and null writes only 0.
            age.also {value ->
                if (value == null){
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(value)
                }
            }
            // Sex is stored by enum name, so renaming a constant makes Sex.valueOf throw on a name
            // it no longer has.
            sex.also { value ->
                if (value == null){
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeString(value.name)
                }
            }
            writeParcelable(avatar,flags)
            writeSerializable(completedAt)
            // The reader treats any non-zero int as true.
            writeInt(if (isVoteActive) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }

    class Creator : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            // Kotlin evaluates arguments left to right, so each flag readInt runs before the value
            // read it guards.
            return User(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else Sex.valueOf(parcel.readString()!!),
                parcel.readParcelable(User::class.java.classLoader),
                parcel.readSerializable() as Date?,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
