/*
 * Holds two composable lambdas for vote states. Each emits a horizontal Spacer and then an icon
 * sized Dimens.Icon.icon24, one with the close drawable and one with the check-vote drawable. Both
 * emit two sibling nodes, so the caller's layout decides how they line up.
 */
package com.tortelio.app.ui.feature.actor.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.Dimens

/**
 * Vote Composables
 */
internal object ComposableSingletonsActorVoteViewKt {
    /**
     * The Spacer comes first, so the Dimens.Padding.pad10 gap falls before the icon, not after it.
     */
    internal var lambda_1: @Composable () -> Unit =
    {
        Spacer(Modifier.width(width = Dimens.Padding.pad10))
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_close),
            contentDescription = "",
            modifier = Modifier.size(
                        size = Dimens.Icon.icon24),
        )
    }

    /**
     * This has the same spacer and icon size as lambda_1 with a different drawable, so both vote
     * states take up the same width.
     */
    internal var lambda_2: @Composable () -> Unit =
    {
        Spacer(Modifier.width(width = Dimens.Padding.pad10))
        Icon(
            imageVector = ImageVector.vectorResource(
                id = R.drawable.ic_check_vote,
            ),
            contentDescription = "",
            modifier = Modifier.size(
                        size = Dimens.Icon.icon24),
        )
    }
}
