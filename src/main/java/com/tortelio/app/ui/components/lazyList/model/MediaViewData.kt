/*
 * Holds the image URL, replay id and title shown for one item in a list.
 */
package com.tortelio.app.ui.components.lazyList.model

data class MediaViewData(
    val pictureUrl: String,
    val replayId: String,
    val title: String,
)
