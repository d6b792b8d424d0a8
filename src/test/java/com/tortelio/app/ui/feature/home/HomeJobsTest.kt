/*
 * Seeds one program's catalogue through Data and checks the Home screen: which rails guests and
 * signed-in users see, the refresh, taps that open actor, category, media and ranking screens, the
 * top player's source, search and a category page. Data.write resets AppTest's backends and writes
 * the documents these tests share, and ActorRankingJobsTest imports Data, signIn and back as well.
 * Each test calls Data.write first, may add or overwrite documents, then launches the app and
 * closes the scenario with use.
 */
package com.tortelio.app.ui.feature.home

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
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
import org.robolectric.annotation.Config

/** Data of the jobs' tests: a program P with media, actors, categories, rails and a running campaign. */
object Data {
    const val P = "p"
    /**
     * Captured once, when Data is first used, so every media map shares the same publishedAt.
     */
    private val now = Timestamp.now()

    fun media(id: String, title: String, vararg more: Pair<String, Any?>) = mapOf(
        "id" to id, "type" to "long", "title" to title, "thumbnail" to "https://x/$id.jpg", "media" to "https://x/$id.m3u8",
        "commentsCount" to 0L, "likesCount" to 0L, "publishedAt" to now, "program" to P, "isActive" to true,
    ) + more

    /**
     * name is the upper-cased id, so ann gives ANN, the text the tests look for.
     */
    fun actor(id: String, state: String = "ongoing", vararg more: Pair<String, Any?>) =
        mapOf("id" to id, "name" to id.uppercase(), "program" to P, "state" to state, "isGuest" to false) + more

    /**
     * The title is "Rail " plus the id, and the tests expect it upper-cased on screen, as in RAIL
     * R1; visibility defaults to All.
     */
    fun rail(id: String, label: String, rank: Long, items: List<Map<String, Any?>>, visibility: String = "All") = mapOf(
        "id" to id, "contentType" to mapOf("label" to label), "title" to "Rail $id", "program" to P, "rank" to rank,
        "visibility" to visibility, "itemsContent" to items,
    )

    /**
     * Each actor value v becomes percentage 10 × (v + 1), position v + 1 and votesCount 1. bob's 0
     * gives 10% and position 1, ann's 1 gives 20% and position 2, and votesTotal stays 10 whatever
     * the map holds.
     */
    fun campaign(votes: Map<String, Long>, vararg more: Pair<String, Any?>) = mapOf(
        "id" to "c1", "program" to P, "hasStarted" to true, "isEnded" to false, "voteDuration" to 1L, "votesTotal" to 10L,
        "isHidden" to false,
        "votesDetails" to votes.mapValues { mapOf("percentage" to 10.0 * (it.value + 1), "position" to it.value + 1, "votesCount" to 1L) },
    ) + more

    /**
     * Program P (trailer "trailer"), media m1 "Alpha" in category cat1 "Cat one", actors ann and bob
     * (ann with m1 as highlight), a running campaign c1 ranking bob first, and rails of each type.
     */
    fun write() {
        // Resetting comes first, so each test starts from only these documents plus its own.
        AppTest.resetStandIns()
        AppTest.writeProgram(P, mapOf("thumbnail" to "https://x/p.jpg", "announcement" to "", "notificationAnnouncement" to null, "trailer" to media("trailer", "Trailer")))
        val m1 = media("m1", "Alpha", "categories" to listOf("cat1"))
        AppTest.write("media", "m1", m1)
        // The category embeds m1 and the inactive m2 "Gamma", which the category page is expected
        // to leave out.
        AppTest.write("categories", "cat1", mapOf("id" to "cat1", "program" to P, "title" to "Cat one", "description" to "About cat one", "rank" to 1L, "thumbnail" to "https://x/c.jpg", "cover" to "https://x/cc.jpg", "medias" to listOf(m1, media("m2", "Gamma", "isActive" to false))))
        AppTest.write("actors", "ann", actor("ann", "ongoing", "description" to "About ann", "medias" to listOf(m1)))
        AppTest.write("actors", "bob", actor("bob"))
        AppTest.write("ranking-campaigns", "c1", campaign(mapOf("bob" to 0L, "ann" to 1L)))
        AppTest.write("rails", "r1", rail("r1", "videos", 1, listOf(m1)))
        AppTest.write("rails", "r2", rail("r2", "actors", 2, listOf(actor("ann"))))
        AppTest.write("rails", "r3", rail("r3", "actorRanking", 3, listOf(actor("ann"), actor("bob"))))
        AppTest.write("rails", "r4", rail("r4", "categories", 4, listOf(mapOf("id" to "cat1", "title" to "Cat one"))))
        AppTest.write("rails", "r5", rail("r5", "videosCategory", 5, listOf(m1)))
        // r6 has visibility Users: guests should not see it, and signed-in users should.
        AppTest.write("rails", "r6", rail("r6", "videosActor", 6, listOf(m1), "Users"))
    }
}

/** A signed-in user who finished onboarding. */
fun signIn() = AppTest.signIn(mapOf("nickname" to "ana", "completedAt" to Timestamp.now()))

/**
 * Sends a back press through the activity's OnBackPressedDispatcher, run on its main thread.
 */
fun ActivityScenario<OHOActivity>.back() = onActivity { it.onBackPressedDispatcher.onBackPressed() }

