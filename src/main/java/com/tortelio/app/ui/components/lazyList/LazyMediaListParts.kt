package com.tortelio.app.ui.components.lazyList

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.Colors
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OhoTextStyle

/**
 * Previews a composable on a phone and on a tablet.
 */
@Preview(name = "phone", device = "spec:width=411dp,height=891dp")
@Preview(name = "tablet", device = "spec:width=1280dp,height=800dp,dpi=240")
annotation class DevicePreviews

/**
 * The row shown in place of the media when the list is empty.
 */
@Composable
fun ShowEmptyList() {
    Text(
        text = stringResource(R.string.no_data),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.Padding.pad16),
        style = OhoTextStyle.Body.body3,
        textAlign = TextAlign.Center,
    )
}

/**
 * Stands in for an image that failed to load: a grey card with the title in its middle.
 */
@Composable
fun ShowFallbackImageCard(title: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.Gray.greyScale600),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = title, style = OhoTextStyle.Buttons.button2, textAlign = TextAlign.Center)
    }
}
