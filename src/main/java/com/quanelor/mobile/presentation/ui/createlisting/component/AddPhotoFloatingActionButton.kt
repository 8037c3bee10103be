/*
 * Lets the user add a photo to a listing from a floating action button. Clicking it opens
 * AddPhotoDialog, whose positive button takes a picture with the camera and whose negative button
 * picks an image from the gallery. Either source stores its uri in a shared remembered state,
 * which is handed to CroppingToolContract before the cropping launcher starts. A non-null cropped
 * PhotoBase64 is then passed to onSelection. The dialog closes after either choice or a dismiss.
 */
package com.quanelor.mobile.presentation.ui.createlisting.component

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.quanelor.data.photo.PhotoBase64
import com.quanelor.mobile.presentation.R
import com.quanelor.presentation.ui.createlisting.CreateListingPhotosViewState

@Composable
fun AddPhotoFloatingActionButton(
    modifier: Modifier = Modifier,
    viewState: CreateListingPhotosViewState,
    onSelection: (PhotoBase64) -> Unit
) {
    // Shared by the camera, gallery and cropping launchers, and held in remember so the uri
    // outlasts recompositions while the other activities run.
    val currentPhotoUri = remember { mutableStateOf<Uri?>(null) }
    val context: Context = LocalContext.current

    val openAddDialog = remember { mutableStateOf(false) }

    // Declared before the gallery and camera launchers because their callbacks launch it. A null
    // crop result is dropped without calling onSelection.
    val croppingToolLauncher = rememberLauncherForActivityResult(
        contract = CroppingToolContract(viewState, currentPhotoUri),
        onResult = {
            it?.let(onSelection)
        }
    )

    // A cancelled pick returns null, which clears the stored uri and skips cropping.
    val galleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = {
            currentPhotoUri.value = it
            if (it != null) croppingToolLauncher.launch(context)
        }
    )

    // Cropping starts only when a picture was taken and the uri set in the camera click is
    // present.
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture(),
        onResult = {
            if (it && currentPhotoUri.value != null) croppingToolLauncher.launch(context)
        }
    )

    FloatingActionButton(
        modifier = modifier,
        onClick = { openAddDialog.value = true }
    ) {
        Icon(painterResource(id = R.drawable.ic_file_add_red_24dp), contentDescription = null)
    }

    // The dialog is composed only while the flag is true, and every button callback resets it to
    // false.
    if (openAddDialog.value) {
        AddPhotoDialog(
            positiveButton = viewState.launchCameraButton,
            negativeButton = viewState.launchGalleryButton,
            onPositiveClick = {
                val uri = ComposeFileProvider.getImageUri(context)
                currentPhotoUri.value = uri
                cameraLauncher.launch(uri)
                openAddDialog.value = false
            },
            onNegativeClick = {
                galleryLauncher.launch("image/*")
                openAddDialog.value = false
            },
            onDismiss = { openAddDialog.value = false }
        )
    }
}

/**
 * Uses a default view state and a no-op selection callback.
 */
@Preview
@Composable
fun AddPhotoFloatingActionButtonPreview() {
    AddPhotoFloatingActionButton(
        viewState = CreateListingPhotosViewState(),
        onSelection = {}
    )
}
