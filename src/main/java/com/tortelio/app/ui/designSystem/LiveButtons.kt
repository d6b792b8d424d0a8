/*
 * Builds the app's design-system buttons on Material 3 in Compose. Every `OhoButton` overload ends
 * in the core overload, which wraps a Material `Button`. The core takes shape, colors, elevation
 * and border from the `ButtonType` and uses `ButtonState` to fade the button, silence its ripple
 * and drop clicks. The text overloads uppercase the label, and the icon and counter overloads also
 * fix the height and add a white leading icon or a pink count badge. `OhoFloatingButton` turns a
 * vector or a drawable id into a painter lambda and shows a small or a regular FAB, depending on
 * the type's size.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.LayoutDirection
import com.tortelio.app.R

/**
 * End inset of Material's default button content padding, resolved for a left-to-right layout, so
 * it is one fixed `Dp` whatever the current layout direction.
 */
private val endPadding = ButtonDefaults.ContentPadding.calculateEndPadding(LayoutDirection.Ltr)

/**
 * Gives callers a `ButtonState` holder that survives recomposition. A new holder starting at
 * `state` is made only when `key` changes. With the default `Unit` key, a later change to `state`
 * alone does not reset it.
 */
@Composable
fun rememberButtonState(
    key: Any? = Unit,
    state: ButtonState = ButtonState.Default
): MutableState<ButtonState> {
    return remember(key) { mutableStateOf(state) }
}

@Composable
fun OhoButton(
    type: ButtonType,
    modifier: Modifier = Modifier,
    shape: OhoButtonShape? = null,
    state: ButtonState = ButtonState.Default,
    values: PaddingValues? = null,
    background: @Composable (BoxScope.() -> Unit) = {},
    leading: @Composable (() -> Unit) = {},
    content: @Composable (() -> Unit) = {},
    trailing: @Composable (() -> Unit) = {},
    onClick: () -> Unit = {}
) {
    // Keyed on `state`, so each new value passed in replaces the holder and the parameter stays
    // the source of truth. Calls made while `state` is unchanged keep the same holder.
    val buttonState = remember(state) { mutableStateOf(state) }

    // Created once per call site so press and ripple state carry over between recompositions while
    // the button is interactive.
    val interactionSource = remember { MutableInteractionSource() }

    // `IntrinsicSize.Max` sizes the button to its tallest child's intrinsic height. A fixed height
    // already in `modifier` comes earlier in the chain and takes precedence. Disabled is drawn
    // only as 40% alpha: the Material button stays enabled, so the click guard below is what
    // blocks input.
    Button(modifier = modifier.height(IntrinsicSize.Max)
        .then(if (buttonState.value == ButtonState.Disabled) Modifier.alpha(.4f) else Modifier),
        onClick = remember(buttonState, onClick) {
            {
                // Clicks only go through while the button is in its default state
                if (buttonState.value == ButtonState.Default) {
                    onClick()
                }
            }
        },
        shape = shape?.getShape() ?: type.shape(),
        colors = type.colors(buttonState = buttonState.value),
        elevation = type.elevation(),
        border = type.border(),
        contentPadding = PaddingValues(),
        interactionSource = if (buttonState.value == ButtonState.Loading || buttonState.value == ButtonState.Disabled) {
            // Loading and Disabled swap in a source that draws no ripple, so a blocked tap gives
            // no press feedback.
            NoRippleInteractionSource()
        } else {
            // Returning to Default reuses the remembered source instead of creating a new one.
            interactionSource
        }
    ) {
        // `LocalContentColor` is read inside the button's content, where Material has already set
        // it from `type.colors`. The label text therefore takes the type's content color unless a
        // caller passes its own style.
        CompositionLocalProvider(
            LocalTextStyle provides OhoTextStyle.Buttons.button1.copy(color = LocalContentColor.current)
        ) {
            // `OhoButtonContent` returns a composable lambda, and the trailing `()` invokes it
            // here. It receives the state holder rather than its value, so it can react to state
            // changes itself.
            OhoButtonContent(buttonState, background, values, type, leading, content, trailing)()
        }
    }
}

