/*
 * Draws the title row of one replay with a share action, padded 16 on the top and sides and 8
 * below. Invoking the panel with an animated visibility scope renders ReplayTitle, and a share tap
 * passes the replay's id, title and possibly null slug to the callback.
 */
package com.tortelio.app.ui.feature.replay

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tortelio.app.ui.designSystem.Dimens

internal class ReplayViewSharePanel(
    private val currentReplay: ReplayViewData,
    private val onShare: (id: String, title: String, slug: String?) -> Unit
) {
    /**
     * Because invoke is an operator, callers can write panel(scope) as if the panel were a
     * composable function.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        with(scope) {
            ReplayTitle(
                modifier = Modifier.padding(
                    start = Dimens.Padding.pad16,
                    top = Dimens.Padding.pad16,
                    end = Dimens.Padding.pad16,
                    bottom = Dimens.Padding.pad8
                ),
                title = currentReplay.title,
                onShare = {
                    onShare(
                        currentReplay.id,
                        currentReplay.title,
                        currentReplay.slug
                    )
                },
            )
        }
    }
}
