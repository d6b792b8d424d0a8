package com.tortelio.app.ui.designSystem

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

private const val DOT_COUNT = 3
private const val DOT_DURATION_MILLIS = 400

/**
 * Three dots in the app's gradient colours that light up one after the other, centred in the
 * space the modifier gives.
 */
@Composable
fun OhoLoaderDots(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "OhoLoaderDots")
    // One value runs over the whole cycle; each dot is brightest while the value is at its index.
    val phase by transition.animateFloat(
        initialValue = 0f,
        targetValue = DOT_COUNT.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(DOT_COUNT * DOT_DURATION_MILLIS, easing = LinearEasing),
        ),
        label = "phase",
    )
    val colors = listOf(Colors.Others.gradientOhoFrom, Colors.Secondary.pink, Colors.Others.gradientOhoTo)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(DOT_COUNT) { index ->
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .graphicsLayer {
                        val distance = (phase - index).let { if (it < 0) it + DOT_COUNT else it }
                        alpha = if (distance < 1f) 1f else 0.3f
                    }
                    .background(colors[index], CircleShape)
            )
        }
    }
}

/**
 * A spinning ring in the app's purple, sized by the modifier.
 */
@Composable
fun OhoLoaderCircle(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier,
        color = Colors.Primary.purple200,
        trackColor = Colors.Gray.greyScale900,
    )
}

/**
 * A grey band sweeping across, for placeholders while content loads; when not loading it draws
 * nothing, so the content behind shows.
 */
@Composable
fun shimmerBrush(isLoading: Boolean = true): Brush {
    if (!isLoading) return Brush.linearGradient(listOf(Color.Transparent, Color.Transparent))
    val transition = rememberInfiniteTransition(label = "shimmer")
    val translate by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "translate",
    )
    return Brush.linearGradient(
        colors = listOf(Colors.Gray.greyScale900, Colors.Gray.greyScale600, Colors.Gray.greyScale900),
        start = Offset(translate - 500f, translate - 500f),
        end = Offset(translate, translate),
    )
}

/**
 * A shimmering placeholder filling the space it is given.
 */
@Composable
fun ShimmerBox() {
    Box(modifier = Modifier.fillMaxSize().background(shimmerBrush()))
}
