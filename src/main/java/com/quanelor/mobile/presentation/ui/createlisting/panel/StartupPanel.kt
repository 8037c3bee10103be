/*
 * Shows the opening panel of the create-listing flow. Its texts come from the view model's state:
 * a two-part title, an image with instructions in the middle, and a full-width start button that
 * hands control back to the caller through onStart.
 */
package com.quanelor.mobile.presentation.ui.createlisting.panel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.presentation.ui.createlisting.CreateListingStartupViewModel
import com.alsavia.R
import org.koin.androidx.compose.getViewModel

@Composable
fun StartupPanel(
    viewModel: CreateListingStartupViewModel = getViewModel(),
    onStart: () -> Unit
) {
    // initialize is called in the composable body, so it runs again every time StartupPanel
    // recomposes.
    viewModel.initialize()
    // Reading the collected value subscribes this panel to viewState, so each newly emitted state
    // recomposes it with new texts.
    val state = viewModel.viewState.collectAsState().value

    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
        Column(modifier = Modifier.padding(top = 40.dp)) {
            // The title is split so that only its first part gets the secondary colour.
            CLText(state.titleFirstPart, color = MaterialTheme.colors.secondary, fontSize = 30.sp, fontWeight = FontWeight.Bold)
            CLText(state.titleLastPart, fontSize = 30.sp, fontWeight = FontWeight.Bold)
        }

        // weight(1F) gives this column the height left between the title and the button, so Center
        // places the image and instructions in that gap.
        Column(modifier = Modifier.weight(1F), verticalArrangement = Arrangement.Center) {
            Image(
                painter = painterResource(id = R.drawable.create_listing_startup_robot),
                contentDescription = "",
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp)
            )
            CLText(state.instructions, modifier = Modifier.padding(top = 30.dp))
        }

        // The click goes straight to onStart; the view model is not told about it.
        Button(onClick = onStart, modifier = Modifier.fillMaxWidth().padding(vertical = 30.dp),
            content = { CLText(state.startButtonLabel) }
        )
    }
}

@Composable
fun StartupPanelPreview() {
    // The no-op onStart makes the button inert here.
    StartupPanel(viewModel = getViewModel(), onStart = { })
}
