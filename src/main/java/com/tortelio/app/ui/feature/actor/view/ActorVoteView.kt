/*
 * Draws a bordered, full-width panel that asks the user to vote on an actor, with a drag handle, a
 * title naming the actor, three information rows and a no/yes button pair. The composable holds no
 * state of its own. Everything shown comes from its parameters and string resources, and the only
 * output is the boolean passed to onVote when a button is tapped.
 */
package com.tortelio.app.ui.feature.actor.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.tortelio.app.R
import com.tortelio.app.ui.components.row.InformationRow
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.FilledButtonType
import com.tortelio.app.ui.designSystem.OhoButton
import com.tortelio.app.ui.designSystem.OhoButtonShape
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.designSystem.OutlinedButtonType
import com.tortelio.app.ui.designSystem.ohoBorder

/**
 * Stateless voting panel. The caller decides what a vote does: the outlined button reports false
 * and the filled button reports true.
 */
@Composable
fun ActorVoteView(
    actorName: String,
    hours: Int,
    onVote: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier
            .ohoBorder(radius = Dimens.Radius.radius20)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The handle sits in the outer column, above the padded inner column, so the side and
        // bottom padding does not inset it.
        BottomSheetDefaults.DragHandle(color = Colors.Gray.greyScale400)

        // navigationBarsPadding is applied after the fixed padding, so the system navigation bar
        // inset is added on top of the 32dp bottom gap and the buttons stay clear of it.
        Column(
            modifier = Modifier
                .padding(start = Dimens.Padding.pad20, end = Dimens.Padding.pad20, bottom = Dimens.Padding.pad32)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad32, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // actorName is substituted as the format argument of the title string.
            Text(
                text = stringResource(R.string.actor_vote_title, actorName),
                textAlign = TextAlign.Center,
                style = OhoTextStyle.Heading.title2,
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(
                    space = Dimens.Padding.pad8,
                    alignment = Alignment.CenterVertically,
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // hours is passed twice: once as the quantity that picks the plural form and once
                // as the format argument. For hours = 3 the "other" form is chosen and 3 is
                // inserted into it.
                InformationRow(
                    textAlignment = TextAlign.Center,
                    iconRes = R.drawable.ic_timelapse,
                    text = pluralStringResource(R.plurals.actor_vote_hour_argument_plural, hours, hours),
                )
                // These rows take the string resource id directly
                InformationRow(
                    textAlignment = TextAlign.Center,
                    iconRes = R.drawable.ic_calendar,
                    R.string.actor_vote_week_argument,
                )
                // Like the row above, the string id is passed positionally and takes no format
                // arguments, so this text does not depend on any parameter.
                InformationRow(
                    textAlignment = TextAlign.Center,
                    iconRes = R.drawable.ic_vote,
                    R.string.actor_vote_rule_argument,
                )
            }

            // Each button has weight 1f, so the two split the row width equally after the 8dp gap
            // between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Dimens.Padding.pad8),
            ) {
                // The trailing lambda is the click handler, and it reports a "no" vote.
                OhoButton(
                    type = OutlinedButtonType,
                    text = stringResource(R.string.actor_vote_no_action),
                    modifier = Modifier
                        .height(44.dp)
                        .weight(weight = 1.0f),
                    style = OhoTextStyle.Buttons.button1,
                    leading = {},
                    shape = OhoButtonShape.OhoRoundedButtonShape,
                ) { onVote(false) }
                // Same size and shape as the "no" button, but filled, and its click reports a
                // "yes" vote.
                OhoButton(
                    type = FilledButtonType,
                    text = stringResource(R.string.actor_vote_yes_action),
                    modifier = Modifier
                        .height(height = 44.dp)
                        .weight(weight = 1.0f),
                    style = OhoTextStyle.Buttons.button1,
                    leading = {},
                    shape = OhoButtonShape.OhoRoundedButtonShape,
                ) { onVote(true) }
            }
        }
    }
}

/**
 * hours = 1 makes the preview show the singular plural form.
 */
@Preview
@Composable
private fun ActorVoteViewPreview() {
    ActorVoteView(
        actorName = "Sample Actor",
        hours = 1,
        onVote = {},
    )
}
