/*
 * True when the configuration reports landscape orientation.
 */
package com.tortelio.app.helper

import android.content.res.Configuration

val Configuration.isOrientationLandscape: Boolean
get() = this.orientation == Configuration.ORIENTATION_LANDSCAPE
