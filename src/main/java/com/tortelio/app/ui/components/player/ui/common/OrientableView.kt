/*
 * Shows the portrait or landscape content that matches the current configuration, and lets either
 * one force the opposite orientation through a callback. The force helpers lock the activity's
 * requested orientation, record an await state in the saveable sensorStateChanges and enable a
 * shared OrientationEventListener. The listener then moves that state from AWAIT to
 * CHANGE_ORIENTATION_ON once the device is physically turned to the forced orientation. When the
 * device is turned back, it clears the state, allows FULL_SENSOR rotation and disables itself. The
 * activity's original requested orientation is restored when the view leaves composition, and
 * system bars are hidden in landscape.
 */
package com.tortelio.app.ui.components.player.ui.common

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.SensorManager
import android.view.OrientationEventListener
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.tortelio.app.OHOActivity
import com.tortelio.app.data.model.live.LiveOrientation
import com.tortelio.app.data.model.live.LiveOrientation.Companion.asLiveOrientation
import com.tortelio.app.ui.components.common.findActivity
import timber.log.Timber

/**
 * Locks the activity to landscape while still letting the sensor choose between the two landscape
 * sides.
 */
private fun onForceLandscape(
    activity: OHOActivity?,
    sensorStateChanges: MutableState<OrientationChangedActions?>,
    orientationEventListener: MutableState<OrientationEventListener?>,
) {
  activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
  // The state is set before the listener is enabled, so its first reading is compared against
  // AWAIT_LANDSCAPE.
  sensorStateChanges.value = OrientationChangedActions.AWAIT_LANDSCAPE
  Timber.tag("OrientableView").d("Enable sensor ${orientationEventListener.value}")
  orientationEventListener.value?.enable()
}

@Composable
private fun HandleImmersiveMode(activity: OHOActivity) {
  val currentOrientation = LocalConfiguration.current.orientation
  // Keyed on the configuration orientation, so the bars are updated after every rotation; any
  // other orientation value leaves them as they are.
  LaunchedEffect(currentOrientation) {
    val windowInsetsController =
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
    if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
      // In landscape the bars come back only temporarily, when the user swipes from an edge.
      windowInsetsController.systemBarsBehavior =
          WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
      windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
      windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
      windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
    }
  }
}

private fun onForcePortrait(
    activity: OHOActivity?,
    sensorStateChanges: MutableState<OrientationChangedActions?>,
    orientationEventListener: MutableState<OrientationEventListener?>,
) {
  activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
  sensorStateChanges.value = OrientationChangedActions.AWAIT_PORTRAIT
  Timber.tag("OrientableView").d("Enable sensor ${orientationEventListener.value}")
  orientationEventListener.value?.enable()
}

@Composable
fun OrientableView(
    portrait: @Composable (onForceLandscape: () -> Unit) -> Unit,
    landscape: @Composable (onForcePortrait: () -> Unit) -> Unit,
) {
  val context = LocalContext.current
  val activity = context.findActivity() as OHOActivity?
  val savedActivityOrientation =
      rememberSaveable {
        mutableIntStateOf(
            activity?.requestedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT,
        )
      }

  // Hands the activity back its original requested orientation when this view leaves composition.
  DisposableEffect(Unit) {
    onDispose {
      activity?.requestedOrientation = savedActivityOrientation.intValue
    }
  }

  val orientationEventListener = remember {
    mutableStateOf<OrientationEventListener?>(null)
  }
  DisposableEffect(Unit) {
    onDispose { orientationEventListener.value?.disable() }
  }

  // Saveable so that a pending force survives activity recreation; the LaunchedEffect below
  // reapplies it.
  val sensorStateChanges = rememberSaveable(
  ) { mutableStateOf<OrientationChangedActions?>(null) }
  LaunchedEffect(Unit) {
    // For example, a restored AWAIT_LANDSCAPE re-locks to SENSOR_LANDSCAPE, while a null state
    // allows FULL_SENSOR rotation.
    activity?.requestedOrientation = when (sensorStateChanges.value) {
      OrientationChangedActions.AWAIT_LANDSCAPE,
      OrientationChangedActions.CHANGE_ORIENTATION_ON_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
      OrientationChangedActions.AWAIT_PORTRAIT,
      OrientationChangedActions.CHANGE_ORIENTATION_ON_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
      else -> ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }
    if(orientationEventListener.value == null) {
      // Releases the forced orientation once the device has been turned to it and then away again.
      orientationEventListener.value = object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL){
        override fun onOrientationChanged(orientation: Int) {
          // The orientation is in degrees, with 0 when the device is upright. For a landscape
          // force, a reading of 90 (or 240..300) confirms the device has been turned, and a later
          // reading of 10 (40 or less, or 320 or more) releases the lock.
          if (sensorStateChanges.value == OrientationChangedActions.AWAIT_LANDSCAPE
            && ((orientation in 60..120) || (orientation in 240..300))
          ) {
            sensorStateChanges.value = OrientationChangedActions.CHANGE_ORIENTATION_ON_LANDSCAPE
          } else if (sensorStateChanges.value == OrientationChangedActions.CHANGE_ORIENTATION_ON_LANDSCAPE
            && ((orientation <= 40) || orientation >= 320)
          ) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            sensorStateChanges.value = null
            orientationEventListener.value?.disable()
          } else if (sensorStateChanges.value == OrientationChangedActions.AWAIT_PORTRAIT
            && ((orientation in 300..359) || (orientation >= 0 && orientation < 46))
          ) {
            sensorStateChanges.value = OrientationChangedActions.CHANGE_ORIENTATION_ON_PORTRAIT
          } else if (sensorStateChanges.value == OrientationChangedActions.CHANGE_ORIENTATION_ON_PORTRAIT
            && ((orientation in 240..300) || (orientation in 60..130))
          ) {
            // The state is cleared and the listener switched off, so no further readings are
            // handled until another force callback enables it.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            sensorStateChanges.value = null
            orientationEventListener.value?.disable()
          }
        }
      }
    }
    // The listener stays off until a force callback enables it, or while a restored force is pending.
    if (sensorStateChanges.value == null) {
      orientationEventListener.value?.disable()
    } else {
      orientationEventListener.value?.enable()
    }
  }

  // Reading the configuration here recomposes this view on rotation, and each branch receives the
  // callback that forces the opposite orientation.
  when (LocalConfiguration.current.orientation.asLiveOrientation()) {
    LiveOrientation.Portrait -> {
      portrait(
          { onForceLandscape(activity, sensorStateChanges, orientationEventListener) },
      )
    }

    LiveOrientation.Landscape -> {
      // Landscape content is drawn over a full-size black background.
      Box(Modifier.fillMaxSize().background(Color.Black)) {
        landscape(
            { onForcePortrait(activity, sensorStateChanges, orientationEventListener) },
        )
      }
    }
  }

  // Immersive handling needs the activity's window, so it is skipped when no activity was found.
  if (activity != null) {
    HandleImmersiveMode(activity)
  }
}
