package com.tortelio.app

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/**
 * What the app tests share. The Firestore and Auth stand-ins live as long as the Robolectric sandbox,
 * so each test starts from an empty store with nobody signed in, then writes its own data.
 */
object AppTest {
    fun resetStandIns() {
        val store = FirebaseFirestore::class.java.getDeclaredField("collections").apply { isAccessible = true }
        (store.get(FirebaseFirestore.getInstance()) as MutableMap<*, *>).clear()
        FirebaseAuth.getInstance().signOut()
        FirebaseAuth.getInstance().accounts.clear()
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

    /** Launches the app and waits until its Loading screen (which shows the version) has gone. */
    fun launch(rule: ComposeTestRule): ActivityScenario<OHOActivity> =
        ActivityScenario.launch(OHOActivity::class.java).also { waitLoaded(rule) }

    fun waitLoaded(rule: ComposeTestRule) =
        rule.waitUntil(30_000) { rule.onAllNodesWithText(BuildConfig.VERSION_NAME).fetchSemanticsNodes().isEmpty() }
}
