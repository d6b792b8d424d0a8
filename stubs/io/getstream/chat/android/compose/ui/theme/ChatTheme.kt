// Stand-in for the Stream chat compose theme: ChatTheme provides the colors, type and message and
// composer themes that the chat pieces draw with, and its object reads them back.
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.getstream.chat.android.compose.ui.components.messageoptions.MessageOptionItemVisibility
import io.getstream.chat.android.compose.ui.util.MessageAlignmentProvider

data class StreamColors(
    val textHighEmphasis: Color,
    val textLowEmphasis: Color,
    val borders: Color,
    val inputBackground: Color,
    val appBackground: Color,
    val barsBackground: Color,
    val primaryAccent: Color,
) {
    companion object {
        fun defaultDarkColors(): StreamColors = StreamColors(
            textHighEmphasis = Color(0xFFFFFFFF),
            textLowEmphasis = Color(0xFF7A7A7A),
            borders = Color(0xFF272A30),
            inputBackground = Color(0xFF1C1E22),
            appBackground = Color(0xFF000000),
            barsBackground = Color(0xFF121416),
            primaryAccent = Color(0xFF4E8CFF),
        )
    }
}

/** singleEmoji and emojiOnly are for messages made of emoji alone: one, or a few. */
data class StreamTypography(
    val body: TextStyle,
    val footnote: TextStyle,
    val captionBold: TextStyle,
    val singleEmoji: TextStyle,
    val emojiOnly: TextStyle,
) {
    companion object {
        fun defaultTypography(): StreamTypography = StreamTypography(
            body = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
            footnote = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
            captionBold = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Bold),
            singleEmoji = TextStyle(fontSize = 50.sp),
            emojiOnly = TextStyle(fontSize = 39.sp),
        )
    }
}

class StreamDimens(val messageOptionsItemHeight: Dp)

// The chat stand-in has no attachments to cancel and no link previews, so these two carry nothing.
class ComposerCancelIconStyle private constructor() {
    companion object {
        fun defaultStyle(colors: StreamColors): ComposerCancelIconStyle = ComposerCancelIconStyle()
    }
}

class ComposerLinkPreviewTheme private constructor() {
    companion object {
        fun defaultTheme(typography: StreamTypography, colors: StreamColors): ComposerLinkPreviewTheme =
            ComposerLinkPreviewTheme()
    }
}

class ComposerInputFieldTheme(
    val shape: Shape,
    val backgroundColor: Color,
    val textStyle: TextStyle,
    val cursorBrushColor: Color,
)

class MessageComposerTheme(
    cancelIcon: ComposerCancelIconStyle,
    linkPreview: ComposerLinkPreviewTheme,
    val inputField: ComposerInputFieldTheme,
)

// The chat stand-in draws no options menu of its own, so the visibility is taken and dropped.
class MessageOptionsTheme private constructor() {
    companion object {
        fun defaultTheme(optionVisibility: MessageOptionItemVisibility): MessageOptionsTheme = MessageOptionsTheme()
    }
}

/** Text and bubble of one's own messages, of the others' messages, and the bubble of a deleted one. */
class MessageTheme(
    val ownTextStyle: TextStyle,
    val ownBackgroundColor: Color,
    val otherTextStyle: TextStyle,
    val otherBackgroundColor: Color,
    val deletedBackgroundColor: Color,
)

private val LocalColors = staticCompositionLocalOf<StreamColors> { error("No ChatTheme") }
private val LocalTypography = staticCompositionLocalOf<StreamTypography> { error("No ChatTheme") }
private val LocalComposerTheme = staticCompositionLocalOf<MessageComposerTheme> { error("No ChatTheme") }
private val LocalMessageTheme = staticCompositionLocalOf<MessageTheme> { error("No ChatTheme") }

/**
 * messageOptionsTheme and messageAlignmentProvider are taken and dropped: the chat stand-in draws
 * no options menu and lays out no message list of its own.
 */
@Composable
fun ChatTheme(
    colors: StreamColors,
    typography: StreamTypography,
    composerTheme: MessageComposerTheme,
    messageOptionsTheme: MessageOptionsTheme,
    messageAlignmentProvider: MessageAlignmentProvider,
    messageTheme: MessageTheme,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography,
        LocalComposerTheme provides composerTheme,
        LocalMessageTheme provides messageTheme,
        content = content,
    )
}

object ChatTheme {
    val colors: StreamColors
        @Composable @ReadOnlyComposable get() = LocalColors.current
    val typography: StreamTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
    val composerTheme: MessageComposerTheme
        @Composable @ReadOnlyComposable get() = LocalComposerTheme.current
    val messageTheme: MessageTheme
        @Composable @ReadOnlyComposable get() = LocalMessageTheme.current
    val dimens: StreamDimens = StreamDimens(messageOptionsItemHeight = 40.dp)
}
