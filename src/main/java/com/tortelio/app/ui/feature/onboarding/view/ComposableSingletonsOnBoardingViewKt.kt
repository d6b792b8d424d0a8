/*
 * Holds one column-scoped composable lambda with an empty body, which draws nothing when invoked.
 */
package com.tortelio.app.ui.feature.onboarding.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$OnBoardingViewKt` {
    internal var lambda_1: @Composable ColumnScope.() -> Unit = {}
}
