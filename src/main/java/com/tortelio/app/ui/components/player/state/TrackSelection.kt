/*
 * One track of a media3 TrackGroup offered for selection. It is identified by name, group id and
 * index, and its selected flag is left out of both equality and hashing.
 */
package com.tortelio.app.ui.components.player.state

import androidx.media3.common.TrackGroup

data class TrackSelection(
    val trackName: String,
    val trackGroup: TrackGroup,
    val trackIndex: Int,
    val selected: Boolean
) {
    /**
     * Two entries that differ only in selected are equal, so a track that changes its selected
     * flag still matches its earlier entry.
     */
    override fun equals(other: Any?): Boolean {
        return (other is TrackSelection) && (trackName == other.trackName && trackGroup.id == other.trackGroup.id && trackIndex == other.trackIndex)
    }

    // Hashes only the fields compared in equals
    override fun hashCode(): Int {
        return (trackName.hashCode() * 31 + trackGroup.id.hashCode()) * 31 + trackIndex
    }
}
