/*
 * Chooses the body shown under the live screen tabs: the chat, or a sign-in request, for the Chat
 * tab, and the highlights list for the Highlights tab. It runs as an AnimatedContent body keyed by
 * the selected tab, and it borrows the enclosing ColumnScope so the highlights list can take the
 * column's remaining height.
 */
package com.tortelio.app.ui.feature.live

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class LiveTabContent(
    private val currentLive: LiveViewData,
    private val onRequestSignIn: () -> Unit,
    private val onBackPressed: () -> Unit,
    private val columnScope: ColumnScope,
    private val highlightsState: LazyListState,
    private val onHighLightSelected: (String) -> Unit
) {

    @Composable
    fun AnimatedContentScope.invoke(targetState: LiveTabs) {
        // When chatRoomId is null, the Chat tab renders nothing, because neither branch matches.
        if (currentLive.chatRoomId != null && targetState == LiveTabs.Chat) {
            ChatOrRequestSignIn(
                chatRoomId = currentLive.chatRoomId,
                onSignInClicked = onRequestSignIn,
                onBackPressed = onBackPressed
            )
        } else if (targetState == LiveTabs.Highlights) {
            // weight is only available inside a ColumnScope, so the stored scope is entered here.
            with(columnScope) {
                // weight(1f) gives the list the space left in the column after its unweighted
                // siblings are measured.
                val modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, end = 16.dp)
                    .weight(1f)
                LiveHighlights(
                    modifier = modifier,
                    list = currentLive.replays,
                    state = highlightsState,
                    onHighLightSelected = onHighLightSelected
                )
            }
        }
    }
}
