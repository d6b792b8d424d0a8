package com.tortelio.app.ui.feature.onboarding.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.tortelio.app.R
import com.tortelio.app.ui.feature.onboarding.OnBoardingViewModel

internal object `ComposableSingletons$ProfileContentViewKt` {
    /**
     * Loading, an error message and a null gender are set together; next discards all three
     * strings it receives.
     */
    internal var lambda_1: @Composable ColumnScope.() -> Unit = {
        ProfileContentView(
            state = OnBoardingViewModel.State.Profile(
                gender = null,
                errorMessageId = R.string.error_field_required,
                loading = true
            ),
            next = { _: String, _: String, _: String -> }
        )
    }

    internal var lambda_2: @Composable () -> Unit = {
        OnBoardingView("Votre Profil", lambda_1)
    }
}
