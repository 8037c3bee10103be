/*
 * Renders the description step of listing creation, switching between a manual editor and an
 * AI-modification form through a local flag. On entering composition it initializes the view model
 * with the listing data. It then forwards each emitted description to onDescriptionUpdated and
 * each onNext emission to the onNext callback. Titles, labels and the loading state all come from
 * the view model's state flows.
 */
package com.quanelor.mobile.presentation.ui.createlisting.panel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.quanelor.data.createlisting.ListingDescriptionData
import com.quanelor.data.createlisting.NewListingData
import com.quanelor.mobile.presentation.ui.createlisting.component.CreateListingTitle
import com.quanelor.presentation.ui.createlisting.CreateListingDescriptionViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.getViewModel

@Composable
fun ListingDescriptionPanel(model: CreateListingDescriptionViewModel = getViewModel(),
                            listingData: NewListingData,
                            onDescriptionUpdated: (ListingDescriptionData) -> Unit,
                            goNext: Boolean,
                            onNext: () -> Unit) {

    // The flag survives recomposition only, so it starts false again whenever the panel re-enters
    // composition; true shows the AI form in place of the editor.
    val modifyDescriptionWithAIonClick = remember { mutableStateOf(false) }
    val loading by model.loading.collectAsState()
    val viewState by model.viewState.collectAsState()

    // A constant key runs this block once per composition entry, and initialize finishes before
    // collection starts; collectLatest then suspends the block while the flow is active.
    LaunchedEffect("collectDescriptionUpdated") {
        model.initialize(listingData)
        model.description.collectLatest { it -> onDescriptionUpdated(it) }
    }


    // This collector needs its own effect because the description collector above suspends and
    // would never reach it.
    LaunchedEffect("collectOnNext") {
        model.onNext.collectLatest { it -> onNext() }
    }

    // model.goNext is called once each time goNext becomes true.
    LaunchedEffect(goNext) {
        if (goNext) {
            model.goNext()
        }
    }

    Column(modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // While the AI form is open, the title switches to improveDescriptionTitle.
        CreateListingTitle(if(modifyDescriptionWithAIonClick.value){viewState.improveDescriptionTitle}else viewState.title)
        Divider()
        if(!modifyDescriptionWithAIonClick.value) {
            // The initial text comes from the passed listingData, and edits are sent straight to
            // manualDescriptionUpdate.
            EditDescriptionView(
                loading = loading,
                listingDescription = listingData.descriptionData.description,
                customizeWithAI = viewState.customizeWithAI,
                onTextUpdated = model::manualDescriptionUpdate,
                onCustomizeWithAIClick = {
                    modifyDescriptionWithAIonClick.value = true
                })
        }else{
            // Submitting and cancelling both return to the editor, but only submitting passes the
            // suggestions to modifyDescription.
            ModifyDescriptionWithAIView(suggestionsPlaceHolder = viewState.suggestionsPlaceHolder,
                cancelButton = viewState.cancel,
                regenerateButton = viewState.regenerate,
                onModifyWithAI = { suggestions ->
                    model.modifyDescription(suggestions)
                    modifyDescriptionWithAIonClick.value = false
                },
                onCancel = {
                    modifyDescriptionWithAIonClick.value = false
                })
        }

    }
}
