/*
 * Display data for one replay entry, marked @Immutable for Compose.
 */
package com.tortelio.app.ui.feature.live

import androidx.compose.runtime.Immutable

@Immutable
data class ReplayViewData(val pictureUrl: String, val replayId: String, val title: String)
