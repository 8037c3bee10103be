/*
 * Draws the short horizontal connector between two steps: a 20dp gray line always, and when the
 * step is completed, a secondary-colored line of the same size that grows over it from left to
 * right. The Box stacks both at its top start, and the growth animation runs once each time the
 * colored line enters composition.
 */
package com.quanelor.mobile.presentation.ui.createlisting.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview(showBackground = true)
@Composable
fun StepIndicatorLineViewCompletedPreview(){
    StepIndicatorLineView(true)
}

@Preview(showBackground = true)
@Composable
fun StepIndicatorLineViewUncompletedPreview(){
    StepIndicatorLineView(false)
}

@Composable
fun StepIndicatorLineView(isCompleted: Boolean) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ){
        Divider(
            modifier = Modifier
                .width(20.dp),
            color = Color.Gray,
            thickness = 2.dp,
            startIndent = 0.dp
        )
        // Declared after the Divider so it paints on top of it, and only composed when completed,
        // so turning completion on restarts the growth from zero.
        if(isCompleted) AnimatedLine(MaterialTheme.colors.secondary)
    }
}

@Composable
private fun AnimatedLine(color: Color) {
    // remember keeps the progress across recompositions, starting at 0 so the line begins empty.
    val animVal = remember { Animatable(0f) }
    val lineHeight = 2.dp
    // A constant key launches the effect once per entry into composition; recompositions do not
    // restart it.
    LaunchedEffect("animated_line") {
        // Waits 125 ms, then rises linearly from 0 to 1 over 125 ms, so the line is full 250 ms
        // after appearing.
        animVal.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 125,
                delayMillis = 125,
                easing = LinearEasing,
            )
        )
    }
    Canvas(modifier = Modifier.size(20.dp,lineHeight)) {
        drawLine(
            color = color,
            start = Offset(0f,lineHeight.toPx()/2),
            end = Offset(animVal.value * size.width,lineHeight.toPx()/2),
            strokeWidth = lineHeight.toPx(),
        )
    }
}
