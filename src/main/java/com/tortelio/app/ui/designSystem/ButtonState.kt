/*
 * Three states a button can be in: default, loading or disabled.
 */
package com.tortelio.app.ui.designSystem

enum class ButtonState {
    Default,
    Loading,
    Disabled
}
