/*
 * Stores composable lambdas for the avatar onboarding step, the second nesting the first inside
 * OnBoardingView.
 */
package com.tortelio.app.ui.feature.onboarding.view

import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsAvatarContentViewKt {
    internal var lambda_1: @Composable ColumnScope.() -> Unit = {
        AvatarContentView { _: Uri? -> }
    }

    /**
     * Reads lambda_1 each time it runs, so reassigning that var changes what appears here.
     */
    internal var lambda_2: @Composable () -> Unit = {
        OnBoardingView("Votre Avatar", lambda_1)
    }
}
