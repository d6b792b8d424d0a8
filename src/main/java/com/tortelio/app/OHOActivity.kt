/*
 * Hosts the Compose app and links it to Android activity events. Incoming VIEW links, whether from
 * the launch intent or from onNewIntent, go to OHOAppViewModel, and the launch case is flagged as
 * opening the app. The picture-in-picture play/pause broadcast is received only between onStart
 * and onStop and passed on to listeners that player code adds and removes through the public
 * methods. PipConstants.requested marks a PiP entry that is still in progress. onCreate also
 * provides a media cache manager to the composition, then starts the event service and the consent
 * SDK.
 */
package com.tortelio.app

import android.Manifest
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentActivity
import androidx.media3.datasource.cache.SimpleCache

import com.tortelio.app.data.repositories.events.SingularEventService
import com.tortelio.app.ui.OHOApp
import com.tortelio.app.ui.OHOAppViewModel
import com.tortelio.app.ui.components.player.core.LocalMediaCacheManager
import com.tortelio.app.ui.components.player.core.rememberMediaCacheManager
import com.tortelio.app.ui.components.player.pip.PictureInPictureListener
import com.tortelio.app.ui.components.player.pip.PipConstants

import dagger.hilt.android.AndroidEntryPoint

import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class OHOActivity : Hilt_OHOActivity() {
    @Inject
    lateinit var singularEventService: SingularEventService

    @Inject
    lateinit var mediaCache: SimpleCache

    /**
     * Holds every listener added through addPictureInPictureListener, in order. Duplicates are
     * kept, so a listener added twice is called twice, and remove drops only its first entry.
     */
    private val pictureInPictureListeners: MutableList<PictureInPictureListener> = mutableListOf()

    // Forwards play/pause requests from the picture-in-picture controls to the listeners.
    private val pictureInPictureBroadCastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                if (intent == null) return
                val action = intent.action ?: return
                if (action == PipConstants.ACTION_STOPWATCH_CONTROL) {
                    // If the extra is absent, this yields the default 0 rather than null.
                    val actionCode = intent.getIntExtra(PipConstants.EXTRA_CONTROL_TYPE, 0)
                    if (actionCode == PipConstants.CONTROL_TYPE_START_PAUSE) {
                        for (pipListener in pictureInPictureListeners) {
                            pipListener.onRequestPlayPause()
                        }
                    }
                }
            }
        }

    /**
     * The view model is created lazily on first access, which is handleIntent in onCreate. By then
     * super.onCreate has run, which viewModels needs.
     */
    private val appViewModel: OHOAppViewModel by viewModels()

    companion object {
        private const val POST_NOTIFICATIONS_REQUEST_CODE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A plain launcher intent has action MAIN, so handleIntent ignores it and only launch-time
        // links reach the view model.
        handleIntent(intent, isAppOpenedByDeepLinks = true)

        installSplashScreen()
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.Black.toArgb()),
            navigationBarStyle = SystemBarStyle.dark(Color.Black.toArgb()),
        )

        // Exposes a manager built from the injected SimpleCache to every composable under OHOApp
        // through LocalMediaCacheManager.
        setContent {
            CompositionLocalProvider(
                LocalMediaCacheManager provides rememberMediaCacheManager(mediaCache),
            ) {
                OHOApp(appViewModel)
            }
        }

        // Both calls run after setContent, so the UI is installed before the event and consent
        // SDKs start.
        singularEventService.init(intent)
        initializeConsentManagement(this)
    }

    // Registered while started rather than resumed: picture-in-picture pauses the activity, and
    // the PiP window's play/pause broadcast must still find the receiver.
    override fun onStart() {
        super.onStart()
        // Context.RECEIVER_EXPORTED exists only from API 33 (TIRAMISU), so older versions use the
        // overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                pictureInPictureBroadCastReceiver,
                IntentFilter(PipConstants.ACTION_STOPWATCH_CONTROL),
                Context.RECEIVER_EXPORTED,
            )
        } else {
            registerReceiver(
                pictureInPictureBroadCastReceiver,
                IntentFilter(PipConstants.ACTION_STOPWATCH_CONTROL),
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(pictureInPictureBroadCastReceiver)
    }

    /**
     * Links that arrive while the activity already exists come here, and isAppOpenedByDeepLinks
     * keeps its default of false.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Only ACTION_VIEW intents with a non-null URI are forwarded. Every other intent is dropped
     * without logging.
     */
    private fun handleIntent(
        intent: Intent,
        isAppOpenedByDeepLinks: Boolean = false,
    ) {
        val appLinkData: Uri? = intent.data
        if (intent.action == Intent.ACTION_VIEW && appLinkData != null) {
            appViewModel.handleDeepLink(appLinkData, isAppOpenedByDeepLinks)
        }
    }

    /**
     * Failures during the synchronous initialisation are logged and not rethrown, so onCreate
     * keeps going. The onReady callback runs later, outside this try, and UI setup waits until the
     * SDK reports ready.
     */
    private fun initializeConsentManagement(activity: FragmentActivity) {
        try {
            Didomi.getInstance().initialize(
                activity.application,
                DidomiInitializeParameters(
                    apiKey = "YOUR_DIDOMI_API_KEY",
                    localConfigurationPath = null,
                    remoteConfigurationUrl = null,
                    providerId = null,
                    disableDidomiRemoteConfig = false,
                    noticeId = "YOUR_DIDOMI_NOTICE_ID",
                    androidTvEnabled = false,
                ),
            )
            Didomi.getInstance().onReady {
                Timber.d("Didomi SDK is ready")
                Didomi.getInstance().setupUI(activity)
            }
        } catch (error: Exception) {
            Timber.e(error, "Error while initializing the Didomi SDK")
        }
    }

    /**
     * This sets the shared flag before the system switches modes, and
     * onPictureInPictureModeChanged clears it. Only entries made through this overload set it.
     */
    override fun enterPictureInPictureMode(params: PictureInPictureParams): Boolean {
        PipConstants.requested = true
        return super.enterPictureInPictureMode(params)
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // The flag is cleared only once PiP mode is actually entered. Leaving PiP does not change
        // it.
        if (isInPictureInPictureMode)
            PipConstants.requested = false
    }

    /**
     * Registers the listener in two places: for mode-change callbacks and for the play/pause
     * fan-out list. removePictureInPictureListener undoes both.
     */
    fun addPictureInPictureListener(listener: PictureInPictureListener) {
        addOnPictureInPictureModeChangedListener(listener)
        pictureInPictureListeners.add(listener)
    }

    fun removePictureInPictureListener(listener: PictureInPictureListener) {
        removeOnPictureInPictureModeChangedListener(listener)
        pictureInPictureListeners.remove(listener)
    }

    /**
     * Delegates to the view model so that code holding this activity can start observing the user.
     */
    fun startObserver() {
        appViewModel.startObserveUser()
    }

    /**
     * POST_NOTIFICATIONS is requested only on Android 13 and later, and only when it is not
     * already granted. On older versions this permission does not exist.
     */
    fun requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                POST_NOTIFICATIONS_REQUEST_CODE,
            )
        }
    }
}
