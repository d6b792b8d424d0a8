package com.tortelio.app.ui.feature.profile

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.tortelio.app.AppTest
import com.tortelio.app.AppTestRunner
import com.tortelio.app.OHOActivity
import com.tortelio.app.data.database.UserDao
import com.tortelio.app.di.DatabaseModule
import com.tortelio.app.ui.feature.onboarding.pickImage
import com.tortelio.app.ui.feature.onboarding.user
import com.tortelio.app.waitText
import io.customer.sdk.CustomerIO
import io.didomi.sdk.Didomi
import io.getstream.chat.android.client.ChatClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The profile of a signed-in user, opened from Home's profile icon. */
@RunWith(AppTestRunner::class)
class ProfileJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * A getter, so the application context is fetched on every use; it serves both shadowed intent
     * checks and the shared preferences behind saved().
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun profile(block: (String, ActivityScenario<OHOActivity>) -> Unit) {
        AppTest.resetStandIns()
        AppTest.writeProgram("profile-program")
        val uid = AppTest.signIn(
            mapOf("nickname" to "ana_27", "sex" to "female", "age" to 27L, "avatar" to "file:///avatars/ana.png", "completedAt" to Timestamp.now())
        )
        AppTest.launch(rule).use {
            // The tap lands 35 px left of and 20 px below the root's top-right corner: on a 1080
            // px wide root that is (1045, 20).
            rule.onRoot().performTouchInput { click(topRight + Offset(-35f, 20f)) }
            rule.waitText("EDIT MY PROFILE")
            block(uid, it)
        }
    }

    /**
     * Editable fields are found by the text they currently show, so once a value is replaced the
     * caller must look the field up by its new text.
     */
    private fun field(text: String) = rule.onNode(hasSetTextAction() and hasText(text))

    /**
     * The row is scrolled into view before the click, and the dialog button is matched ignoring
     * case. The wait of up to 5 s ends when the profile screen is gone, and the app logo then
     * proves which screen replaced it.
     */
    private fun confirm(link: String) {
        rule.onNodeWithText(link).performScrollTo().performClick()
        rule.onNodeWithText("Confirm", ignoreCase = true).performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("EDIT MY PROFILE").fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithContentDescription("App Logo").assertExists()
    }

    /**
     * Returns [email, password] from a UserDao built on the application's shared preferences;
     * [null, null] means both credentials were cleared.
     */
    private fun saved() = UserDao(DatabaseModule().provideSharedPreference(app)).run { listOf(userEmail, userPassword) }

    /** The profile shows the avatar and nickname, and its form the email, gender and age. */
    @Test
    fun profileShowsTheUser() = profile { _, _ ->
        rule.onNodeWithText("ana_27").assertExists()
        rule.onNodeWithContentDescription("Uploaded Avatar").assertExists()
        rule.onNodeWithText("EDIT MY PROFILE").performClick()
        rule.waitText("Edit profile")
        // Stored values show reformatted: sex "female" appears as "Female", and age 27L appears as
        // "27".
        listOf("ana@mail.test", "ana_27", "Female", "27").forEach { rule.onNode(hasText(it)).assertExists() }
    }

    /** New avatar, email, nickname, gender and age land in Auth and users/{id} and show. */
    @Test
    fun editedProfileIsStored() = profile { uid, scenario ->
        rule.onNodeWithText("EDIT MY PROFILE").performClick()
        rule.waitText("Edit profile")
        field("ana@mail.test").performTextReplacement("ana.b@mail.test")
        field("ana_27").performTextReplacement("ana_b")
        // Clicking the current gender opens the choices, and "Other" then replaces it.
        rule.onNodeWithText("Female").performClick()
        rule.onNodeWithText("Other").performClick()
        field("27").performTextReplacement("31")
        // what was typed stays while the picked avatar uploads
        rule.onNodeWithContentDescription("Uploaded Avatar").performClick()
        pickImage(scenario)
        // waitText returns once SAVE is on screen; only then is it scrolled to and clicked.
        rule.waitText("SAVE")
        rule.onNodeWithText("SAVE").performScrollTo().performClick()
        rule.waitText("EDIT MY PROFILE")
        rule.onNodeWithText("ana_b").assertExists()
        val stored = user(uid)
        // The chosen "Other" is stored as "other", and the typed "31" as the Long 31L.
        assertEquals(listOf("ana.b@mail.test", "ana_b", "other", 31L), listOf(stored["email"], stored["nickname"], stored["sex"], stored["age"]))
        assertTrue(stored["avatar"].toString().contains("storage/avatars/"))
        // The new email must reach Auth too, not only the users document.
        assertEquals("ana.b@mail.test", FirebaseAuth.getInstance().currentUser!!.email)
    }

    /** An avatar that cannot be read for upload shows the error dialog. */
    @Test
    fun failedAvatarUploadShowsItsError() = profile { _, scenario ->
        rule.onNodeWithText("EDIT MY PROFILE").performClick()
        rule.waitText("Edit profile")
        rule.onNodeWithContentDescription("Uploaded Avatar").performClick()
        // With readable = false no input stream is registered for the picked URI, so reading it
        // for upload fails.
        pickImage(scenario, readable = false)
        rule.waitText("Something went wrong while loading the data.")
    }

    /** A taken nickname, an email in use and an invalid email each show their message. */
    @Test
    fun refusedEditsShowTheirMessage() = profile { uid, _ ->
        AppTest.write("users", "other", mapOf("id" to "other", "email" to "bo@mail.test", "nickname" to "Taken"))
        // Registers a second Auth account that holds the other user's email, so that the
        // email-in-use case has an owner.
        FirebaseAuth.getInstance().run { accounts["other"] = FirebaseUser(this, "other", "bo@mail.test", "secret2") }
        rule.onNodeWithText("EDIT MY PROFILE").performClick()
        rule.waitText("Edit profile")
        // These track what each field shows, because field() finds a field by its current text.
        var nickname = "ana_27"
        var email = "ana@mail.test"
        for ((newNickname, newEmail, message) in listOf(
            Triple("taken", email, "This nickname is already taken."),
            Triple("ana_27", "bo@mail.test", "This email address is already in use."),
            Triple("ana_27", "bo@mail", "Something went wrong while loading the data."),
        )) {
            field(nickname).performTextReplacement(newNickname)
            field(email).performTextReplacement(newEmail)
            rule.onNodeWithText("SAVE").performScrollTo().performClick()
            rule.waitText(message)
            nickname = newNickname
            email = newEmail
        }
        // After all three refusals the users document still holds the original email and nickname.
        assertEquals(listOf("ana@mail.test", "ana_27"), listOf(user(uid)["email"], user(uid)["nickname"]))
    }

    /** Sign out ends the Auth and chat sessions, Customer.io's identity and the saved credentials. */
    @Test
    fun signOutLeavesAsGuest() = profile { uid, _ ->
        val chat = ChatClient.instance()
        // execute() runs the connection synchronously, so the chat user is set before sign-out is
        // tested.
        chat.connectUser(io.getstream.chat.android.models.User(id = uid), "token").execute()
        // The user is already identified with Customer.io before sign-out, so the null check after
        // it shows a real change.
        assertEquals(uid, CustomerIO.identified)
        confirm("Sign out")
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(chat.clientState.user.value)
        assertNull(CustomerIO.identified)
        assertEquals(listOf(null, null), saved())
    }

    /** After the confirmation, the Auth account is deleted and the app goes on as a guest. */
    @Test
    fun deleteAccountRemovesIt() = profile { uid, _ ->
        confirm("Delete my account")
        assertTrue(uid !in FirebaseAuth.getInstance().accounts)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(listOf(null, null), saved())
    }

    /** An account that cannot be signed in again (its password changed elsewhere) is kept, and the app signs out. */
    @Test
    fun deleteAccountThatCannotSignInSignsOut() = profile { uid, _ ->
        UserDao(DatabaseModule().provideSharedPreference(app)).userPassword = "changed"
        confirm("Delete my account")
        // The uid stays in accounts while the current user is null and the credentials are
        // cleared: the delete ends as a sign-out.
        assertTrue(uid in FirebaseAuth.getInstance().accounts)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(listOf(null, null), saved())
    }

    /** The contact, legal and consent rows open mail, the web pages and the consent preferences. */
    @Test
    fun linksOpenTheirPages() = profile { _, _ ->
        for ((row, url) in listOf(
            "Contact us" to "mailto:support@app.example",
            "Privacy policy" to "https://www.app.example/politique-confidentialite",
            "Terms of Use" to "https://www.app.example/cgu-cgv",
            "Legal notice" to "https://www.app.example/mentions-legales",
        )) {
            rule.onNodeWithText(row).performScrollTo().performClick()
            // nextStartedActivity consumes the started intent, so each pass checks only the intent
            // its own row started.
            assertEquals(url, shadowOf(app).nextStartedActivity.dataString)
        }
        rule.onNodeWithText("Manage consent").performScrollTo().performClick()
        // Exactly one display of the consent preferences is counted.
        assertEquals(1, Didomi.getInstance().preferencesShown)
    }
}
