/*
 * Shows a heading as full-width, centred, bold 30sp text in the theme's secondary colour, with
 * 20dp of space below it to set it apart from the content that follows.
 */
package com.quanelor.mobile.presentation.ui.createlisting.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quanelor.mobile.presentation.common.CLText

@Composable
fun CreateListingTitle(
    title: String
) {
    // Filling the width lets the centre alignment centre the text across the row instead of within
    // the text's own width.
    CLText(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
        color = MaterialTheme.colors.secondary,
        fontSize = 30.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}
