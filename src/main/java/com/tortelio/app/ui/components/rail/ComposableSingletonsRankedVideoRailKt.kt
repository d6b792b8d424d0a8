/*
 * Keeps one cached composable lambda that draws a RankedVideoRail titled "Top 10 de la semaine".
 * It is built once with the object and shared by every reader of `lambda-1`.
 */
package com.tortelio.app.ui.components.rail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.tortelio.app.models.ItemsContent

/**
 * Acts as a singleton to cache compose lambdas in a file.
 */
internal object ComposableSingletonsRankedVideoRailKt {
  @JvmField
  val `lambda-1`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(
          665027654,
          false,
          @Composable {
            // Titles are identical and ranks run 1 to 5 in list order, so the entries differ only
            // in rank.
            RankedVideoRail(title = "Top 10 de la semaine", videos = listOf<ItemsContent>(ItemsContent(title = "Soirée des enjeux", rank = 1), ItemsContent(title = "Soirée des enjeux", rank = 2), ItemsContent(title = "Soirée des enjeux", rank = 3), ItemsContent(title = "Soirée des enjeux", rank = 4), ItemsContent(title = "Soirée des enjeux", rank = 5)))
          },
      ) as Function2<Composer, Int, Unit>
}
