/*
 * Shows a title, a divider and a free-text notes field, and keeps the typed text in step with both
 * the view model and the caller. The text lives in saveable state seeded from notes, so it
 * survives recreation, and each edit goes to model.onNotesUpdated and to onNotesSelected. Moving
 * on takes a round trip: the caller sets goNext, the model's goNext then leads to an emission on
 * model.onNext, and the panel answers it by calling the caller's onNext.
 */
package com.quanelor.mobile.presentation.ui.createlisting.panel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.createlisting.component.CreateListingTitle
import com.quanelor.presentation.ui.createlisting.CreateListingNotesViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.getViewModel

/**
 * Listing notes panel: free text about the listing, sent with the address and the photo
 * features when the description is generated.
 */
@Composable
fun ListingNotesPanel(
    model: CreateListingNotesViewModel = getViewModel(),
    notes: String,
    onNotesSelected: (String) -> Unit,
    goNext: Boolean,
    onNext: () -> Unit,
) {
    // Seeded from notes only the first time. Later changes to notes from the caller do not replace
    // what has been typed here.
    var text by rememberSaveable { mutableStateOf(notes) }
    val viewState by model.viewState.collectAsState()

    // The constant key runs this once while the panel stays in composition. initialize comes
    // before the current text is pushed. collectLatest does not return while the flow is open, so
    // any code placed after it would not run.
    LaunchedEffect("initializeNotesViewModel") {
        model.initialize()
        model.onNotesUpdated(text)
        model.onNext.collectLatest { onNext() }
    }

    // This restarts whenever goNext changes, but only a change to true asks the model to go on.
    // While goNext stays true, the model is not asked again.
    LaunchedEffect(goNext) {
        if (goNext) {
            model.goNext()
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CreateListingTitle(viewState.title)
        Divider()
        // The placeholder from viewState shows only while the field is empty.
        TextField(
            value = text,
            onValueChange = { newValue ->
                text = newValue
                model.onNotesUpdated(newValue)
                onNotesSelected(newValue)
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1.0f)
                .background(Color.White),
            placeholder = {
                CLText(viewState.notesPlaceHolder)
            },
            colors = TextFieldDefaults.textFieldColors(
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                backgroundColor = Color.White
            )
        )
    }
}
