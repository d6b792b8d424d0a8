/*
 * Shows a black full-screen, bottom-anchored, scrollable list of live entries and reports which
 * one the user picks. LiveSelectionView builds one LiveItem per LiveSelectionViewData and gives it
 * a callback that passes that entry's Live and programId back to the caller. Each card shows an
 * optional thumbnail, the LiveIcon badge, the live and program titles and a button. Tapping the
 * card or its button fires the same callback. Two previews render sample content.
 */
package com.tortelio.app.ui.feature.live

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tortelio.app.R
import com.tortelio.app.models.Live
import com.tortelio.app.ui.components.common.HideOnPreview
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.FilledButtonType
import com.tortelio.app.ui.designSystem.OhoBorderType
import com.tortelio.app.ui.designSystem.OhoButton
import com.tortelio.app.ui.designSystem.OhoButtonShape
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.designSystem.chivoFamily
import com.tortelio.app.ui.designSystem.ohoBorder
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import java.util.Locale

@Composable
fun LiveSelectionView(lives: List<LiveSelectionViewData>, onLiveSelected: (Live, String) -> Unit) {
  // BottomStart alignment keeps a short list against the bottom edge over the black backdrop, and
  // a longer list fills the screen and scrolls.
  Box(
    modifier = Modifier.background(Color.Black).fillMaxSize(),
    contentAlignment = Alignment.BottomStart
  ) {
    // The column is not lazy, so every entry in the list is composed at once whether or not it is
    // on screen.
    Column(
      modifier =
        Modifier.ohoBorder(
          Dimens.Radius.radius20,
          type = OhoBorderType.EMPTY_TOP
        )
        .verticalScroll(rememberScrollState())
    ) {
      // Cards appear in list order. An empty list leaves only the bordered column with nothing in
      // it.
      for (liveSelectionViewData in lives) {
        // Each lambda captures its own loop value, so tapping the second card reports the second
        // entry's live and programId, not the last one.
        LiveItem(
          data = liveSelectionViewData,
          onClick = { onLiveSelected(liveSelectionViewData.live, liveSelectionViewData.programId)}
        )
      }
    }
  }
}

@Composable
private fun LiveItem(data: LiveSelectionViewData, onClick: () -> Unit) {
  // clickable comes before padding in the chain, so the 16dp padding area also responds to taps.
  Column(modifier = Modifier.clickable { onClick() }.padding(16.dp)) {
    // The wrapper and the image share this modifier so both take the same rounded 16:9 area. A
    // 360dp-wide card gives a 202.5dp image height, plus the 16dp bottom padding.
    val thumbnailModifier =
      Modifier.fillMaxWidth()
        .padding(bottom = 16.dp)
        .aspectRatio(16f / 9)
        .clip(RoundedCornerShape(Dimens.Radius.radius12))

    // When thumbnail is null, no image area is laid out and the badge row starts at the top of the
    // card.
    data.thumbnail?.let { thumbnail ->
      HideOnPreview(
        name = "Live Thumbnail",
        modifier = thumbnailModifier
      ) {
        // While the image loads, an empty box fills the parent so the reserved 16:9 space does not
        // collapse.
        GlideImage(
          modifier = thumbnailModifier,
          imageModel = { thumbnail },
          imageOptions =
            ImageOptions(
              contentScale = ContentScale.Crop,
              alignment = Alignment.Center
            ),
          loading = { Box(modifier = Modifier.matchParentSize()) }
        )
      }
    }

    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.Top
    ) {
      LiveIcon()
    }
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // weight(1f) gives the text column whatever width the fixed 76dp button leaves, so a long
      // title is cut short instead of pushing the button out of the row.
      Column(
        modifier = Modifier.weight(1f).padding(end = Dimens.Padding.pad10)
      ) {
        Spacer(Modifier.height(12.dp))
        // The live title is held to one line with an ellipsis. The program title below has no line
        // limit and can wrap.
        Text(
          text = data.liveTitle,
          style = OhoTextStyle.Heading.title1,
          maxLines = 1,
          overflow = TextOverflow.Ellipsis
        )
        Spacer(Modifier.height(8.dp))
        Text(
          text = data.programTitle,
          style = OhoTextStyle.Body.body3
        )
      }
      // The button uses the same onClick as the whole card, so both paths report the same
      // selection.
      OhoButton(
        modifier = Modifier.width(76.dp).height(44.dp),
        shape = OhoButtonShape.OhoRoundedButtonShape,
        onClick = onClick,
        type = FilledButtonType,
        content = { Text(text = stringResource(R.string.navigation_live_on)) }
      )
    }
  }
}

@Preview
@Composable
fun LiveSelectionButtonPreview() {
  LiveSelectionView(
    lives =
      listOf(
        LiveSelectionViewData(
          "LiveId",
          "ProgramId",
          "Live Title hyper trop long",
          "Program Title",
          "https://via.placeholder.com/150",
          Live(
            id = "volumus",
            isActive = true,
            urlLandscape = null,
            broadcastStartsAt = null,
            program = "ProgramId",
            type = null,
            thumbnail = null
          )
        )
      ),
    onLiveSelected = { _, _ -> }
  )
}

@Composable
fun LiveIcon(modifier: Modifier = Modifier) {
  Row(
    modifier = modifier.wrapContentWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // An 8dp square clipped to a circle makes the red dot.
    Box(
      modifier =
        Modifier.size(8.dp)
          .clip(CircleShape)
          .background(Colors.Secondary.red)
    )
    // The label reuses the button's string, uppercased with the device's default locale, so its
    // casing can vary with that locale.
    Text(
      modifier = Modifier.padding(start = 4.dp),
      text = stringResource(R.string.navigation_live_on).uppercase(Locale.getDefault()),
      style =
        TextStyle(
          fontSize = Dimens.Text.text10,
          fontWeight = FontWeight.Black,
          fontFamily = chivoFamily,
          letterSpacing = 1.sp,
          lineHeight = Dimens.Text.text12,
          color = Color.White
        )
    )
  }
}

@Preview
@Composable
fun SwitcherButtonPreview() {
  // Renders on its own the same button setup that LiveItem uses.
  OhoButton(
    modifier = Modifier.width(76.dp).height(44.dp),
    shape = OhoButtonShape.OhoRoundedButtonShape,
    onClick = {},
    type = FilledButtonType,
    content = { Text(text = stringResource(R.string.navigation_live_on)) }
  )
}
