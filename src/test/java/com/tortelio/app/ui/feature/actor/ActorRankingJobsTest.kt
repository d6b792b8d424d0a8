package com.tortelio.app.ui.feature.actor

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.AppTest
import com.tortelio.app.AppTestRunner
import com.tortelio.app.OHOActivity
import com.tortelio.app.ui.feature.home.Data
import com.tortelio.app.ui.feature.home.back
import com.tortelio.app.ui.feature.home.signIn
import com.tortelio.app.waitText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// tall enough for the ranking grid and the actor page to be on screen
@Config(qualifiers = "w320dp-h2000dp")
@RunWith(AppTestRunner::class)
class ActorRankingJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Campaign c1 is the one Data.write seeds; the vote checks read it, and the refusal test
     * changes it directly in Firestore.
     */
    private fun campaign() = FirebaseFirestore.getInstance().collection("ranking-campaigns").document("c1")

    /**
     * Walks votesDetails, then the actor's entry, then field. The get task's result is read at
     * once, and the !! and the casts throw if the document or the entry is missing, which aborts
     * an enclosing waitUntil instead of retrying it.
     */
    private fun votes(actor: String, field: String = "votesCount") =
        ((campaign().get().result.data!!["votesDetails"] as Map<*, *>)[actor] as Map<*, *>)[field]

    /**
     * Taps the first node described "ranking", then the actor's name in the grid, and returns once
     * the page's VOTE text appears, so callers start on a loaded actor page.
     */
    private fun openActor(name: String) {
        rule.onAllNodesWithContentDescription("ranking")[0].performClick()
        rule.waitText(name)
        rule.onNodeWithText(name).performClick()
        rule.waitText("VOTE")
    }

    @Test
    fun anActorPageShowsTheActorHisRankingAndHighlights() {
        Data.write()
        AppTest.launch(rule).use {
            openActor("ANN")
            rule.onNodeWithText("About ann").assertExists()
            // Data.campaign turns ann's value 1 into a percentage of 10 × (1 + 1) = 20, shown as
            // 20%.
            rule.onNodeWithText("20%").assertExists()
            rule.onNodeWithText("Alpha").performClick()
            rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("share").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun aVoteIsStoredAndTheTimerBlocksTheNextUntilItRunsOut() {
        Data.write()
        signIn()
        AppTest.launch(rule).use {
            openActor("ANN")
            rule.onNodeWithText("VOTE").performClick()
            rule.waitText("Vote for ANN?")
            // The confirm dialog's button also reads VOTE, and it is the last such node, after the
            // page's own button.
            rule.onAllNodesWithText("VOTE").onLast().performClick()
            // ann is seeded with votesCount 1, so a count of 2 shows that this one vote was
            // stored.
            rule.waitUntil(10_000) { votes("ann") == 2L }
            rule.waitText("Next vote in", substring = true)
            // while the countdown runs the button takes no tap
            rule.onNodeWithText("VOTE").performClick()
            rule.waitForIdle()
            rule.onNodeWithText("Vote for ANN?").assertDoesNotExist()
            // once the countdown has run out, the button takes a tap again
            repeat(3602) { rule.mainClock.advanceTimeBy(1100) }
            rule.waitUntil { rule.onAllNodesWithText("Next vote in", substring = true).fetchSemanticsNodes().isEmpty() }
            rule.onNodeWithText("VOTE").performClick()
            rule.waitText("Vote for ANN?")
            // ann leads: first place is position 1, and her page, opened again, shows its badge with 2 of 3 votes
            assertTrue((votes("ann", "position") as Number).toInt() == 1)
            // "Not now" dismisses the dialog that the second tap opened; back then returns to the
            // ranking grid, where ANN is opened again.
            rule.onNodeWithText("Not now", ignoreCase = true).performClick()
            it.back()
            rule.waitForIdle()
            rule.onNodeWithText("ANN").performClick()
            // 2 of 3 votes is 66.7%, and the badge is expected to show 66%.
            rule.waitText("66%")
        }
    }

    @Test
    fun aRefusedVoteShowsItsError() {
        Data.write()
        signIn()
        AppTest.launch(rule).use {
            openActor("BOB")
            // the campaign ends while the page is open: the backend refuses the vote
            campaign().update(mapOf("isEnded" to true))
            rule.onNodeWithText("VOTE").performClick()
            rule.waitText("Vote for BOB?")
            rule.onAllNodesWithText("VOTE").onLast().performClick()
            rule.waitText("Something went wrong", substring = true)
            // the refusal leaves the button free for another try
            rule.onNodeWithText("Cancel").performClick()
            rule.onNodeWithText("VOTE").performClick()
            rule.waitText("Vote for BOB?")
        }
    }

    @Test
    fun aGuestVoteOpensTheSignInSheet() {
        Data.write()
        // the sheet's texts come from Remote Config
        AppTest.remoteConfig(mapOf("authentication_bottom_sheet_text_cta" to "Sign in"))
        AppTest.launch(rule).use {
            openActor("ANN")
            rule.onNodeWithText("VOTE").performClick()
            // No signIn() here, so the tap comes from a guest; the configured CTA "Sign in" is
            // expected in upper case on the sheet.
            rule.waitText("SIGN IN")
        }
    }

    @Test
    fun rankingTabsListTheirActorsInRankOrder() {
        Data.write()
        // cid has state old and dee upcoming, so the default tab should list only ann and bob,
        // both ongoing.
        AppTest.write("actors", "cid", Data.actor("cid", "old"))
        AppTest.write("actors", "dee", Data.actor("dee", "upcoming"))
        AppTest.launch(rule).use {
            rule.onAllNodesWithContentDescription("ranking")[0].performClick()
            rule.waitText("ANN")
            // y gives a name's top edge in root coordinates; bob, at position 1 in c1, must sit
            // above ann, at position 2.
            val y = { name: String -> rule.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.top }
            assertTrue(y("BOB") < y("ANN"))
            rule.onNodeWithText("CID").assertDoesNotExist()
            rule.onNodeWithText("PAST").performClick()
            rule.waitText("CID")
            rule.onNodeWithText("COMING SOON").performClick()
            rule.waitText("DEE")
        }
    }

    @Test
    fun rankingLinkOpensTheGivenTab() {
        Data.write()
        AppTest.write("actors", "cid", Data.actor("cid", "old"))
        // tab=past is expected to open the PAST tab directly, so cid shows and the ongoing ann
        // does not.
        launchLink("oho://ranking?tab=past").use {
            rule.waitText("CID")
            rule.onNodeWithText("ANN").assertDoesNotExist()
        }
    }

    @Test
    fun withoutAnnouncementsActivitiesSaysSo() {
        Data.write()
        AppTest.launch(rule).use {
            rule.onAllNodesWithContentDescription("announcement")[0].performClick()
            rule.waitText("No announcements yet.")
        }
    }

    private fun writeAnnouncements() {
        // a1 to a6 are published i × 86,400 s back, one day apart, so a1 is the newest and a3 is
        // three days old. x belongs to program q and y is inactive, and neither is expected in the
        // list.
        for (i in 1..6) AppTest.write("announcements", "a$i", mapOf("id" to "a$i", "program" to Data.P, "title" to "News $i", "message" to "Message $i", "actor" to null, "media" to null, "image" to null, "publishedAt" to Timestamp(Timestamp.now().seconds - i * 86_400L, 0), "isActive" to true))
        AppTest.write("announcements", "x", mapOf("id" to "x", "program" to "q", "title" to "Elsewhere", "message" to "", "actor" to null, "media" to null, "image" to null, "publishedAt" to Timestamp.now(), "isActive" to true))
        AppTest.write("announcements", "y", mapOf("id" to "y", "program" to Data.P, "title" to "Hidden", "message" to "", "actor" to null, "media" to null, "image" to null, "publishedAt" to Timestamp.now(), "isActive" to false))
    }

    @Test
    fun activitiesListTheProgramsActiveAnnouncements() {
        Data.write()
        writeAnnouncements()
        AppTest.launch(rule).use {
            rule.onAllNodesWithContentDescription("announcement")[0].performClick()
            rule.waitText("News 1")
            rule.onNodeWithText("Elsewhere").assertDoesNotExist()
            rule.onNodeWithText("Hidden").assertDoesNotExist()
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun announcementLinkOpensOnThatAnnouncement() {
        Data.write()
        writeAnnouncements()
        // The h470dp qualifier gives a short screen, so assertIsNotDisplayed on News 2 can tell
        // whether the list was opened at a3.
        launchLink("oho://announcement?id=a3").use {
            rule.waitText("News 3")
            // the linked announcement is the first one shown, below the list's header row
            rule.onNodeWithText("News 3").assertIsDisplayed()
            rule.onNodeWithText("News 2").assertIsNotDisplayed()
        }
    }

    /**
     * Starts OHOActivity from an ACTION_VIEW intent that carries link, then waits through
     * AppTest.waitLoaded before handing back the scenario for the caller's use block to close.
     */
    private fun launchLink(link: String) = ActivityScenario.launch<OHOActivity>(
        Intent(Intent.ACTION_VIEW, Uri.parse(link), ApplicationProvider.getApplicationContext(), OHOActivity::class.java)
    ).also { AppTest.waitLoaded(rule) }
}