// tall enough for Home's rails to be on screen
@Config(qualifiers = "w320dp-h2000dp")
@RunWith(AppTestRunner::class)
class HomeJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun homeShowsTheRailsOfItsAudienceAndRefreshReloadsThem() {
        Data.write()
        AppTest.launch(rule).use {
            // Rails r1 to r5 have visibility All, and each must show for the guest.
            for (r in 1..5) rule.waitText("RAIL R$r")
            rule.onNodeWithText("RAIL R6").assertDoesNotExist()
            AppTest.write("rails", "r7", Data.rail("r7", "videos", 7, listOf(Data.media("m2", "Beta"))))
            // r7 is written after Home has loaded, so only a reload from the swipe-down refresh
            // can show it.
            rule.onRoot().performTouchInput { swipeDown() }
            rule.waitText("RAIL R7")
        }
    }

    @Test
    fun aSignedInUserSeesUsersRailsAndNoRankingOfAnEndedCampaignWithoutVotes() {
        Data.write()
        signIn()
        // Overwrites c1 as ended with no vote details; the actorRanking rail r3 is then expected
        // to be hidden while r6 shows for the signed-in user.
        AppTest.write("ranking-campaigns", "c1", Data.campaign(emptyMap(), "isEnded" to true, "endsAt" to Timestamp.now()))
        AppTest.launch(rule).use {
            rule.waitText("RAIL R6")
            rule.onNodeWithText("RAIL R3").assertDoesNotExist()
        }
    }

    @Test
    fun homeTapsOpenTheirScreens() {
        Data.write()
        AppTest.launch(rule).use { scenario ->
            rule.waitText("RAIL R5")
            rule.onAllNodesWithText("ANN")[0].performClick()
            rule.waitText("About ann")
            scenario.back()
            // Index 1 takes the second node described "User profile", which is expected to open
            // cat1's page.
            rule.onAllNodesWithContentDescription("User profile")[1].performClick()
            rule.waitText("About cat one")
            scenario.back()
            rule.onAllNodesWithText("Alpha")[0].performClick()
            rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("share").fetchSemanticsNodes().isNotEmpty() }
            scenario.back()
            // Tapping r3's title opens the ranking screen, and the home tab leads back.
            rule.onNodeWithText("RAIL R3").performClick()
            rule.waitText("Vote for your favorite actor!")
            rule.onAllNodesWithContentDescription("home")[0].performClick()
            rule.waitText("RAIL R5")
            // the profile icon, top right: a guest gets the sign-in sheet
            rule.onRoot().performTouchInput { click(Offset(width - 35f, 20f)) }
            rule.waitText("Enter your email address", substring = true)
        }
        // Amplitude (offline) keeps the three rail taps in its event files
        val dir = ApplicationProvider.getApplicationContext<Context>().dataDir
        // Splitting a text on the event name gives one more part than there are matches, so a file
        // holding it twice gives 3 parts and counts 2. The sum over every file under dataDir must
        // reach exactly 3.
        rule.waitUntil(10_000) { dir.walk().filter { it.isFile }.sumOf { it.readText().split("Rail Content Tapped").size - 1 } == 3 }
    }

    @Test
    fun theTopPlayerPlaysTheProgramTrailer() {
        Data.write()
        AppTest.launch(rule).use { scenario ->
            rule.waitForIdle()
            assertEquals("https://x/trailer.m3u8", AppTest.player(scenario)!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        }
    }

    @Test
    fun forASignedInUserTheTopPlayerPlaysTheActiveLive() {
        Data.write()
        signIn()
        // An active main live of program P, which for a signed-in user is expected to take the
        // trailer's place in the top player.
        AppTest.write("lives", "l1", mapOf("id" to "l1", "isActive" to true, "urlLandscape" to "https://x/live.m3u8", "broadcastStartsAt" to Timestamp.now(), "startedAt" to Timestamp.now(), "program" to Data.P, "type" to "main", "thumbnail" to null))
        AppTest.launch(rule).use { scenario ->
            rule.waitForIdle()
            assertEquals("https://x/live.m3u8", AppTest.player(scenario)!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        }
    }

    @Test
    fun searchListsTheMatchingMediaOfTheProgram() {
        System.setProperty("stubs.search.host", "local")
        Data.write()
        // m9 also matches "alp" but belongs to program q, so the results must leave it out.
        AppTest.write("media", "m9", Data.media("m9", "Alpha elsewhere", "program" to "q"))
        AppTest.launch(rule).use {
            rule.onAllNodesWithContentDescription("search")[0].performClick()
            rule.onNode(hasSetTextAction()).performTextInput("alp")
            rule.waitText("Alpha")
            // The results also list the matching media's category, upper-cased.
            rule.onNodeWithText("CAT ONE").assertExists()
            rule.onNodeWithText("Alpha elsewhere").assertDoesNotExist()
            // "zzz" matches nothing, and the empty query afterwards brings back the default list,
            // with categories in their own case.
            rule.onNode(hasSetTextAction()).performTextReplacement("zzz")
            rule.waitUntil(10_000) { rule.onAllNodesWithText("Alpha").fetchSemanticsNodes().isEmpty() }
            rule.onNodeWithText("Cat one").assertDoesNotExist()
            rule.onNode(hasSetTextAction()).performTextReplacement("")
            rule.waitText("Cat one")
        }
    }

    @Test
    fun aCategoryShowsItsActiveMedia() {
        Data.write()
        AppTest.launch(rule).use {
            rule.onAllNodesWithContentDescription("search")[0].performClick()
            rule.waitText("Cat one")
            rule.onNodeWithText("Cat one").performClick()
            rule.waitText("About cat one")
            rule.onNodeWithText("Alpha").assertExists()
            rule.onNodeWithText("Gamma").assertDoesNotExist()
            rule.onNodeWithText("Alpha").performClick()
            rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("share").fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
