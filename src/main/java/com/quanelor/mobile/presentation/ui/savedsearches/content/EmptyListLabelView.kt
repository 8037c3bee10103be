/*
 * Renders caller-supplied text at 20 sp, centred both ways inside a padded column that fills all
 * available space; a preview shows it with a sample message.
 */
package com.quanelor.mobile.presentation.ui.savedsearches.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quanelor.mobile.presentation.common.CLText

@Composable
fun EmptyListLabelView(text: String) {
    // Filling the full size lets the centre arrangement put the text in the middle of the parent,
    // not at its top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CLText(
            text = text,
            fontSize = 20.sp
        )
    }
}
@Composable
@Preview
fun EmptyListLabelViewPreview() {
    EmptyListLabelView(text = "You have no saved searches.")
}
