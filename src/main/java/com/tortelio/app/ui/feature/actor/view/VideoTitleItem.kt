/*
 * Shows a section header for recent videos: a localized, upper-cased label above a thin divider,
 * both inset horizontally. It takes no parameters and no state, so every call draws the same
 * header.
 */
package com.tortelio.app.ui.feature.actor.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OhoTextStyle

@Composable
fun VideoTitleItem() {
    // Padding is set on the start, top and end sides only. The bottom has none, so the next item
    // sits right under the divider.
    Column(
        modifier =
            Modifier.padding(
                start = Dimens.Padding.spacing4,
                top = Dimens.Padding.pad8,
                end = Dimens.Padding.spacing4
            ),
        verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad8),
        horizontalAlignment = Alignment.Start
    ) {
        // The string resource is upper-cased in code, so the stored text can use any case.
        Text(
            text = stringResource(R.string.common_recent_videos_title).uppercase(),
            style = OhoTextStyle.Buttons.button1
        )

        // The one-pixel divider is white at half alpha.
        HorizontalDivider(
            thickness = 1.dp,
            color = Color.White.copy(alpha = 0.5f)
        )
    }
}
