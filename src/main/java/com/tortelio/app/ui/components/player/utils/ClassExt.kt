/*
 * Returns the JVM identity hash of any object, ignoring overridden hashCode.
 */
package com.tortelio.app.ui.components.player.utils

fun Any.identityHashCode(): Int = System.identityHashCode(this)
