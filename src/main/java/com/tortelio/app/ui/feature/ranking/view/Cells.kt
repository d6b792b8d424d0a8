/*
 * Builds the Compose views for actor thumbnails with a name underneath, optionally paired with a
 * rank badge and a percentage. RankingActorCell lays a Position badge and an ActorCard into one
 * 145 dp Box, both pinned to the top end, while ActorCell exposes the same card with no badge.
 * Position picks between a blurred placeholder, a real rank drawable with a percentage, or nothing
 * at all. Int?.position turns the rank into the drawable that Position draws.
 */
package com.tortelio.app.ui.feature.ranking.view

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OhoTextStyle

@Composable
fun RankingActorCell(
    modifier: Modifier = Modifier,
    colorFilter: ColorFilter? = null,
    name: String,
    rank: Int?,
    progress: Float?,
    imageUri: Uri? = null,
    maxLines: Int = 2,
    hidden: Boolean,
    onClick: () -> Unit = {},
) {

    // The card has its own clickable, so a tap on the card is handled there and a tap on the rest
    // of the 145 dp box reaches this one; both run the same onClick.
    Box(
        modifier = modifier
            .width(145.dp)
            .clickable { onClick() }
    ) {
        // End padding moves the badge left of the card: ranks above 9 get 55 dp, while 1 to 9 and
        // null get 74 dp, so rank 10 sits 19 dp further right than rank 9.
        Position(
            modifier = Modifier.align(Alignment.TopEnd).padding(
                end = if (rank != null && rank > 9) {
                    55.dp
                } else 74.dp
            ),
            rank = rank,
            progress = progress,
            hidden = hidden
        )
        // Declared after Position, so where the two overlap the card is drawn over the badge.
        ActorCard(
            modifier = Modifier.align(Alignment.TopEnd),
            colorFilter = colorFilter,
            name = name,
            maxLines = maxLines,
            imageUri = imageUri,
            onClick = onClick,
        )
    }
}

@Composable
fun ActorCell(
    modifier: Modifier = Modifier,
    horizontal: Alignment.Horizontal = Alignment.CenterHorizontally,
    colorFilter: ColorFilter? = null,
    name: String,
    imageUri: Uri? = null,
    onClick: () -> Unit = {},
) {
    // maxLines is not forwarded, so names here always use ActorCard's default of two lines.
    ActorCard(
        modifier = modifier,
        horizontal = horizontal,
        colorFilter = colorFilter,
        name = name,
        imageUri = imageUri,
        onClick = onClick,
    )
}

@Composable
private fun ActorCard(
    modifier: Modifier = Modifier,
    horizontal: Alignment.Horizontal = Alignment.CenterHorizontally,
    colorFilter: ColorFilter? = null,
    name: String,
    maxLines: Int = 2,
    imageUri: Uri? = null,
    onClick: () -> Unit = {},
) {
    // Both children are fixed at 90 dp, so IntrinsicSize.Min makes the column 90 dp wide and the
    // name cannot widen the card.
    Column(
        modifier = modifier
            .width(IntrinsicSize.Min)
            .clickable { onClick() },
        verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad8),
        horizontalAlignment = horizontal
    ) {

        // The black circle shows behind the spinner and behind the empty error box, which is what
        // a null imageUri ends in. colorFilter tints only the loaded image.
        SubcomposeAsyncImage(
            modifier = Modifier
                .width(90.dp)
                .height(90.dp)
                .clip(CircleShape)
                .background(
                    color = Color.Black
                ),
            model = ImageRequest
                .Builder(LocalContext.current)
                .data(imageUri)
                .crossfade(true)
                .build(),
            contentDescription = "Actor thumbnail",
            loading = {
                CircularProgressIndicator()
            },
            error = {
                Box(modifier = Modifier.fillMaxSize())
            },
            contentScale = ContentScale.Crop,
            colorFilter = colorFilter
        )

        Box(
            modifier = Modifier.width(90.dp)
        ) {
            // Long names are centred and cut with an ellipsis after maxLines lines instead of
            // growing the 90 dp box sideways.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = name,
                style = OhoTextStyle.Heading.title3,
                textAlign = TextAlign.Center,
                maxLines = maxLines,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }

}

