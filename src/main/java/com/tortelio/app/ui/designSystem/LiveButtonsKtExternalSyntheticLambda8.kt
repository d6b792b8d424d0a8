/*
 * Holds every argument of one button call as fields. When invoked as a composable function with a
 * Composer and flags, it hands all of those fields, unchanged, to liveButtonsLambda together with
 * those two values.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

/**
 * Captures the arguments of an OhoButton call so the button can be recomposed with them.
 */
class LiveButtonsKtExternalSyntheticLambda8(
    val type: ButtonType,
    val text: String,
    val modifier: Modifier,
    val state: ButtonState,
    val decoration: TextDecoration?,
    val style: TextStyle,
    val paddingValues: PaddingValues?,
    val background: Function3<BoxScope, Composer, Int, Unit>,
    val leading: Function2<Composer, Int, Unit>,
    val trailing: Function2<Composer, Int, Unit>,
    val shape: OhoButtonShape,
    val onClick: Function0<Unit>,
    val changedFlags: Int,
    val changedFlags1: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The changed and default flags captured at construction are passed alongside the flags
     * received here, so the callee gets both sets. The argument order must match
     * liveButtonsLambda's parameter list.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // Returns the callee's result, which is Unit.
        return liveButtonsLambda(
            type,
            text,
            modifier,
            state,
            decoration,
            style,
            paddingValues,
            background,
            leading,
            trailing,
            shape,
            onClick,
            changedFlags,
            changedFlags1,
            defaultFlags,
            composer,
            flags,
        )
    }
}
