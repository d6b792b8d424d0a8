package com.tortelio.app.ui.components.chat.getstream

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerState

/**
 * Only ownCapabilities from the composer state drives this label.
 */
private val ohoComposerLabelLambda: @Composable (MessageComposerState) -> Unit = {
    DefaultComposerLabel(ownCapabilities = it.ownCapabilities)
}

/**
 * Empty slot content that renders nothing in the row.
 */
private val ohoRowEmptyLambda2: @Composable RowScope.() -> Unit = {}

private val ohoRowEmptyLambda3: @Composable RowScope.() -> Unit = {}
