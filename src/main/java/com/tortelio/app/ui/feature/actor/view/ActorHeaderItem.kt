/*
 * Draws the header of an actor screen as one Compose column. It stacks a cover image, a back
 * button, an avatar and an optional ranking badge in a Box, then shows name and subtitle texts and
 * an optional vote button with a fading hint text below it. ActorHeaderItem takes all of its data
 * as parameters and reports clicks through its two callbacks; its only state is a remembered copy
 * of the last non-null hint id. Ranking picks either a blurred placeholder badge or a numbered
 * badge, and gets the numbered drawable from ranking, which covers positions 1 to 20 and yields
 * null for any other position.
 */
package com.tortelio.app.ui.feature.actor.view

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.tortelio.app.R
import com.tortelio.app.data.model.rankingCampaign.VoteDetails
import com.tortelio.app.ui.designSystem.ButtonState
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.FabShadowSmallButtonType
import com.tortelio.app.ui.designSystem.FilledButtonType
import com.tortelio.app.ui.designSystem.OhoButton
import com.tortelio.app.ui.designSystem.OhoButtonShape
import com.tortelio.app.ui.designSystem.OhoFloatingButton
import com.tortelio.app.ui.designSystem.OhoGradient300
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.designSystem.ohoRoundedBorder
import com.tortelio.app.ui.designSystem.shimmerBrush

/**
 * Null name and subtitle render as empty strings. isLoading only switches the shimmer background
 * behind those two texts. textToDisplay is a string resource id, or null to hide the hint.
 */
@Composable
fun ActorHeaderItem(
    coverUri: Uri?,
    avatarUri: Uri?,
    name: String?,
    subtitle: String?,
    details: VoteDetails?,
    isLoading: Boolean,
    canVote: Boolean,
    showVoteButton: Boolean,
    showRanking: Boolean,
    textToDisplay: Int?,
    isUnknown: Boolean,
    isGrayscale: Boolean,
    onClickNavigation: () -> Unit,
    onClickVote: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Box draws its children in declaration order, so each later child paints over the earlier
        // ones: cover, gradient, back button, avatar, then ranking badge.
        Box(
            contentAlignment = Alignment.TopStart
        ) {

            // The cover fills the width at a fixed 184dp height. FillBounds stretches the image to
            // that box without keeping its aspect ratio. The loading slot shows a shimmer and the
            // error slot shows plain black.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(coverUri)
                    .crossfade(true)
                    .build(),
                contentDescription = "actor cover",
                Modifier
                    .fillMaxWidth()
                    .height(184.dp),
                loading = {
                    Box(modifier = Modifier.fillMaxSize().background(shimmerBrush(true)))
                },
                error = {
                    Box(modifier = Modifier.fillMaxSize().background(Color.Black))
                },
                contentScale = ContentScale.FillBounds,
            )

            // Declared after the cover so that it draws on top of it.
            OhoGradient300()

            // Top Side Buttons
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .align(Alignment.TopStart)
                    .padding(
                        horizontal = Dimens.Padding.spacing4, vertical = Dimens.Padding.pad10
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Fixed at 30dp and tied straight to onClickNavigation. statusBarsPadding on the
                // Row keeps it below the system status bar.
                OhoFloatingButton(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_backward_left),
                    type = FabShadowSmallButtonType,
                    onClick = onClickNavigation,
                    modifier = Modifier.size(30.dp)
                )
            }

            // The avatar is a 90dp square aligned to the Box's bottom start. offset(y = 45dp)
            // moves it halfway below the cover's bottom edge without changing its layout size, so
            // it overlaps the texts that follow. A 90dp corner radius on a 90dp square clips it to
            // a circle, which matches the CircleShape border. The black background shows behind
            // any transparent pixels.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(avatarUri)
                    .crossfade(true)
                    .build(),
                contentDescription = "actor avatar",
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(
                        start = Dimens.Padding.spacing4,
                    )
                    .size(90.dp)
                    .offset(y = 90.dp / 2)
                    .clip(RoundedCornerShape(90.dp))
                    .background(Color.Black)
                    .ohoRoundedBorder(shape = CircleShape),
                loading = {
                    Box(modifier = Modifier.fillMaxSize().background(shimmerBrush(true)))
                },
                error = {
                    Box(modifier = Modifier.fillMaxSize().background(Color.Black))
                },
                colorFilter = if (isGrayscale) {
                    // Saturation 0 removes all colour, so a grayscale avatar is drawn only when
                    // isGrayscale is true.
                    ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
                } else null,
                contentScale = ContentScale.FillBounds,
            )

            if (showRanking) {

                // This is the badge height assumed for the offset: 80dp for the unknown badge,
                // 60dp otherwise. The offset below therefore pushes the badge down 40dp or 30dp,
                // so it straddles the cover's edge like the avatar does.
                val height = if (isUnknown) {
                    80.dp
                } else 60.dp

                Ranking(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = Dimens.Padding.spacing4)
                        .offset(y = height / 2)
                        .wrapContentSize(),
                    position = details?.position,
                    percentage = details?.percentage,
                    isUnknown = isUnknown
                )
            }
        }

        // The 53dp top padding leaves room for the avatar's 45dp overhang plus an 8dp gap. Because
        // background comes after padding, the loading shimmer covers only the text area and not
        // the padding.
        Text(
            text = name.orEmpty(),
            modifier = Modifier
                .padding(
                    start = Dimens.Padding.spacing4,
                    top = 53.dp,
                    end = Dimens.Padding.spacing4,
                    bottom = Dimens.Padding.pad8
                )
                .fillMaxWidth()
                .align(Alignment.Start)
                .background(shimmerBrush(isLoading)),
            style = OhoTextStyle.Heading.title1,
        )

        Text(
            text = subtitle.orEmpty(),
            modifier = Modifier
                .padding(horizontal = Dimens.Padding.spacing4)
                .fillMaxWidth()
                .align(Alignment.Start)
                .background(shimmerBrush(isLoading)),
            style = OhoTextStyle.Body.body3,
            textAlign = TextAlign.Start
        )

        // When showVoteButton is false, neither the button nor the hint text is composed.
        if (showVoteButton) {
            val voteTxt = stringResource(R.string.actor_vote)
            // remember keeps this holder across recompositions, seeded with the id present on
            // first composition. The next line overwrites it only with non-null ids, so a later
            // null leaves the previous id in place for the fade-out.
            val lastTextToDisplay = remember { mutableStateOf<Int?>(textToDisplay) }
            if (textToDisplay != null) lastTextToDisplay.value = textToDisplay
            // canVote only switches the visual state between Default and Disabled; onClickVote is
            // passed in either case.
            OhoButton(
                type = FilledButtonType,
                leading = {},
                text = voteTxt,
                state = if (canVote) ButtonState.Default else ButtonState.Disabled,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.Padding.spacing4,
                        top = Dimens.Padding.spacing4,
                        end = Dimens.Padding.spacing4
                    ),
                values = PaddingValues(0.dp),
                style = OhoTextStyle.Buttons.button1,
                onClick = onClickVote,
                shape = OhoButtonShape.OhoRoundedButtonShape,
            )
            // Visibility follows the current textToDisplay, while the content reads the remembered
            // id. So when the id turns null, the old text stays on screen until it has faded out.
            AnimatedVisibility(
                visible = textToDisplay != null,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // This reads the last non-null textToDisplay inside the animated content, so the
                // text that fades out is the one that was shown.
                val text = lastTextToDisplay.value?.let { stringResource(it) }.orEmpty()
                // The text has no horizontal padding; it spans the full width and is centred in
                // gray, 16dp below the button.
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = Dimens.Padding.pad16
                        ),
                    style = OhoTextStyle.Body.body3.copy(
                        color = Colors.Gray.greyScale200,
                        textAlign = TextAlign.Center,
                    ),
                )
            }
        }
    }
}

