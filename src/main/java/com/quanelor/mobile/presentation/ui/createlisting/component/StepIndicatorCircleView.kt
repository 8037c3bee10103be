/*
 * Draws a 20 dp step marker: a gray outlined ring, plus, for a completed step, a secondary-colored
 * disc that sweeps open from the left over 125 ms with a check centered on it. One Animatable
 * drives the sweep, and its frame callback updates a plain float that the same draw pass reads.
 */
package com.quanelor.mobile.presentation.ui.createlisting.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quanelor.mobile.presentation.ui.theme.LightGrayLineBackgroundColor as lightGrayLineBackgroundColor
import org.apache.commons.lang3.mutable.MutableFloat

@Composable
fun StepIndicatorCircleView(isCompleted: Boolean) = Box {
    UncompletedStepIndicatorView()
    if (isCompleted) {
        CompletedStepIndicatorView()
    }
}

@Composable
private fun CompletedStepIndicatorView() = Box(contentAlignment = Alignment.Center) {
    AnimatedCompletedCircleView()
    Image(
        imageVector = Icons.Default.Done,
        contentDescription = "",
        modifier = Modifier.size(15.dp),
        contentScale = ContentScale.Crop,
        colorFilter = ColorFilter.tint(
            color = lightGrayLineBackgroundColor
        )
    )
}

@Composable
private fun AnimatedCompletedCircleView() {

    // This is Compose state read inside the Canvas, so each animation frame redraws the arc.
    val startAngle = remember { Animatable(180f) }
    // A plain holder is enough because it is written in the same callback that changes startAngle.
    // Example: at 90 the sweep is 180, covering 90 to 270 degrees; at 0 it is 360.
    val sweepAngle = remember { MutableFloat(0f) }

    // The constant key replays the animation from 180 each time the completed view enters
    // composition.
    LaunchedEffect("animated_circle") {
        startAngle.animateTo(0f, tween(125, easing = LinearEasing)) {
            // The arc grows on both sides while its start moves from 180 to 0 degrees
            sweepAngle.value = 2 * (180 - value);
        }
    }

    val circleColor = MaterialTheme.colors.secondary
    Canvas(
        modifier = Modifier
            .size(20.dp)
    ) {
        // With the default fill and no center, the area between arc and chord is filled.
        drawArc(
            color = circleColor,
            startAngle = startAngle.value,
            sweepAngle = sweepAngle.value,
            useCenter = false
        )
    }
}

@Composable
private fun UncompletedStepIndicatorView() = Row(
    verticalAlignment = Alignment.CenterVertically
) {
    Canvas(
        modifier = Modifier
            .size(20.dp)
    ) {
        // Outline only, so the completed disc fills its inside.
        drawCircle(
            color = Color.Gray,
            style = Stroke(2.dp.toPx())
        )
    }
}

@Preview(showBackground = true)
@Composable
fun StepIndicatorCircleViewCompletedPreview() {
    StepIndicatorCircleView(true)
}

@Preview(showBackground = true)
@Composable
fun StepIndicatorCircleViewUncompletedPreview() {
    StepIndicatorCircleView(false)
}
