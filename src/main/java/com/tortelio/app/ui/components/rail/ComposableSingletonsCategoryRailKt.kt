/*
 * Keeps one cached composable lambda that draws a CategoryRail titled "Categories" with five fixed
 * entries. It is created once with the object and shared by every reader of `lambda-1`.
 */
package com.tortelio.app.ui.components.rail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.tortelio.app.models.ItemsContent

/**
 * Acts as a singleton to cache compose lambdas in a file.
 */
internal object ComposableSingletonsCategoryRailKt {
  @JvmField
  val `lambda-1`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(
          -1865285186,
          false,
          @Composable {
            // Each entry sets only name, so all other ItemsContent fields take their default
            // values.
            CategoryRail(title = "Categories", categories = listOf<ItemsContent>(ItemsContent(name = "Soirée des enjeux"), ItemsContent(name = "Date"), ItemsContent(name = "Résumé"), ItemsContent(name = "Libre antenne"), ItemsContent(name = "Confess")))
          },
      ) as Function2<Composer, Int, Unit>
}
