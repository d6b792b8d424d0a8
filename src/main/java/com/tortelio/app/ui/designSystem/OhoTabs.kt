/*
 * Draws two styles of horizontal tab bars for any set of OhoTab values, with an optional per-tab
 * counter badge. OhoTabsV2 keeps its own selected tab in remembered state, which a tap updates at
 * once and which follows later changes to initialSelectedTab; it renders each tab through the
 * private OhoTabItem. OhoTabs keeps no state: it highlights exactly the tab passed as
 * initialSelectedTab and only reports taps through onSelectTab, so the caller must pass the new
 * tab back to move the highlight. Both need a non-empty list when initialSelectedTab is left at
 * its default, because tabs.first() throws on an empty list.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.util.Locale

/**
 * Tabs v2
 *
 * ```
 * // Exemplo de uso
 *
 * enum class PreviewTabs(override val title: String) : OhoTab {
 *     Tab1("OPÇÃO 1"),
 *     Tab2("VERSUS"),
 *     Tab3("CONFLITOS"),
 * }
 *
 * OhoTabsV2(
 *     tabs = PreviewTabs.entries,
 *     badge = { if (it == PreviewTabs.Tab3) 2 else null },
 *     initialSelectedTab = PreviewTabs.Tab2,
 *     onSelectTab = {},
 * )
 * ```
 */
@Composable
fun <T : OhoTab> OhoTabsV2(
    modifier: Modifier = Modifier,
    tabs: List<T>,
    badge: (tab: T) -> Int? = { null },
    initialSelectedTab: T = tabs.first(),
    onSelectTab: (tab: T) -> Unit,
) {
    // The state is remembered without a key, so later recompositions never reset it from
    // initialSelectedTab; a tapped tab stays selected until the user taps another or the caller
    // passes a different initialSelectedTab.
    val selectedTab = remember { mutableStateOf(initialSelectedTab) }
    // Follow the caller when it changes the initially selected tab
    LaunchedEffect(initialSelectedTab) {
        // The effect runs after composition, so a new initialSelectedTab shows on the following
        // recomposition; on the first run it writes the value the state already holds.
        selectedTab.value = initialSelectedTab
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(color = Colors.Gray.greyScale900, shape = RoundedCornerShape(40.dp))
            .padding(Dimens.Padding.pad4),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each item gets weight 1f, so the width left after padding is split evenly: three tabs
        // each take a third, whatever their title lengths.
        for (tab in tabs) {
            // Selection is compared with equals against the local state, and a tap sets that state
            // before notifying the caller, so the highlight moves even if the caller ignores the
            // callback.
            OhoTabItem(
                title = tab.getTitle(),
                selected = tab == selectedTab.value,
                onClick = {
                    selectedTab.value = tab
                    onSelectTab(tab)
                },
                modifier = Modifier.weight(1f),
                badge = badge(tab)
            )
        }
    }


}

@Composable
private fun OhoTabItem(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    badge: Int? = null
) {
    // The gradient is added through then only when selected, leaving an unselected item with no
    // background of its own, so the dark row shows through; clickable comes last so the whole
    // full-height box is the touch target.
    Box(
        modifier = modifier
            .then(
                if (selected) {
                    Modifier.background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                Colors.Others.gradientOhoFrom,
                                Colors.Others.gradientOhoTo
                            )
                        ),
                        shape = RoundedCornerShape(40.dp)
                    )
                } else {
                    Modifier
                }
            )
            .fillMaxHeight()
            .clickable {
                onClick()
            },
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.Padding.pad8),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Titles are upper-cased with Locale.ROOT, so the same title renders the same way
            // whatever the device language.
            Text(
                text = title.uppercase(Locale.ROOT),
                color = if (selected) Color.White else Colors.Gray.greyScale100,
                style = OhoTextStyle.Buttons.button1,
            )
            // Only null hides the badge; a count of 0 still draws "0", and a count of 2 draws "2".
            if (badge != null) {
                // Badge colours invert with selection: a white circle with purple text on the
                // selected gradient, a pink circle with white text otherwise.
                Box(
                    modifier = Modifier
                        .size(Dimens.Padding.pad16)
                        .background(
                            color = if (selected) Color.White else Colors.Secondary.pink,
                            shape = RoundedCornerShape(38.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = badge.toString(),
                        color = if (selected) Colors.Primary.purple200 else Color.White,
                        style = OhoTextStyle.Body.notification
                    )
                }
            }
        }
    }
}

/**
 * Tabs
 *
 * ```
 * // Exemplo de uso
 *
 * enum class PreviewTabs(override val title: String) : OhoTab {
 *     Tab1("OPÇÃO 1"),
 *     Tab2("VERSUS"),
 *     Tab3("CONFLITOS"),
 * }
 *
 * OhoTabs(
 *     tabs = PreviewTabs.entries,
 *     badge = { if (it == PreviewTabs.Tab3) 2 else null },
 *     initialSelectedTab = PreviewTabs.Tab2,
 *     onSelectTab = {},
 * )
 * ```
 */
@Composable
fun <T : OhoTab> OhoTabs(
    modifier: Modifier = Modifier,
    tabs: List<T>,
    badge: (tab: T) -> Int? = { null },
    initialSelectedTab: T = tabs.first(),
    onSelectTab: (tab: T) -> Unit,
) {
    Row(
        modifier = modifier
            .height(44.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Here the filled style depends only on initialSelectedTab, so a tap changes nothing on
        // screen until the caller recomposes with the tapped tab.
        for ((index, tab) in tabs.withIndex()) {
            OhoButton(
                text = tab.getTitle(),
                type = if (tab == initialSelectedTab) FilledButtonType else OutlinedButtonType,
                counter = badge(tab),
                shape = when (index) {
                    // Index 0 is checked first, so with three tabs the shapes are left, centre,
                    // right, while a single tab gets only the left shape.
                    0 -> OhoButtonShape.OhoLeftButtonShape
                    (tabs.size - 1) -> OhoButtonShape.OhoRightButtonShape
                    else -> OhoButtonShape.OhoCenterButtonShape
                },
                onClick = {
                    onSelectTab(tab)
                }
            )
        }
    }
}

@Preview
@Composable
private fun PreviewOhoTabs() {
    // The first bar uses the defaults, so the first entry is filled and no badges appear; the
    // second fills Tab2 and shows a counter of 2 on Tab3.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Absolute.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        OhoTabs(
            tabs = PreviewTabs.entries,
            onSelectTab = {},
        )
        OhoTabs(
            tabs = PreviewTabs.entries,
            badge = { if (it == PreviewTabs.Tab3) 2 else null },
            initialSelectedTab = PreviewTabs.Tab2,
            onSelectTab = {},
        )
    }
}

@Preview
@Composable
private fun PreviewOhoTabsV2() {

    // Starting on Tab3, which also has the badge, shows the selected badge colours in the preview.
    OhoTabsV2(
        modifier = Modifier.width(343.dp),
        tabs = PreviewTabs.entries,
        badge = { if (it == PreviewTabs.Tab3) 2 else null },
        initialSelectedTab = PreviewTabs.Tab3,
        onSelectTab = {},
    )
}
