/*
 * Composes a sign-in prompt card: a chat icon, the caller's description text and a filled button,
 * centered in a bordered column. The view keeps no state. A tap is only forwarded to
 * onSignInTapped, so the caller decides what signing in does. A private preview fills the card
 * from string resources.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.tortelio.app.R

/**
 * 로그인을 요청하는 안내 카드.
 *
 * @param text 설명 문구
 * @param cta 버튼 라벨
 * @param onSignInTapped 버튼 탭 시 호출되는 콜백
 */
@Composable
fun RequestSignInView(
    modifier: Modifier = Modifier,
    text: String,
    cta: String,
    onSignInTapped: () -> Unit,
) {
    // The caller's modifier goes on this outer Box, so outside sizing and placement affect the
    // wrapper while the bordered column always fills its width.
    Box(modifier = modifier) {
        // The border is applied before the padding, so the 16dp horizontal and 32dp vertical inset
        // sits inside the border; spacedBy puts 16dp between each pair of children.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .ohoBorder(type = OhoBorderType.FULL)
                .padding(horizontal = 16.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The icon gets an empty content description, and the Text below carries the message.
            Image(
                painter = painterResource(R.drawable.ic_message_chat),
                contentDescription = "",
            )
            Text(
                text = text,
                style = OhoTextStyle.Body.body1,
                textAlign = TextAlign.Center,
            )
            // The 44dp height is fixed here, and the lambda calls onSignInTapped on each click.
            OhoButton(
                text = cta,
                type = FilledButtonType,
                modifier = Modifier.height(44.dp),
                shape = OhoButtonShape.OhoRoundedButtonShape,
                onClick = { onSignInTapped() },
            )
        }
    }
}

@Preview(
    name = "RequestSignInView",
)
@Composable
private fun PreviewRequestSignInView() {
    // The preview reads the real string resources, so it shows the shipped copy, and it passes a
    // no-op callback.
    val text = stringResource(R.string.auth_request)
    val cta = stringResource(R.string.auth_button)
    RequestSignInView(
        text = text,
        cta = cta,
        onSignInTapped = {},
    )
}
