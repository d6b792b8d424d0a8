/*
 * Wraps two lambda bodies with composableLambdaInstance and casts each to a plain Function type,
 * so callers can invoke them directly as composable functions.
 */
package io.getstream.chat.android.compose.ui.components.composer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas used by the input field, kept as shared singleton instances.
internal object `ComposableSingletons$InputFieldKt` {

    /**
     * Its first parameter is itself a composable lambda, taken before the Composer and Int.
     */
    internal val lambda_1: Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> =
        composableLambdaInstance(
            -1014063762,
            false,
            `ComposableSingletons$InputFieldKt$1`.INSTANCE
        ) as Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit>

    /**
     * Takes only the Composer and Int, so it is a composable with no arguments of its own.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1313875518,
            false,
            `ComposableSingletons$InputFieldKt$2`.INSTANCE
        ) as Function2<Composer, Int, Unit>
}
