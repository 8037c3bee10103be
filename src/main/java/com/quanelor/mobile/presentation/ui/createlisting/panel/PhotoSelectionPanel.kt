/*
 * Shows the photo step of creating a listing: a title, a scrolling list of photos with editable
 * descriptions, a button for adding photos and a dialog confirming a delete. The view model holds
 * the photo list and the view state. This panel forwards the view model's photo list and next-step
 * signals to the caller, and turns the caller's goNext flag into a call to model.goNext. Delete
 * confirmation events from the view model go into local state, and the dialog is shown while that
 * state is non-empty.
 */
package com.quanelor.mobile.presentation.ui.createlisting.panel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.photo.DeletePhotoConfirmationEvent
import com.quanelor.data.photo.PhotoData
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.createlisting.component.AddPhotoFloatingActionButton
import com.quanelor.mobile.presentation.ui.createlisting.component.CreateListingTitle
import com.quanelor.presentation.ui.createlisting.CreateListingPhotosViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.getViewModel

@Composable
fun PhotoSelectionPanel(
    model: CreateListingPhotosViewModel = getViewModel(),
    address: AddressString,
    onPhotoUpdated: (List<PhotoData>) -> Unit,
    goNext: Boolean,
    onNext: () -> Unit,
) {

    // This sits in the composable body, so it runs on every recomposition of the panel, not only
    // the first.
    model.initialize(address)

    val viewState by model.viewState.collectAsState()
    // The empty default event means no dialog is open; the dismiss, confirm and cancel handlers
    // reset it to this empty value.
    var deletePhotoConfirmationEvent by remember { mutableStateOf(DeletePhotoConfirmationEvent()) }

    // The constant key starts this collector once when the panel enters composition, and
    // recomposition never restarts it. It keeps the onPhotoUpdated lambda from that first
    // composition.
    LaunchedEffect("collectPhotoUpdated") {
        model.photos.collectLatest {
            onPhotoUpdated(it)
        }
    }

    // Storing each emitted event in local state makes the dialog below appear with that event's
    // texts.
    LaunchedEffect(key1 = "onDeletePhotoConfirmationEvent") {
        model.onDeletePhotoConfirmationEvent.collectLatest {
            deletePhotoConfirmationEvent = it
        }
    }

    // This forwards each view-model signal to the caller's onNext, which was captured at first
    // composition like onPhotoUpdated.
    LaunchedEffect("collectOnNext") {
        model.onNext.collectLatest {
            onNext()
        }
    }

    // model.goNext is called once each time goNext becomes true.
    LaunchedEffect(goNext) {
        // A change back to false restarts the effect but skips the call.
        if (goNext) {
            model.goNext()
        }
    }

    // The Box stacks the add-photo button and the dialog on top of the content column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CreateListingTitle(viewState.title)

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The list reads the current value of model.photos, and edits and delete requests
                // pass the photo's mmsId back to the view model.
                PhotosListView(
                    photos = model.photos.value,
                    onUpdateDescription = { mmsId, description ->
                        model.onUpdateDescription(mmsId, description)
                    },
                    onDeletePhoto = { mmsId ->
                        model.onDeletePhoto(mmsId)
                    }
                )
            }
        }

        // The button is aligned to the bottom end of the Box, so it floats over the scrolling
        // list; each picked selection goes to onPhotoSelection.
        AddPhotoFloatingActionButton(
            modifier = Modifier
                .padding(bottom = 20.dp)
                .align(Alignment.BottomEnd),
            viewState,
            onSelection = { data ->
                model.onPhotoSelection(data)
            }
        )

        // Confirm clears the local event before calling onConfirmDeletePhoto, while dismiss and
        // cancel only clear it, which closes the dialog.
        if (!deletePhotoConfirmationEvent.isEmpty())
            AlertDialog(
                onDismissRequest = { deletePhotoConfirmationEvent = DeletePhotoConfirmationEvent() },
                confirmButton= {
                    TextButton(onClick = {
                        deletePhotoConfirmationEvent = DeletePhotoConfirmationEvent()
                        model.onConfirmDeletePhoto()
                    }) {
                        CLText(deletePhotoConfirmationEvent.deleteButton)
                    }
                   },
                dismissButton = {
                    TextButton(onClick = {
                        deletePhotoConfirmationEvent = DeletePhotoConfirmationEvent()
                    }) {
                        CLText(deletePhotoConfirmationEvent.cancelButton)
                    }
                },
                title = { CLText(deletePhotoConfirmationEvent.title) },
                text = { CLText(deletePhotoConfirmationEvent.message) }
            )
    }
}

/**
 * With goNext false, the preview never calls model.goNext; the model still comes from the
 * getViewModel default.
 */
@Preview
@Composable
fun PhotoSelectionPanelPreview() {

    PhotoSelectionPanel(
        address = AddressString("123 1st Avenue, California"),
        onPhotoUpdated = {},
        goNext = false,
        onNext = {}
    )

}
