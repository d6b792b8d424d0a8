package com.tortelio.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** J1, J2: the real LookrApplication starts, and OHOActivity shows the app's first screen. */
@RunWith(AppTestRunner::class)
class OHOActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<OHOActivity>()

    @Test
    fun startsOnTheLoadingScreen() {
        assertTrue(ApplicationProvider.getApplicationContext<android.content.Context>() is LookrApplication)
        rule.onNodeWithText("2.16.0").assertIsDisplayed()
    }
}
