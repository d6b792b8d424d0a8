/*
 * Draws one poll answer as a pill-shaped button with a fill sized by the answer's progress, a
 * check mark when selected and an optional percentage at the right end. The outer Box draws the
 * rounded border and handles clicks. Inside it, a Box clipped by PercentRectangleShape(progress)
 * paints the fill, and a Row of icon, label and percent is drawn on top of it. PollAnswerType
 * picks one gradient or flat color and uses it for both border and fill, so the two always match.
 */
package com.tortelio.app.ui.components.poll

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OhoTextStyle

import java.text.NumberFormat
import java.util.Locale

/**
 * Here progress is a fraction, not a percent: the formatter below multiplies it by 100, so 0.8f
 * shows as 80%. The enabled flag only gates clicks and does not change how the answer looks. The
 * isSelected flag only swaps the check icon for a blank space.
 */
@Composable
fun PollAnswer(
    modifier: Modifier = Modifier,
    answer: String,
    progress: Float,
    showPercent: Boolean = true,
    isSelected: Boolean = false,
    type: PollAnswerType,
    enabled: Boolean = true,
    onAnswerSelected: (String) -> Unit,
) {
    // IntrinsicSize.Max makes this Box as tall as its tallest child, the text Row, so the fill
    // Box's fillMaxHeight gets a bounded height to fill. Clipping before clickable keeps the touch
    // ripple inside the pill. RoundedCornerShape(100) uses 100 percent corners, and since corners
    // are capped at half the shorter side, both ends become full semicircles.
    Box(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .clip(RoundedCornerShape(100))
            .then(when(type) {
                // Uses the same two gradient stops as the Brush fill below, so border and fill
                // blend into one shape.
                PollAnswerType.Brush -> {
                    Modifier
                        .border(
                            width = 2.dp,
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Colors.Others.gradientOhoFrom,
                                    Colors.Others.gradientOhoTo
                                )
                            ),
                            shape = RoundedCornerShape(100)
                        )
                }
                PollAnswerType.Normal -> {
                    Modifier
                        .border(
                            width = 2.dp,
                            color = Colors.Primary.purple200,
                            shape = RoundedCornerShape(100)
                        )
                }
                PollAnswerType.Empty -> {
                    Modifier
                        .border(
                            width = 2.dp,
                            color = Colors.Gray.greyScale600,
                            shape = RoundedCornerShape(100)
                        )
                }
            })

            .clickable(enabled = enabled) {
                // The callback gets the answer text as passed in, not the upper-cased label shown
                // on screen.
                onAnswerSelected(answer)
            }
    ) {
        // Background filled up to the answer's share of the votes
        Box(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .clip(PercentRectangleShape(progress))
            .then(when(type) {
                // The branches here must stay in step with the border branches above. Each type
                // needs a fill that matches its border.
                PollAnswerType.Brush -> {
                    Modifier
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Colors.Others.gradientOhoFrom,
                                    Colors.Others.gradientOhoTo
                                )
                            )
                        )
                }
                PollAnswerType.Normal -> {
                    Modifier
                        .background(
                            color = Colors.Primary.purple200
                        )
                }
                PollAnswerType.Empty -> {
                    Modifier
                        .background(
                            color = Colors.Gray.greyScale600
                        )
                }
            })
            )

        // Declared after the fill Box, so Box draws it on top and the text stays visible over the
        // fill. SpaceBetween pushes the label group to the start and the percent to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Dimens.Padding.pad16,
                    vertical = Dimens.Padding.pad8
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 24 dp Spacer in the else branch matches the icon's size. This keeps labels
                // lined up whether or not an answer is selected.
                if(isSelected) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_check),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color.White
                    )
                } else {
                    Spacer(modifier = Modifier.size(24.dp))
                }
                // Locale.ROOT makes the upper-casing independent of the device locale. For
                // example, a Turkish locale would otherwise turn "i" into a dotted capital.
                Text(
                    text = answer.uppercase(Locale.ROOT),
                    color = Color.White,
                    style = OhoTextStyle.Buttons.button1,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }

            // getPercentInstance uses the default locale, so the symbol and its position follow
            // the device, for example 0.4f becomes "40%". The formatter is rebuilt on every
            // recomposition.
            val percentageFormatter: NumberFormat =
                NumberFormat.getPercentInstance()
            // Only the minimum is set. The maximum fraction digits stay at the percent formatter's
            // default, so fractional shares are rounded to whole percents.
            percentageFormatter.minimumFractionDigits = 0
            if(showPercent) {
                Text(
                    text = percentageFormatter.format(progress),
                    modifier = Modifier,
                    color = Color.White,
                    style = OhoTextStyle.Buttons.button1,
                    textAlign = TextAlign.Center
                )
            } else {
                // Holds the second slot of the SpaceBetween Row when no percent is shown. With an
                // empty modifier it takes no space.
                Spacer(modifier = Modifier)
            }
        }
    }
}

/**
 * Shows each PollAnswerType at full, partial and zero progress, with and without the check icon
 * and the percent. The no-op trailing lambdas fill the required onAnswerSelected.
 */
@Preview
@Composable
private fun PreviewPollAnswer() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        PollAnswer(
            answer = "Answer",
            progress = 1.0f,
            isSelected = false,
            type = PollAnswerType.Brush,
        ) {

        }

        PollAnswer(
            answer = "Answer",
            progress = 0.8f,
            isSelected = true,
            type = PollAnswerType.Brush,
        ) {

        }

        PollAnswer(
            answer = "Answer",
            progress = 0.6f,
            isSelected = true,
            type = PollAnswerType.Normal,
        ) {

        }

        // With progress at 0.0f the fill is given a zero share, so only the border and text
        // remain.
        PollAnswer(
            answer = "Answer",
            progress = 0.0f,
            showPercent = false,
            isSelected = true,
            type = PollAnswerType.Normal,
        ) {

        }
        PollAnswer(
            answer = "Answer",
            progress = 0.4f,
            isSelected = false,
            type = PollAnswerType.Brush,
        ) {

        }
        PollAnswer(
            answer = "Answer",
            progress = 0.4f,
            showPercent = false,
            isSelected = false,
            type = PollAnswerType.Brush,
        ) {

        }
        PollAnswer(
            answer = "Answer",
            progress = 0.4f,
            isSelected = false,
            type = PollAnswerType.Empty,
        ) {

        }
        PollAnswer(
            answer = "Answer",
            progress = 0.0f,
            isSelected = false,
            type = PollAnswerType.Empty,
        ) {

        }

        // This sets showPercent and enabled to their default values explicitly. The longer label
        // shows how the Row lays out text other than "Answer".
        PollAnswer(
            answer = "Poll Rep 3",
            progress = 0.0f,
            showPercent = true,
            isSelected = false,
            type = PollAnswerType.Empty,
            enabled = true
        ) {

        }

    }
}