@Composable
fun Position(
    modifier: Modifier = Modifier,
    rank: Int?,
    progress: Float?,
    hidden: Boolean
) {

    // hidden takes priority: rank and progress are ignored entirely, even when both are present.
    if (hidden) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Fixed 62 by 72 dp with ContentScale.None, so the unknown drawable is drawn at its
            // own size inside that area and then blurred.
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_number_unknown),
                contentDescription = "Ranking image",
                modifier = Modifier
                    .width(62.dp)
                    .height(72.dp)
                    .blur(radius = 5.dp),
                contentScale = ContentScale.None,
            )

            // The "?%" text is blurred like the image, so the placeholder shows only a vague shape
            // of a percentage.
            Text(
                modifier = Modifier
                    .width(50.dp)
                    .height(30.dp)
                    .align(Alignment.CenterHorizontally)
                    .blur(radius = 5.dp),
                text = "?%",
                style = OhoTextStyle.Heading.title4,
                textAlign = TextAlign.Center,
            )
        }
    } else {
        // If either rank or progress is null while not hidden, Position emits nothing and takes no
        // space in the cell.
        if (rank != null && progress != null) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Ranks outside 1 to 20 show the same unknown drawable as the hidden state, but
                // unblurred and with a real percentage.
                Image(
                    imageVector = ImageVector.vectorResource(id = rank.position()),
                    contentDescription = "Ranking image",
                    contentScale = ContentScale.None
                )

                // toInt truncates toward zero, so 10.33f shows "10%" and 99.9f shows "99%".
                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = "${progress.toInt()}%",
                    style = OhoTextStyle.Heading.title4,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Works on a nullable receiver so a null rank falls into the else branch and maps to
 * ic_number_unknown; for example 0, 21 and -3 all get that drawable.
 */
fun Int?.position() = when (this) {
    1 -> R.drawable.ic_number_1
    2 -> R.drawable.ic_number_2
    3 -> R.drawable.ic_number_3
    4 -> R.drawable.ic_number_4
    5 -> R.drawable.ic_number_5
    6 -> R.drawable.ic_number_6
    7 -> R.drawable.ic_number_7
    8 -> R.drawable.ic_number_8
    9 -> R.drawable.ic_number_9
    10 -> R.drawable.ic_number_10
    11 -> R.drawable.ic_number_11
    12 -> R.drawable.ic_number_12
    13 -> R.drawable.ic_number_13
    14 -> R.drawable.ic_number_14
    15 -> R.drawable.ic_number_15
    16 -> R.drawable.ic_number_16
    17 -> R.drawable.ic_number_17
    18 -> R.drawable.ic_number_18
    19 -> R.drawable.ic_number_19
    20 -> R.drawable.ic_number_20
    else -> R.drawable.ic_number_unknown
}

@Composable
@Preview
private fun RankingActorCellPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(
            Dimens.Padding.pad16
        ),
        horizontalAlignment = Alignment.Start
    ) {

        // Visible rank 1 at 100f shows the first-place drawable, "100%", and the 74 dp badge
        // offset.
        RankingActorCell(
            imageUri = null,
            name = "Robin Carter",
            progress = 100f,
            rank = 1,
            hidden = false,
            onClick = {},
        )

        // Hidden, so only the blurred placeholder shows, yet rank 10 still selects the 55 dp
        // offset in RankingActorCell.
        RankingActorCell(
            imageUri = null,
            name = "Casey Morgan",
            progress = 0f,
            rank = 10,
            hidden = true,
            onClick = {},
        )

        // Rank 20 is hidden as well, so this looks the same as the rank 10 cell above.
        RankingActorCell(
            imageUri = null,
            name = "Casey Morgan",
            progress = 0f,
            rank = 20,
            hidden = true,
            onClick = {},
        )
    }
}

@Composable
@Preview
private fun ActorCellPreview() {
    // The image loads from the network, and "Actor Name very long" exercises the two-line ellipsis
    // inside the 90 dp width.
    ActorCell(
        imageUri = Uri.parse("https://picsum.photos/200/300"),
        name = "Actor Name very long",
    )
}

@Composable
@Preview
private fun RankingPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(
            Dimens.Padding.pad16
        ),
        horizontalAlignment = Alignment.Start
    ) {
        // Shows the truncated "10%" under the rank 1 drawable.
        Position(
            rank = 1,
            progress = 10.33f,
            hidden = false
        )
        // Shows the blurred placeholder; rank and progress have no effect on it.
        Position(
            rank = 10,
            progress = 0f,
            hidden = true
        )
    }

}
