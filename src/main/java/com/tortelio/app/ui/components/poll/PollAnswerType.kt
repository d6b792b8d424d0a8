package com.tortelio.app.ui.components.poll

/**
 * How a PollAnswer is drawn: Brush with the app's gradient (the winner), Normal in purple, Empty
 * in grey.
 */
enum class PollAnswerType {
    Normal,
    Empty,
    Brush,
}
