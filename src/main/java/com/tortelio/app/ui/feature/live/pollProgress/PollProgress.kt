/*
 * Draws a bottom-centred pill-shaped progress bar for a live poll, filling a gradient to the view
 * model's progress fraction and showing the remaining time. On first composition it starts the
 * model's timer; when progress equals 1f it notifies the model and then the caller.
 */
package com.tortelio.app.ui.feature.live.pollProgress

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelio.app.R
import com.tortelio.app.ui.old.formatMillis
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OhoTextStyle

/**
 * The model defaults to the Hilt-provided view model, and onProgressFinished runs after the
 * model's onTimerFinished once progress reaches 1f.
 */
@Composable
internal fun PollProgress(
	model: AbstractPollProgressViewModel = hiltViewModel<PollProgressViewModel>(),
	onProgressFinished: () -> Unit,
) {

	val state = model.getState()

	// The Unit key runs this once while the composable stays in composition, so recompositions do
	// not restart the timer.
	LaunchedEffect(key1 = Unit) {
		model.startTimer()
	}

	// The effect is keyed on progress, so it reruns on every progress change but acts only on the
	// value 1f.
	LaunchedEffect(key1 = state.progress) {
		if (state.progress == 1f) {
			model.onTimerFinished()
			onProgressFinished()
		}
	}

	Box(
		modifier = Modifier
			.fillMaxSize()
			.padding(
				bottom = Dimens.Padding.pad20,
			),
		contentAlignment = Alignment.BottomCenter,
	) {
		Box(
			modifier = Modifier
				.height(40.dp)
				.width(210.dp)
				.clip(RoundedCornerShape(44.dp))
				.border(
					2.dp,
					Color.White,
					RoundedCornerShape(44.dp),
				),
			contentAlignment = Alignment.TopStart,
		) {

			// A full-size, half-transparent black track sits behind the fill.
			Box(
				modifier =
				Modifier
					.fillMaxHeight()
					.fillMaxWidth()
					.background(Color.Black.copy(0.5f))
					.clip(RoundedCornerShape(44.dp)),
			)

			// The fill width is progress times the 210dp pill, so a progress of 0.25 gives about
			// 52.5dp.
			Box(
				modifier =
				Modifier
					.fillMaxHeight()
					.fillMaxWidth(state.progress)
					.background(
						Brush.horizontalGradient(
							listOf(
								Colors.Others.gradientOhoTo,
								Colors.Others.gradientOhoFrom,
							),
						),
					)
					.clip(RoundedCornerShape(44.dp)),
			)

			// The label row is declared last in the Box, so it draws over both bars.
			Row(
				modifier = Modifier.fillMaxSize(),
				verticalAlignment = Alignment.CenterVertically,
				horizontalArrangement = Arrangement.Center,
			) {
				Text(
					text = stringResource(R.string.poll_notice_title).uppercase(),
					style = OhoTextStyle.Buttons.button1,
				)

				Text(
					text = state.timeUntilFinished.formatMillis(),
					modifier = Modifier.padding(start = 8.dp),
					color = Color.White,
					style = OhoTextStyle.Body.instructionsMessage,
				)
			}
		}
	}
}

@Preview(showBackground = true)
@Composable
private fun PreviewPollProgress() {
	// The preview passes an empty completion callback.
	PollProgress {}
}
