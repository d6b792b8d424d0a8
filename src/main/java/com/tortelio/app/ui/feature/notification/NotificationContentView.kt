/*
 * Shows a prompt asking the user to turn on notifications: an icon, a message, a filled button
 * that reports true and a text link that reports false through onValidate. NotificationScreen
 * sends that choice, with the current Context, to a Hilt-provided NotificationViewModel as
 * Action.OnChooseNotification. It calls onDismiss when the model emits Effect.Dismiss.
 * NotificationStandaloneContentView wraps the bare content in a border, navigation bar insets and
 * padding, and both previews render in the dark theme.
 */
package com.tortelio.app.ui.feature.notification

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.ButtonState
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.FilledButtonType
import com.tortelio.app.ui.designSystem.OHOTheme
import com.tortelio.app.ui.designSystem.OhoButton
import com.tortelio.app.ui.designSystem.OhoButtonShape
import com.tortelio.app.ui.designSystem.OhoTextStyle
import com.tortelio.app.ui.designSystem.ohoBorder
import timber.log.Timber

@Composable
fun NotificationScreen(
    onDismiss: () -> Unit
) {
    // Obtained from the nearest ViewModelStoreOwner, so recomposition reuses the same instance
    // instead of creating a new model.
    val model = hiltViewModel<NotificationViewModel>()
    // Read during composition because LocalContext cannot be read inside the non-composable click
    // lambda; the captured Context is then passed along with each choice.
    val localContext = LocalContext.current

    NotificationStandaloneContentView(
        onValidate = { isAllowed ->
            model.action(Action.OnChooseNotification(localContext, isAllowed))
        }
    )

    // Dismissal is driven by the model's effect, not by the click itself, so the screen stays up
    // until the model emits Dismiss.
    model.OnSideEffect {
        when (it) {
            Effect.Dismiss -> {
                Timber.d("NotificationDialog OnSideEffect Dismiss")
                onDismiss()
            }
        }
    }
}

@Composable
fun NotificationStandaloneContentView(
    state: ButtonState = ButtonState.Default,
    onValidate: (Boolean) -> Unit
) {
    // The border comes first in the chain, so it is drawn at the outer edge, with the inset and
    // 16dp padding inside it.
    val style = Modifier.ohoBorder()

    NotificationContentView(
        modifier = style
            .navigationBarsPadding()
            .padding(16.dp),
        state = state,
        onValidate = onValidate,
    )
}

@Composable
fun NotificationContentView(
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.Default,
    onValidate: (Boolean) -> Unit
) {
    // The caller's modifier comes first, and the 20dp horizontal padding is added inside it;
    // spacedBy puts a 20dp gap between each pair of children.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.Padding.pad20),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(Dimens.Padding.pad20)
    ) {

        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_bell_ringing),
            contentDescription = "Notification Icon",
        )

        Text(
            text = stringResource(R.string.onboarding_notification_text),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = OhoTextStyle.Body.instructionsMessage
        )

        // Fixed at 44dp high but only as wide as its text; the caller's state is passed straight
        // through.
        OhoButton(
            text = stringResource(R.string.onboarding_notification_activate_action),
            type = FilledButtonType,
            modifier = Modifier
                .wrapContentWidth()
                .height(44.dp),
            state = state,
            shape = OhoButtonShape.OhoRoundedButtonShape,
            onClick = { onValidate.invoke(true) },
        )
        // The decline link ignores state, so it stays clickable whatever state the button shows.
        Text(
            text = stringResource(R.string.onboarding_notification_no_activate_action),
            modifier = Modifier
                .clickable {
                    onValidate.invoke(false)
                },
            textAlign = TextAlign.Center,
            style = OhoTextStyle.Body.link
        )
    }
}

// region Preview

@Preview
@Composable
fun NotificationContentPreview() {
    // Callbacks are no-ops, so taps in the preview do nothing.
    OHOTheme(
        darkTheme = true, content = {
            NotificationStandaloneContentView(
                onValidate = { }
            )
        }
    )
}

@Preview
@Composable
fun PreviewNotificationContentView() {
    OHOTheme(
        darkTheme = true, content = {
            NotificationContentView(
                modifier = Modifier
                    .padding(Dimens.Padding.pad20),
                onValidate = {}
            )
        }
    )
}

//endregion
