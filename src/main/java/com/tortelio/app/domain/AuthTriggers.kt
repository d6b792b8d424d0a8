package com.tortelio.app.domain

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Centralized configuration for guest-mode authentication triggers.
 */
object AuthTriggers {
    /**
     * Maximum time a signed-out guest can spend viewing live content.
     */
    private val signedOutMaxViewTime: Duration = 300.seconds

    /**
     * Live remaining time for signed-out guest. Initialised from
     * [signedOutMaxViewTime].
     */
    var signedOutRemainingViewTime: Duration = signedOutMaxViewTime

    /**
     * Maximum number of media items a signed-out guest can view.
     */
    const val signedOutMaxViewedMediaCount: Int = 3

    /** Resets the remaining view time to the maximum. */
    fun resetLiveRemainingTime() {
        // Restores the full 300-second budget. This object is a single shared instance, so every
        // reader of signedOutRemainingViewTime sees the reset.
        signedOutRemainingViewTime = signedOutMaxViewTime
    }
}
