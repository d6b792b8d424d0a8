/*
 * Uses every FabButtonType default: a purple200 container at Normal size.
 */
package com.tortelio.app.ui.designSystem

data object FabVioletButtonType: FabButtonType
