/*
 * Supplies sample data for a home screen: a lazy-list item content lambda that builds a fixed list
 * of five items and shows them in a ranked rail under the heading "Top 10 de la semaine". The list
 * is created inside the lambda body, so it is rebuilt each time the item composes rather than held
 * across recompositions.
 */
package com.tortelio.app.ui.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.tortelio.app.models.ItemsContent
import com.tortelio.app.ui.components.rail.RankedVideoRail
import com.tortelio.app.ui.designSystem.Dimens

/**
 * Holds the lambda as a single object-level value, so every caller shares the same function
 * instance, which needs only a LazyItemScope receiver to run.
 */
object ComposableSingletonsMockHomeDataKt3 {
    // Mock "Top 10" rail with five ranked items sharing the same title and image.
    val lambda3: @Composable LazyItemScope.() -> Unit = {
        val listOf: List<ItemsContent> = listOf(
            ItemsContent(
                null, null, null,
                "Soirée des enjeux",
                null,
                1,
                null,
                "https://s3-alpha-sig.figma.com/img/7ab5/0d13/53dc5f4b2bc7c64a2be6c50638a509ab?Expires=1717372800&Key-Pair-Id=YOUR_KEY_PAIR_ID&Signature=YOUR_SIGNATURE"
            ),
            ItemsContent(
                null, null, null,
                "Soirée des enjeux",
                null,
                2,
                null,
                "https://s3-alpha-sig.figma.com/img/7ab5/0d13/53dc5f4b2bc7c64a2be6c50638a509ab?Expires=1717372800&Key-Pair-Id=YOUR_KEY_PAIR_ID&Signature=YOUR_SIGNATURE"
            ),
            ItemsContent(
                null, null, null,
                "Soirée des enjeux",
                null,
                3,
                null,
                "https://s3-alpha-sig.figma.com/img/7ab5/0d13/53dc5f4b2bc7c64a2be6c50638a509ab?Expires=1717372800&Key-Pair-Id=YOUR_KEY_PAIR_ID&Signature=YOUR_SIGNATURE"
            ),
            ItemsContent(
                null, null, null,
                "Soirée des enjeux",
                null,
                4,
                null,
                "https://s3-alpha-sig.figma.com/img/7ab5/0d13/53dc5f4b2bc7c64a2be6c50638a509ab?Expires=1717372800&Key-Pair-Id=YOUR_KEY_PAIR_ID&Signature=YOUR_SIGNATURE"
            ),
            ItemsContent(
                null, null, null,
                "Soirée des enjeux",
                null,
                5,
                null,
                "https://s3-alpha-sig.figma.com/img/7ab5/0d13/53dc5f4b2bc7c64a2be6c50638a509ab?Expires=1717372800&Key-Pair-Id=YOUR_KEY_PAIR_ID&Signature=YOUR_SIGNATURE"
            )
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.Padding.pad25)
        ) {
            // The title is passed first and the items second. Across the five items, only the
            // integer argument differs, running 1 to 5 in list order. The rail spans the item's
            // full width less Dimens.Padding.pad25 on each side.
            RankedVideoRail(
                "Top 10 de la semaine",
                listOf
            )
        }
    }
}
