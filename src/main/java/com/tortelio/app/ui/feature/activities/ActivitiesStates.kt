package com.tortelio.app.ui.feature.activities

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OhoLoaderCircle
import com.tortelio.app.ui.designSystem.OhoTextStyle

/**
 * The list's place while the announcements load: a loader in the middle of the given space.
 */
@Composable
fun LoadingState(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        OhoLoaderCircle(modifier = Modifier.size(40.dp))
    }
}

/**
 * The list's place when there is nothing to show: the message in the middle of the given space.
 */
@Composable
fun EmptyState(modifier: Modifier = Modifier, emptyMessage: String) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(
            text = emptyMessage,
            modifier = Modifier.padding(Dimens.Padding.pad16),
            style = OhoTextStyle.Body.body2,
            textAlign = TextAlign.Center,
        )
    }
}
