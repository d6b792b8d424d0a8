/*
 * Each link is first run through DeepLinkActivity, and the intent it starts is captured. That same
 * intent then reaches OHOActivity twice: once as the launch intent on a cold start, and once
 * through newIntent to an activity that is already showing its first screen. The checks rest on
 * texts that the data from StartJobs.loadSample must contain.
 */
package com.tortelio.app

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A link, handed on by DeepLinkActivity, opens its screen on a cold start and on a warm one. */
@RunWith(AppTestRunner::class)
class DeepLinkTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Reset after the test as well, so stored data does not leak into the next test in the same
     * sandbox.
     */
    @After
    fun clear() = AppTest.resetStandIns()

    /** The intent DeepLinkActivity starts for [link]. */
    private fun handedOn(link: String): Intent {
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        // Takes the started intent recorded on the application and asserts that it targets
        // OHOActivity.
        return shadowOf(ApplicationProvider.getApplicationContext<LookrApplication>()).nextStartedActivity
            .also { assertEquals(OHOActivity::class.java.name, it.component?.className) }
    }

    /**
     * The long timeout lets a cold launch get past the Loading screen first.
     */
    private fun shows(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun linksOpenAReplayAndACategoryColdAndWarm() {
        AppTest.resetStandIns()
        StartJobs.loadSample()
        val replay = handedOn("oho://replay?id=media-opening")
        val category = handedOn("oho://category?id=cat-best-of")
        ActivityScenario.launch<OHOActivity>(replay).use { shows("Opening night") }
        ActivityScenario.launch<OHOActivity>(category).use { shows("The moments everyone talks about") }
        // Started with no link, so the first screen settles before any link arrives. This is the
        // warm case.
        Robolectric.buildActivity(OHOActivity::class.java).setup().use { app ->
            shows("TOP VIDEOS")
            // The intent goes to the running activity instead of starting a new one.
            app.newIntent(replay)
            shows("Opening night")
            app.newIntent(category)
            shows("The moments everyone talks about")
        }
    }
}
