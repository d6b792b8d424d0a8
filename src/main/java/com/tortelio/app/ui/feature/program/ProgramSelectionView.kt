/*
 * Shows a vertically scrolling program picker: a heading, then one card per view-data entry, in
 * the order the list gives them. Each card shows the entry's title, upper-cased season and
 * description, and, when the entry has a thumbnail, a wide image loaded through Glide with a
 * spinner while it loads. Tapping anywhere on a card, or its play button, sends that entry's
 * Program back to the caller through one callback. The views hold no state of their own, and the
 * two previews build sample entries so the layouts can be checked in the IDE.
 */
package com.tortelio.app.ui.feature.program

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.tortelio.app.R
import com.tortelio.app.data.model.program.Program
import com.tortelio.app.ui.components.common.HideOnPreview
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.FilledButtonType
import com.tortelio.app.ui.designSystem.OhoBorderType
import com.tortelio.app.ui.designSystem.OhoButton
import com.tortelio.app.ui.designSystem.OhoButtonShape
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.designSystem.ohoBorder
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import java.util.Date
import java.util.Locale

/**
 * Turns each view-data entry into a card and reports selection by the Program carried inside the
 * entry, not by the entry itself. An empty list leaves only the heading on screen.
 */
@Composable
fun ProgramSelectionView(
    modifier: Modifier = Modifier,
    programs: List<ProgramSelectionViewModel.ProgramSelectionViewData>,
    onProgramSelected: (program: Program) -> Unit,
) {
    // The horizontal padding comes before verticalScroll, so the 18dp side margins stay fixed
    // while the content inside them scrolls. The whole list is composed at once rather than
    // lazily, which suits a short list.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 18.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.program_picker_title),
            modifier = Modifier.padding(vertical = 18.dp),
            style = OhoTextStyle.Heading.title4
        )
        // Each card gets 16dp of space below it, the last one included, so the end of the scroll
        // area keeps a margin.
        programs.forEach { program ->
            ProgramItem(
                modifier = Modifier
                    .padding(bottom = 16.dp),
                data = program,
            ) {
                // The callback captures this iteration's entry, so each card reports only its own
                // program.
                onProgramSelected(program.program)
            }
        }
    }
}

/**
 * Draws one card, with onClick shared by the whole card surface and by the play button inside it.
 */
@Composable
private fun ProgramItem(
    modifier: Modifier = Modifier,
    data: ProgramSelectionViewModel.ProgramSelectionViewData,
    onClick: () -> Unit,
) {
    // The clip comes before the border and the click handler, so the card's corners are rounded
    // and the press ripple stays inside them.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(Dimens.Radius.radius15))
            .ohoBorder(type = OhoBorderType.FULL)
            .clickable(
                onClick = { onClick() }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Inner padding applies only to the text and button block. The thumbnail below sits
        // outside it and spans the card's full width.
        Column(
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    top = 24.dp,
                    end = 24.dp,
                    bottom = 16.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween together with the weighted text column keeps the play button pinned to
            // the right edge while the text wraps.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1F) gives the text column all the width left after the fixed 76dp button,
                // so a long title wraps instead of pushing the button off the card.
                Column(
                    modifier = Modifier.weight(1F),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = data.title,
                        style = OhoTextStyle.Heading.title1.copy(
                            fontWeight = FontWeight.Normal
                        ),
                        textAlign = TextAlign.Start
                    )
                    // Locale.ROOT makes the upper-casing the same on every device locale, so
                    // "Saison 1" becomes "SAISON 1".
                    Text(
                        text = data.season.uppercase(Locale.ROOT),
                        modifier = Modifier.padding(top = 8.dp),
                        style = OhoTextStyle.Buttons.button1,
                        textAlign = TextAlign.Start
                    )
                }
                // The button uses the same onClick as the card, so both targets lead to the same
                // selection. Its icon has no content description.
                OhoButton(
                    modifier = Modifier
                        .width(76.dp)
                        .height(44.dp),
                    type = FilledButtonType,
                    shape = OhoButtonShape.OhoRoundedButtonShape,
                    content = {
                        Icon(imageVector = Icons.Filled.PlayArrow, contentDescription = null)
                    },
                    onClick = onClick,
                )
            }
            Text(
                text = data.description,
                modifier = Modifier.padding(top = 16.dp),
                style = OhoTextStyle.Body.body3,
                textAlign = TextAlign.Start
            )
        }
        // The Box exists only to centre the image area. When there is no thumbnail it stays empty,
        // and the card ends after the description.
        Box(contentAlignment = Alignment.Center) {
            // A null thumbnail skips the image entirely, so the card collapses to its text block.
            data.thumbnail?.let { thumbnail ->
                val imageModifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(2.5F)
                // The same modifier goes to this wrapper and to the image, so both take the full
                // width at a 2.5:1 ratio. On a 350dp-wide card that gives a 140dp-tall image.
                HideOnPreview("Live Thumbnail", imageModifier, false) {
                    // Crop fills the fixed-ratio area and trims whatever does not fit, centred.
                    // The loading slot shows a centred progress spinner until the image arrives.
                    GlideImage(
                        imageModel = { thumbnail }, modifier = imageModifier,
                        imageOptions = ImageOptions(
                            contentScale = ContentScale.Crop,
                            alignment = Alignment.Center,
                        ),
                        loading = {
                            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                        }
                    )
                }
            }
        }
    }
}

