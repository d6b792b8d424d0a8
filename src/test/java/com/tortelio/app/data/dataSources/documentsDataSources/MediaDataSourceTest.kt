/*
 * Checks MediaDataSource's category paging: newest first, capped by the key's resultsStartAfter
 * date, each next page resuming after the previous page's last item, no skipping at equal
 * timestamps, and a previous key that leads back a page. Every id and category carries a random
 * key so documents from other tests in the same Firestore instance do not mix in, and every
 * written document is deleted after the test.
 */
package com.tortelio.app.data.dataSources.documentsDataSources

import android.app.Application
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.data.model.replays.MediaFeedType
import com.tortelio.app.data.repositories.pagingSources.media.MediaPagingSourceKey
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The page listeners run on the main looper, so it gets its own thread here. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class MediaDataSourceTest {
    private val firestore = FirebaseFirestore.getInstance()
    private val io = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Eight characters of a random UUID, appended to ids and categories.
     */
    private val key = UUID.randomUUID().toString().take(8)
    private val written = mutableListOf<DocumentReference>()

    @After
    fun clear() {
        written.forEach { it.delete() }
        // Cancelling the scope stops any coroutines the data source left running on it.
        io.cancel()
    }

    /**
     * Writes a media document with the fields a media item needs; categories holds the one
     * category given.
     */
    private fun put(id: String, category: String, program: String, publishedAt: Date) {
        written += firestore.collection("media").document(id).also {
            it.set(mapOf(
                "id" to id, "type" to "long", "title" to id, "thumbnail" to "t", "media" to "m", "commentsCount" to 0,
                "likesCount" to 0, "categories" to listOf(category), "program" to program, "publishedAt" to publishedAt
            ))
        }
    }

    @Test
    fun categoryPageIsNewestFirstUpToTheStartAndTheNextPageStartsAfterItsLastItem() = runBlocking {
        val now = System.currentTimeMillis()
        // one category of each of two programs, their media interleaved an hour apart
        for (i in 1..5) put("m$i-$key", if (i % 2 == 1) "a-$key" else "b-$key", if (i % 2 == 1) "pa" else "pb", Date(now - (6 - i) * 3_600_000L))
        // published after the paging run began: not in it
        put("m6-$key", "a-$key", "pa", Date(now + 3_600_000L))
        // For i from 1 to 5, odd items go to category a at now-5h, now-3h and now-1h (m1, m3, m5),
        // and even ones go to b.
        val source = MediaDataSource(io, firestore)

        // With resultsStartAfter at now, m6 (now+1h) is left out, so a page of two from category a
        // is m5 and then m3.
        val first = source.mediaPage(MediaPagingSourceKey(MediaFeedType.All, "a-$key", resultsStartAfter = Date(now)), 2)
        assertEquals(listOf("m5-$key", "m3-$key"), first.items.map { it.id })
        // The next key resumes after m3, which leaves only m1; b's items never show up.
        val second = source.mediaPage(first.nextKey!!, 2)
        assertEquals(listOf("m1-$key"), second.items.map { it.id })
    }

    @Test
    fun mediaPublishedAtTheSameTimeAreNotSkippedAtAPageEdgeAndThePreviousKeyGoesBackAPage() = runBlocking {
        val now = System.currentTimeMillis()
        // All three items share a single date, so only their ids can tell them apart.
        for (i in 1..3) put("t$i-$key", "c-$key", "pa", Date(now - 3_600_000L))
        val source = MediaDataSource(io, firestore)

        val first = source.mediaPage(MediaPagingSourceKey(MediaFeedType.All, "c-$key", resultsStartAfter = Date(now)), 2)
        // With dates equal, the expected order is ascending by id.
        assertEquals(listOf("t1-$key", "t2-$key"), first.items.map { it.id })
        val second = source.mediaPage(first.nextKey!!, 2)
        // t3 has the same date as the cursor's last item t2 and must still come out on the next
        // page.
        assertEquals(listOf("t3-$key"), second.items.map { it.id })
        // The second page's previous key has to give back exactly the first page.
        assertEquals(listOf("t1-$key", "t2-$key"), source.mediaPage(second.previousKey!!, 2).items.map { it.id })
    }
}
