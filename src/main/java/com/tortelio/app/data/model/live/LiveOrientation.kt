/*
 * Turns an Android configuration orientation into Portrait or Landscape and picks the
 * fullscreen-button drawable for each.
 */
package com.tortelio.app.data.model.live

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import com.tortelio.app.R

enum class LiveOrientation {
    Portrait, Landscape;

    @DrawableRes
    fun getFullscreenIcon() = when(this) {
        Portrait -> R.drawable.ic_fullscreen
        Landscape -> R.drawable.ic_smallscreen
    }

    companion object {
        /**
         * Anything but ORIENTATION_LANDSCAPE, such as ORIENTATION_UNDEFINED, maps to Portrait.
         */
        fun Int.asLiveOrientation() =
            if (this == Configuration.ORIENTATION_LANDSCAPE) Landscape else Portrait
    }
}
