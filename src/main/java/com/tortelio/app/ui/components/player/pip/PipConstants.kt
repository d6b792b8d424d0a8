/*
 * Action name, extra key and codes for the picture-in-picture control broadcast, plus a shared
 * mutable flag.
 */
package com.tortelio.app.ui.components.player.pip

object PipConstants {
  var requested = false
  const val ACTION_STOPWATCH_CONTROL = "action_stopwatch_control"
  const val EXTRA_CONTROL_TYPE = "control_type"
  const val REQUEST_START_OR_PAUSE = 1
  const val CONTROL_TYPE_START_PAUSE = 0
}
