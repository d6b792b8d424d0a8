/*
 * Defines the ranking screen's three tabs. Each tab pairs a fixed parameter string with a
 * localized title, and the title is composable because stringResource only works inside
 * composition.
 */
package com.tortelio.app.ui.feature.ranking

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.OhoTab

enum class RankingTab(
    val paramName: String
) : OhoTab {
    Old("past") {
        @Composable
        override fun getTitle(): String = stringResource(R.string.ranking_tab_old)
    },
    OnGoing("ongoing") {
        @Composable
        override fun getTitle(): String = stringResource(R.string.ranking_tab_in_progress)
    },
    Upcoming("upcoming") {
        @Composable
        override fun getTitle(): String = stringResource(R.string.ranking_tab_coming_soon)
    };

    companion object {
        /**
         * Any unmatched or null value falls back to OnGoing. For example, "past" gives Old, while
         * "archived" or null gives OnGoing.
         */
        fun fromString(tab: String?): RankingTab {
            return entries.firstOrNull { it.paramName == tab } ?: OnGoing
        }
    }
}
