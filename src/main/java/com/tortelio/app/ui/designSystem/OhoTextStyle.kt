/*
 * Defines the app's fixed set of Compose TextStyle constants, grouped under the sealed subtypes
 * Heading, Body, Buttons and Info. Every style is white text in chivoFamily. The styles differ in
 * size and weight, and a few add an underline, a line height or letter spacing. Callers read a
 * style by path, such as OhoTextStyle.Body.body2. Each group is a singleton object, so its styles
 * are built once, when that object is first used, and no call order is needed.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

sealed class OhoTextStyle {
    data object Heading : OhoTextStyle() {
        /**
         * Heading sizes step down from largeTitle at 25sp to title4 at 15sp, all Bold; title3 at
         * 16sp has the same size as body2 and differs only in weight.
         */
        val largeTitle = TextStyle(
            color = Color.White,
            fontSize = 25.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = chivoFamily
        )
        val title1 = TextStyle(
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = chivoFamily
        )
        val title2 = TextStyle(
            color = Color.White,
            fontSize = 21.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = chivoFamily
        )
        val title3 = TextStyle(
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = chivoFamily
        )
        val title4 = TextStyle(
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = chivoFamily
        )
    }

    /**
     * Body styles use Normal weight, except notification, which uses Black at 12sp.
     */
    data object Body : OhoTextStyle() {
        val body1 = TextStyle(
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = chivoFamily
        )
        val body2 = TextStyle(
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = chivoFamily
        )
        val body3 = TextStyle(
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = chivoFamily
        )
        val notification = TextStyle(
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Black,
            fontFamily = chivoFamily
        )
        /**
         * link has the same 14sp size and Normal weight as body3 and adds only the underline, so
         * it can sit inline with body3 text.
         */
        val link = TextStyle(
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = chivoFamily,
            textDecoration = TextDecoration.Underline
        )
        /**
         * The 18sp lineHeight is 1.5 times the 12sp font size; the other styles keep the default
         * line height.
         */
        val instructionsMessage = TextStyle(
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = chivoFamily,
            lineHeight = 18.sp
        )
    }

    data object Buttons : OhoTextStyle() {
        val button1 = TextStyle(
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = chivoFamily
        )
        val button2 = TextStyle(
            color = Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = chivoFamily
        )
        /**
         * button3 has the same 10sp size as button2 but uses Black weight and 1sp letter spacing.
         */
        val button3 = TextStyle(
            color = Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Black,
            fontFamily = chivoFamily,
            letterSpacing = 1.sp
        )
    }

    data object Info : OhoTextStyle() {
        /**
         * Bold is a plain nested object, not an OhoTextStyle subtype, and is reached as
         * OhoTextStyle.Info.Bold.infoBold4.
         */
        data object Bold {
            val infoBold4 = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = chivoFamily
            )
        }
    }
}
