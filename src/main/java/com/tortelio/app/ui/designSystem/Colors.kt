/*
 * Groups the app's fixed palette into four singleton objects under a sealed class, so callers read
 * values by path such as Colors.Primary.purple200; the objects only hold Color constants and
 * nothing is computed.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.ui.graphics.Color

sealed class Colors {
    data object Primary : Colors() {
        val primary = Color(0xFFFFFFFF)
        /**
         * The alpha byte is 00, so this colour draws as fully transparent.
         */
        val secondary = Color(0x00000000)
        val purple200 = Color(0xFF5B0FD7)
        val purple500 = Color(0xFF1F0F37)
        val Yellow = Color(0xFFFFD600)
    }
    data object Secondary: Colors() {
        val pink = Color(0xFFF02872)
        val orange = Color(0xFFFF4C42)
        val red = Color(0xFFEA1509)
        val green200 = Color(0xFF7AFFBF)
        val green500 = Color(0xFF1D2C24)
    }
    data object Gray : Colors() {
        val greyScale0 = Color(0xFFFFFFFF)
        val greyScale100 = Color(0xFFDDDDDD)
        val greyScale200 = Color(0xFF938F99)
        val greyScale400 = Color(0xFF6E6E6E)
        val greyScale600 = Color(0xFF404040)
        val greyScale900 = Color(0xFF1E1E1E)
        val greyScale1000 = Color(0xFF100F0F)
    }
    data object Others : Colors() {
        val gradientOhoFrom = Color(0xFF6300C5)
        val gradientOhoTo = Color(0xFFC83D36)
        val seekBarBackground = Color(0xFFD9D9D9)
        val blackGradient = Color(0xFF0D0F14)
        /**
         * An alpha byte of 0x99 makes this colour partly see-through over whatever lies behind it.
         */
        val playerButton = Color(0x99100F0F)
    }
}
