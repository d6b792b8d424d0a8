/*
 * Holds one composable lambda in an object field, so the same search icon content is built once
 * and shared by every use.
 */
package com.tortelio.app.ui.feature.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.tortelio.app.R
import com.tortelio.app.ui.designSystem.Colors

internal object ComposableSingletonsSearchScreen {
    /**
     * Draws the ic_search vector at 18 dp inside 1 dp padding, tinted Colors.Gray.greyScale200,
     * with a content description for accessibility services.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_search),
            contentDescription = "Search icon",
            modifier = Modifier
                .padding(1.dp)
                .size(18.dp),
            tint = Colors.Gray.greyScale200
        )
    }
}
