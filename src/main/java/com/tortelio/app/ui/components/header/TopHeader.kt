/*
 * Draws a one-line header with a title centred across the full width and a clickable icon at the
 * start edge. Two rows of the same 24dp height are stacked in a Box. Because of this, the title
 * centres on the whole width rather than on the space left beside the icon. The caller's modifier
 * applies only to the outer Box, and the click callback goes only to the icon.
 */
package com.tortelio.app.ui.components.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OhoTextStyle

/**
 * icon must be a vector drawable resource id, because it is loaded with
 * ImageVector.vectorResource; the content description stays the same for any icon passed.
 */
@Composable
fun TopHeader(
    modifier: Modifier = Modifier,
    title: String,
    icon: Int = R.drawable.ic_close,
    onClick: () -> Unit
) {
    // Both rows start at the top-start origin; the icon row comes second, so it is drawn over the
    // title row.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Couche 1 : titre centré
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp), // hauteur fixe pour centrer correctement
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                style = OhoTextStyle.Heading.title4,
            )
        }
        // Couche 2 : icône alignée au début de la ligne
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the icon's own bounds take clicks, and the white tint replaces the drawable's
            // colours.
            Icon(
                imageVector = ImageVector.vectorResource(icon),
                contentDescription = "Fermer",
                modifier = Modifier.clickable(onClick = onClick),
                tint = Color.White
            )
        }
    }
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
private fun TopHeaderPreview() {
    // The preview passes a no-op click and 16dp padding on every side.
    TopHeader(
        modifier = Modifier.padding(vertical = Dimens.Padding.pad16, horizontal = Dimens.Padding.pad16),
        title = "Connexion",
        onClick = { }
    )
}
