/*
 * Holds composable lambdas showing notification content with empty validation callbacks, embedded
 * or standalone.
 */
package com.tortelio.app.ui.feature.notification

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.tortelio.app.ui.feature.onboarding.view.OnBoardingView

internal val lambda1: @Composable ColumnScope.() -> Unit = { NotificationContentView(onValidate = {}) }

/**
 * Wraps lambda1 in the onboarding view under a fixed French title.
 */
internal val lambda2: @Composable () -> Unit = { OnBoardingView("Restez informé !", lambda1) }

internal val lambda3: @Composable () -> Unit = { NotificationStandaloneContentView(onValidate = {}) }
