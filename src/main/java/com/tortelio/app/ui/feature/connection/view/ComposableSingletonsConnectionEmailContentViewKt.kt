/*
 * Provides two reusable column-scope lambdas that render the email connection view with fixed
 * states and no-op callbacks, one using the default email state and one carrying an invalid-email
 * error.
 */
package com.tortelio.app.ui.feature.connection.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.tortelio.app.R
import com.tortelio.app.ui.feature.connection.ConnectionViewModel

object ComposableSingletonsConnectionEmailContentViewKt {
    internal val `lambda-1`: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
        -23114854, false,
        @Composable { _: ColumnScope ->
            ConnectionEmailContentView(
                state = ConnectionViewModel.AuthState.Email(),
                onValidate = {}
            ) {}
        }
    ) as Function3<ColumnScope, Composer, Int, Unit>
    /**
     * Same as the first lambda except that the state's error holds a string resource id, so the
     * view receives an error to show.
     */
    internal val `lambda-2`: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
        723304354, false,
        @Composable { _: ColumnScope ->
            ConnectionEmailContentView(
                state = ConnectionViewModel.AuthState.Email(error = R.string.error_auth_invalid_email),
                onValidate = {}
            ) {}
        }
    ) as Function3<ColumnScope, Composer, Int, Unit>
}
