/*
 * Renders one announcement as a tappable list row with Jetpack Compose. AnnouncementItem draws a
 * divider above every row except index 0, then stacks a header (title and readable publish time),
 * a content row (a thumbnail picked by announcement type, beside the message) and, when the
 * announcement has one, a full-width image loaded with Coil. The caller's onCLick receives the
 * Announcement from a tap on the whole row and from a tap on the thumbnail. The preview renders
 * only the header, with sample data.
 */
package com.tortelio.app.ui.feature.activities.view

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.google.firebase.Timestamp
import com.tortelio.app.models.Announcement
import com.tortelio.app.models.TypeAnnouncement
import com.tortelio.app.ui.components.rail.view.ImageThumbnailView
import com.tortelio.app.ui.components.rail.view.VideoThumbnailView
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.designSystem.ohoRoundedBorder
import com.tortelio.app.ui.designSystem.OhoRoundedPlayerIcon

/**
 * Index is read only to decide whether the divider is drawn; the whole item is handed back through
 * the callback.
 */
@Composable
fun AnnouncementItem(index: Int, item: Announcement, onCLick: (Announcement) -> Unit) {
    // Separator between consecutive items, not above the first one
    if (index != 0) HorizontalDivider(
        thickness = 1.dp,
        color = Colors.Gray.greyScale600,
        modifier = Modifier.fillMaxWidth()
    )

    // Padding comes before clickable in the chain, so the 16dp horizontal margins are not part of
    // the tap area.
    Box(
        modifier = Modifier
            .padding(horizontal = Dimens.Padding.pad16)
            .wrapContentSize()
            .clickable { onCLick(item) },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.Padding.pad20),
            verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad16)
        ) {
            AnnouncementHeaderItem(item)
            // The thumbnail views take a no-argument callback, so the item is captured here and
            // passed on to onCLick.
            AnnouncementContent(item) { onCLick(item) }
            // With no image nothing is composed, so the column holds two children and no spacer is
            // left behind.
            item.image?.let { AnnouncementImage(it) }
        }
    }
}

@Composable
private fun AnnouncementHeaderItem(announcement: Announcement) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {

        // The 0.6 and 0.4 weights split the row width; the date is limited to one line, so a long
        // value is cut off instead of wrapping under the title.
        Text(
            modifier = Modifier.weight(.6f),
            text = announcement.title,
            style = OhoTextStyle.Heading.title3
        )

        Text(
            modifier = Modifier
                .weight(.4f)
                .padding(top = Dimens.Padding.pad2),
            text = announcement.readablePublishedAt,
            color = Color.White,
            textAlign = TextAlign.End,
            maxLines = 1,
            style = OhoTextStyle.Body.instructionsMessage
        )
    }
}

@Composable
private fun AnnouncementContent(announcement: Announcement, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimens.Padding.pad16),
        verticalAlignment = Alignment.Top
    ) {
        // Actor shows a 50dp circular avatar, Media shows a video thumbnail, and any other type
        // shows no thumbnail, leaving only the message in the row.
        when (announcement.type) {
            TypeAnnouncement.Actor -> {
                ImageThumbnailView(
                    modifier = Modifier
                        .clip(RoundedCornerShape(90.dp))
                        .ohoRoundedBorder(
                            width = 2.dp,
                            shape = CircleShape
                        )
                        .size(50.dp),
                    uri = announcement.actor?.avatar,
                    onClick = onClick
                )
            }
            TypeAnnouncement.Media -> {
                announcement.media?.let {
                    // Comparing with true treats a null isActive like false, so inactive media and
                    // missing media both show no thumbnail.
                    if (it.isActive == true) {
                        Box {
                            // The thumbnail's own play icon is turned off because a purple
                            // OhoRoundedPlayerIcon is drawn centered on top of it in the same Box.
                            VideoThumbnailView(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .width(120.dp)
                                    .height(70.55.dp)
                                    .clip(RoundedCornerShape(Dimens.Padding.pad8)),
                                uri = it.thumbnailUri,
                                showPlayIcon = false,
                                onClick = onClick,
                            )

                            OhoRoundedPlayerIcon(
                                modifier = Modifier
                                    .align(Alignment.Center),
                                color = Colors.Primary.purple200,
                            )
                        }
                    }
                }
            }
            else -> {}
        }

        // The message fills the width left after the thumbnail and the 16dp gap, or the full row
        // when no thumbnail is drawn.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = announcement.message,
            color = Color.White,
            textAlign = TextAlign.Start,
            style = OhoTextStyle.Body.body3
        )
    }
}

@Composable
private fun AnnouncementImage(image: Uri) {
    val context = LocalContext.current

    // Crossfade fades the picture in once it has loaded; the request is built again on every
    // recomposition.
    val req = ImageRequest.Builder(context)
        .data(image)
        .crossfade(true)
        .build()

    // While loading a spinner is shown and on failure a warning icon; FillWidth scales the picture
    // to the row width and keeps its aspect ratio, so the height follows the image.
    SubcomposeAsyncImage(
        model = req,
        contentDescription = "Announcement Image",
        modifier = Modifier
            .clip(RoundedCornerShape(Dimens.Padding.pad4))
            .fillMaxWidth(),
        loading = { CircularProgressIndicator() },
        error = { Icon(Icons.Default.Warning, contentDescription = null) },
        contentScale = ContentScale.FillWidth,
    )
}

@Composable
@Preview
private fun PreviewAnnouncementHeaderItem() {
    // Only the header is drawn, so the null media, actor and image are never read; Timestamp.now()
    // makes the shown time depend on when the preview renders.
    AnnouncementHeaderItem(
        Announcement(
            id = "id",
            program = "program",
            media = null,
            actor = null,
            title = "announcement",
            message = "message",
            publishedAt = Timestamp.now(),
            image = null
        )
    )
}
