/*
 * Three composables draw full-width vertical gradient strips between transparent and
 * Colors.Others.blackGradient. The two BoxScope extensions must be called inside a Box, because
 * they align themselves to its bottom center. OhoGradient222 takes a modifier and leaves placement
 * to the caller. Previews show each strip against white.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Esta función componible dibuja, en la parte inferior del BoxScope, una caja con un degradado
 * vertical de transparente a negro.
 */
@Composable
public fun BoxScope.OhoGradient200() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(122.dp)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.Transparent,
                        Colors.Others.blackGradient
                    ),
                )
            )
            .align(Alignment.BottomCenter)
    ) {}
}

/**
 * Fades from the dark colour at the top to transparent, the reverse of the other two. The caller's
 * modifier comes first, so a height it sets wins over the 44 dp here.
 */
@Composable
fun OhoGradient222(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Colors.Others.blackGradient,
                        Color.Transparent
                    ),
                )
            )
    ) {}
}

/**
 * Like OhoGradient200 but 109 dp tall. Through copy, the end colour keeps blackGradient's colour
 * with alpha set to 0.9.
 */
@Composable
public fun BoxScope.OhoGradient300() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(109.dp)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.Transparent,
                        Colors.Others.blackGradient.copy(0.9f)
                    ),
                )
            )
            .align(Alignment.BottomCenter)
    ) {}
}

@Preview
@Composable
private fun OhoGradient200Preview() {
    // White backdrop drawn first so the gradient shows against a light surface.
    Box (
        modifier = Modifier.fillMaxWidth().height(184.dp).background(Color.White)
    ){}
    Box {
        OhoGradient200()
    }
}

@Preview
@Composable
private fun OhoGradient222Preview() {
    Box (
        modifier = Modifier.fillMaxWidth().height(184.dp).background(Color.White)
    ){}
    Box {
        // With 15 dp passed in, the strip previews at 15 dp, not 44.
        OhoGradient222(Modifier.height(15.dp))
    }
}

@Preview
@Composable
private fun OhoGradient300Preview() {
    Box (
        modifier = Modifier.fillMaxWidth().height(184.dp).background(Color.White)
    ){}
    Box {
        OhoGradient300()
    }
}
