/*
 * Onboarding step where the user picks an optional avatar image and confirms it. The chosen Uri
 * stays in remembered local state. The picker writes to that state, and the button hands whatever
 * value it holds at click time to onValidate. A preview renders the step in dark theme.
 */
package com.tortelio.app.ui.feature.onboarding.view

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.AvatarPicker
import com.tortelio.app.ui.designSystem.ButtonState
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.FilledButtonType
import com.tortelio.app.ui.designSystem.OhoButton
import com.tortelio.app.ui.designSystem.OhoButtonShape
import com.tortelio.app.ui.designSystem.OHOTheme

@Composable
fun AvatarContentView(state: ButtonState = ButtonState.Default, onValidate: (Uri?) -> Unit) {
    // The Uri starts as null and survives recomposition, so confirming without picking an image
    // sends null to onValidate.
    val imageUri = remember { mutableStateOf<Uri?>(null) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad40),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The picker shows the current Uri and writes each new selection back into imageUri, which
        // recomposes it with the new image.
        AvatarPicker(
            modifier = Modifier.wrapContentSize(align = Alignment.Center),
            uri = imageUri.value,
            onAvatarSelected = {
                imageUri.value = it
            })
        OhoButton(
            text = stringResource(R.string.onboarding_avatar_action),
            type = FilledButtonType,
            modifier = Modifier.wrapContentWidth(),
            shape = OhoButtonShape.OhoRoundedButtonShape,
            state = state,
            onClick = { onValidate(imageUri.value) }
        )
    }
}

/**
 * Uses the default button state and a no-op callback, so the preview only renders the layout.
 */
@Preview(showBackground = true)
@Composable
fun AvatarContentPreview() {
    OHOTheme(darkTheme = true) {
        AvatarContentView(
            onValidate = {}
        )
    }
}
