/*
 * Parcelable live-screen state: the selected tab, an optional highlights scroll position, the
 * intro-playing flag, and the intro media position as a Long.
 */
package com.tortelio.app.ui.feature.live

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveScreeSaveableState(
    val selectedTabIndex: Int,
    val highLightsScrollPosition: Int?,
    val isIntroPlaying: Boolean,
    val introMediaPosition: Long,
) : Parcelable
