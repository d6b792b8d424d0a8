package com.tortelio.app.ui.feature.replay

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.tortelio.app.AppTest
import com.tortelio.app.AppTestRunner
import com.tortelio.app.OHOActivity
import com.tortelio.app.waitText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A replay opened as the app opens one, from its `replay?id=` link. */
@RunWith(AppTestRunner::class)
class ReplayJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    companion object {
        // The extras are merged with +, so their keys override or add to the defaults; related
        // videos are given this way as recommendations.
        fun media(id: String, extra: Map<String, Any?> = emptyMap()) = AppTest.write("media", id, fields(id) + extra)

        private fun fields(id: String) = mapOf(
            "id" to id, "type" to "long", "title" to "Title $id", "thumbnail" to "https://t/$id.jpg",
            "media" to "https://v/$id.m3u8", "commentsCount" to 0L, "likesCount" to 0L, "publishedAt" to Timestamp.now(),
        )

        /** Starts the app from the link `oho://replay?id=[id]` and waits for the replay's screen. */
        fun open(rule: ComposeTestRule, id: String): ActivityScenario<OHOActivity> = ActivityScenario.launch<OHOActivity>(
            Intent(Intent.ACTION_VIEW, Uri.parse("oho://replay?id=$id"))
                .setClass(ApplicationProvider.getApplicationContext(), OHOActivity::class.java)
        ).also { AppTest.waitLoaded(rule) }
    }

    /**
     * Null when there is no player, no current item or no local configuration.
     */
    private fun playedUri(scenario: ActivityScenario<OHOActivity>) =
        AppTest.player(scenario)?.currentMediaItem?.localConfiguration?.uri?.toString()

    @Test
    fun missingReplayShowsErrorDialogRetryLoadsItIntoThePlayerAndBackPops() {
        AppTest.resetStandIns()
        AppTest.writeProgram("replay-program")
        open(rule, "r1").use { scenario ->
            rule.waitText("Something went wrong while loading the data.", timeoutMillis = 20_000)
            rule.onNodeWithText("Cancel").assertExists()
            media("r1")
            rule.onNodeWithText("TRY AGAIN").performClick()
            rule.waitText("Title r1", timeoutMillis = 20_000)
            assertEquals("https://v/r1.m3u8", playedUri(scenario))
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.waitUntil(10_000) { rule.onAllNodesWithText("Title r1").fetchSemanticsNodes().isEmpty() }
            assertEquals(null, playedUri(scenario))
        }
    }

    @Test
    fun tapOnARelatedVideoOpensThatReplay() {
        AppTest.resetStandIns()
        AppTest.writeProgram("related-program")
        media("r2")
        // r1 embeds r2's fields as a recommendation, and r2 is also written as its own document so
        // that opening it can load.
        media("r1", mapOf("recommendations" to listOf(fields("r2"))))
        open(rule, "r1").use { scenario ->
            rule.waitText("Title r2", timeoutMillis = 20_000)
            rule.onNodeWithText("Title r2").performClick()
            // The wait is on the player switching to r2's stream; only after that is r1's title
            // expected to be gone.
            rule.waitUntil(20_000) { playedUri(scenario) == "https://v/r2.m3u8" }
            rule.onNodeWithText("Title r1").assertDoesNotExist()
        }
    }

    @Test
    fun shareSendsTheReplayLink() {
        AppTest.resetStandIns()
        AppTest.writeProgram("share-program")
        media("r1")
        open(rule, "r1").use {
            rule.waitText("Title r1", timeoutMillis = 20_000)
            rule.onNodeWithContentDescription("share").performClick()
            // Share starts a chooser, and the ACTION_SEND intent travels inside its EXTRA_INTENT.
            val chooser = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, share.action)
            assertEquals("https://app.example/replay/r1", share.getStringExtra(Intent.EXTRA_TEXT))
        }
    }
}
