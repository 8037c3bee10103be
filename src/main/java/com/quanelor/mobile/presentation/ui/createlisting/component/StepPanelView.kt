/*
 * Draws the listing-creation progress bar as one circle per step, with a connector line after
 * every step but the last, each styled by that step's isCompleted flag; the preview feeds it a
 * fixed four-step list.
 */
package com.quanelor.mobile.presentation.ui.createlisting.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quanelor.presentation.ui.createlisting.PanelType
import com.quanelor.presentation.ui.createlisting.StepIndicatorState

@Composable
fun StepPanelView(
    stepsIndicators: List<StepIndicatorState>
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top

    ) {
        // Each step gets its own inner row so its circle and trailing line stay together and
        // vertically centered, while the outer row centers the whole chain.
        stepsIndicators.forEachIndexed { index, step ->
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StepIndicatorCircleView(step.isCompleted)

                // The last step gets no line, so n steps give n circles and n-1 lines; for
                // example, four steps give three lines, and an empty list draws nothing.
                if (index != stepsIndicators.size - 1) {
                    // The line takes the completion state of the step before it, not the one
                    // after.
                    StepIndicatorLineView(step.isCompleted)
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun StepPanelViewPreview() {
    // With two completed steps, this shows two completed circle-and-line pairs, then an incomplete
    // circle and line, then a final incomplete circle.
    return StepPanelView(
        listOf(
            StepIndicatorState(
                PanelType.PHOTO_SELECTION,
                isCompleted = true
            ), StepIndicatorState(
                PanelType.ADDRESS_SELECTION,
                isCompleted = true
            ), StepIndicatorState(
                PanelType.LISTING_CREATION_IN_PROGRESS,
                isCompleted = false
            ), StepIndicatorState(
                PanelType.LISTING_CREATION_COMPLETED, isCompleted = false
            )
        )
    )
}
