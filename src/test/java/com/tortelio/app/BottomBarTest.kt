/*
 * One test drives the real app through its tabs by content description and checks each screen by a
 * title text. A program is stored before launch, since launch waits for the Loading screen to go.
 */
package com.tortelio.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Each tab of the bottom bar opens its screen; with no active live the Live tab is shut. */
@RunWith(AppTestRunner::class)
class BottomBarTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun eachTabOpensItsScreenAndLiveIsShutWithoutALive() {
        AppTest.resetStandIns()
        AppTest.writeProgram("bottom-bar-program")
        // use closes the scenario at the end, even when an assertion fails.
        AppTest.launch(rule).use {

            rule.onNodeWithContentDescription("ranking").performClick()
            rule.onNodeWithText("Ranking").assertIsDisplayed()
            rule.onNodeWithContentDescription("announcement").performClick()
            rule.onNodeWithText("Activity").assertIsDisplayed()
            rule.onNodeWithContentDescription("home").performClick()
            // After going home, no node may show the Activity title any more.
            rule.onNodeWithText("Activity").assertDoesNotExist()
            // The unmerged tree is needed because the Live description sits on a descendant; the
            // match picks the clickable parent and asserts that it is disabled.
            rule.onNode(hasClickAction() and hasAnyDescendant(hasContentDescription("Live button")), useUnmergedTree = true)
                .assertIsNotEnabled()
        }
    }
}
