/*
 * Stacks a 4dp ProgressBar over a countdown label, with 8dp between them. The caller supplies both
 * the fraction and the remaining milliseconds, so nothing here keeps the two in step.
 */
package com.tortelio.app.ui.components.poll

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.designSystem.ProgressBar
import com.tortelio.app.ui.old.formatMillis

/**
 * The poll's elapsed share as a gradient bar (progress from 0 to 1), with the time left in
 * minutes and seconds under its end.
 */
@Composable
fun PollSeekBar(
    modifier: Modifier = Modifier,
    remainingTime: Long,
    progress: Float,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad8),
    ) {
        // progress is passed on as given, with no clamping here.
        ProgressBar(progress = progress, height = 4.dp)
        // formatMillis turns the millisecond count into the shown text, and align(End) places it
        // under the bar's right end, 4dp in.
        Text(
            text = remainingTime.formatMillis(),
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = Dimens.Padding.pad4),
            style = OhoTextStyle.Buttons.button1,
        )
    }
}
