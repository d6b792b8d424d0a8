/*
 * Launches the whole app under Robolectric and checks what happens at start-up: the home content,
 * the update dialog, silent sign-in from saved credentials, the one-time notification permission
 * request, the push-token hand-off and a Remote Config refetch when the app returns to the
 * foreground. Most tests reset the shared AppTest state, seed Firestore documents or Remote Config
 * values, launch OHOActivity and then wait on Compose nodes or on OHOAppViewModel state read
 * inside scenario.onActivity. StartJobs loads a sample data file into Firestore through a private
 * loader reached by reflection.
 */
package com.tortelio.app

import android.Manifest
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.singular.sdk.Singular
import com.tortelio.app.data.database.UserDao
import com.tortelio.app.di.DatabaseModule
import com.tortelio.app.models.User
import com.tortelio.app.ui.OHOAppViewModel
import io.customer.messagingpush.CustomerIOFirebaseMessagingService
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Start-up loading, first-launch permission, push token and Remote Config refetch. */
@RunWith(AppTestRunner::class)
class StartJobsTest {
    /**
     * No activity comes with this rule; each test starts one through a scenario, and the rule only
     * searches whatever Compose hierarchy is on screen.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /** Leaves the stand-ins empty and the backends offline for the tests that follow in this JVM. */
    @After
    fun clear() = AppTest.resetStandIns()

    @Test
    fun loadingReachesHomeWithTheSampleProgramsAndRails() {
        // This reset does not depend on an earlier test in the JVM having cleaned up after itself.
        AppTest.resetStandIns()
        // Unlike the other tests, which write a single program, this one fills Firestore from the
        // sample file, so the rail titles asserted below come from that data.
        StartJobs.loadSample()
        // This minimum version, unlike 2.17.0 in the next test, does not raise the update dialog,
        // so the app goes on to home.
        AppTest.remoteConfig(mapOf("app_version_android" to "2.15.9"))
        // use closes the scenario at the end of the block, which destroys the activity before the
        // next test launches another.
        AppTest.launch(rule).use {
            rule.onNodeWithText("TOP VIDEOS").assertExists()
            rule.onNodeWithText("BACKSTAGE").assertExists()
        }
    }

