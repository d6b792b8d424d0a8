package com.tortelio.app

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.tortelio.app.data.database.UserDao
import com.tortelio.app.di.DatabaseModule
import com.tortelio.stubs.remoteconfig.RemoteConfigServer
import java.io.File
import org.json.JSONObject

/**
 * What the app tests share. The Firestore and Auth stand-ins live as long as the Robolectric sandbox,
 * so each test starts from an empty store with nobody signed in and Remote Config offline, then
 * writes its own data.
 */
object AppTest {
    fun resetStandIns() {
        val store = FirebaseFirestore::class.java.getDeclaredField("collections").apply { isAccessible = true }
        (store.get(FirebaseFirestore.getInstance()) as MutableMap<*, *>).clear()
        FirebaseAuth.getInstance().signOut()
        FirebaseAuth.getInstance().accounts.clear()
        remoteConfig(null)
    }

    /** Has the Remote Config server stand-in answer with [values]; null leaves it offline. */
    fun remoteConfig(values: Map<String, String>?) {
        if (values == null) System.clearProperty(RemoteConfigServer.DATA)
        else System.setProperty(RemoteConfigServer.DATA, File.createTempFile("remote-config", ".json").apply { writeText(JSONObject(values).toString()) }.path)
    }

    /** Writes [fields] as `collection/id`. */
    fun write(collection: String, id: String, fields: Map<String, Any?>) {
        FirebaseFirestore.getInstance().collection(collection).document(id).set(fields)
    }

    /** An ongoing program, the one the Loading screen picks when none is stored. */
    fun writeProgram(id: String, fields: Map<String, Any?> = emptyMap()) = write(
        "programs", id,
        mapOf(
            "id" to id, "name" to id, "thumbnail" to "https://example.com/$id.jpg", "announcement" to "", "notificationAnnouncement" to null,
            "status" to "ongoing", "createdAt" to Timestamp.now(), "startsAt" to Timestamp.now(),
        ) + fields,
    )

    /**
     * A signed-in user as the app keeps one between runs: an Auth account, its users/{uid} document
     * and the saved credentials that the Loading screen's silent sign-in reads. Returns the uid.
     */
    fun signIn(fields: Map<String, Any?> = emptyMap(), email: String = "ana@mail.test", password: String = "secret1"): String {
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password).result.user!!.uid
        FirebaseAuth.getInstance().signOut()
        write("users", uid, mapOf("id" to uid, "email" to email, "isVoteActive" to true) + fields)
        UserDao(DatabaseModule().provideSharedPreference(ApplicationProvider.getApplicationContext())).apply {
            userEmail = email
            userPassword = password
        }
        return uid
    }

    /** The player of the PlayerView on screen (the last one attached, when there are several). */
    fun player(scenario: ActivityScenario<OHOActivity>): Player? {
        var found: Player? = null
        fun walk(v: View) {
            if (v is PlayerView && v.player != null && v.isAttachedToWindow) found = v.player
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        scenario.onActivity { walk(it.window.decorView) }
        return found
    }

    /** Launches the app and waits until its Loading screen (which shows the version) has gone. */
    fun launch(rule: ComposeTestRule): ActivityScenario<OHOActivity> =
        ActivityScenario.launch(OHOActivity::class.java).also { waitLoaded(rule) }

    fun waitLoaded(rule: ComposeTestRule) =
        rule.waitUntil(30_000) { rule.onAllNodesWithText(BuildConfig.VERSION_NAME).fetchSemanticsNodes().isEmpty() }
}

/** Waits until a node shows [text]. */
fun ComposeTestRule.waitText(text: String, substring: Boolean = false, timeoutMillis: Long = 10_000) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
