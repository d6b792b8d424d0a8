/*
 * Lists the three things the trailer player can show: a program trailer, a running live stream, or
 * a live's introduction.
 */
package com.tortelio.app.ui.feature.trailer

import com.tortelio.app.models.Live
import com.tortelio.app.models.Media

sealed class State {
    data class ProgramTrailer(val media: Media): State()
    data class LiveStream(val live: Live): State()
    data class LiveIntroduction(val media: Media): State()
}
