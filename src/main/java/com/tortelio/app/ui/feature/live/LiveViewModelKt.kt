package com.tortelio.app.ui.feature.live

import com.tortelio.app.data.model.polls.LivePoll

internal const val SAMPLE_VIDEO_URL = "https://test-streams.mux.dev/x36xhzz/x36xhzz.m3u8"
internal const val SAMPLE_VAST_TAG_URL3 = "https://pubads.g.doubleclick.net/gampad/ads?iu=/21775744923/external/single_preroll_skippable&sz=640x480&ciu_szs=300x250%2C728x90&gdfp_req=1&output=vast&unviewed_position_start=1&env=vp&impl=s&correlator="

// First poll of this list that is not contained in the given polls
internal fun List<LivePoll>.activePoll(polls: List<LivePoll>): LivePoll? {
    // Uses equals, so a poll whose fields changed counts as absent. An empty receiver returns
    // null.
    this.forEach { livePoll ->
        if (polls.contains(livePoll).not()) return livePoll
    }
    return null
}
