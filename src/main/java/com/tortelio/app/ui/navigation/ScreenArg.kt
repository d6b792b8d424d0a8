/*
 * Names destination query arguments; each name is the key in route templates, navigation routes
 * and deep-link patterns.
 */
package com.tortelio.app.ui.navigation

sealed class ScreenArg(val name: String) {
    data object ReplayId : ScreenArg("replayId")
    data object LiveId : ScreenArg("liveId")
    data object Id : ScreenArg("id")
    data object ActivityId : ScreenArg("activityId")
    data object ActorId : ScreenArg("actorId")
    data object CategoryId : ScreenArg("categoryId")
    data object Tab : ScreenArg("tab")
    data object AuthState : ScreenArg("initialState")
}
