/*
 * Holds the fixed vocabulary for Amplitude analytics: each enum pairs a constant with the exact
 * string kept in its value, used as an event name, a property key or a property value. The Screen
 * extension turns a navigation destination into the FromScreen label that marks where an action
 * happened, and AmplitudeService takes these enums as parameters.
 */
package com.tortelio.app.data.repositories.events

import com.tortelio.app.ui.navigation.Screen

object AmplitudeConfig {
    /**
     * Labels for where an action happened. toAmplitudeFromScreen never yields SPLASH_SCREEN or
     * PROGRAM, so code that needs them must name them directly.
     */
    enum class FromScreen(val value: String) {
        SPLASH_SCREEN("splashscreen"),
        HOME("home"),
        MEDIA("media"),
        LIVE("live"),
        ACTOR("actor"),
        SEARCH("search"),
        ACTIVITY("activity"),
        PROGRAM("program"),
        PROFILE("profile"),
        CATEGORY("category"),
        RANKING("ranking")
    }

    /**
     * Maps a navigation Screen to its analytics label. Screen.Replay and Screen.SelectedVideo both
     * give MEDIA, so opening a replay records "media". Any Screen not listed falls back to HOME.
     * Because the extension is declared inside the object, it is reachable only after importing it
     * or inside an AmplitudeConfig scope.
     */
    fun Screen.toAmplitudeFromScreen(): FromScreen {
        return when (this) {
            Screen.Home -> FromScreen.HOME
            Screen.Profile -> FromScreen.PROFILE
            Screen.Search -> FromScreen.SEARCH
            Screen.Live -> FromScreen.LIVE
            Screen.Replay -> FromScreen.MEDIA
            Screen.Category -> FromScreen.CATEGORY
            Screen.Actor -> FromScreen.ACTOR
            Screen.Activities -> FromScreen.ACTIVITY
            Screen.Ranking -> FromScreen.RANKING
            Screen.SelectedVideo -> FromScreen.MEDIA
            else -> FromScreen.HOME
        }
    }


    /**
     * Kind of content an id refers to; service calls pair it with a content id.
     */
    enum class ContentType(val value: String) {
        MEDIA("media"),
        LIVE("live"),
        CATEGORY("category"),
        ACTOR("actor")
    }

    /**
     * Tabs under the player; the prefix of each value tells whether the tab belongs to live or
     * replay playback.
     */
    enum class PlayerTabType(val value: String) {
        LIVE_CHAT("live_chat"),
        LIVE_HIGHLIGHTS("live_highlights"),
        REPLAY_COMMENTS("replay_comments"),
        REPLAY_RELATED("replay_related")
    }

    enum class PlayerActionType(val value: String) {
        ROTATE("rotate"),
        PIP("pip")
    }

    /**
     * Each value holds the human-readable event name, spaces and capitals included. The constant
     * and its text do not always match: CONNECTION_MODAL_SUBMITTED carries "Connection Modale
     * Submitted". Read the value rather than rebuilding it from the constant.
     */
    enum class Event(val value: String) {
        VALIDATE_EMAIL_SUBMITTED("Validate Email Submitted"),
        SIGNIN_SUBMITTED("Signin Submitted"),
        RAIL_CONTENT_TAPPED("Rail Content Tapped"),
        POLL_DISPLAYED("Poll Displayed"),
        POLL_ANSWER_SELECTED("Poll Answer Selected"),
        PLAYER_TAB_SWITCHED("Player Tab Switched"),
        PLAYER_LOADED("Player Loaded"),
        PLAYER_ACTION_TAPPED("Player Action Tapped"),
        MAIL_RECOVERY_SUBMITTED("Mail Recovery Submitted"),
        INTRODUCTION_VIDEO_TAPPED("Introduction Video Tapped"),
        INTRODUCTION_SKIPPED("Introduction Skipped"),
        FORGOTTEN_PASSWORD_TAPPED("Forgotten Password Tapped"),
        CREATE_MY_ACCOUNT_SUBMITTED("Create My Account Submitted"),
        ACCOUNT_DELETED("Account Deleted"),
        CONTINUE_NOTIFICATION_SUBMITTED("Continue Notification Submitted"),
        CONTINUE_MY_PROFILE_SUBMITTED("Continue My Profile Submitted"),
        CONTINUE_MY_AVATAR_SUBMITTED("Continue My Avatar Submitted"),
        CONNECTION_MODAL_SUBMITTED("Connection Modale Submitted"),
        CONNECTION_MODAL_DISPLAYED("Connection Modale Displayed"),
        CONTENT_LOADED("Content Loaded"),
        NAVBAR_TAPPED("Navbar Tapped"),
        VOTE_TAPPED("Vote Tapped"),
        VOTE_CONFIRMATION("Vote Confirmation"),
        SEARCH_TAPPED("Search Tapped"),
        APP_BACKGROUNDED("Application Backgrounded"),
        PROFILE_TAPPED("Profile Tapped"),
        CONNECTION_MODALE_TAPPED("Connection Modale Tapped"),
    }

    /**
     * Property keys attached to events. VOTE_CONFIRMATION has the same text as the event of that
     * name, but the two are members of different enums and cannot be swapped for each other.
     */
    enum class Property(val value: String) {
        IS_FORM_OK("Is Form OK"),
        CONTENT_ID("Content Id"),
        CONTENT_TYPE("Content Type"),
        FROM_SCREEN("From Screen"),
        ROOT_SCREEN("Root Screen"),
        RAIL_ID("Rail Id"),
        POLL_ID("Poll Id"),
        POLL_ANSWER_ID("Poll Answer Id"),
        PLAYER_TAB_TYPE("Player Tab Type"),
        PLAYER_ACTION_TYPE("Player Action Type"),
        SKIP_TO_LIVE_ID("Skip To Live Id"),
        SKIPPED_MEDIA_ID("Skipped Media Id"),
        ACCEPT_NOTIFICATIONS("Accept Notifications"),
        ACTOR_ID("Actor Id"),
        VOTE_CONFIRMATION("Vote Confirmation"),
        MEDIA_ID("Media Id"),
        SEARCH_TEXT("Search Text")
    }
}
