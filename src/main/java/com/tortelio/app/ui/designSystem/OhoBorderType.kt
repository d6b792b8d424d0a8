/*
 * Selects which outline ohoBorder strokes: an open-ended path or a full rounded rectangle.
 */
package com.tortelio.app.ui.designSystem

enum class OhoBorderType {
    EMPTY_TOP,
    EMPTY_BOTTOM,
    FULL,
}