/**
 * Text overload with the type first. It puts the label into the core `content` slot, uppercased
 * without regard to locale, so "Button" renders as "BUTTON". When `style` is null, the text falls
 * back to `LocalTextStyle.current`, which inside the core is `button1` tinted with the content
 * color.
 */
@Composable
fun OhoButton(
    type: ButtonType,
    text: String,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.Default,
    decoration: TextDecoration? = null,
    style: TextStyle? = null,
    values: PaddingValues? = null,
    background: @Composable (BoxScope.() -> Unit) = {},
    leading: @Composable (() -> Unit) = {},
    trailing: @Composable (() -> Unit) = {},
    shape: OhoButtonShape? = null,
    onClick: () -> Unit = {}
) {
    OhoButton(
        type = type,
        modifier = modifier,
        shape = shape,
        state = state,
        values = values,
        background = background,
        leading = leading,
        trailing = trailing,
        content = {
            Text(text = text.uppercase(), textDecoration = decoration, style = style ?: LocalTextStyle.current)
        },
        onClick = onClick
    )
}

/**
 * Text-first overload for an optional vector icon and count badge. It appends a fixed `pad44`
 * height to the caller's modifier. A null `leadingIcon` draws no icon and a null `counter` draws
 * no badge. A count of 0 still shows a badge, because only null hides it.
 */
@Composable
fun OhoButton(
    text: String,
    type: ButtonType,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.Default,
    decoration: TextDecoration? = null,
    style: TextStyle? = null,
    leadingIcon: ImageVector? = null,
    counter: Int? = null,
    shape: OhoButtonShape? = null,
    onClick: () -> Unit = {},
) {
    OhoButton(
        type = type,
        text = text,
        modifier = modifier.height(Dimens.Padding.pad44),
        state = state,
        decoration = decoration,
        style = style,
        leading = {
            leadingIcon?.let {
                // The leading icon is always tinted white, has an empty content description and
                // keeps a 4dp gap before the label.
                Icon(
                    imageVector = it,
                    contentDescription = "",
                    modifier = Modifier.padding(end = 4.dp),
                    tint = Color.White
                )
            }
        },
        trailing = {
            counter?.let {
                // The badge is a 24dp pink circle set 10dp after the label, with the count centred
                // in it. For example, `counter = 3` renders "3".
                Box(
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .size(24.dp)
                        .background(
                            color = Colors.Secondary.pink,
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = it.toString(),
                        style = OhoTextStyle.Body.notification
                    )
                }
            }
        },
        shape = shape,
        onClick = onClick
    )
}

/**
 * The same layout as the vector overload, but for a `Painter` icon. `leadingIcon` has no default,
 * so text-first calls that give no icon resolve to the vector overload instead.
 */
@Composable
fun OhoButton(
    text: String,
    type: ButtonType,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.Default,
    decoration: TextDecoration? = null,
    style: TextStyle? = null,
    leadingIcon: Painter,
    counter: Int? = null,
    shape: OhoButtonShape? = null,
    onClick: () -> Unit = {},
) {
    OhoButton(
        type = type,
        text = text,
        modifier = modifier.height(Dimens.Padding.pad44),
        state = state,
        decoration = decoration,
        style = style,
        leading = {
            leadingIcon?.let {
                Icon(
                    painter = it,
                    contentDescription = "",
                    modifier = Modifier.padding(end = 4.dp),
                    tint = Color.White
                )
            }
        },
        trailing = {
            counter?.let {
                // The same 24dp pink badge as the vector overload, so both icon kinds share one
                // counter look.
                Box(
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .size(24.dp)
                        .background(
                            color = Colors.Secondary.pink,
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = it.toString(),
                        style = OhoTextStyle.Body.notification
                    )
                }
            }
        },
        shape = shape,
        onClick = onClick
    )
}

