/*
 * Renders a clipped, bottom-bordered trailer header whose content is picked from a UiState of
 * State: a looping program trailer, a muted live introduction, or a live stream. The public
 * overload gets its state from a Hilt view model, calls init once, and hands off to the internal
 * stateless overload at a fixed 312dp height. Each branch stacks a PlayerView, a gradient overlay
 * and an icon or button in a Box, and sends taps to the replay or live-screen callback. PlayerView
 * builds a MediaInfo from the URL, gets a player state from the shared factory, binds it to a
 * surface, and plays or pauses it on each recomposition. The previews provide
 * LocalMediaCacheManager before creating the factory they pass in.
 */
package com.tortelio.app.ui.feature.trailer

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelio.app.R
import com.tortelio.app.models.Live
import com.tortelio.app.models.Media
import com.tortelio.app.models.MediaType
import com.tortelio.app.ui.components.common.HideOnPreview
import com.tortelio.app.ui.components.lazyList.DevicePreviews
import com.tortelio.app.ui.components.player.core.LocalMediaCacheManager
import com.tortelio.app.ui.components.player.core.MediaInfo
import com.tortelio.app.ui.components.player.core.PlayerCurrentStateFactory
import com.tortelio.app.ui.components.player.core.rememberCurrentPlayerStateFactory
import com.tortelio.app.ui.components.player.core.rememberMediaCacheManager
import com.tortelio.app.ui.components.player.effect.PlayerLifecycleStartPauseReleaseEffect
import com.tortelio.app.ui.components.player.ui.common.PlayerSurface
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.FilledButtonType
import com.tortelio.app.ui.designSystem.GradientBorderedText
import com.tortelio.app.ui.designSystem.OhoBorderType
import com.tortelio.app.ui.designSystem.OhoButton
import com.tortelio.app.ui.designSystem.OhoButtonShape
import com.tortelio.app.ui.designSystem.OhoGradient200
import com.tortelio.app.ui.designSystem.OhoLoaderDots
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.designSystem.ohoBorder
import com.tortelio.app.ui.feature.live.LiveIcon
import com.tortelio.app.ui.utils.AsView
import com.tortelio.app.ui.utils.UiState
import java.util.Date

/**
 * Screen entry point: the view model supplies the state, the caller supplies the playback flags
 * and the navigation callbacks, and the height is fixed here, not by the caller.
 */
@Composable
fun TrailerPlayerView(
	viewModel: TrailerVideoPlayerViewModel = hiltViewModel(),
	currentPlayerStateFactory: PlayerCurrentStateFactory,
	soundEnabled: Boolean,
	playEnabled: Boolean,
	onNavigateToReplay: (itemId: String) -> Unit = { },
	onNavigateToLiveScreen: (itemId: String) -> Unit = { },
) {
	// Keyed on Unit, so init runs once each time this enters composition and not on recomposition.
	LaunchedEffect(Unit) {
		viewModel.init()
	}
	// The view model state is read again on every recomposition and passed to the stateless
	// overload, which the previews call directly with a UiState.Success.
	TrailerPlayerView(
		currentPlayerStateFactory = currentPlayerStateFactory,
		state = viewModel.getState(),
		onNavigateToReplay = onNavigateToReplay,
		onNavigateToLiveScreen = onNavigateToLiveScreen,
		soundEnabled = soundEnabled,
		playEnabled = playEnabled,
		modifier = Modifier
			.fillMaxWidth()
			.height(312.dp)
	)
}

