package com.tortelio.app.ui.feature.connection

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tortelio.app.AppTest
import com.tortelio.app.R
import com.tortelio.app.AppTestRunner
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** J10, J12..J16: the sign-in sheet, from its periodic prompt to the notifications sheet. */
@RunWith(AppTestRunner::class)
class ConnectionJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun shown(text: String) =
        rule.onAllNodesWithText(text, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitShown(text: String) = dbg { rule.waitUntil(10_000) { shown(text) } }

    private fun waitGone(text: String) = dbg { rule.waitUntil(10_000) { !shown(text) } }

    private fun dbg(b: () -> Unit) = try { b() } catch (e: Throwable) { println("TREE:\n" + rule.onRoot(useUnmergedTree = true).printToString()); throw e }

    private fun advance(minutes: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))
        rule.waitForIdle()
    }

    private fun tap(text: String) =
        rule.onAllNodes(hasText(text, ignoreCase = true) and hasClickAction()).onFirst().performClick()

    /** Types [text] into the step's field, taps [button], and waits until [next] shows. */
    private fun submit(text: String, button: String, next: String) {
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput(text)
        tap(button)
        waitShown(next)
    }

    /** Launches as a guest and waits for the periodic sheet (5 minutes by Remote Config), then opens its email step. */
    private fun openEmailStep() {
        advance(5)
        waitShown("Follow the ranking in real time")
        tap("Sign in")
        waitShown(EMAIL_TITLE)
    }

    private fun account(email: String, password: String): String {
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password).result.user!!.uid
        FirebaseAuth.getInstance().signOut()
        return uid
    }

    /**
     * The app reads Remote Config when its view model is made, while the bundled defaults are
     * still being written in the background (offline, no fetch refreshes them): wait for them.
     */
    private fun start() {
        AppTest.resetStandIns()
        AppTest.writeProgram("c-program")
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        while (!defaults.isComplete) Thread.sleep(10)
    }

    @Test
    fun j10_guestGetsTheLoginSheetAfterTheRemoteDelayAndAgainEachInterval() {
        start()
        AppTest.launch(rule).use {
            advance(4)
            rule.waitForIdle()
            assert(!shown("Follow the ranking in real time"))
            advance(1)
            listOf("Chat with other viewers during the live", "Vote for your favorite actors", "Follow the ranking in real time", "Sign in")
                .forEach { waitShown(it) }
            // A tap on the scrim above the sheet.
            rule.onAllNodes(hasContentDescription("Close sheet")).onFirst().performTouchInput { click(Offset(centerX, 10f)) }
            waitGone("Follow the ranking in real time")
            advance(29)
            assert(!shown("Follow the ranking in real time"))
            advance(1)
            waitShown("Follow the ranking in real time")
        }
    }

    @Test
    fun j12_knownEmailThenRightPasswordSignsInAndClosesTheSheet() {
        start()
        val uid = account("ana@example.com", "secret1")
        AppTest.write("users", uid, mapOf("id" to uid, "email" to "ana@example.com", "nickname" to "anaj12", "completedAt" to Timestamp.now()))
        AppTest.launch(rule).use {
            openEmailStep()
            submit("ana@example.com", "Continue", LOGIN_TITLE)
            rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("secret1")
            tap("Sign in")
            waitGone(LOGIN_TITLE)
            assertEquals(uid, FirebaseAuth.getInstance().currentUser?.uid)
            // users/{uid} was loaded: the profile shows its nickname.
            rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onFirst().performClick()
            waitShown("anaj12")
        }
    }

    companion object {
        const val EMAIL_TITLE = "Enter your email address to sign in or create an account."
        const val LOGIN_TITLE = "Enter your password to sign in."
    }
}
