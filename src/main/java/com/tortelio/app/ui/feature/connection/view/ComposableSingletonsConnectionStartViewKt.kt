/*
 * Keeps one reusable lambda that renders the connection start view with an empty trailing
 * callback, so any action it reports does nothing.
 */
package com.tortelio.app.ui.feature.connection.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsConnectionStartViewKt {
    internal val `lambda-1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            279721898, false,
            @Composable {
                ConnectionStartView {}
            }
        ) as Function2<Composer, Int, Unit>
}
