package com.tortelio.app.ui.components.header

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OhoTextStyle

/**
 * The title at the top of a tab screen, on the same 16dp start line as the screen's content.
 */
@Composable
fun Header(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.Padding.pad16, vertical = Dimens.Padding.pad12),
        style = OhoTextStyle.Heading.largeTitle,
    )
}
