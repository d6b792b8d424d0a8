package com.tortelio.app.ui.feature.onboarding

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.MimeTypeMap
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.AppTest
import com.tortelio.app.AppTestRunner
import com.tortelio.app.OHOActivity
import com.tortelio.app.waitText
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

internal fun user(uid: String) = FirebaseFirestore.getInstance().collection("users").document(uid).get().result.data!!

/** The photo picker's answer: a PNG as content://gallery/avatar.png, as a device's gallery gives it. */
internal fun pickImage(scenario: ActivityScenario<OHOActivity>, readable: Boolean = true): ByteArray {
    val bytes = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 1, 2, 3)
    shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
    Robolectric.setupContentProvider(Gallery::class.java, "gallery")
    val uri = Uri.parse("content://gallery/avatar.png")
    scenario.onActivity {
        if (readable) shadowOf(it.contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() }
        val picker = shadowOf(it).nextStartedActivityForResult
        shadowOf(it).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
    }
    return bytes
}

/** The gallery's provider, giving the image's type. */
class Gallery : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/png"
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
}

/** The onboarding sheet of a signed-in user whose onboarding is not complete. */
@RunWith(AppTestRunner::class)
class OnBoardingJobsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /** Signs in a user lacking completedAt, launches the app and waits for the sheet's first step. */
    private fun onboarding(block: (String, ActivityScenario<OHOActivity>) -> Unit) {
        AppTest.resetStandIns()
        AppTest.writeProgram("onboarding-program")
        val uid = AppTest.signIn()
        AppTest.launch(rule).use {
            // The sheet comes a second after the user is known.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            rule.waitText("Choose your avatar")
            block(uid, it)
        }
    }

    /** Goes past the avatar step without an image and fills the profile form. */
    private fun fillProfile(nickname: String, gender: String = "Female", age: String = "27") {
        rule.onNodeWithText("CONTINUE").performClick()
        rule.waitText("Create your profile")
        rule.onNode(hasSetTextAction() and hasText("Nickname")).performTextReplacement(nickname)
        rule.onNodeWithText("Gender").performClick()
        rule.onNodeWithText(gender).performClick()
        rule.onNode(hasSetTextAction() and hasText("Age")).performTextReplacement(age)
    }

    /** A signed-in user whose completedAt is empty gets the onboarding sheet. */
    @Test
    fun userWithoutCompletedAtGetsTheOnboardingSheet() = onboarding { _, _ ->
        rule.onNodeWithContentDescription("Default Avatar").assertExists()
    }

    /** The picked image shows, and on continuing it is uploaded to Storage. */
    @Test
    fun pickedAvatarShowsAndIsUploaded() = onboarding { _, scenario ->
        rule.onNodeWithContentDescription("Default Avatar").performClick()
        val bytes = pickImage(scenario)
        rule.onNodeWithContentDescription("Uploaded Avatar").assertExists()
        // Where the Storage stand-in keeps uploads: the files of the app Firebase was started with.
        val avatars = File(FirebaseApp.getInstance().applicationContext.filesDir, "storage/avatars")
        val before = avatars.list().orEmpty().toSet()
        rule.onNodeWithText("CONTINUE").performClick()
        rule.waitText("Create your profile")
        val stored = avatars.listFiles()!!.single { it.name !in before }
        assertEquals("png", stored.extension)
        assertArrayEquals(bytes, stored.readBytes())
    }

    /** Nickname, gender and age go through userUpdate into users/{id}; the notification step follows. */
    @Test
    fun profileIsStoredInUsers() = onboarding { uid, _ ->
        fillProfile("ana_27")
        rule.onNodeWithText("CONTINUE").performClick()
        rule.waitText("Stay in the loop")
        val stored = user(uid)
        assertEquals(listOf("ana_27", "female", 27L), listOf(stored["nickname"], stored["sex"], stored["age"]))
    }

    /** Turning notifications on opens the app's notification settings and closes the sheet, onboarding complete. */
    @Test
    fun notificationStepOpensSettingsAndCompletes() = onboarding { uid, _ ->
        fillProfile("ana_27")
        rule.onNodeWithText("CONTINUE").performClick()
        rule.waitText("Stay in the loop")
        rule.onNodeWithText("TURN ON NOTIFICATIONS").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Stay in the loop").fetchSemanticsNodes().isEmpty() }
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.action)
        assertEquals("com.tortelio.app", intent.getStringExtra("android.provider.extra.APP_PACKAGE"))
        assertNotNull(user(uid)["completedAt"])
    }

    /** Each refusal of the backend shows its message; an empty nickname asks for the fields. */
    @Test
    fun refusedNicknamesShowTheirMessage() = onboarding { _, _ ->
        AppTest.write("users", "other", mapOf("id" to "other", "email" to "bo@mail.test", "nickname" to "Taken"))
        fillProfile("taken")
        var shown = "taken"
        for ((nickname, message) in listOf(
            "taken" to "This nickname is already taken.",
            "ab" to "This nickname is too short.",
            "a".repeat(21) to "This nickname is too long.",
            "ana 27!" to "This nickname is not valid.",
            "" to "Please fill in all required fields.",
        )) {
            rule.onNode(hasSetTextAction() and hasText(shown)).performTextReplacement(nickname)
            rule.onNodeWithText("CONTINUE").performClick()
            rule.waitText(message)
            shown = nickname.ifEmpty { "Nickname" }
        }
    }
}
