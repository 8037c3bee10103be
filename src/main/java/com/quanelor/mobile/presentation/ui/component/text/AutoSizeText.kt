/*
 * Draws a single line of text that shrinks its font through layout feedback until the text fits
 * its width or the size floor is reached. The text stays hidden until then, so an oversized first
 * layout is never drawn.
 */
package com.quanelor.mobile.presentation.ui.component.text

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * One line of text whose font shrinks until the text fits the width it is given.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
) {
    // A size that is not in sp, such as em or unspecified, starts at 14.sp, so the 6 sp floor
    // below compares like with like.
    val startStyle = if (style.fontSize.isSp) style else style.copy(fontSize = 14.sp)
    // Both states reset when the text or the starting style changes, so a new string is measured
    // again from the full size.
    var textStyle by remember(text, startStyle) { mutableStateOf(startStyle) }
    var readyToDraw by remember(text, startStyle) { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (readyToDraw) drawContent() },
        style = textStyle,
        maxLines = 1,
        softWrap = false,
        onTextLayout = { result ->
            if (result.didOverflowWidth && textStyle.fontSize.value > 6f) {
                // Each overflowing layout cuts the size by 10% and lays the text out again, for
                // example 14, 12.6, 11.34 and so on. Once the size is 6 sp or less, it stops
                // shrinking even if the text still overflows.
                textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9f)
            } else {
                // Reached when the text fits or can no longer shrink, and only then is the text
                // drawn.
                readyToDraw = true
            }
        },
    )
}
