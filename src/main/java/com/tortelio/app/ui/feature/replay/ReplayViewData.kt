/*
 * Immutable display data for one replay, built by the view model from fetched media; the nullable
 * fields default to null and midrollIntervalMinutes to 0.
 */
package com.tortelio.app.ui.feature.replay

import android.net.Uri
import com.tortelio.app.ui.components.lazyList.model.MediaViewData

data class ReplayViewData(
    val title: String,
    val id: String,
    val mediaUri: Uri,
    val thumbnail: Uri?,
    val chatRoomId: String? = null,
    val adUri: Uri? = null,
    val slug: String? = null,
    val highlights: List<MediaViewData>,
    val midrollIntervalMinutes: Int = 0,
)
