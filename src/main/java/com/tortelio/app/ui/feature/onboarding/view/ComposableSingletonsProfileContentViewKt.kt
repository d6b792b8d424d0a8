/*
 * Stores two composable lambdas for the profile onboarding step: the first builds
 * ProfileContentView from a Profile state with no avatar and a required-field error, and the
 * second places it inside OnBoardingView under a fixed title.
 */
package com.tortelio.app.ui.feature.onboarding.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.ButtonState
import com.tortelio.app.ui.feature.onboarding.OnBoardingViewModel

internal object ComposableSingletonsProfileContentViewKt {
    /**
     * Loading and an error message are set together; onValidate discards all three strings it
     * receives.
     */
    internal var lambda_1: @Composable ColumnScope.() -> Unit = {
        ProfileContentView(
            state = OnBoardingViewModel.State.Profile(
                avatar = null,
                error = R.string.error_field_required
            ),
            buttonState = ButtonState.Loading,
            onValidate = { _: String, _: String, _: String -> }
        )
    }

    /**
     * Reads lambda_1 each time it runs, so reassigning that var changes the content shown here.
     */
    internal var lambda_2: @Composable () -> Unit = {
        OnBoardingView("Votre Profil", lambda_1)
    }
}
