/*
 * Builds a shared frame for the connection screens. A full-screen box sits below the status bar
 * and wraps a bordered column, which stacks a header with a return action, a centered brand icon
 * and whatever content the caller supplies. All inputs come from the caller through the title, the
 * return callback and the content lambda, and the preview fills the frame with the email step.
 */
package com.tortelio.app.ui.feature.connection.view.common

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.tortelio.app.R
import com.tortelio.app.ui.components.header.TopHeader
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.ohoBorder
import com.tortelio.app.ui.feature.connection.ConnectionViewModel
import com.tortelio.app.ui.feature.connection.view.ConnectionEmailContentView

/**
 * The content lambda runs in ColumnScope, so callers can use column modifiers such as weight on
 * its children.
 */
@Composable
fun ConnectionView(
    topHeaderTitle: String,
    onReturn: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // statusBarsPadding precedes fillMaxSize, so the box fills only the area below the status bar.
    // Very low spring stiffness makes size changes ease in slowly instead of jumping.
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .animateContentSize(spring(stiffness = Spring.StiffnessVeryLow))
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Top arrangement packs the header, icon and content from the top, so leftover height
        // stays empty at the bottom.
        Column(
            modifier = Modifier
                .animateContentSize(spring(stiffness = Spring.StiffnessVeryLow))
                .ohoBorder(radius = Dimens.Radius.radius20)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A header click only forwards to onReturn.
            TopHeader(
                modifier = Modifier.padding(horizontal = Dimens.Padding.pad16, vertical = Dimens.Padding.pad16),
                title = topHeaderTitle,
                onClick = { onReturn() }
            )

            // The column's CenterHorizontally centers this row, and 32 dp of vertical padding
            // spaces the logo from the header above and the content below.
            Row(modifier = Modifier.padding(vertical = Dimens.Padding.pad32), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // The white tint replaces the drawable's own colors, and the icon is drawn at 68
                // by 36 dp.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.oho_brand),
                    contentDescription = "OHO Logo",
                    modifier = Modifier.height(36.dp).width(68.dp),
                    tint = Color.White
                )
            }

            // Caller content comes last, under the logo row.
            content()

        }
    }
}

@Preview
@Composable
fun LoginStepPreview() {
    // The preview uses a default Email state and no-op callbacks, so it needs no view model.
    ConnectionView(
        topHeaderTitle = "Connexion",
        onReturn = {},
        content = {
            ConnectionEmailContentView(
                state = ConnectionViewModel.AuthState.Email(),
                onValidate = {},
                onChangeConsent = {},
            )
        }
    )
}
