package com.tortelio.app.ui.designSystem

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.tortelio.app.R

/**
 * Visibility is left to the caller: neither button closes the dialog itself, so the click
 * callbacks must clear the state that shows it.
 */
@Composable
fun ConfirmDialog(
    title: String,
    description: String,
    icon: ImageVector?,
    showDismiss: Boolean = true,
    onPositiveClick: () -> Unit,
    onNegativeClick: (() -> Unit)? = null
) {
    // With onNegativeClick null, back presses and outside taps are ignored, so the dialog can only
    // be left through validation.
    AlertDialog(
        onDismissRequest = { onNegativeClick?.invoke() },
        confirmButton = {
            OhoButton(
                text = stringResource(id = R.string.common_action_validate),
                type = FilledButtonType,
                shape = OhoButtonShape.OhoCenterButtonShape,
                onClick = onPositiveClick,
            )
        },
        dismissButton = if (showDismiss && onNegativeClick != null) {
            {
                // Shown only when showDismiss is true and onNegativeClick is set; showDismiss false
                // hides this button but back and outside taps still call onNegativeClick.
                OhoButton(
                    text = stringResource(id = R.string.common_action_cancel),
                    type = OutlinedButtonType,
                    shape = OhoButtonShape.OhoCenterButtonShape,
                    onClick = onNegativeClick
                )
            }
        } else null,
        icon = icon?.let { { Icon(it, "") } },
        title = { Text(title) },
        text = { Text(description) }
    )
}

@Composable
fun ErrorDialog(
    title: String,
    confirmText: String,
    dismissText: String,
    onConfirm: () -> Unit,
    onDismiss: (() -> Unit)? = null,
) {
    // Like ConfirmDialog, a null onDismiss removes the dismiss button and makes back and outside
    // taps do nothing.
    AlertDialog(
        onDismissRequest = { onDismiss?.invoke() },
        confirmButton = {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The full-width Box centres the button within the dialog's button row.
                OhoButton(
                    text = confirmText,
                    type = FilledButtonType,
                    onClick = onConfirm,
                    shape = OhoButtonShape.OhoRoundedButtonShape,
                )
            }
        },
        modifier = Modifier.fillMaxWidth(),
        dismissButton = if (onDismiss != null) {
            {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    OhoButton(
                        type = TextButtonType,
                        content = { Text(text = dismissText) },
                        onClick = onDismiss
                    )
                }
            }
        } else null,
        text = {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = OhoTextStyle.Body.instructionsMessage.copy(color = Colors.Secondary.red),
                color = Colors.Gray.greyScale1000,
                fontSize = Dimens.Text.text14,
                textAlign = TextAlign.Center
            )
        },
        containerColor = Color.White,
    )
}

@Preview
@Composable
private fun ErrorDialogPreview() {
    // The positional lambdas are onConfirm then onDismiss, so the preview includes the dismiss
    // button.
    ErrorDialog(title = "Text d'erreur", confirmText = "Essayer à nouveau", dismissText = "Annuler", {}, {})
}
