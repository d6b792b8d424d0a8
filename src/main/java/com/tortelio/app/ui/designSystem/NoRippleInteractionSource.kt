package com.tortelio.app.ui.designSystem

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Interaction source that never emits interactions, so no ripple or other indication is shown.
 */
class NoRippleInteractionSource : MutableInteractionSource {
    override val interactions: Flow<Interaction> = emptyFlow()
    override suspend fun emit(interaction: Interaction) {}
    /**
     * Reports success even though the interaction is dropped.
     */
    override fun tryEmit(interaction: Interaction): Boolean = true
}
