/*
 * Writes documents for programs, actors, users and announcements, then reads each back through its
 * data source and checks the decoded models: dates from Timestamps, counts from Double or Long,
 * strings parsed into Uri, and nested media and actors. Undecodable nested entries have to drop
 * out, leaving their parent intact. Ids carry a random key, and every written document is deleted
 * after the test.
 */
package com.tortelio.app.data.serializer

import android.app.Application
import android.net.Uri
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.data.dataSources.common.Result
import com.tortelio.app.data.dataSources.documentsDataSources.ActorsDataSource
import com.tortelio.app.data.dataSources.documentsDataSources.AnnouncementsDataSource
import com.tortelio.app.data.dataSources.documentsDataSources.ProgramsDataSource
import com.tortelio.app.data.dataSources.documentsDataSources.UsersDataSource
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each model family read back through its data source from documents in the Firestore stand-in,
 * which keeps values in Firestore's own types (Timestamp, Long, Double, nested maps and lists).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirestoreDecodingTest {
    private val firestore = FirebaseFirestore.getInstance()
    private val io = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val key = UUID.randomUUID().toString().take(8)
    private val written = mutableListOf<DocumentReference>()
    /**
     * The trailing 123 milliseconds show whether millisecond precision survives the round trip
     * through a Timestamp.
     */
    private val date = Date(1_741_000_000_123)

    @After
    fun clear() {
        written.forEach { it.delete() }
        io.cancel()
    }

    private fun put(collection: String, id: String, fields: Map<String, Any?>) {
        written += firestore.collection(collection).document(id).also { it.set(fields) }
    }

    // a count may come back from Firestore as a whole Double
    private fun media(id: String) = mapOf(
        "id" to id, "type" to "long", "title" to "T", "thumbnail" to "https://x/t.jpg",
        "media" to "https://x/m.m3u8", "commentsCount" to 2.0, "likesCount" to 3, "publishedAt" to date, "rank" to 1
    )

    /**
     * Reused both as a trailer's actor and as the base of an actor document.
     */
    private val actor = mapOf("id" to "actor", "avatar" to "https://x/a.jpg", "state" to "ongoing", "isGuest" to false)

    @Test
    fun programReadsTimestampDatesAndItsTrailerOrNoneWhenTheTrailerIsBroken() = runBlocking {
        val program = mapOf(
            "name" to "N", "thumbnail" to "t", "announcement" to "a", "notificationAnnouncement" to null,
            "createdAt" to date, "startsAt" to date, "endedAt" to null, "status" to "ongoing"
        )
        // The trailer is a nested media map that holds its own list of actors.
        put("programs", "p-$key", program + mapOf("id" to "p-$key", "trailer" to media("m-$key") + ("actors" to listOf(actor))))
        // A trailer holding only an id cannot decode; the test expects the program to still load,
        // with its trailer null.
        put("programs", "q-$key", program + mapOf("id" to "q-$key", "trailer" to mapOf("id" to "bare")))
        val source = ProgramsDataSource(io, firestore)
        // Skips Loading emissions and takes the first result; a Result.Error would fail at the
        // cast.
        suspend fun read(id: String) = (source.programFlow(id).first { it !is Result.Loading } as Result.Success).data

        val read = read("p-$key")
        assertEquals(date, read.createdAt)
        assertNull(read.endedAt)
        assertEquals(date, read.trailer!!.publishedAt)
        // Written as 2.0, read back as the whole number 2.
        assertEquals(2, read.trailer!!.commentsCount)
        assertEquals(Uri.parse("https://x/a.jpg"), read.trailer!!.actors!!.single().avatar)
        // The program whose trailer is broken still decodes.
        assertNull(read("q-$key").trailer)
    }

    @Test
    fun actorReadsUrisAndLeavesOutTheMediaThatDoNotDecode() = runBlocking {
        // m1 is a full media map and m2 holds only an id; the cover is an explicit null.
        put("actors", "a-$key", actor + mapOf("cover" to null, "medias" to listOf(media("m1-$key"), mapOf("id" to "m2-$key"))))

        val read = ActorsDataSource(io, firestore).getContestantById("a-$key")!!
        assertEquals(Uri.parse("https://x/a.jpg"), read.avatar)
        assertNull(read.cover)
        // Only m1 decodes, so m2 is dropped from the list without failing the actor.
        assertEquals(listOf("m1-$key"), read.medias!!.map { it.id })
    }

    @Test
    fun userReadsItsTimestampAsADate() = runBlocking {
        // age is written as an Int, and the avatar as a string that has to become a Uri.
        put("users", "u-$key", mapOf("id" to "u-$key", "email" to "e@x.io", "avatar" to "https://x/u.jpg", "completedAt" to date, "age" to 30))

        val read = UsersDataSource(io, firestore).getUserById("u-$key")!!
        assertEquals(date, read.completedAt)
        assertEquals(30, read.age)
        assertEquals(Uri.parse("https://x/u.jpg"), read.avatar)
    }

    @Test
    fun announcementKeepsTheTimestampToTheNanosecond() = runBlocking {
        // Its nanoseconds go beyond millisecond precision, which a Date could not hold.
        val published = Timestamp(1_741_000_000, 123_456_789)
        put("announcements", "n-$key", mapOf(
            "id" to "n-$key", "program" to "p-$key", "actor" to null, "media" to media("m-$key"), "image" to null,
            "title" to "T", "message" to "M", "publishedAt" to published
        ))

        // The announcement is found by its program id, and single() fails unless exactly one comes
        // back.
        val read = AnnouncementsDataSource(io, firestore).getAnnouncements("p-$key").single()
        assertEquals(published, read.publishedAt)
        // The nested media's date is read the same way as a top-level one.
        assertEquals(date, read.media!!.publishedAt)
    }
}
