/*
 * Lays out a 24dp white icon and a text in one row, centred vertically with 8dp between them. A
 * second overload takes a string resource id, resolves it with stringResource and calls the first,
 * so both share one layout.
 */
package com.tortelio.app.ui.components.row

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign

import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OhoTextStyle

/**
 * An icon followed by a line of text. The text takes the rest of the width, so textAlignment
 * places it within that space.
 */
@Composable
fun InformationRow(
    textAlignment: TextAlign = TextAlign.Start,
    @DrawableRes iconRes: Int,
    text: String,
) {
    // fillMaxWidth gives the weighted Text a width to fill, and textAlignment has a visible effect
    // only when there is such a width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimens.Padding.pad8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // iconRes must be a vector drawable, since it is loaded through ImageVector.vectorResource.
        Icon(
            imageVector = ImageVector.vectorResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(Dimens.Icon.icon24),
            tint = Color.White,
        )
        // weight(1f) makes the text take all the width left after the icon and spacing, and the
        // text wraps onto more lines when it is longer.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = OhoTextStyle.Body.body3,
            textAlign = textAlignment,
        )
    }
}

/**
 * The same row for a string resource. The Int type of text selects this overload, so a plain
 * number passed as text ends up here.
 */
@Composable
fun InformationRow(
    textAlignment: TextAlign = TextAlign.Start,
    @DrawableRes iconRes: Int,
    @StringRes text: Int,
) {
    // Named arguments keep the two Int parameters from being swapped.
    InformationRow(textAlignment = textAlignment, iconRes = iconRes, text = stringResource(text))
}