/**
 * Vector FAB. The painter is wrapped in a lambda remembered per painter, so the lambda passed down
 * keeps its identity while the vector painter is unchanged.
 */
@Composable
fun OhoFloatingButton(
    modifier: Modifier = Modifier,
    imageVector: ImageVector,
    type: FabButtonType = FabVioletButtonType,
    contentDescription: String? = null,
    onClick: () -> Unit = {}
) {
    // `rememberVectorPainter` keeps one painter per vector across recompositions. That lets
    // `remember(painter)` below return the cached lambda on later passes.
    val painter = rememberVectorPainter(image = imageVector)
    OhoFloatingButton(
        modifier = modifier,
        painter = remember(painter) { { painter } },
        type = type,
        contentDescription = contentDescription,
        onClick = onClick
    )
}

/**
 * Drawable-id FAB. It resolves the resource with `painterResource` and passes it down the same way
 * as the vector overload.
 */
@Composable
fun OhoFloatingButton(
    modifier: Modifier = Modifier,
    iconId: Int,
    type: FabButtonType = FabVioletButtonType,
    contentDescription: String? = null,
    onClick: () -> Unit = {}
) {
    val painter = painterResource(id = iconId)
    OhoFloatingButton(
        modifier = modifier,
        painter = remember(painter) { { painter } },
        type = type,
        contentDescription = contentDescription,
        onClick = onClick
    )
}

/**
 * Shared FAB body. The painter comes as a lambda and is called only inside the chosen button's
 * content. Both branches use a circle shape, the type's container color and white content.
 */
@Composable
fun OhoFloatingButton(
    modifier: Modifier = Modifier,
    painter: () -> Painter,
    type: FabButtonType = FabVioletButtonType,
    contentDescription: String? = null,
    onClick: () -> Unit = {}
) {
    // Only `FabSize.Small` takes the small Material FAB with a 24dp icon. Every other size falls
    // through to the regular FAB with a 40dp icon.
    if (type.size == FabButtonType.FabSize.Small) {
        SmallFloatingActionButton(
            onClick = onClick,
            modifier = modifier,
            shape = CircleShape,
            containerColor = type.containerColor(),
            contentColor = Color.White
        ) {
            Icon(
                painter = painter(),
                contentDescription = contentDescription,
                modifier = Modifier.size(24.dp)
            )
        }
    } else {
        FloatingActionButton(
            onClick = onClick,
            modifier = modifier,
            shape = CircleShape,
            containerColor = type.containerColor(),
            contentColor = Color.White
        ) {
            Icon(
                painter = painter(),
                contentDescription = contentDescription,
                modifier = Modifier.size(40.dp)
            )
        }
    }
}

/**
 * Shows every filled, outlined and shadow button type in a wrapping row, followed by each FAB
 * variant, a custom-shape button and a text-style button.
 */
@OptIn(ExperimentalLayoutApi::class)
@Preview
@Composable
private fun PreviewOhoButtonTypes() {
    val types = listOf(
        OutlinedButtonType,
        FilledButtonType,
        ShadowButtonType,
        ShadowBorderedButtonType
    )

    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        for (type in types) {
            // A plain `String` first argument rules out the type-first overload. This call
            // therefore goes through the text-first vector overload and gets its fixed `pad44`
            // height.
            OhoButton("Button", type)
        }
        OhoFloatingButton(imageVector = Icons.Rounded.PlayArrow)
        OhoFloatingButton(imageVector = Icons.Rounded.PlayArrow, type = FabShadowButtonType)
        OhoFloatingButton(imageVector = Icons.Rounded.PlayArrow, type = FabVioletSmallButtonType)
        OhoFloatingButton(imageVector = Icons.Rounded.PlayArrow, type = FabShadowSmallButtonType)

        // No text is given, so this resolves to the core overload and the `content` slot supplies
        // the label unchanged, not uppercased.
        OhoButton(
            type = FilledButtonType,
            shape = OhoButtonShape.OhoRoundedButtonShape,
            content = {
                Text(text = "Custom Shape")
            }
        )

        OhoButton(text = "Text Button", type = TextButtonType, decoration = TextDecoration.Underline)
    }
}