/**
 * Previews a single card with fixed sample data. Its click handler does nothing.
 */
@Composable
@Preview("Program item", "dark_theme")
private fun PreviewProgramItem() {
    // The thumbnail argument is the non-null text "null", so the image branch of the card is
    // entered in this preview.
    ProgramItem(
        data = ProgramSelectionViewModel.ProgramSelectionViewData(
            "id",
            program = Program(
                id = "id",
                name = "name",
                thumbnail = "https://www.stream.example",
                announcement = "announcement",
                notificationAnnouncement = "notificationAnnouncement",
                startsAt = Date(),
                createdAt = Date(),
                endedAt = Date(),
                status = Program.Status.Old
            ),
            title = "Program Title",
            season = "Saison 1",
            description = "Huit Openers aux personnalités surprenantes qui recherchent le date qui bouleversera leur vie",
            thumbnail = "null"
        ),
        onClick = {},
    )
}

/**
 * Renders the full list with three identical programs.
 */
@Composable
@Preview("Program item", "dark_theme")
private fun PreviewProgramSelectionView() {
    // The three entries share the same id and data, which is enough to check spacing and scrolling
    // between cards.
    ProgramSelectionView(
        programs = listOf(
            ProgramSelectionViewModel.ProgramSelectionViewData(
                "id",
                program = Program(
                    id = "id",
                    name = "name",
                    thumbnail = "https://www.stream.example",
                    announcement = "announcement",
                    notificationAnnouncement = "notificationAnnouncement",
                    startsAt = Date(),
                    createdAt = Date(),
                    endedAt = Date(),
                    status = Program.Status.Old
                ),
                title = "Program Title",
                season = "Saison 1",
                description = "Huit Openers aux personnalités surprenantes qui recherchent le date qui bouleversera leur vie",
                thumbnail = "null"
            ),
            ProgramSelectionViewModel.ProgramSelectionViewData(
                "id",
                program = Program(
                    id = "id",
                    name = "name",
                    thumbnail = "https://www.stream.example",
                    announcement = "announcement",
                    notificationAnnouncement = "notificationAnnouncement",
                    startsAt = Date(),
                    createdAt = Date(),
                    endedAt = Date(),
                    status = Program.Status.Old
                ),
                title = "Program Title",
                season = "Saison 1",
                description = "Huit Openers aux personnalités surprenantes qui recherchent le date qui bouleversera leur vie",
                thumbnail = "null"
            ),
            ProgramSelectionViewModel.ProgramSelectionViewData(
                "id",
                program = Program(
                    id = "id",
                    name = "name",
                    thumbnail = "https://www.stream.example",
                    announcement = "announcement",
                    notificationAnnouncement = "notificationAnnouncement",
                    startsAt = Date(),
                    createdAt = Date(),
                    endedAt = Date(),
                    status = Program.Status.Old
                ),
                title = "Program Title",
                season = "Saison 1",
                description = "Huit Openers aux personnalités surprenantes qui recherchent le date qui bouleversera leur vie",
                thumbnail = "null"
            ),
        ),
        onProgramSelected = {}
    )
}
