/*
 * Models a program that kotlinx.serialization reads with custom date and media serializers and
 * Android passes as a Parcelable, plus a comparator ordering programs by status, then date.
 */
package com.tortelio.app.data.model.program

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.tortelio.app.data.serializer.DateSerializer
import com.tortelio.app.data.serializer.NullableMediaSerializer
import com.tortelio.app.models.Media
import java.util.Comparator
import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Program (
    val id: String,
    val name: String,
    val thumbnail: String,
    val announcement: String,
    val notificationAnnouncement: String?,
    @Serializable(with = DateSerializer::class)
    val createdAt: Date,
    @Serializable(with = DateSerializer::class)
    val startsAt: Date? = null,
    @Serializable(with = DateSerializer::class)
    val endedAt: Date? = null,
    val status: Status,
    @Serializable(with = NullableMediaSerializer::class)
    val trailer: Media? = null
) :  Parcelable {
    @Parcelize
    enum class Status : Parcelable {
        /**
         * Each constant maps to the same lowercase string for both kotlinx.serialization and
         * Jackson.
         */
        @SerialName("old")      @JsonProperty("old")        Old,
        @SerialName("ongoing")  @JsonProperty("ongoing")    Ongoing,
        @SerialName("upcoming") @JsonProperty("upcoming")   Upcoming;
    }

    // Orders ongoing programs first, then old ones, then upcoming ones;
    // within the same status the latest date comes first.
    class ProgramComparator : Comparator<Program> {
        override fun compare(p1: Program, p2: Program) : Int {
            // Data-class equality, so identical programs give 0; same-status programs with equal
            // dates also give 0 below.
            if (p1 == p2) return 0
            else if (p1.status != p2.status) {
                if (p1.status == Status.Ongoing || p1.status == Status.Old && p2.status == Status.Upcoming) return -1
            } else if (p1.status == p2.status) {
                when (p1.status) {
                    // With the same status, the later startsAt sorts first. A null startsAt sorts
                    // after any date.
                    Status.Ongoing, Status.Upcoming -> return compareValues(p2.startsAt, p1.startsAt)
                    // Old programs use endedAt instead: one ended in May sorts before one ended in
                    // March, and a null endedAt sorts last.
                    Status.Old -> return compareValues(p2.endedAt, p1.endedAt)
                }
            }
            // Reached only when statuses differ and p1 sorts later, for example Upcoming against
            // Old.
            return 1
        }
    }
}
