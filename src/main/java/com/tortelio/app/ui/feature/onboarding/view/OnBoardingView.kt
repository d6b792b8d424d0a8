/*
 * Lays out one centred column: the title first, then the caller's content. Content is a
 * ColumnScope lambda, so its children land in the same column, with the same spacing and centring
 * as the title.
 */
package com.tortelio.app.ui.feature.onboarding.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.designSystem.ohoBorder

/**
 * Frame of each onboarding step in the sheet: a bordered panel with the step's title above the
 * step's own content, kept clear of the navigation bar.
 */
@Composable
fun OnBoardingView(
    text: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The same pad32 value sets the top and bottom margins and the gap between children, so the
    // gap between title and content matches those margins.
    Column(
        modifier = Modifier
            .ohoBorder()
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(vertical = Dimens.Padding.pad32),
        verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad32),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the title gets horizontal padding here; content gets none from this frame.
        Text(
            text = text,
            color = Color.White,
            textAlign = TextAlign.Center,
            style = OhoTextStyle.Heading.title2,
            modifier = Modifier.padding(horizontal = Dimens.Padding.pad20)
        )
        // Runs in the Column's scope, so it may use ColumnScope modifiers such as weight.
        content()
    }
}
