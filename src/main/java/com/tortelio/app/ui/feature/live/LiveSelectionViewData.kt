/*
 * Bundles the ids, titles and optional thumbnail of one selectable live with its Live model.
 */
package com.tortelio.app.ui.feature.live

import com.tortelio.app.models.Live

data class LiveSelectionViewData(
    val liveId: String,
    val programId: String,
    val liveTitle: String,
    val programTitle: String,
    val thumbnail: String? = null,
    val live: Live
)