@Composable
internal fun TrailerPlayerView(
	modifier: Modifier = Modifier,
	currentPlayerStateFactory: PlayerCurrentStateFactory,
	state: UiState<State>,
	onNavigateToReplay: (itemId: String) -> Unit = { },
	onNavigateToLiveScreen: (itemId: String) -> Unit = { },
	soundEnabled: Boolean,
	playEnabled: Boolean,
) {
	// The clip and border wrap everything AsView draws. The content lambda ignores its second
	// argument, and the last two arguments are empty lambdas, so they add no content.
	state.AsView(
		modifier
			.clip(
				RoundedCornerShape(
					topStart = 0.dp,
					topEnd = 0.dp,
					bottomEnd = Dimens.Radius.radius15,
					bottomStart = Dimens.Radius.radius15
				)
			)
			.ohoBorder(type = OhoBorderType.EMPTY_BOTTOM),
		{ state, _ ->
			when (state) {
				is State.ProgramTrailer -> {
					// A tap anywhere on the trailer opens the replay for this media id.
					Box(
						modifier = Modifier
							.clickable {
								onNavigateToReplay(state.media.id)
							},
					) {
						// Sound follows the caller's flag, and repeat makes the trailer loop.
						PlayerView(
							currentPlayerStateFactory = currentPlayerStateFactory,
							url = state.media.media,
							soundEnabled = soundEnabled,
							playEnabled = playEnabled,
							isLive = false,
							repeat = true
						)
						// Box draws its children in order, so the gradient sits over the video and
						// under the icon.
						OhoGradient200()
						// The icon has no click handler of its own, so a tap on it reaches the Box
						// and also opens the replay.
						TrailerIcon(
							modifier = Modifier
								.align(Alignment.BottomEnd)
								.padding(end = 16.dp, bottom = 20.dp),
							icon = R.drawable.ic_volume,
						)
					}
				}

				is State.LiveIntroduction -> {
					// Live introductions also go to the replay screen with the media id, not to
					// the live screen.
					Box(
						modifier = Modifier
							.clickable {
								onNavigateToReplay(state.media.id)
							},
					) {
						// Always muted whatever soundEnabled is, which matches the mute icon drawn
						// below.
						PlayerView(
							currentPlayerStateFactory = currentPlayerStateFactory,
							url = state.media.media,
							soundEnabled = false,
							playEnabled = playEnabled,
							isLive = false,
							repeat = true
						)
						OhoGradient200()
						// Trimming the bottom of the last line makes the 20dp bottom padding start
						// from the text itself, not from its extra line height. The title spans
						// 80% of the width.
						GradientBorderedText(
							text = state.media.title,
							style = OhoTextStyle.Body.body1.copy(
								fontSize = 25.sp,
								lineHeightStyle = LineHeightStyle(
									alignment = LineHeightStyle.Alignment.Bottom,
									trim = LineHeightStyle.Trim.LastLineBottom
								),
								fontWeight = FontWeight.Bold
							),
							strokeWidth = 12.dp,
							alignment = Alignment.Center,
							modifier = Modifier
								.fillMaxWidth(0.8f)
								.align(Alignment.BottomCenter).padding(bottom = 20.dp)
						)
						TrailerIcon(
							modifier = Modifier
								.align(Alignment.BottomEnd)
								.padding(end = 16.dp, bottom = 20.dp),
							icon = R.drawable.ic_volume_mute
						)
					}
				}

				is State.LiveStream -> Box(
					modifier = Modifier
						.clickable {
							onNavigateToLiveScreen(state.live.id)
						},
				) {
					// Copied into a local so the null check also covers the use inside the branch.
					val urlLandscape = state.live.urlLandscape
					if (urlLandscape != null) {
						// The live player ignores both caller flags: it always plays, stays muted,
						// and uses the default repeat of false.
						PlayerView(
							currentPlayerStateFactory = currentPlayerStateFactory,
							url = urlLandscape.toString(),
							soundEnabled = false,
							playEnabled = true,
							isLive = true
						)
					} else {
						// With no stream URL, a 16:9 spacer keeps the Box tall enough for the
						// overlay row. At 360dp width that is about 202dp.
						Spacer(modifier = Modifier
							.fillMaxWidth()
							.aspectRatio(16 / 9f))
					}
					OhoGradient200()
					Row(
						modifier = Modifier
							.fillMaxWidth()
							.align(Alignment.BottomStart)
							.padding(16.dp),
						horizontalArrangement = Arrangement.SpaceBetween,
						verticalAlignment = Alignment.CenterVertically
					) {
						// weight(1f) gives the column only the width the button leaves, so a long
						// title is cut with an ellipsis instead of pushing the button out.
						Column(
							modifier = Modifier.fillMaxWidth()
								.weight(1f),
							verticalArrangement = Arrangement.Top,
							horizontalAlignment = Alignment.Start
						) {
							LiveIcon()
							// When the title is null, only the live badge is shown.
							state.live.title?.let {
								Text(
									text = it,
									modifier = Modifier
										.padding(
											top = 8.dp,
											end = 8.dp
										),
									overflow = TextOverflow.Ellipsis,
									maxLines = 1,
									softWrap = false,
									style = OhoTextStyle.Heading.title1
								)
							}
						}

						// The button shows only a leading icon and goes to the same place as
						// tapping the Box.
						OhoButton(
							type = FilledButtonType,
							shape = OhoButtonShape.OhoRoundedButtonShape,
							leading = {
								Icon(
									painter = painterResource(R.drawable.ic_volume_mute),
									contentDescription = null
								)
							},
							onClick = {
								onNavigateToLiveScreen(state.live.id)
							}
						)
					}
				}
			}
		},
		{ },
		{ }
	)
}

/**
 * A 36dp circular badge: the 24dp icon plus 6dp padding on each side fills it exactly (24 + 2×6 =
 * 36).
 */
