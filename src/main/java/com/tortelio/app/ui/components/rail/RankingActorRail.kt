/*
 * Builds the home screen's ranking rail: a tappable header row, then a horizontally scrolling row
 * with one RankingActorCell per entry of videos. Vote data is joined in for each cell by looking
 * up the actor's id in votesDetails. The hidden flag comes from the campaign, so the three inputs
 * can arrive separately, and either nullable one can be absent.
 */
package com.tortelio.app.ui.components.rail

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.tortelio.app.R
import com.tortelio.app.data.model.rankingCampaign.RankingCampaign
import com.tortelio.app.data.model.rankingCampaign.VoteDetails
import com.tortelio.app.models.ItemsContent
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.feature.ranking.view.RankingActorCell

/**
 * The ranking rail of the home screen: a title with a trophy that opens the ranking, then one cell
 * per actor with its position and vote percentage, looked up in votesDetails by the actor's id.
 * A hidden campaign shows every position as unknown.
 */
@Composable
fun RankingActorRail(
    title: String,
    videos: List<ItemsContent>,
    rankingActor: RankingCampaign?,
    votesDetails: Map<String, VoteDetails>?,
    onActorClick: (ItemsContent) -> Unit,
    onRankingClick: () -> Unit,
) {
    // 8dp separates the header from the row of cells.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The whole header, text and trophy, is one click target for onRankingClick. Padding comes
        // before clickable, so the 16dp start inset lies outside the touch area.
        Row(
            modifier = Modifier
                .padding(start = Dimens.Padding.pad16)
                .clickable { onRankingClick() },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title is shown in upper case, whatever case the caller passes.
            Text(text = title.uppercase(), style = OhoTextStyle.Buttons.button1)
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_trophee),
                contentDescription = "Trophee icon",
                modifier = Modifier.padding(start = Dimens.Padding.pad10).size(24.dp),
            )
        }
        // The start and end content padding lines the first and last cells up with the header's
        // 16dp inset, while the cells still scroll to the screen edge.
        LazyRow(
            contentPadding = PaddingValues(start = Dimens.Padding.pad16, end = Dimens.Padding.pad16),
            horizontalArrangement = Arrangement.spacedBy(Dimens.Padding.pad16),
        ) {
            // A missing map, or an actor with no entry in it, gives the cell a null rank and a
            // null progress.
            items(videos) { actor ->
                val voteDetails = votesDetails?.get(actor.id)
                // A null name becomes an empty string and a null avatar gives a null imageUri. A
                // null campaign counts as not hidden.
                RankingActorCell(
                    name = actor.name ?: "",
                    rank = voteDetails?.position,
                    progress = voteDetails?.percentage,
                    imageUri = actor.avatar?.let { Uri.parse(it) },
                    hidden = rankingActor?.isHidden == true,
                    onClick = { onActorClick(actor) },
                )
            }
        }
    }
}
