/*
 * Checks the Live tab against live, poll, media and ad break documents: which live opens or gets
 * listed, deep links, the intro before the stream, reloading for an ad break, a poll's countdown,
 * vote and results, highlights, rotation and picture-in-picture. Every stream URL points at a WAV
 * file that file writes under filesDir, and tests compare the player's current item URI with
 * file(id). waitFor idles the main looper in 50 ms steps while it polls, and pause also gives real
 * time to the backends' listeners. overlayButtons reaches the player's icon buttons, which have no
 * text or description to match.
 */
package com.tortelio.app.ui.feature.live

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher.Companion.keyNotDefined
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.Lifecycle
import androidx.media3.common.Player
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.AppTest
import com.tortelio.app.AppTestRunner
import com.tortelio.app.OHOActivity
import com.tortelio.app.data.database.ProgramDao
import com.tortelio.app.di.DatabaseModule
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The Live tab, its player, polls, highlights and picture-in-picture. */
@RunWith(AppTestRunner::class)
class LiveJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * A getter, so each use fetches the application context again.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The fields Program needs besides those AppTest.writeProgram gives. */
    private val program = mapOf("thumbnail" to "t.jpg", "announcement" to "", "notificationAnnouncement" to null)

    /**
     * The defaults make an active main live of program p started now and streaming file(id);
     * fields can override any of them, such as isActive or program.
     */
    private fun live(id: String, fields: Map<String, Any?> = emptyMap()) = mapOf(
        "id" to id, "title" to "Title $id", "isActive" to true, "urlLandscape" to file(id),
        "broadcastStartsAt" to Timestamp.now(), "startedAt" to Timestamp.now(), "program" to "p",
        "type" to "main", "thumbnail" to null,
    ) + fields

    /**
     * Writing an id again replaces its document, which is how tests change a live while it plays.
     */
    private fun writeLive(id: String, fields: Map<String, Any?> = emptyMap()) = AppTest.write("lives", id, live(id, fields))

    private fun media(id: String) = mapOf(
        "id" to id, "type" to "long", "title" to "Title $id", "thumbnail" to "https://example.com/$id.jpg",
        "media" to file(id), "commentsCount" to 0L, "likesCount" to 0L, "publishedAt" to Timestamp.now(), "isActive" to true,
    )

    /** A local stream (20 s of silence as WAV), so the player loads it with no network. */
    private fun file(id: String): String {
        // The file is named after id and written only if absent, so later calls with the same id
        // return the same URI without rewriting it.
        val f = File(app.filesDir, "$id.wav")
        if (!f.exists()) f.writeBytes(
            ByteBuffer.allocate(44 + 320_000).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + 320_000)
                .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000)
                .putShort(2).putShort(16).put("data".toByteArray()).putInt(320_000).array(),
        )
        // The file URI string is both what the player loads and what the tests compare against.
        return Uri.fromFile(f).toString()
    }

    /**
     * Each check first idles the main looper for 50 ms, so Robolectric timers and posted work move
     * between checks, for up to 20 s.
     */
    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /**
     * Matches by substring in the merged tree.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * The tab is the clickable node with a descendant described "Live button", searched in the
     * unmerged tree where that description stays on its own node.
     */
    private fun openLiveTab() = rule.onNode(
        hasClickAction() and hasAnyDescendant(hasContentDescription("Live button")), useUnmergedTree = true,
    ).performClick()

    /**
     * Null when there is no player or it holds no item.
     */
    private fun uri(scenario: ActivityScenario<OHOActivity>) = AppTest.player(scenario)?.currentMediaItem?.localConfiguration?.uri

    /** A double tap shows the live player's overlay, whose icon buttons are PiP (when offered), then rotate. */
    private fun overlayButtons() = rule.onAllNodes(isRoot())[0].performTouchInput { doubleClick(Offset(160f, 90f)) }.let {
        // Icon-only clickables are those with neither Text nor ContentDescription, matched after
        // the double tap at (160, 90) has shown the overlay.
        rule.onAllNodes(hasClickAction() and keyNotDefined(SemanticsProperties.Text) and keyNotDefined(SemanticsProperties.ContentDescription))
    }

    /** Lets the stand-ins' background listeners deliver what was written. */
    private fun pause() = repeat(10) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        rule.waitForIdle()
    }

    @Test
    fun oneLiveOpensTwoLivesGiveTheListAndAnEndedLiveLeaves() {
        AppTest.resetStandIns()
        AppTest.writeProgram("p", program)
        AppTest.writeProgram("q", program)
        writeLive("live-a")
        AppTest.launch(rule).use { scenario ->
            openLiveTab()
            waitFor { uri(scenario) == Uri.parse(file("live-a")) }
            // Reads the current program from shared preferences, which opening live-a is expected
            // to set to p.
            val programs = ProgramDao(DatabaseModule().provideSharedPreference(app))
            assertEquals("p", programs.currentProgram?.id)
            // A second live of another program; a tap on the tab again lists both.
            writeLive("live-b", mapOf("program" to "q"))
            openLiveTab()
            waitFor { shown("Title live-b") }
            rule.onNodeWithText("Title live-a").assertExists()
            rule.onNodeWithText("Title live-b").performClick()
            waitFor { uri(scenario) == Uri.parse(file("live-b")) }
            assertEquals("q", programs.currentProgram?.id)
            // Ending live-b while it plays is expected to leave for the selected home tab, with no
            // chat prompt left behind.
            writeLive("live-b", mapOf("program" to "q", "isActive" to false))
            waitFor { rule.onAllNodes(hasContentDescription("home") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("Sign in to join the chat.").assertDoesNotExist()
        }
    }

    @Test
    fun deepLinkOpensItsActiveLiveAndAnInactiveOneGoesHome() {
        AppTest.resetStandIns()
        AppTest.writeProgram("p", program)
        writeLive("live-a")
        writeLive("live-b")
        writeLive("live-c", mapOf("isActive" to false))
        fun open(id: String) = ActivityScenario.launch<OHOActivity>(
            Intent(Intent.ACTION_VIEW, Uri.parse("oho://live?id=$id"), app, OHOActivity::class.java),
        ).also { AppTest.waitLoaded(rule) }
        open("live-b").use { scenario -> waitFor { uri(scenario) == Uri.parse(file("live-b")) } }
        open("live-c").use { scenario ->
            waitFor { rule.onAllNodes(hasContentDescription("home") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
            // No item was loaded, so nothing played for the inactive id.
            assertEquals(null, uri(scenario))
        }
    }

    @Test
    fun introThenLiveStreamThenItsAdBreakAndATapRotates() {
        AppTest.resetStandIns()
        AppTest.writeProgram("p", program)
        writeLive("live-a", mapOf("introduction" to media("intro")))
        // The ad break exists but is inactive, so the first load carries no ad request.
        AppTest.write("adsBreak", "ads-a", mapOf("id" to "ads-a", "live" to "live-a", "isActive" to false))
        AppTest.launch(rule).use { scenario ->
            openLiveTab()
            waitFor { uri(scenario) == Uri.parse(file("intro")) }
            rule.onNodeWithText("SKIP INTRO").performClick()
            waitFor { uri(scenario) == Uri.parse(file("live-a")) }
            // The local file plays to its end before the missing adsConfiguration is asserted.
            waitFor { AppTest.player(scenario)!!.playbackState == Player.STATE_ENDED }
            assertEquals(null, AppTest.player(scenario)!!.currentMediaItem!!.localConfiguration!!.adsConfiguration)
            // The ad break turns on while the live plays: the stream is loaded again with the ad request.
            AppTest.write("adsBreak", "ads-a", mapOf("id" to "ads-a", "live" to "live-a", "isActive" to true))
            waitFor { AppTest.player(scenario)?.currentMediaItem?.localConfiguration?.adsConfiguration != null }
            // Only the ad tag URI's host is checked, not the whole tag.
            assertEquals("pubads.g.doubleclick.net", AppTest.player(scenario)!!.currentMediaItem!!.localConfiguration!!.adsConfiguration!!.adTagUri.host)
            waitFor { AppTest.player(scenario)!!.playbackState == Player.STATE_ENDED }
            // onLast is the rotate button, which must request sensor landscape.
            overlayButtons().onLast().performClick()
            scenario.onActivity { assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, it.requestedOrientation) }
        }
    }

    @Test
    fun pollCountdownThenVoteStoredAndResultsWithTheWinnerFirst() {
        AppTest.resetStandIns()
        AppTest.writeProgram("p", program)
        // Signed in before, as the app stores it, so the Loading screen signs in again silently.
        val uid = AppTest.signIn(mapOf("nickname" to "viewer"), email = "viewer@x.io")
        val highlights = mapOf("recommendations" to listOf(media("m1")))
        writeLive("live-a", highlights)
        val poll = mapOf(
            "id" to "poll-1", "type" to "live", "program" to "p", "description" to "Who?", "hasStarted" to false,
            "isEnded" to false, "answersDuration" to 30L, "resultsDuration" to 10L, "results" to null,
            "choices" to listOf(mapOf("id" to "c1", "name" to "Alice"), mapOf("id" to "c2", "name" to "Bruno")),
            "live" to live("live-a"),
        )
        AppTest.write("polls", "poll-1", poll)
        AppTest.launch(rule).use { scenario ->
            openLiveTab()
            // The live loads and pause lets the poll listener start before the poll flips to
            // hasStarted true.
            waitFor { uri(scenario) != null }
            pause()
            AppTest.write("polls", "poll-1", poll + ("hasStarted" to true))
            waitFor { shown("POLL ENDS IN") }
            waitFor { shown("BRUNO") }
            rule.onNodeWithText("BRUNO").performClick()
            val votes = FirebaseFirestore.getInstance().collection("pollVotes")
            // The vote must hold this uid, poll-1 and c2, the id of the tapped choice; filterKeys
            // ignores any other fields.
            waitFor { votes.get().result.documents.isNotEmpty() }
            assertEquals(mapOf("user" to uid, "poll" to "poll-1", "choice" to "c2"),
                votes.get().result.documents.single().data!!.filterKeys { it in setOf("user", "poll", "choice") })
            // The live gets its chat room while the poll runs; the results keep it.
            writeLive("live-a", highlights + ("chatRoomId" to "room-a"))
            waitFor { shown("CHAT") }
            // The results give c1 30 and c2 70, and the first row with a percent sign must be c2's
            // with 70%, though c2 comes second in choices.
            AppTest.write("polls", "poll-1", poll + mapOf("hasStarted" to true, "isEnded" to true, "results" to mapOf("c1" to 30L, "c2" to 70L)))
            waitFor { shown("70%") }
            val rows = rule.onAllNodes(hasText("%", substring = true)).fetchSemanticsNodes()
            assertEquals(listOf("BRUNO", "70%"), rows.first().config[SemanticsProperties.Text].map { it.text })
            pause()
            // After another pause, the chat tab must still be there next to the results.
            rule.onNodeWithText("CHAT").assertExists()
        }
    }

    @Test
    fun highlightOpensItsReplay() {
        AppTest.resetStandIns()
        AppTest.writeProgram("p", program)
        AppTest.write("media", "m1", media("m1"))
        writeLive("live-a", mapOf("recommendations" to listOf(media("m1"))))
        AppTest.launch(rule).use {
            openLiveTab()
            waitFor { shown("HIGHLIGHTS") }
            rule.onNodeWithText("HIGHLIGHTS", substring = true).performClick()
            // The highlight is a clickable child of a scrollable list.
            waitFor { rule.onAllNodes(hasClickAction() and hasParent(hasScrollAction())).fetchSemanticsNodes().isNotEmpty() }
            // The highlight is a picture only (none loads here), so it is tapped through its click action.
            rule.onNode(hasClickAction() and hasParent(hasScrollAction())).performSemanticsAction(SemanticsActions.OnClick)
            waitFor { shown("Title m1") }
        }
    }

    @Test
    fun highlightsAreListedWhenTheChatTabGoesAway() {
        AppTest.resetStandIns()
        AppTest.writeProgram("p", program)
        writeLive("live-a", mapOf("recommendations" to listOf(media("m1")), "chatRoomId" to "room-a"))
        AppTest.launch(rule).use { scenario ->
            openLiveTab()
            waitFor { shown("Sign in to join the chat.") }
            // Rewriting live-a without chatRoomId removes the chat tab, and the highlights list is
            // then expected in its place.
            writeLive("live-a", mapOf("recommendations" to listOf(media("m1"))))
            waitFor { rule.onAllNodes(hasClickAction() and hasParent(hasScrollAction())).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun pipFromThePlayerThenItsBroadcastTogglesPlayPause() {
        AppTest.resetStandIns()
        AppTest.writeProgram("p", program)
        // Robolectric's package manager reports the PiP feature, so the overlay offers its PiP
        // button at index 0.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        writeLive("live-a")
        AppTest.launch(rule).use { scenario ->
            openLiveTab()
            // The overlay is opened only once the short local file has ended.
            waitFor { AppTest.player(scenario)?.playbackState == Player.STATE_ENDED }
            overlayButtons()[0].performClick()
            // What the system does on entering PiP: it reports the mode, then pauses the activity.
            scenario.onActivity {
                assertTrue(it.isInPictureInPictureMode)
                it.onPictureInPictureModeChanged(true, it.resources.configuration)
            }
            scenario.moveToState(Lifecycle.State.STARTED)
            val player = AppTest.player(scenario)!!
            assertTrue(player.playWhenReady)
            // A broadcast with control_type 0 toggles playback: playWhenReady goes from true to
            // false, and the second broadcast turns it back on.
            app.sendBroadcast(Intent("action_stopwatch_control").putExtra("control_type", 0))
            waitFor { !player.playWhenReady }
            app.sendBroadcast(Intent("action_stopwatch_control").putExtra("control_type", 0))
            waitFor { player.playWhenReady }
        }
    }
}
