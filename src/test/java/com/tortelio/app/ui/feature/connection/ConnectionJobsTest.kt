/*
 * Tests the sign-in sheet end to end: the periodic prompt for guests, the email step branching to
 * password, register or reset, the notifications sheet after sign-in, and each step's error
 * message. start resets the backends, writes program c-program and points the Remote Config server
 * at its JSON before launch, which fixes the sheet's timings and texts. Time moves through
 * advance, which idles Robolectric's main looper in whole minutes. Accounts are made through
 * FirebaseAuth and signed out at once, so the app still starts as a guest.
 */
package com.tortelio.app.ui.feature.connection

import android.app.Application
import android.app.NotificationManager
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.tortelio.app.AppTest
import com.tortelio.app.AppTestRunner
import com.tortelio.stubs.remoteconfig.RemoteConfigServer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The sign-in sheet, from its periodic prompt to the notifications sheet. */
@RunWith(AppTestRunner::class)
class ConnectionJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * True when any merged node carries the text, ignoring case; waitShown and waitGone poll this
     * for up to 10 s.
     */
    private fun shown(text: String) =
        rule.onAllNodesWithText(text, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitShown(text: String) = rule.waitUntil(10_000) { shown(text) }

    private fun waitGone(text: String) = rule.waitUntil(10_000) { !shown(text) }

    /**
     * Idling the main looper for the given minutes runs whatever the app scheduled on it within
     * that span, and waitForIdle then lets Compose settle.
     */
    private fun advance(minutes: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))
        rule.waitForIdle()
    }

    /**
     * Only clickable nodes count, so a title with the same words is skipped; the first match is
     * tapped.
     */
    private fun tap(text: String) =
        rule.onAllNodes(hasText(text, ignoreCase = true) and hasClickAction()).onFirst().performClick()

    /** Types [text] into the step's field (emptied first), taps [button], and waits until [next] shows. */
    private fun submit(text: String, button: String, next: String) {
        // The first editable node is the step's field, and clearing it first lets a retry replace
        // a rejected value.
        rule.onAllNodes(hasSetTextAction()).onFirst().apply { performTextClearance(); performTextInput(text) }
        tap(button)
        waitShown(next)
    }

    /**
     * The profile entry is taken to be the first node with the Button role.
     */
    private fun tapProfile() =
        rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onFirst().performClick()

    /** A signed-up user who finished onboarding, signed in through the sheet up to its password step. */
    private fun signIn(password: String) {
        // account leaves the app signed out. The users document keyed by the returned uid, with
        // completedAt set, gives the profile that is loaded after sign-in, with its nickname.
        val uid = account("ana@example.com", "secret1")
        AppTest.write("users", uid, mapOf("id" to uid, "email" to "ana@example.com", "nickname" to "anaj12", "completedAt" to Timestamp.now()))
        openEmailStep()
        submit("ana@example.com", "Continue", LOGIN_TITLE)
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput(password)
        tap("Sign in")
    }

    /** Launches as a guest and waits for the periodic sheet (5 minutes by Remote Config), then opens its email step. */
    private fun openEmailStep() {
        advance(5)
        waitShown("Follow the ranking in real time")
        tap("Sign in")
        waitShown(EMAIL_TITLE)
    }

    private fun account(email: String, password: String): String {
        // The creation task's result is read at once, and the following signOut restores the guest
        // state before launch.
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password).result.user!!.uid
        FirebaseAuth.getInstance().signOut()
        return uid
    }

    /** Remote Config's server stand-in answers with stubs/remote-config.json, as the README's start has it. */
    private fun start() {
        AppTest.resetStandIns()
        AppTest.writeProgram("c-program")
        System.setProperty(RemoteConfigServer.DATA, "stubs/remote-config.json")
    }

    @Test
    fun guestGetsTheLoginSheetAfterTheRemoteDelayAndAgainEachInterval() {
        start()
        AppTest.launch(rule).use {
            // Timeline: nothing at 4 minutes and the sheet at 5; after the scrim tap, nothing 29
            // minutes later and the sheet again a minute after that.
            advance(4)
            assertFalse(shown("Follow the ranking in real time"))
            advance(1)
            listOf("Chat with other viewers during the live", "Vote for your favorite actors", "Follow the ranking in real time", "Sign in")
                .forEach { waitShown(it) }
            // A tap on the scrim above the sheet.
            rule.onAllNodes(hasContentDescription("Close sheet")).onFirst().performTouchInput { click(Offset(centerX, 10f)) }
            waitGone("Follow the ranking in real time")
            advance(29)
            assertFalse(shown("Follow the ranking in real time"))
            advance(1)
            waitShown("Follow the ranking in real time")
            // Not over the sheet itself: on its email step the next interval brings nothing.
            tap("Sign in")
            waitShown(EMAIL_TITLE)
            advance(30)
            assertFalse(shown("Follow the ranking in real time"))
        }
    }

    @Test
    fun knownEmailThenRightPasswordSignsInAndClosesTheSheet() {
        start()
        AppTest.launch(rule).use {
            // The password matches the account, so LOGIN_TITLE going away means the sheet closed
            // after signing in.
            signIn("secret1")
            waitGone(LOGIN_TITLE)
            assertEquals("ana@example.com", FirebaseAuth.getInstance().currentUser?.email)
            // users/{uid} was loaded: the profile shows its nickname.
            tapProfile()
            waitShown("anaj12")
        }
    }

    @Test
    fun unknownEmailRegistersInAuthThenOnboardingFollows() {
        start()
        AppTest.launch(rule).use {
            openEmailStep()
            // This address has no account, so Continue leads to the register step instead of the
            // password step.
            submit("new@example.com", "Continue", REGISTER_TITLE)
            rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("secret1")
            tap("Create my account")
            waitGone(REGISTER_TITLE)
            assertEquals("new@example.com", FirebaseAuth.getInstance().currentUser?.email)
            // One more second of main-looper time lets onboarding follow the registration.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            waitShown("Choose your avatar")
        }
    }

    @Test
    fun forgotPasswordSendsTheResetMailAndShowsEmailSent() {
        start()
        account("ana@example.com", "secret1")
        AppTest.launch(rule).use {
            openEmailStep()
            submit("ana@example.com", "Continue", LOGIN_TITLE)
            tap("Forgot password?")
            waitShown(RESET_TITLE)
            tap("Send")
            waitShown("Email sent")
        }
    }

    @Test
    fun signInWithNotificationsOffOffersTheSheetWhichOpensTheSystemSettings() {
        start()
        // Robolectric's NotificationManager shadow reports notifications as off, which is the
        // condition this test gives for the notifications sheet after sign-in.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        AppTest.launch(rule).use {
            signIn("secret1")
            waitShown("Turn on notifications")
            tap("Turn on notifications")
            waitGone("Turn on notifications")
            // generateSequence pops started activities until nextStartedActivity returns null, and
            // any one of them may match the app's notification settings screen for this package.
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
            assertTrue(started.any { it.action == Settings.ACTION_APP_NOTIFICATION_SETTINGS && it.getStringExtra(Settings.EXTRA_APP_PACKAGE) == app.packageName })
        }
    }

    /** Each refusal shows its message on its step; an unknown email leads to register. */
    @Test
    fun errorPaths() {
        start()
        AppTest.launch(rule).use {
            openEmailStep()
            tap("Manage my consent")
            // Each submit waits for its own result, so the order matters: an invalid email, then
            // the register step, a weak password, and finally an address taken in the meantime.
            submit("not-an-email", "Continue", "This email address is not valid.")
            submit("new@example.com", "Continue", REGISTER_TITLE)
            submit("123", "Create my account", "This password is too weak.")
            // Taken by someone else meanwhile.
            account("new@example.com", "secret1")
            submit("secret2", "Create my account", "This email address is already in use.")
            // The register step is closed through the clickable node described "Fermer", and
            // waitGone confirms it closed.
            rule.onNode(hasContentDescription("Fermer") and hasClickAction()).performClick()
            waitGone(REGISTER_TITLE)
            // This account now exists, and a profile tap by the still signed-out guest opens the
            // email step again.
            account("ana@example.com", "secret1")
            tapProfile()
            waitShown(EMAIL_TITLE)
            submit("ana@example.com", "Continue", LOGIN_TITLE)
            // A wrong password for a known account, then a malformed address on the reset step;
            // each must show its message.
            submit("wrong1", "Sign in", "Wrong password.")
            tap("Forgot password?")
            submit("bad", "Send", "This email address is not valid.")
        }
    }

    /**
     * Titles of the sheet's four steps, which the tests wait on to know which step is showing.
     */
    companion object {
        const val EMAIL_TITLE = "Enter your email address to sign in or create an account."
        const val LOGIN_TITLE = "Enter your password to sign in."
        const val REGISTER_TITLE = "Choose a password to create your account."
        const val RESET_TITLE = "Enter your email address and we'll send you a link to reset your password."
    }
}
