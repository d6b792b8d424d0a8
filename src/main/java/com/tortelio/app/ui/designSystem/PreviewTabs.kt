/*
 * Provides three OhoTab entries whose titles are the literal strings "Tab 1" to "Tab 3".
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.runtime.Composable

enum class PreviewTabs: OhoTab {
    Tab1 {
        @Composable
        override fun getTitle() = "Tab 1"
    },
    Tab2 {
        @Composable
        override fun getTitle() = "Tab 2"
    },
    Tab3 {
        @Composable
        override fun getTitle() = "Tab 3"
    },
}
