/*
 * Parcelable live-screen state: whether the intro is playing, and the media position.
 */
package com.tortelio.app.ui.feature.live

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveSaveableState(
    val isIntroPlaying: Boolean,
    val mediaPosition: Int,
) : Parcelable
