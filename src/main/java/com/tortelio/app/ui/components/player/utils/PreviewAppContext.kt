/*
 * Wraps composable previews in the composition locals that the player UI reads, so composables
 * depending on them can render in isolation. PreviewAppContext supplies a fixed remote config, a
 * remembered media cache manager, a do-nothing media tracker, the given user, a modal sheet state
 * and a nav controller. It then draws the content inside that provider. Each local resolves to
 * these values only for content called within this wrapper.
 */
package com.tortelio.app.ui.components.player.utils

import android.content.Context
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.stringResource
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.compose.rememberNavController
import com.tortelio.app.R
import com.tortelio.app.data.repositories.analytics.LocalMediaTracker
import com.tortelio.app.data.repositories.analytics.MediaTrackerService
import com.tortelio.app.data.repositories.analytics.MediaTrackingType
import com.tortelio.app.data.repositories.remoteconfig.RemoteConfigValue
import com.tortelio.app.models.User
import com.tortelio.app.ui.LocalModalSheetState
import com.tortelio.app.ui.LocalNavController
import com.tortelio.app.ui.LocalRemoteConfig
import com.tortelio.app.ui.LocalUserContext
import com.tortelio.app.ui.components.player.core.LocalMediaCacheManager
import com.tortelio.app.ui.components.player.core.rememberMediaCacheManager

/**
 * user defaults to a new User(); passing null makes LocalUserContext provide null. The remember
 * calls and stringResource lookups need composition, so this must be called from composable code.
 */
@Composable
fun PreviewAppContext(
    user: User? = User(),
    content: @Composable () -> Unit
) {
    // Fixed preview config: a 10-minute midroll, and several login texts sharing the same string
    // resources. The modal sheet below starts expanded.
    CompositionLocalProvider(
        LocalRemoteConfig provides RemoteConfigValue(
            replayMidrollDurationMinutes = 10,
            skipAdBufferingEvent = false,
            authenticationSheetFirstLaunchMinutes = 5,
            authenticationSheetDefaultIntervalMinutes = 5,
            authenticationSheetTextFirst = stringResource(R.string.login_live_chat_argument),
            authenticationSheetTextSecond = stringResource(R.string.login_live_vote_argument),
            authenticationSheetTextThird =
                stringResource(R.string.login_live_poll_participate_argument),
            authenticationSheetCTA = stringResource(R.string.auth_button),
            minimumAppVersion = null,
            authenticationReplayText = stringResource(R.string.auth_request),
            authenticationReplayCTA = stringResource(R.string.auth_button),
            authenticationLiveText = stringResource(R.string.auth_request),
            authenticationLiveCTA = stringResource(R.string.auth_button),
        ),
        LocalMediaCacheManager provides rememberMediaCacheManager(),
        LocalMediaTracker provides previewMockMediaTrackerService,
        LocalUserContext provides user,
        LocalModalSheetState provides rememberModalBottomSheetState(ModalBottomSheetValue.Expanded),
        LocalNavController provides rememberNavController()
    ) {
        // Content runs inside the provider, so every local listed above is in scope for it and all
        // of its children.
        content()
    }
}

/**
 * Tracker whose five methods do nothing, so players under preview can attach, detach and report
 * media with no effect. The Suppress annotation silences the lint rule about empty function
 * bodies.
 */
@Suppress("EmptyFunctionBlock")
private val previewMockMediaTrackerService = object : MediaTrackerService {
    override fun init(context: Context) {}
    override fun attachPlayer(player: ExoPlayer, trackingType: MediaTrackingType?) {}
    override fun detachPlayer() {}
    override fun trackUserId() {}
    override fun onTrackMedia(trackingType: MediaTrackingType) {}
}
