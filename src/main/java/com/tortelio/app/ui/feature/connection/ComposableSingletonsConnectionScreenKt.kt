/*
 * Keeps a single reusable lambda that renders the reset-password email-sent content inside a
 * column scope with no arguments; it captures nothing, so one instance serves every call.
 */
package com.tortelio.app.ui.feature.connection

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.tortelio.app.ui.feature.connection.view.resetpassword.ResetPasswordEmailSentContentView

object ComposableSingletonsConnectionScreenKt {
    internal val `lambda-1`: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -541688117, false,
            @Composable { _: ColumnScope ->
                ResetPasswordEmailSentContentView()
            }
        ) as Function3<ColumnScope, Composer, Int, Unit>
}