/**
 * Compares full-width buttons with the type's own shape against rows of rounded and square shapes,
 * all inside the app theme.
 */
@Preview
@Composable
private fun PreviewOhoButtonShapes() {
    OHOTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.Padding.pad20)
                .padding(vertical = Dimens.Padding.pad16),
            verticalArrangement = Arrangement.spacedBy(12.dp, alignment = Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            OhoButton(
                type = OutlinedButtonType,
                text = "Button",
                modifier = Modifier.fillMaxWidth()
            )

            OhoButton(
                type = FilledButtonType,
                text = "Button",
                modifier = Modifier.fillMaxWidth()
            )

            OhoButton(
                type = ShadowButtonType,
                text = "Button",
                modifier = Modifier.fillMaxWidth()
            )

            OhoButton(
                type = ShadowBorderedButtonType,
                text = "Button",
                modifier = Modifier.fillMaxWidth()
            )
            // Weighted row in which every button has an explicit `pad44` height and the rounded
            // shape override.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                OhoButton(
                    type = OutlinedButtonType,
                    text = "Button",
                    modifier = Modifier
                        .weight(1f)
                        .height(Dimens.Padding.pad44),
                    shape = OhoButtonShape.OhoRoundedButtonShape
                )
                OhoButton(
                    type = FilledButtonType,
                    text = "Button",
                    modifier = Modifier
                        .weight(1f)
                        .height(Dimens.Padding.pad44),
                    shape = OhoButtonShape.OhoRoundedButtonShape
                )
                OhoButton(
                    type = ShadowButtonType,
                    text = "Button",
                    modifier = Modifier
                        .weight(1f)
                        .height(Dimens.Padding.pad44),
                    shape = OhoButtonShape.OhoRoundedButtonShape
                )
            }
            // Square-shape row with no explicit height in the caller's modifier.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                OhoButton(
                    type = OutlinedButtonType,
                    text = "Button",
                    modifier = Modifier.weight(1f),
                    shape = OhoButtonShape.OhoSquareButtonShape
                )
                OhoButton(
                    type = FilledButtonType,
                    text = "Button",
                    modifier = Modifier.weight(1f),
                    shape = OhoButtonShape.OhoSquareButtonShape
                )
                OhoButton(
                    type = ShadowButtonType,
                    text = "Button",
                    modifier = Modifier.weight(1f),
                    shape = OhoButtonShape.OhoSquareButtonShape
                )
            }
        }
    }
}

/**
 * Light and dark previews of the `leading` slot. The second button shows the Disabled look of 40%
 * alpha with no ripple.
 */
@PreviewLightDark
@Composable
@OptIn(ExperimentalLayoutApi::class)
private fun OhoButtonLeading() {
    OHOTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.Padding.pad20)
                .padding(vertical = Dimens.Padding.pad16),
            horizontalArrangement = Arrangement.spacedBy(12.dp, alignment = Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            OhoButton(
                type = FilledButtonType,
                text = "Button",
                modifier = Modifier
                    .weight(1f)
                    .height(Dimens.Padding.pad44),
                leading = {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_home_24),
                        contentDescription = ""
                    )
                }
            )
            // Disabled keeps the leading icon but fades the whole button. Taps here never reach
            // `onClick`.
            OhoButton(
                type = FilledButtonType,
                text = "Button",
                modifier = Modifier
                    .weight(1f)
                    .height(Dimens.Padding.pad44),
                state = ButtonState.Disabled,
                leading = {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_home_24),
                        contentDescription = ""
                    )
                }
            )
        }
    }
}

/**
 * Shows icons placed through the `trailing` slot, including a long, underlined label that shares
 * the row equally by weight.
 */
