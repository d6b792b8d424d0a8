/*
 * Builds a fixed home-screen item that shows a titled rail of six hard-coded categories inside a
 * full-width box padded on left and right. As a LazyItemScope extension it can only be called from
 * inside a lazy list item block. It takes no parameters, so every call renders the same title and
 * entries. Nothing here holds state or reads from outside except the shared Dimens padding value.
 * Changing what the rail shows means editing the list literal in this function.
 */
package com.tortelio.app.ui.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.tortelio.app.models.ItemsContent
import com.tortelio.app.ui.components.rail.CategoryRail
import com.tortelio.app.ui.designSystem.Dimens

/**
 * The expression body returns whatever Box returns, so no return type is declared. The receiver
 * scope is never used inside the body, and the box sizes itself with fillMaxWidth alone. pad25 is
 * applied only horizontally, which leaves any vertical spacing to the surrounding list.
 */
@Composable
fun LazyItemScope.MockHomeDataCategoryRailItem() =
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.Padding.pad25),
    ) {
        // Each entry sets only cover and name, and other ItemsContent fields keep their
        // defaults. The rail receives the entries in the order listed, which is the order given to
        // CategoryRail.
        CategoryRail(
            title = "Categories",
            categories =
                listOf(
                    ItemsContent(
                        cover =
                            "https://s3-alpha-sig.figma.com/img/f462/24f1/4e8d3a6681c7d0fad294c7ae6331dd17?Expires=1717372800&Key-Pair-Id=YOUR_KEY_PAIR_ID&Signature=YOUR_SIGNATURE",
                        name = "Soirée des enjeux",
                    ),
                    ItemsContent(
                        cover =
                            "https://s3-alpha-sig.figma.com/img/345a/3df0/64ad38f20ec9829e74b259d7b33471c7?Expires=1717372800&Key-Pair-Id=YOUR_KEY_PAIR_ID&Signature=YOUR_SIGNATURE",
                        name = "Date",
                    ),
                    ItemsContent(
                        cover =
                            "https://s3-alpha-sig.figma.com/img/5c4a/a0f0/31328c56614e9f7b24630de720e1e0cb?Expires=1717372800&Key-Pair-Id=YOUR_KEY_PAIR_ID&Signature=YOUR_SIGNATURE",
                        name = "Résumé",
                    ),
                    ItemsContent(
                        cover =
                            "https://s3-alpha-sig.figma.com/img/9a1b/c38b/f76830ea48d1021427d44b0a2d9af8a1?Expires=1717372800&Key-Pair-Id=YOUR_KEY_PAIR_ID&Signature=YOUR_SIGNATURE",
                        name = "Libre antenne",
                    ),
                    ItemsContent(
                        cover =
                            "https://s3-alpha-sig.figma.com/img/724a/308f/b18535b90930e596931f7f62abb15bda?Expires=1717372800&Key-Pair-Id=YOUR_KEY_PAIR_ID&Signature=YOUR_SIGNATURE",
                        name = "Confess",
                    ),
                    ItemsContent(
                        cover =
                            "https://s3-alpha-sig.figma.com/img/ea77/d7be/29f52ea1ec1865a7b5ec361f46805fdd?Expires=1717372800&Key-Pair-Id=YOUR_KEY_PAIR_ID&Signature=YOUR_SIGNATURE",
                        name = "LOHOL",
                    ),
                ),
        )
    }
