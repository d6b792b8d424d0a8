/*
 * Builds the Chivo font family from bundled resources keyed by weight; Compose picks the entry
 * whose FontWeight matches the request, so chivo_italic serves Thin requests.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.tortelio.app.R

val chivoFamily = FontFamily(
    Font(R.font.chivo_black, FontWeight.Black),
    Font(R.font.chivo_bold, FontWeight.Bold),
    Font(R.font.chivo_regular, FontWeight.Normal),
    Font(R.font.chivo_light, FontWeight.Light),
    Font(R.font.chivo_italic, FontWeight.Thin),
)
