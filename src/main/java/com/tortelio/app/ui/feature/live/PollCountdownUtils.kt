/*
 * Process-wide mutable poll countdown values, in milliseconds; PollsCollector resets both for each
 * new poll.
 */
package com.tortelio.app.ui.feature.live

internal object PollCountdownUtils {
    var initCountDownTimer = 5000f
    var timerCountDown = 5000f
}
