package com.tortelio.app

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): boots LookrApplication under Robolectric, launches OHOActivity, lets the
 * first screen settle and writes what it shows to target/: screen.txt (the semantics tree) and
 * screen.png. Not part of the test run (pom.xml leaves it out); started by name, with the sample
 * data: -Dstubs.firestore.data=stubs/sample-data.json -Dstubs.search.host=local
 * -Dstubs.remoteconfig.data=stubs/remote-config.json
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val rule = createAndroidComposeRule<OHOActivity>()

    @Test
    fun start() {
        // loading waits on real background work (Remote Config fetch, the Firestore stand-in)
        rule.waitUntil(30_000) { rule.onAllNodesWithText("2.16.0").fetchSemanticsNodes().isEmpty() }
        rule.waitForIdle()
        val out = File("target").apply { mkdirs() }
        File(out, "screen.txt").writeText(rule.onRoot(useUnmergedTree = true).printToString(Int.MAX_VALUE))
        val window = rule.activity.window
        val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(window, bitmap, {}, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
