/*
 * Provides design-system text composables: two layered effects that draw the same string twice in
 * one Box, a stroked outline first and a fill on top, plus a pill-shaped timestamp label and a
 * centered line with one underlined, clickable span. The layered composables convert the stroke
 * width from dp to pixels through the current density before building the Stroke draw style, and
 * they differ only in which layer gets the horizontal gradient. Previews at the end render each
 * component with sample strings.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.tortelio.app.ui.designSystem.Colors.Gray
import com.tortelio.app.ui.designSystem.Colors.Others
import com.tortelio.app.ui.designSystem.Colors.Secondary
import com.tortelio.app.ui.designSystem.Dimens.Padding
import com.tortelio.app.ui.designSystem.Dimens.Radius
import com.tortelio.app.ui.designSystem.OhoTextStyle.Body
import com.tortelio.app.ui.designSystem.OhoTextStyle.Buttons
import com.tortelio.app.ui.designSystem.OhoTextStyle.Heading

/**
 * Compose - Text with White Border and Gradient Fill
 * @param text The text to display
 * @param style The text style to apply
 * @param modifier Modifier for layout adjustments
 * @param strokeWidth The width of the outer border (default: 8.dp)
 */
@Composable
fun WhiteBorderedGradientText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 8.dp,
    textAlign: TextAlign = TextAlign.Center
) {
    val density = LocalDensity.current
    // Stroke takes its width in pixels, so the dp value is scaled by the screen density; for
    // example, 8.dp at density 2.0 becomes 16f px.
    val strokeWidthPx = with(density) { strokeWidth.toPx() }

    // With no alignment, both Texts sit at the top start and measure the same size, so they
    // overlap exactly. The order matters: the outline is drawn first and the gradient fill covers
    // the inner part of the stroke, leaving only the outer edge white.
    Box(modifier = modifier) {
        // First layer: White outline (background)
        Text(
            textAlign = textAlign,
            text = text,
            color = Color.White,
            style = style.copy(
                drawStyle = Stroke(
                    width = strokeWidthPx,
                    join = StrokeJoin.Round
                )
            )
        )

        // Second layer: Gradient filled text
        Text(
            textAlign = textAlign,
            text = text,
            style = style.copy(
                brush = Brush.horizontalGradient(
                    listOf(Others.gradientOhoFrom, Others.gradientOhoTo)
                )
            )
        )
    }
}

@Composable
fun GradientBorderedText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 8.dp,
    textAlign: TextAlign = TextAlign.Center,
    alignment: Alignment = Alignment.TopStart
) {
    val density = LocalDensity.current
    val strokeWidthPx = with(density) { strokeWidth.toPx() }

    // This is the reverse of the white-bordered variant: the gradient goes on the stroke and the
    // plain white fill is drawn second, on top. The caller's alignment positions both identical
    // layers together inside the Box.
    Box(modifier = modifier, contentAlignment = alignment) {
        // Outer border with gradient
        Text(
            textAlign = textAlign,
            text = text,
            style = style.copy(
                brush = Brush.horizontalGradient(
                    listOf(Others.gradientOhoFrom, Others.gradientOhoTo),
                   ),
                drawStyle = Stroke(
                    width = strokeWidthPx,
                    join = StrokeJoin.Round,
                )
            )
        )

        // Inner fill with white
        Text(
            textAlign = textAlign,
            text = text,
            color = Color.White,
            style = style
        )
    }
}

@Composable
fun TimestampsText(modifier: Modifier = Modifier, text: String) {
    // Only the start corners are rounded, so the end side of the label stays square;
    // wrapContentSize keeps the pink surface as small as its padded text.
    Surface(
        modifier = modifier
            .wrapContentSize(),
        shape = RoundedCornerShape(
            topStart = Radius.radius15,
            bottomStart = Radius.radius15
        ),
        color = Secondary.pink
    ) {
        // The horizontal padding is uneven, with pad12 at the start and pad8 at the end, and the
        // italic style is applied over Buttons.button3.
        Text(
            modifier = Modifier.padding(
                start = Padding.pad12,
                top = Padding.pad4,
                end = Padding.pad8,
                bottom = Padding.pad4
            ),
            text = text,
            style = Buttons.button3.copy(
                fontStyle = FontStyle.Italic
            )
        )
    }
}


@Composable
fun OhoTextLink(
    prefix: String? = null,
    linkText: String,
    suffix: String? = null,
    annotation: String,
    onLinkClick: (AnnotatedString.Range<String>) -> Unit = {},
    color: Color = Gray.greyScale400,
    style: TextStyle = Body.instructionsMessage
) {
    // Single spaces join the parts only when they are present. For example, prefix "Abc", link
    // "Go" and no suffix give "Abc Go".
    val fullText = buildString {
        prefix?.let { append("$it ") }
        append(linkText)
        suffix?.let { append(" $it") }
    }

    // The link offset skips the prefix plus the one space added after it. With prefix "Abc" and
    // link "Go", linkStart is 4 and linkEnd is 6, so the range [4, 6) covers exactly "Go". With no
    // prefix, the link starts at 0; the suffix comes after the link, so it never shifts these
    // offsets.
    val linkStart = prefix?.let { it.length + 1 } ?: 0
    val linkEnd = linkStart + linkText.length

    val annotatedText = buildAnnotatedString {
        append(fullText)
        // The annotation uses the tag "link" and carries the caller's string over the same range
        // as the underline, so the click handler can find it with those offsets.
        addStringAnnotation("link", annotation, linkStart, linkEnd)
        addStyle(
            SpanStyle(textDecoration = TextDecoration.Underline),
            linkStart,
            linkEnd
        )


    }

    Text(
        text = annotatedText,
        color = color,
        style = style,
        textAlign = TextAlign.Center,
        modifier = Modifier.clickable {
            annotatedText.getStringAnnotations("link", linkStart, linkEnd)
                .firstOrNull()?.let { onLinkClick(it) }
        }
    )
}

@Preview
@Composable
fun TimestampsTextPreviewWithBackground() {
    TimestampsText(text = "il y a 1 heure")
}

@Preview(name = "Gradient Text Comparison",
    group = "Effects",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF)
@Composable
private fun PreviewGradientBorderedText() {
    // Stacks both layered effects in one Column so the gradient-outline and white-outline styles
    // can be compared side by side.
    Column(modifier = Modifier.padding(10.dp)) {
        // Gradient border version
        GradientBorderedText(
            text = "Gradient Text Preview",
            style = Heading.title3,
            strokeWidth = 12.dp
        )

        // White border version
        WhiteBorderedGradientText(
            text = "1",
            style = Heading.title3,
            strokeWidth = 4.dp
        )

    }
}

@Preview

@Composable
fun OhoTextLinkPreview() {
    // Wraps the link in the dark theme so the preview shows the default grey color against that
    // theme's surroundings.
    OHOTheme(darkTheme = true) {
        OhoTextLink(
            prefix = "Tu ne as pas encore de compte ?",
            linkText = "S'inscrire",
            annotation = "signup",
            onLinkClick = { },
            style = Body.instructionsMessage,
        )
    }
}
