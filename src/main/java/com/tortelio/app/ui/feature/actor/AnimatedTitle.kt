package com.tortelio.app.ui.feature.actor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.tortelio.app.ui.designSystem.Dimens
import com.tortelio.app.ui.designSystem.OhoTextStyle

/**
 * A section title that fades in while isVisible is true and fades out when it turns false.
 */
@Composable
fun AnimatedTitle(text: String, isVisible: Boolean) {
    AnimatedVisibility(visible = isVisible, enter = fadeIn(), exit = fadeOut()) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = Dimens.Padding.pad16),
            style = OhoTextStyle.Heading.title3,
        )
    }
}