@Composable
private fun TrailerIcon(
	modifier: Modifier = Modifier,
	icon: Int
) {
	Row(
		modifier = modifier
			.background(
				color = Colors.Others.playerButton,
				shape = CircleShape
			)
			.size(36.dp),
		horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
		verticalAlignment = Alignment.CenterVertically
	) {
		Icon(
			painter = painterResource(icon),
			tint = Color.White,
			contentDescription = " ",
			modifier = Modifier
				.padding(6.dp)
				.size(24.dp)
		)
	}
}

/**
 * Declared on BoxScope so the loader can be centred inside the parent Box.
 */
@Composable
private fun BoxScope.PlayerView(
	currentPlayerStateFactory: PlayerCurrentStateFactory,
	url: String,
	isLive: Boolean,
	repeat: Boolean = false,
	soundEnabled: Boolean,
	playEnabled: Boolean
) {
	HideOnPreview(name = "PlayerSurface") {
		// Rebuilt only when the URL changes. A new isLive with the same URL keeps the old value,
		// and the URL also serves as the media id.
		val media = remember(url) {
			MediaInfo(
				id = url,
				title = "",
				mediaUri = Uri.parse(url),
				isLive = isLive
			)
		}
		// Called on every recomposition with the current sound flag. Any reuse of an existing
		// player state is up to the factory.
		val playerState = currentPlayerStateFactory.getOrCreate(media, soundEnabled)
		PlayerLifecycleStartPauseReleaseEffect(playerState, soundEnabled)

		// The surface is muted whenever sound is off, and it loops only when repeat is true.
		PlayerSurface(
			modifier = Modifier.fillMaxSize(),
			view = playerState.playerView,
			player = playerState.getOrCreatePlayer(),
			muted = !soundEnabled,
			loop = repeat,
			2
		)

		// This runs directly in the composition body, so play or pause is requested again on every
		// recomposition and the player follows playEnabled.
		if (playEnabled)
			playerState.playPlayer()
		else
			playerState.pausePlayer()

		// The dots stay until the first frame is rendered, and they come back whenever the player
		// is buffering.
		if (!playerState.isRendered() || playerState.isBuffering) {
			OhoLoaderDots(modifier = Modifier.align(Alignment.Center).padding(top = 20.dp).height(40.dp))
		}
	}
}

@DevicePreviews
@Composable
private fun PreviewProgramTrailer() {
	// Each preview provides a cache manager before it builds the player state factory it passes
	// in.
	CompositionLocalProvider(LocalMediaCacheManager provides rememberMediaCacheManager()) {
		TrailerPlayerView(
			currentPlayerStateFactory = rememberCurrentPlayerStateFactory(),
			state = UiState.Success(State.ProgramTrailer(Media(
				type = MediaType.Long,
				media = "https://media.streaming.example/program/sample/preview.mp4",
				thumbnail = "https://media.streaming.example/images/program/sample/landscape",
				title = "My cat Roof",
				id = "9331931",
				commentsCount = 0,
				likesCount = 0,
				publishedAt = Date()
			))), soundEnabled = true, playEnabled = true
		)
	}
}

/**
 * Same media as the program preview, but here the introduction branch shows the title and stays
 * muted.
 */
@DevicePreviews
@Composable
private fun PreviewLiveIntroductionTrailer() {
	CompositionLocalProvider(LocalMediaCacheManager provides rememberMediaCacheManager()) {
		TrailerPlayerView(
			currentPlayerStateFactory = rememberCurrentPlayerStateFactory(),
			state = UiState.Success(State.LiveIntroduction(Media(
				type = MediaType.Long,
				media = "https://media.streaming.example/program/sample/preview.mp4",
				thumbnail = "https://media.streaming.example/images/program/sample/landscape",
				title = "A cat Software Engineer",
				id = "9331931",
				commentsCount = 0,
				likesCount = 0,
				publishedAt = Date()
			))), soundEnabled = true, playEnabled = true
		)
	}
}

/**
 * Here the stream URL is set, so the preview takes the live player path rather than the 16:9
 * spacer.
 */
@DevicePreviews
@Composable
private fun PreviewLiveTrailer() {
	CompositionLocalProvider(LocalMediaCacheManager provides rememberMediaCacheManager()) {
		TrailerPlayerView(
			currentPlayerStateFactory = rememberCurrentPlayerStateFactory(),
			state = UiState.Success(
				State.LiveStream(
					Live(
						id = "123",
						urlLandscape = Uri.parse("https://media.streaming.example/images/lives/sample/landscape"),
						title = "My best live",
						isActive = true,
						broadcastStartsAt = null,
						program = "",
						type = null,
						thumbnail = null
					)
				)
			), soundEnabled = true, playEnabled = true
		)
	}
}
