/*
 * Drives OHOActivity to check chat under lives and replays: a guest sees a sign-in prompt while a
 * signed-in user can post to the live chat, replay comments appear only for media with a chat
 * room, a refused chat token gets refreshed, and each message offers options according to who
 * wrote it. send types and posts a message through the UI, while channel reads the message list
 * ChatClient holds for a channel, both to check what arrived and to inject other users' messages.
 * Replay media and screens come from ReplayJobsTest's helpers, and the served Remote Config is
 * cleared after each test.
 */
package com.tortelio.app.ui.components.chat

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.tortelio.app.AppTest
import com.tortelio.app.AppTestRunner
import com.tortelio.app.OHOActivity
import com.tortelio.app.data.database.UserDao
import com.tortelio.app.di.DatabaseModule
import com.tortelio.app.ui.feature.replay.ReplayJobsTest.Companion.media
import com.tortelio.app.ui.feature.replay.ReplayJobsTest.Companion.open
import com.tortelio.app.waitText
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The chat under a live or a replay (its comments tab), over the chat stand-in. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen: on the default small one the sign-in card has no room
class ChatJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Built over the same preferences the app gets from DatabaseModule, so a token stored here is
     * what the app reads.
     */
    private fun dao() = UserDao(DatabaseModule().provideSharedPreference(ApplicationProvider.getApplicationContext()))

    /** An account the app signs in silently at start, as after an earlier session; gives its uid. */
    private fun signedIn(nickname: String): String = AppTest.signIn(
        mapOf("nickname" to nickname, "firstName" to "F", "lastName" to "L", "age" to 30L, "sex" to "male", "completedAt" to Timestamp.now()),
        email = "$nickname@mail.example",
    )

    private fun send(rule: ComposeTestRule, text: String) {
        // Waits up to 20 seconds for a text field, which only appears once the chat can take
        // input.
        rule.waitUntil(20_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextInput(text)
        // The send button is taken to be the last node on screen with the Button role.
        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onLast().performClick()
        // The message counts as sent once its text appears on screen.
        rule.waitText(text, timeoutMillis = 20_000)
    }

    @Suppress("UNCHECKED_CAST")
    private fun channel(cid: String) = ChatClient.instance().messages(cid) as MutableStateFlow<List<Message>>

    private fun openLive(): ActivityScenario<OHOActivity> {
        AppTest.writeProgram("live-program")
        // An active main live whose chat room is lroom, which appears below as part of the channel
        // id oho-live-main:lroom.
        AppTest.write("lives", "l1", mapOf("id" to "l1", "title" to "Live one", "isActive" to true, "urlLandscape" to "https://v/l1.m3u8",
            "broadcastStartsAt" to Timestamp.now(), "startedAt" to Timestamp.now(), "program" to "live-program",
            "chatRoomId" to "lroom", "type" to "main", "thumbnail" to "https://t/l1.jpg"))
        return AppTest.launch(rule).also {
            // Matches the enabled clickable tab holding the "Live button" description; the
            // unmerged tree is searched because the description sits on a child node.
            val tab = hasClickAction() and hasAnyDescendant(hasContentDescription("Live button")) and isEnabled()
            rule.waitUntil(10_000) { rule.onAllNodes(tab, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
            rule.onNode(tab, useUnmergedTree = true).performClick()
        }
    }

    @After
    fun unserve() = AppTest.remoteConfig(null)

    @Test
    fun guestIsAskedToSignInThenASignedInUserSendsToTheLiveChat() {
        AppTest.resetStandIns()
        AppTest.remoteConfig(mapOf("authentication_live_text" to "Chat live?", "authentication_live_cta" to "Join"))
        openLive().use {
            rule.waitText("Chat live?", timeoutMillis = 20_000)
            // The call to action was served as "Join" and appears in capitals.
            rule.onNodeWithText("JOIN").performClick()
            rule.waitText("Enter your email address to sign in or create an account.", timeoutMillis = 20_000)
        }
        signedIn("ann")
        openLive().use {
            send(rule, "hello live")
            // Messages are shown under the sender's nickname.
            rule.onNodeWithText("ann").assertExists()
            // Deleting one's own message is offered in replay chats only.
            rule.onNodeWithText("hello live").performTouchInput { longClick() }
            rule.onNodeWithText("Delete message").assertDoesNotExist()
            // The channel holds exactly the one message that was posted.
            assertEquals(listOf("hello live"), channel("oho-live-main:lroom").value.map { it.text })
        }
    }

    @Test
    fun replayCommentsGoToItsChatRoomOnlyWhenItHasOneAndARefusedTokenIsRefreshed() {
        AppTest.resetStandIns()
        AppTest.writeProgram("replay-program")
        // A token the chat service refuses, kept from an earlier session: one refresh connects.
        dao().setUserChatToken(signedIn("ann"), "")
        // Only c1 has a chat room; c0 has none and recommends c1.
        media("c1", mapOf("chatRoomId" to "room1"))
        media("c0", mapOf("recommendations" to listOf(mapOf("id" to "c1", "type" to "long", "title" to "Title c1",
            "thumbnail" to "t", "media" to "m", "commentsCount" to 0L, "likesCount" to 0L, "publishedAt" to Timestamp.now()))))
        open(rule, "c0").use {
            rule.waitText("Title c1", timeoutMillis = 20_000)
            // c0 has no chat room, so no text field is shown.
            rule.onNode(hasSetTextAction()).assertDoesNotExist()
            // Opening the recommendation moves to c1, whose room accepts comments.
            rule.onNodeWithText("Title c1").performClick()
            send(rule, "hello all")
            rule.onNodeWithText("ann", substring = true).assertExists()
            // The replay's channel id combines the replay type with the media's room.
            assertEquals(listOf("hello all"), channel("oho-replay:room1").value.map { it.text })
        }
    }

    @Test
    fun optionsForAnothersAndOwnMessageFlagAndDelete() {
        AppTest.resetStandIns()
        AppTest.writeProgram("chat-program")
        signedIn("ann")
        media("c1", mapOf("chatRoomId" to "room1"))
        open(rule, "c1").use {
            send(rule, "mine")
            // Adds a message from another user straight into the channel, as if it came from the
            // service.
            channel("oho-replay:room1").update { it + Message("m-bob", "oho-replay:room1", "from bob", User("bob", "bob")) }
            rule.waitText("from bob", timeoutMillis = 20_000)
            // each message's "more" icon, in the list's order
            val more = rule.onAllNodes(hasClickAction() and hasParent(hasScrollToIndexAction()) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))
            // The list shows mine first, then bob's message, so index 1 is bob's.
            more[1].performClick()
            rule.onNodeWithText("Delete message").assertDoesNotExist()
            rule.onNodeWithText("Report message").performClick()
            // Reporting flags the message's author.
            rule.waitUntil(5_000) { ChatClient.instance().lastFlaggedUserId == "bob" }
            // The user's own message offers delete and not report.
            more[0].performClick()
            rule.onNodeWithText("Report message").assertDoesNotExist()
            rule.onNodeWithText("Delete message").performClick()
            // The deleted message disappears from the list, but the channel still holds it with
            // deletedAt set.
            rule.waitUntil(5_000) { rule.onAllNodesWithText("mine").fetchSemanticsNodes().isEmpty() }
            assertNotNull(channel("oho-replay:room1").value.first().deletedAt)
        }
    }
}
