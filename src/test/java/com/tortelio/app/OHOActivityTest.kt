/*
 * Checks that the app boots under the test runner with its real Application class and reaches the
 * home tab with one stored program.
 */
package com.tortelio.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The real LookrApplication starts, and OHOActivity goes from its Loading screen to Home. */
@RunWith(AppTestRunner::class)
class OHOActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun startsAndSettlesOnHome() {
        // Checked first, so a runner using another Application class fails here.
        assertTrue(ApplicationProvider.getApplicationContext<android.content.Context>() is LookrApplication)
        AppTest.resetStandIns()
        AppTest.writeProgram("start-program")
        AppTest.launch(rule).use {
            // launch has already waited out the Loading screen, so Home can be asserted at once.
            rule.onNodeWithContentDescription("home").assertIsDisplayed()
        }
    }
}
