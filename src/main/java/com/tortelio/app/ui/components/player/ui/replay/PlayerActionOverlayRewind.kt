/*
 * Wraps the state's rewind and fast-forward calls in suspend functions, so callers must run them
 * from a coroutine.
 */
package com.tortelio.app.ui.components.player.ui.replay

import com.tortelio.app.ui.components.player.state.PlayerUserActionState

internal suspend fun fastRewindAction(state: PlayerUserActionState) {
    state.fastRewind()
}

internal suspend fun fastForwardAction(state: PlayerUserActionState) {
    state.fastForward()
}
