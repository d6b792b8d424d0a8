/*
 * Consumes picture-in-picture mode changes and adds a callback for toggling play and pause.
 */
package com.tortelio.app.ui.components.player.pip

import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer

abstract class PictureInPictureListener : Consumer<PictureInPictureModeChangedInfo> {
  abstract fun onRequestPlayPause()
}
