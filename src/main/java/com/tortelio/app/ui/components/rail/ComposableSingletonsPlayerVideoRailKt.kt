/*
 * Keeps one cached composable lambda that draws a PlayerVideoRail titled "Vidéos récentes" from a
 * fixed video list. The lambda is built once when the object initialises, and the same instance
 * goes to every reader of `lambda-1`.
 */
package com.tortelio.app.ui.components.rail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.tortelio.app.models.ItemsContent

/**
 * Acts as a singleton to cache compose lambdas in a file.
 */
internal object ComposableSingletonsPlayerVideoRailKt {
  /**
   * The second argument, false, creates the lambda as untracked. The block reads no state of its
   * own, so its output does not change between calls.
   */
  @JvmField
  val `lambda-1`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(
          1966455666,
          false,
          @Composable {
            // All five entries set only title and thumbnail, and all five use the same values for
            // both. The list therefore holds five identical items that differ only by position.
            PlayerVideoRail(title = "Vidéos récentes", videos = listOf<ItemsContent>(ItemsContent(title = "Soirée des enjeux", thumbnail = "https://s3-alpha-sig.figma.com/img/7ab5/0d13/53dc5f4b2bc7c64a2be6c50638a509ab?Expires=1717372800&Key-Pair-Id=KEY_PAIR_ID&Signature=SIGNATURE"), ItemsContent(title = "Soirée des enjeux", thumbnail = "https://s3-alpha-sig.figma.com/img/7ab5/0d13/53dc5f4b2bc7c64a2be6c50638a509ab?Expires=1717372800&Key-Pair-Id=KEY_PAIR_ID&Signature=SIGNATURE"), ItemsContent(title = "Soirée des enjeux", thumbnail = "https://s3-alpha-sig.figma.com/img/7ab5/0d13/53dc5f4b2bc7c64a2be6c50638a509ab?Expires=1717372800&Key-Pair-Id=KEY_PAIR_ID&Signature=SIGNATURE"), ItemsContent(title = "Soirée des enjeux", thumbnail = "https://s3-alpha-sig.figma.com/img/7ab5/0d13/53dc5f4b2bc7c64a2be6c50638a509ab?Expires=1717372800&Key-Pair-Id=KEY_PAIR_ID&Signature=SIGNATURE"), ItemsContent(title = "Soirée des enjeux", thumbnail = "https://s3-alpha-sig.figma.com/img/7ab5/0d13/53dc5f4b2bc7c64a2be6c50638a509ab?Expires=1717372800&Key-Pair-Id=KEY_PAIR_ID&Signature=SIGNATURE")))
          },
      ) as Function2<Composer, Int, Unit>
}