/**
 * An unknown rank always shows the blurred placeholder, ignoring position and percentage.
 * Otherwise the badge appears only when both values are non-null and ranking maps the position to
 * a drawable. In every other case nothing is emitted, and the caller's modifier is unused.
 */
@Composable
fun Ranking(modifier: Modifier, position: Int?, percentage: Float?, isUnknown: Boolean) {
    if (isUnknown) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // BlurredEdgeTreatment.Unbounded lets the 5dp blur spread past the image bounds
            // instead of being clipped at them. ContentScale.None draws the vector at its
            // intrinsic size.
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_number_unknown),
                contentDescription = "Ranking image",
                modifier = Modifier.blur(5.dp, edgeTreatment = BlurredEdgeTreatment.Unbounded),
                contentScale = ContentScale.None
            )
            // The placeholder percentage is blurred too, so neither the number nor the value can
            // be read.
            Text(
                text = "?%",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .blur(5.dp),
                style = OhoTextStyle.Heading.title4,
                textAlign = TextAlign.Center,
            )
        }
    } else {
        if (position != null && percentage != null) {
            // Positions outside 1..20 come back as null, and the badge is then skipped entirely.
            val res = ranking(position)
            if (res != null) {
                Column(
                    modifier = modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Image(
                        imageVector = ImageVector.vectorResource(res),
                        contentDescription = "Ranking image",
                        contentScale = ContentScale.None
                    )
                    Text(
                        text = "${percentage.toInt()}%",
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        style = OhoTextStyle.Heading.title4,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Maps a position to its badge drawable id: for example, 7 gives ic_ranking_7, while 0, a negative
 * number or 21 falls to else and gives null.
 */
fun ranking(position: Int) = when (position) {
    1 -> R.drawable.ic_ranking_1
    2 -> R.drawable.ic_ranking_2
    3 -> R.drawable.ic_ranking_3
    4 -> R.drawable.ic_ranking_4
    5 -> R.drawable.ic_ranking_5
    6 -> R.drawable.ic_ranking_6
    7 -> R.drawable.ic_ranking_7
    8 -> R.drawable.ic_ranking_8
    9 -> R.drawable.ic_ranking_9
    10 -> R.drawable.ic_ranking_10
    11 -> R.drawable.ic_ranking_11
    12 -> R.drawable.ic_ranking_12
    13 -> R.drawable.ic_ranking_13
    14 -> R.drawable.ic_ranking_14
    15 -> R.drawable.ic_ranking_15
    16 -> R.drawable.ic_ranking_16
    17 -> R.drawable.ic_ranking_17
    18 -> R.drawable.ic_ranking_18
    19 -> R.drawable.ic_ranking_19
    20 -> R.drawable.ic_ranking_20
    else -> null
}
