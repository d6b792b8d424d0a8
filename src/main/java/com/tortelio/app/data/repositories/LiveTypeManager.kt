/*
 * Keeps one shared preferred live type, starting at MAIN; collectors of liveType see each change
 * made by the toggle or by the reset to MAIN.
 */
package com.tortelio.app.data.repositories

import com.tortelio.app.models.LiveType

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object LiveTypeManager {

    private val _preferredLiveType = MutableStateFlow(LiveType.MAIN)

    val liveType: StateFlow<LiveType> = _preferredLiveType.asStateFlow()

    fun switchPreferredLive() {
        println("👷🏼‍switchPreferredLive")
        // Any value other than MAIN, including SECONDARY, switches back to MAIN.
        _preferredLiveType.value = if (_preferredLiveType.value == LiveType.MAIN) LiveType.SECONDARY else LiveType.MAIN
    }

    fun setPreferredLiveTypeToMain() {
        println("👷🏼setPreferredLiveTypeToMain")
        _preferredLiveType.value = LiveType.MAIN
    }
}
