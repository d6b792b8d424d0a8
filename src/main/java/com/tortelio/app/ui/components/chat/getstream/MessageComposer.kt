/*
 * Keeps composer slot lambdas as top-level values, so each is created once rather than on every
 * recomposition. One builds the label from the composer state's own capabilities, and two give
 * audio-recording content.
 */
package com.tortelio.app.ui.components.chat.getstream

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import io.getstream.chat.android.compose.state.messages.attachments.StatefulStreamMediaRecorder
import io.getstream.chat.android.ui.common.state.messages.composer.MessageComposerState

private val composerLabelLambda: @Composable (MessageComposerState) -> Unit = {
    DefaultComposerLabel(ownCapabilities = it.ownCapabilities)
}

private val composerRecordingLambda2: @Composable RowScope.(StatefulStreamMediaRecorder) -> Unit =
    { DefaultMessageComposerAudioRecordingContent(it) }

/**
 * This has the same body as composerRecordingLambda2, so either one can fill a recording slot.
 */
private val composerRecordingLambda3: @Composable RowScope.(StatefulStreamMediaRecorder) -> Unit =
    { DefaultMessageComposerAudioRecordingContent(it) }