    @Test
    fun aHigherRemoteMinimumVersionShowsTheUpdateDialog() {
        AppTest.resetStandIns()
        AppTest.writeProgram("start-program")
        AppTest.remoteConfig(mapOf("app_version_android" to "2.17.0"))
        // The activity is launched directly here, and the dialog is awaited below with up to 30
        // seconds of polling.
        ActivityScenario.launch(OHOActivity::class.java).use {
            // A substring match is used because the dialog's text continues past these words.
            rule.waitUntil(30_000) { rule.onAllNodesWithText("A new version", substring = true).fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("UPDATE").performClick()
            // Robolectric records the intent that the click started instead of running it, so its
            // target can be read back.
            val store = shadowOf(ApplicationProvider.getApplicationContext<LookrApplication>()).nextStartedActivity
            assertEquals("play.google.com", store.data?.host)
        }
    }

    @Test
    fun savedCredentialsSignInSilentlyAndWrongOnesGoOnSignedOut() {
        AppTest.resetStandIns()
        AppTest.writeProgram("start-program")
        // The account is created and then signed out, so no session is live at launch and the app
        // must sign in from the saved email and password on its own.
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1").result.user!!.uid
        FirebaseAuth.getInstance().signOut()
        // The profile document the app loads after signing in; its nickname is what the loop below
        // waits for.
        AppTest.write("users", uid, mapOf("id" to uid, "email" to "ann@example.com", "nickname" to "Ann", "completedAt" to Timestamp.now()))
        // Built over the same preferences the app gets from DatabaseModule, so the credentials set
        // here are the ones read at launch.
        val saved = UserDao(DatabaseModule().provideSharedPreference(ApplicationProvider.getApplicationContext()))
        saved.userEmail = "ann@example.com"
        // The wrong password comes first and expects no current user, yet home must still appear;
        // the right one then expects the nickname stored above.
        for ((password, nickname) in listOf("wrong-1" to null, "secret1" to "Ann")) {
            saved.userPassword = password
            AppTest.launch(rule).use { scenario ->
                rule.onNodeWithContentDescription("home").assertExists()
                // For the wrong password the condition is null == null, so it holds as soon as the
                // view model reports no current user.
                rule.waitUntil(10_000) {
                    var user: User? = null
                    // The state is read on the main thread through onActivity, and
                    // ViewModelProvider returns the activity's existing view model.
                    scenario.onActivity { user = ViewModelProvider(it)[OHOAppViewModel::class.java].state.value.currentUser }
                    user?.nickname == nickname
                }
            }
        }
    }

    @Test
    fun notificationPermissionIsAskedOnTheFirstLaunchOnly() {
        AppTest.resetStandIns()
        AppTest.writeProgram("permission-program")
        // No reset happens between the two launches, so anything the first launch stored is still
        // there for the second.
        repeat(2) { launch ->
            AppTest.launch(rule).use { scenario ->
                scenario.onActivity {
                    // Null when the activity requested no permission; that is what the second
                    // launch expects.
                    val asked = shadowOf(it).lastRequestedPermission?.requestedPermissions?.toList()
                    assertEquals(if (launch == 0) listOf(Manifest.permission.POST_NOTIFICATIONS) else null, asked)
                }
            }
        }
    }

    @Test
    fun aNewPushTokenIsHandedOn() {
        val app = ApplicationProvider.getApplicationContext<LookrApplication>()
        // Lists the services in this package that handle the Firebase messaging action; single()
        // fails when none or several are declared.
        val registered = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0
        ).single().serviceInfo.name
        assertEquals(OHOFirebaseMessagingService::class.java.name, registered)
        // The service is built and created through Robolectric so its onCreate runs before
        // onNewToken is called directly.
        Robolectric.buildService(OHOFirebaseMessagingService::class.java).create().get().onNewToken("push-token")
        // The single new token has to reach both the Singular and the Customer.io SDKs.
        assertEquals("push-token", Singular.fcmDeviceToken)
        assertEquals("push-token", CustomerIOFirebaseMessagingService.deviceToken)
    }

    @Test
    fun comingBackToTheForegroundPicksUpAChangedRemoteConfigValue() {
        AppTest.resetStandIns()
        AppTest.writeProgram("config-program")
        AppTest.remoteConfig(mapOf("authentication_replay_text" to "before"))
        AppTest.launch(rule).use { scenario ->
            fun waitForText(text: String) = rule.waitUntil(30_000) {
                var value: String? = null
                scenario.onActivity {
                    value = ViewModelProvider(it)[OHOAppViewModel::class.java].state.value.remoteConfigValue.authenticationReplayText
                }
                value == text
            }
            waitForText("before")
            // The served value changes while the activity stays open; nothing picks it up until
            // the lifecycle moves.
            AppTest.remoteConfig(mapOf("authentication_replay_text" to "after"))
            // Going down to CREATED stops the activity, and going back to RESUMED starts it again,
            // as when the app leaves and then returns to the foreground.
            scenario.moveToState(Lifecycle.State.CREATED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            waitForText("after")
        }
    }
}

object StartJobs {
    /** Loads stubs/sample-data.json into the Firestore stand-in, as its own start-up does. */
    fun loadSample() {
        // Looks up a private load(FirebaseFirestore, File) on the FirebaseFirestore companion,
        // makes it accessible and invokes it with the companion as receiver; the file path is
        // relative to the test's working directory, and a missing method fails with
        // NoSuchMethodException.
        FirebaseFirestore.Companion::class.java
            .getDeclaredMethod("load", FirebaseFirestore::class.java, File::class.java)
            .apply { isAccessible = true }(FirebaseFirestore.Companion, FirebaseFirestore.getInstance(), File("stubs/sample-data.json"))
    }
}
