/*
 * Gates picture-in-picture on both the app-op being allowed and the device feature, then offers
 * three uses to Compose screens: automatic entry when the user leaves, manual entry, and a state
 * that tracks the mode and a pause request. Every parameter set comes from buildPictureInPicture,
 * which adds one play/pause broadcast action. onRequestPlayPause flips the pause request and
 * rebuilds the parameters, so the action's icon follows the state.
 */
package com.tortelio.app.ui.components.player.pip

import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Rational

import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.tortelio.app.OHOActivity
import com.tortelio.app.R
import com.tortelio.app.ui.components.common.findActivity
import com.tortelio.app.ui.components.player.pip.PipConstants.ACTION_STOPWATCH_CONTROL
import com.tortelio.app.ui.components.player.pip.PipConstants.CONTROL_TYPE_START_PAUSE
import com.tortelio.app.ui.components.player.pip.PipConstants.EXTRA_CONTROL_TYPE
import com.tortelio.app.ui.components.player.pip.PipConstants.REQUEST_START_OR_PAUSE

/**
 * Every entry point below checks this first, so it returns false unless both conditions hold.
 */
fun Context.supportPictureInPicture() =
  hasPictureInPicturePermission() && packageManager.hasSystemFeature(
    PackageManager.FEATURE_PICTURE_IN_PICTURE
  )

private fun Context.hasPictureInPicturePermission(): Boolean {
  // If the service lookup gives null, the safe call makes the comparison false, so permission
  // counts as missing.
  val appOpsManager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
  return appOpsManager?.unsafeCheckOpNoThrow(
    "android:picture_in_picture",
    android.os.Process.myUid(),
    packageName
  ) == AppOpsManager.MODE_ALLOWED
}

/**
 * Does nothing when picture-in-picture is unsupported or no activity is found from the
 * composition's context.
 */
@Composable
fun PipAutoStartEffect(
  autoEnter: Boolean,
  isPlaying: () -> Boolean
) {
  val context = LocalContext.current
  val activity = LocalContext.current.findActivity() as OHOActivity?
  if (context.supportPictureInPicture() && activity != null) {
    // Below API 31 there is no auto-enter flag, so entry is started from the leave-hint callback,
    // reading isPlaying at that moment.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
      // Keyed on autoEnter so the listener is swapped for a new one whenever the flag changes.
      DisposableEffect(autoEnter) {
        val listener = Runnable {
          if (autoEnter) context.startPictureInPicture(isPlaying())
        }
        activity.addOnUserLeaveHintListener(listener)
        onDispose {
          activity.removeOnUserLeaveHintListener(listener)
        }
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      // From API 31 the system enters by itself from these params, and disposal pushes
      // autoEnterEnabled false so leaving this composable stops automatic entry.
      DisposableEffect(context, autoEnter) {
        activity.setPictureInPictureParams(
          context.buildPictureInPicture(
            autoEnterEnabled = autoEnter
          ).build()
        )
        onDispose {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            activity.setPictureInPictureParams(
              context.buildPictureInPicture(
                autoEnterEnabled = false
              ).build()
            )
          }
        }
      }
    }
  }
}

