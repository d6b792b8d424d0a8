/*
 * Shows a centered confirmation made of a bold title and a subtitle once a password-reset email
 * has been sent, with a preview that places it inside ConnectionView. The texts come from string
 * resources, so they follow the device locale.
 */
package com.tortelio.app.ui.feature.connection.view.resetpassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.feature.connection.ConnectionViewModel
import com.tortelio.app.ui.feature.connection.view.common.ConnectionView

/**
 * The state parameter defaults to the ResetPasswordEmailSent object, so callers and the preview
 * can omit it.
 */
@Composable
fun ResetPasswordEmailSentContentView(
    sent: ConnectionViewModel.AuthState.ResetPasswordEmailSent =
        ConnectionViewModel.AuthState.ResetPasswordEmailSent,
) {
    // The Column takes the full width minus pad20 on each side, and spacedBy puts a pad20 gap
    // between the two texts but not around them.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.Padding.pad20),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad20),
    ) {
        // TextAlign.Center is needed as well as the column's alignment, which centers only the
        // Text box and not its wrapped lines.
        Text(
            text = stringResource(R.string.login_reset_password_email_sent_title),
            style = OhoTextStyle.Body.body1,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        // The subtitle uses body3 without the bold override, so the title stays the emphasized
        // line.
        Text(
            text = stringResource(R.string.login_reset_password_email_sent_subtitle),
            style = OhoTextStyle.Body.body3,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
@Preview
fun PreviewResetPasswordEmailSentContentView() {
    // The empty lambda is ConnectionView's second positional argument, and the trailing lambda
    // supplies the screen content.
    ConnectionView(
        topHeaderTitle = "Reset Password Email Sent",
        {},
    ) {
        ResetPasswordEmailSentContentView()
    }
}
