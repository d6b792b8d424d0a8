/*
 * Keeps one composable lambda that draws an ActorRail titled "Candidates" over a fixed list of
 * ItemsContent entries. Because it is a Kotlin object property, the lambda is created once when
 * the object is first initialised, and every reader of `lambda-1` gets that same instance instead
 * of a fresh lambda.
 */
package com.tortelio.app.ui.components.rail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.tortelio.app.models.ItemsContent

/**
 * Acts as a singleton to cache compose lambdas in a file.
 */
internal object ComposableSingletonsActorRailKt {
  @JvmField
  val `lambda-1`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(
          409887292,
          false,
          @Composable {
            // This sample rail has five actors, each with an image URL in avatar and a name.
            ActorRail(title = "Candidates", actors = listOf<ItemsContent>(ItemsContent(avatar = "https://s3-alpha-sig.figma.com/img/2f00/4ba6/428f41861aeddd1e0096b98647f794df?Expires=1717372800&Key-Pair-Id=KEY_PAIR_ID&Signature=SIGNATURE", name = "Mirvane"), ItemsContent(avatar = "https://s3-alpha-sig.figma.com/img/5f84/d690/99330ef1ab8f53eadf41858d44e3bfe6?Expires=1717372800&Key-Pair-Id=KEY_PAIR_ID&Signature=SIGNATURE", name = "Tobrek"), ItemsContent(avatar = "https://s3-alpha-sig.figma.com/img/1201/a043/950568a1d75503d65f4aa15b11b1cc8b?Expires=1717372800&Key-Pair-Id=KEY_PAIR_ID&Signature=SIGNATURE", name = "Vaskel"), ItemsContent(avatar = "https://s3-alpha-sig.figma.com/img/b5fa/2949/fc796eb554ae9f63f40720582f6fd5f6?Expires=1717372800&Key-Pair-Id=KEY_PAIR_ID&Signature=SIGNATURE", name = "Orlina"), ItemsContent(avatar = "https://s3-alpha-sig.figma.com/img/09a5/c69c/88558a3a7d3cb950217f97719ceb8f13?Expires=1717372800&Key-Pair-Id=KEY_PAIR_ID&Signature=SIGNATURE", name = "Pellisa")))
          },
      ) as Function2<Composer, Int, Unit>
}
