/*
 * Draws a round play badge: a 36 dp box filled with the caller's colour, with a white 24 dp play
 * vector centred on top. A preview shows it over a translucent black fill and a purple fill.
 */
package com.tortelio.app.ui.designSystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.tortelio.app.R

@Composable
fun OhoRoundedPlayerIcon(modifier: Modifier = Modifier, color: Color) {
    Box(
        modifier = modifier
            .size(36.dp)
            .background(
                color = color,
                shape = RoundedCornerShape(50.dp)
            )

        ,
        contentAlignment = Alignment.Center
    ) {

        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_play),
            contentDescription = "player icon",
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun RoundedPlayerIconPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OhoRoundedPlayerIcon(
            color = Color.Black.copy(alpha = 0.6f),
        )

        OhoRoundedPlayerIcon(
            color = Colors.Primary.purple200,
        )
    }
}
