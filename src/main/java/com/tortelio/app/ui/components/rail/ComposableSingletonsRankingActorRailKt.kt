/*
 * Keeps two cached composable lambdas: one draws a trophy icon, and the other draws a
 * RankingActorRail titled "Classement" from fixed actors and votes. The second lambda builds its
 * sample data in order: first the actor list, then the vote map, then a RankingCampaign that wraps
 * that map. It then passes both the campaign and the map to the rail. Each lambda is created once
 * when the object initialises and is shared by every reader.
 */
package com.tortelio.app.ui.components.rail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.tortelio.app.R
import com.tortelio.app.data.model.rankingCampaign.RankingCampaign
import com.tortelio.app.data.model.rankingCampaign.VoteDetails
import com.tortelio.app.models.ItemsContent
import com.tortelio.app.ui.designSystem.Dimens

/**
 * Acts as a singleton to cache compose lambdas in a file.
 */
internal object ComposableSingletonsRankingActorRailKt {
  @JvmField
  val `lambda-1`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(
          -1592937655,
          false,
          @Composable {
            // The icon is 24 dp square after a start padding of Dimens.Padding.pad10, with a fixed
            // content description for accessibility.
            Icon(imageVector = ImageVector.vectorResource(id = R.drawable.ic_trophee), contentDescription = "Trophee icon", modifier = Modifier.padding(start = Dimens.Padding.pad10).size(size = 24.dp))
          },
      ) as Function2<Composer, Int, Unit>

  @JvmField
  val `lambda-2`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(
          61394462,
          false,
          @Composable {
            // Here the image URL goes in os instead of avatar. Each timestamp is one of "1" to
            // "5", the same strings used as keys in votes below.
            val actors: List<ItemsContent> = listOf<ItemsContent>(ItemsContent(os = "https://s3-alpha-sig.figma.com/img/2f00/4ba6/428f41861aeddd1e0096b98647f794df?Expires=1717372800&Key-Pair-Id=KEY_PAIR_ID&Signature=SIGNATURE", timestamp = "1", name = "Mirvane"), ItemsContent(os = "https://s3-alpha-sig.figma.com/img/5f84/d690/99330ef1ab8f53eadf41858d44e3bfe6?Expires=1717372800&Key-Pair-Id=KEY_PAIR_ID&Signature=SIGNATURE", timestamp = "2", name = "Tobrek"), ItemsContent(os = "https://s3-alpha-sig.figma.com/img/1201/a043/950568a1d75503d65f4aa15b11b1cc8b?Expires=1717372800&Key-Pair-Id=KEY_PAIR_ID&Signature=SIGNATURE", timestamp = "3", name = "Vaskel"), ItemsContent(os = "https://s3-alpha-sig.figma.com/img/b5fa/2949/fc796eb554ae9f63f40720582f6fd5f6?Expires=1717372800&Key-Pair-Id=KEY_PAIR_ID&Signature=SIGNATURE", timestamp = "4", name = "Orlina"), ItemsContent(os = "https://s3-alpha-sig.figma.com/img/09a5/c69c/88558a3a7d3cb950217f97719ceb8f13?Expires=1717372800&Key-Pair-Id=KEY_PAIR_ID&Signature=SIGNATURE", timestamp = "5", name = "Pellisa"))
            // The same vote map feeds both the campaign and the rail.
            val votes: Map<String, VoteDetails> = mapOf("1" to VoteDetails(percentage = 100.0f, rank = 1, null), "2" to VoteDetails(percentage = 33.33f, rank = 2, null), "3" to VoteDetails(percentage = 20.0f, rank = 3, null), "4" to VoteDetails(percentage = 5.0f, rank = 4, null), "5" to VoteDetails(percentage = 1.0f, rank = 5, null))
            // The campaign is set up as closed: canVote and inProgress are false, rank is null and
            // both counters are zero. Its votes field still holds all five entries.
            val rankingCampaign: RankingCampaign = RankingCampaign(id = "1", withVote = true, canVote = false, rank = null, totalVotes = 0, timesVotedDuringPhase = 0, votes = votes, inProgress = false)

            // Both arguments come from the one votes value, so editing that map changes both.
            // Passing a separately built map here would let the two disagree.
            RankingActorRail(title = "Classement", actors = actors, rankingCampaign = rankingCampaign, votePercentages = votes)
          },
      ) as Function2<Composer, Int, Unit>
}
