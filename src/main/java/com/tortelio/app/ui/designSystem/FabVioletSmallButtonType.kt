/*
 * Keeps the default purple200 container but reports Small size instead.
 */
package com.tortelio.app.ui.designSystem

data object FabVioletSmallButtonType: FabButtonType {
    override val size: FabButtonType.FabSize get() = FabButtonType.FabSize.Small
}
