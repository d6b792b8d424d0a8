/*
 * Walks a Context's ContextWrapper chain through baseContext until it reaches a FragmentActivity,
 * returning null otherwise.
 */
package com.tortelio.app.ui.components.common

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

fun Context.findActivity(): FragmentActivity? = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