@Preview
@Composable
@OptIn(ExperimentalLayoutApi::class)
private fun OhoButtonTrailing() {
    OHOTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.Padding.pad20)
                .padding(vertical = Dimens.Padding.pad16),
            horizontalArrangement = Arrangement.spacedBy(Dimens.Padding.pad12),
            verticalAlignment = Alignment.CenterVertically
        ) {
            OhoButton(
                type = FilledButtonType,
                text = "Click here",
                modifier = Modifier
                    .weight(1f)
                    .height(Dimens.Padding.pad44),
                trailing = {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_payment_24),
                        contentDescription = ""
                    )
                }
            )
            OhoButton(
                type = FilledButtonType,
                text = "Test your knowledge",
                modifier = Modifier
                    .weight(1f)
                    .height(Dimens.Padding.pad44),
                decoration = TextDecoration.Underline,
                trailing = {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_back_24),
                        contentDescription = ""
                    )
                }
            )
        }
    }
}

/**
 * Loading state for a filled type and a text type side by side.
 */
@Preview
@Composable
private fun OhoButtonLoading() {
    OHOTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.Padding.pad20)
                .padding(vertical = Dimens.Padding.pad16),
            horizontalArrangement = Arrangement.spacedBy(Dimens.Padding.pad12),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Loading ignores clicks and shows no ripple. What the content draws in this state is
            // decided by `OhoButtonContent` from the state holder.
            OhoButton(
                type = FilledButtonType,
                text = "Button",
                modifier = Modifier
                    .weight(1f)
                    .height(Dimens.Padding.pad44),
                state = ButtonState.Loading
            )
            // The text-type button keeps its underline while loading, because the decoration is
            // passed straight to the label's `Text`.
            OhoButton(
                type = TextButtonType,
                text = "Text Button",
                modifier = Modifier
                    .weight(1f)
                    .height(Dimens.Padding.pad44),
                state = ButtonState.Loading,
                decoration = TextDecoration.Underline
            )
        }
    }
}

/**
 * Compares the built-in counter badge with custom trailing text.
 */
@OptIn(ExperimentalLayoutApi::class)
@Preview
@Composable
private fun OhoButtonCounter() {
    OHOTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.Padding.pad20)
                .padding(vertical = Dimens.Padding.pad16),
            horizontalArrangement = Arrangement.spacedBy(Dimens.Padding.pad12),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // `counter = 3` takes the badge path of the text-first overload and draws "3" in the
            // pink circle after the label.
            OhoButton(
                type = FilledButtonType,
                text = "Ajout WishList",
                modifier = Modifier
                    .weight(1f)
                    .height(Dimens.Padding.pad44),
                counter = 3
            )
            // A custom `trailing` lambda replaces the badge with underlined text set 10dp after
            // the label.
            OhoButton(
                type = FilledButtonType,
                text = "Click here",
                modifier = Modifier
                    .weight(1f)
                    .height(Dimens.Padding.pad44),
                trailing = {
                    Text(
                        modifier = Modifier.padding(start = 10.dp),
                        text = "Extra",
                        textDecoration = TextDecoration.Underline,
                        style = OhoTextStyle.Buttons.button2
                    )
                }
            )
        }
    }
}

/**
 * A full-width ranking button. It passes zero `values` padding to the content builder and appends
 * a yellow "+1000" after the label through the `trailing` slot.
 */
@Preview
@Composable
private fun OhoRankingButton() {
    // `style` is set explicitly, so the label uses `button1` as given, not the copy tinted with
    // the content color that the core provides.
    OhoButton(
        type = FilledButtonType,
        text = stringResource(R.string.actor_vote),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.Padding.pad16),
        style = OhoTextStyle.Buttons.button1,
        values = PaddingValues(0.dp),
        trailing = {
            Text(
                text = "+1000",
                color = Colors.Primary.Yellow,
                style = OhoTextStyle.Info.Bold.infoBold4
            )
        },
        shape = OhoButtonShape.OhoRoundedButtonShape,
        onClick = {}
    )
}
