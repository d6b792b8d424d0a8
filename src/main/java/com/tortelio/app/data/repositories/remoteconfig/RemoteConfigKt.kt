@file:JvmName("RemoteConfigKt")

package com.tortelio.app.data.repositories.remoteconfig

const val REMOTE_CONFIG_ADVERTISING_MIDROLL_DURATION = "advertising_midroll_duration"
const val REMOTE_CONFIG_SKIP_AD_BUFFERING_EVENT = "advertising_skip_ad_buffering_event"
const val REMOTE_CONFIG_APP_VERSION = "app_version_android"
const val REMOTE_CONFIG_AUTHENTICATION_BOTTOM_SHEET_DISPLAY_DELAY_DURATION =
    "authentication_bottom_sheet_duration"
const val REMOTE_CONFIG_AUTHENTICATION_BOTTOM_SHEET_FIRST_INTERVAL_DURATION =
    "authentication_bottom_sheet_duration_first"
const val REMOTE_CONFIG_AUTHENTICATION_BOTTOM_SHEET_TEXT_FIRST = "authentication_bottom_sheet_text_first"
const val REMOTE_CONFIG_AUTHENTICATION_BOTTOM_SHEET_TEXT_SECOND =
    "authentication_bottom_sheet_text_second"
const val REMOTE_CONFIG_AUTHENTICATION_BOTTOM_SHEET_TEXT_THIRD = "authentication_bottom_sheet_text_third"
const val REMOTE_CONFIG_AUTHENTICATION_BOTTOM_SHEET_CTA = "authentication_bottom_sheet_text_cta"
const val REMOTE_CONFIG_AUTHENTICATION_REPLAY_TEXT = "authentication_replay_text"
const val REMOTE_CONFIG_AUTHENTICATION_REPLAY_CTA = "authentication_replay_cta"
const val REMOTE_CONFIG_AUTHENTICATION_LIVE_TEXT = "authentication_live_text"
const val REMOTE_CONFIG_AUTHENTICATION_LIVE_CTA = "authentication_live_cta"

fun String.isValidVersion(): Boolean {
    // Exactly three groups of digits: "2.10.3" matches, "2.10" and "v2.10.3" do not.
    val regex = "^\\d+(\\.\\d+){2}$"
    return regex.toRegex().matches(this)
}

/**
 * Compares two version strings.
 *
 * @param otherVersion The other version string to compare with.
 * @return a positive number if this version is newer, a negative number if otherVersion is newer,
 * 0 if they are equal, or null if either has no numeric parts.
 */
fun String.compareVersion(otherVersion: String): Int? {
    // Parts that are not numbers or that overflow Int are dropped silently, so "1.x.3" compares as
    // [1, 3].
    val thisParts = this.split(".").mapNotNull { it.toIntOrNull() }
    val otherParts = otherVersion.split(".").mapNotNull { it.toIntOrNull() }

    // Returns null only when one side has no numeric part at all.
    if (thisParts.isEmpty() || otherParts.isEmpty()) return null

    thisParts.zip(otherParts).forEach { (thisPart, otherPart) ->
        when {
            thisPart < otherPart -> return -1
            thisPart > otherPart -> return 1
        }
    }
    return thisParts.size - otherParts.size // Compare lengths in case parts are equal
}