@Composable
fun Context.rememberPictureInPictureModeAsState(
  enabled: Boolean = true,
  onRelease: () -> Unit = {}
): State<PipState> {
  val activity = LocalContext.current.findActivity() as OHOActivity?

  return if (activity != null && supportPictureInPicture() && enabled) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val pipModeState =
      remember { mutableStateOf(PipState(true, activity.isInPictureInPictureMode)) }

    DisposableEffect(activity) {
      val consumer = object : PictureInPictureListener() {
        override fun onRequestPlayPause() {
          // A null request counts as false, so the first call sets it true and each later call
          // flips it: null, true, false, true.
          val requestPause = !(pipModeState.value.requestPause ?: false)
          pipModeState.value = pipModeState.value.copy(
            requestPause = requestPause
          )
          // Playing is the inverse of the pause request, so a request of true rebuilds the params
          // with the play icon.
          updatePictureInPictureParams(!requestPause)
        }

        override fun accept(value: PictureInPictureModeChangedInfo) {
          // A mode change while the lifecycle is only CREATED is handled as the window going away:
          // the state is marked inactive and paused, onRelease runs, then the task is finished and
          // removed.
          if (lifecycle.currentState == Lifecycle.State.CREATED) {
            pipModeState.value = pipModeState.value.copy(
              isActive = false,
              requestPause = true
            )
            onRelease()
            activity.finishAndRemoveTask()
          } else {
            pipModeState.value = pipModeState.value.copy(
              isActive = value.isInPictureInPictureMode
            )
          }
        }
      }
      // Removed on dispose, so a new activity key never leaves an old consumer registered.
      activity.addPictureInPictureListener(consumer)
      onDispose {
        activity.removePictureInPictureListener(consumer)
      }
    }
    pipModeState
  } else {
    remember { mutableStateOf(PipState(false, false)) }
  }
}

/**
 * Enter picture-in-picture mode.
 */
fun Context.startPictureInPicture(
  isPlaying: Boolean,
  ratio: Rational? = null
) {
  if (supportPictureInPicture()) {
    // Passing a null ratio here overrides the 16:9 default, so no aspect ratio is set unless the
    // caller gives one.
    val pipParams = buildPictureInPicture(isPlaying, ratio)
      .build()
    findActivity()?.enterPictureInPictureMode(pipParams)
  }
}

internal fun Context.updatePictureInPictureParams(
  isPlaying: Boolean
) {
  // Keeps the default 16:9 ratio and only swaps the play/pause action to match isPlaying.
  findActivity()?.setPictureInPictureParams(
    buildPictureInPicture(isPlaying).build()
  )
}

@RequiresApi(Build.VERSION_CODES.O)
private fun Context.buildPictureInPicture(
  isPlaying: Boolean = false,
  ratio: Rational? = Rational(16, 9),
  autoEnterEnabled: Boolean = false
): PictureInPictureParams.Builder {
  val builder = PictureInPictureParams.Builder()
  ratio?.let {
    builder.setAspectRatio(it)
  }
  // 操作按钮
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    // From API 33, a null close action keeps the system's own close control.
    builder.setCloseAction(null)
  }
  // Both variants share the request code and control type, so the broadcast carries the same extra
  // whichever icon was shown.
  val controlAction =
    if (isPlaying) createRemoteAction(
      R.drawable.ic_pause,
      R.string.pip_action_pause,
      REQUEST_START_OR_PAUSE,
      CONTROL_TYPE_START_PAUSE
    ) else createRemoteAction(
      R.drawable.ic_play,
      R.string.pip_action_play,
      REQUEST_START_OR_PAUSE,
      CONTROL_TYPE_START_PAUSE
    )
  val actions = listOf(
    controlAction
  )
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    builder.setSeamlessResizeEnabled(true)
    builder.setAutoEnterEnabled(autoEnterEnabled)
  }
  builder.setActions(actions)
  // On API 33 and up, the expanded ratio reuses the given ratio and is skipped when the ratio is
  // null.
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ratio != null) {
    builder.setExpandedAspectRatio(ratio)
  }
  return builder
}

@RequiresApi(Build.VERSION_CODES.O)
private fun Context.createRemoteAction(
  iconResId: Int,
  titleResId: Int,
  requestCode: Int,
  controlType: Int
): RemoteAction {
  // The title also serves as the content description; with the same request code and action, both
  // icons resolve to one immutable broadcast PendingIntent.
  return RemoteAction(
    Icon.createWithResource(this, iconResId),
    getString(titleResId),
    getString(titleResId),
    PendingIntent.getBroadcast(
      this,
      requestCode,
      Intent(ACTION_STOPWATCH_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType),
      PendingIntent.FLAG_IMMUTABLE
    )
  )
}
