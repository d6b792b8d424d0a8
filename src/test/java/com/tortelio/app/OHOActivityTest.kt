package com.tortelio.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** J1, J2: the real LookrApplication starts, and OHOActivity goes from its Loading screen to Home. */
@RunWith(AppTestRunner::class)
class OHOActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun startsAndSettlesOnHome() {
        assertTrue(ApplicationProvider.getApplicationContext<android.content.Context>() is LookrApplication)
        FirebaseFirestore.getInstance().collection("programs").document("start-program").set(
            mapOf("id" to "start-program", "name" to "Start", "status" to "ongoing", "createdAt" to Timestamp.now()),
        )
        ActivityScenario.launch(OHOActivity::class.java).use {
            // the Loading screen shows the app's version until it has loaded
            rule.waitUntil(30_000) { rule.onAllNodesWithText("2.16.0").fetchSemanticsNodes().isEmpty() }
            rule.onNodeWithContentDescription("home").assertIsDisplayed()
        }
    }
}
