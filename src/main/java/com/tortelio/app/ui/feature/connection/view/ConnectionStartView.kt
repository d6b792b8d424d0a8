/*
 * Shows a full-width column with a white-tinted brand icon, three icon-and-text rows and one
 * filled button whose click runs the caller's onEmailStep callback. The caller controls the
 * button's look through ButtonState, which defaults to Default. The preview composes the view with
 * a callback that does nothing.
 */
package com.tortelio.app.ui.feature.connection.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.tortelio.app.R
import com.tortelio.app.ui.LocalRemoteConfig
import com.tortelio.app.ui.components.player.utils.PreviewAppContext
import com.tortelio.app.ui.components.row.InformationRow
import com.tortelio.app.ui.designSystem.ButtonState
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.FilledButtonType
import com.tortelio.app.ui.designSystem.OhoButton
import com.tortelio.app.ui.designSystem.OhoButtonShape
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.designSystem.ohoBorder

/**
 * All texts come from LocalRemoteConfig.current, so this must be composed where that value is
 * provided; the preview wraps it in PreviewAppContext for this reason.
 */
@Composable
fun ConnectionStartView(
    state: ButtonState = ButtonState.Default,
    onEmailStep: () -> Unit,
) {
    // navigationBarsPadding comes last in the modifier chain, after ohoBorder, so the system
    // navigation bar inset is added inside whatever ohoBorder applies and the button stays clear
    // of that bar.
    Column(
        modifier = Modifier
            .ohoBorder()
            .fillMaxWidth()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tint of Color.White replaces the drawable's own colours, and the 32 padding above
        // and below sets the gap before the content starts.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.oho_brand),
            contentDescription = "OHO Logo",
            modifier = Modifier
                .padding(vertical = Dimens.Padding.pad32)
                .align(Alignment.CenterHorizontally)
                .height(36.dp)
                .width(68.dp),
            tint = Color.White
        )
        // The 20 dp side inset and the 16 dp spacedBy gap apply only to the three information
        // rows, not to the icon or the button.
        Column(modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each row reads its text from the remote config on its own, in the fixed order first,
            // second, third.
            InformationRow(
                iconRes = R.drawable.ic_message_chat,
                text = LocalRemoteConfig.current.authenticationSheetTextFirst
            )
            InformationRow(
                iconRes = R.drawable.ic_trophee_2,
                text = LocalRemoteConfig.current.authenticationSheetTextSecond
            )
            InformationRow(
                iconRes = R.drawable.ic_horizontal_chart_gradient,
                text = LocalRemoteConfig.current.authenticationSheetTextThird
            )
        }
        Spacer(modifier = Modifier.height(Dimens.Padding.pad32))
        // Keying remember on onEmailStep keeps the same lambda instance across recompositions, for
        // example when state changes, and builds a new one only when the caller passes a different
        // callback.
        val onClick = remember(onEmailStep) { { onEmailStep() } }
        OhoButton(
            text = LocalRemoteConfig.current.authenticationSheetCTA,
            type = FilledButtonType,
            modifier = Modifier.height(44.dp),
            state = state,
            style = OhoTextStyle.Buttons.button1,
            shape = OhoButtonShape.OhoRoundedButtonShape,
            onClick = onClick,
        )
        // This spacer matches the one above the button, so the button has 32 of space on both
        // sides.
        Spacer(modifier = Modifier.height(Dimens.Padding.pad32))
    }
}

@Preview
@Composable
fun LoginStartPreview() {
    PreviewAppContext {
        // Only onEmailStep is given, so the preview shows the button in ButtonState.Default.
        ConnectionStartView(
            onEmailStep = { },
        )
    }
}
