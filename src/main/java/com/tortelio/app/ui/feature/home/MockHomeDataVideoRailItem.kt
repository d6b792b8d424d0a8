/*
 * Builds a fixed home-screen item with a titled video rail inside a full-width box padded on left
 * and right by Dimens.Padding.pad25, the same layout the category rail item uses.
 */
package com.tortelio.app.ui.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.tortelio.app.models.ItemsContent
import com.tortelio.app.ui.components.rail.PlayerVideoRail
import com.tortelio.app.ui.designSystem.Dimens

@Composable
fun LazyItemScope.MockHomeDataVideoRailItem() =
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.Padding.pad25),
    ) {
        // The list is built afresh on each recomposition and passed on as a MutableList, so
        // nothing here keeps it between calls.
        PlayerVideoRail(
            title = "Vidéos récentes",
            videos =
                mutableListOf<ItemsContent>().apply {
                    // This adds five identical entries, each setting only description and
                    // thumbnail, so the rail always gets five items.
                    repeat(5) {
                        // Each repeat pass builds a new ItemsContent, so the five entries share
                        // their content but are separate instances.
                        add(
                            ItemsContent(
                                description = "Soirée des enjeux",
                                thumbnail =
                                    "https://s3-alpha-sig.figma.com/img/72f9/ad05/63c289e44686a8dc4d306a4b2c629ff9?Expires=1717372800&Key-Pair-Id=YOUR_KEY_PAIR_ID&Signature=YOUR_SIGNATURE",
                            ),
                        )
                    }
                },
        )
    }
