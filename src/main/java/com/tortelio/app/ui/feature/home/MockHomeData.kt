/*
 * Renders a placeholder home feed as a full-size, black vertical list of five mock sections, each
 * in its own lazy item.
 */
package com.tortelio.app.ui.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.tortelio.app.ui.designSystem.Dimens

@Composable
fun MockHomeData(paddingValues: PaddingValues) {
    // Only the top inset of paddingValues is read, and it is used for both the top and the bottom
    // content padding; sections are spaced by Dimens.Padding.pad25.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentPadding = PaddingValues(vertical = paddingValues.calculateTopPadding()),
        verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad25),
        horizontalAlignment = Alignment.Start,
    ) {
        // Items appear in this fixed order, from top to bottom.
        item { MockHero() }
        item { MockMoments() }
        item { MockOtherBanners() }
        item { MockCarousel() }
        item { MockArticles() }
    }
}
