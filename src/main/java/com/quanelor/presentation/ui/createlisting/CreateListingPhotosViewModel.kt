/*
 * Holds the photo step of listing creation. A chosen photo is added at once as a loading entry,
 * then sent with the stored address to the analytics interactor, and its entry is swapped for the
 * result. Call initialize first, because it sets the address and all view-state text. Deleting
 * takes two steps: onDeletePhoto remembers the id and asks the UI to confirm, then
 * onConfirmDeletePhoto removes it. goNext only signals the next step when at least one photo
 * exists.
 */
package com.quanelor.presentation.ui.createlisting

import androidx.lifecycle.viewModelScope
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Response
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.photo.DeletePhotoConfirmationEvent
import com.quanelor.data.photo.PhotoAnalytics
import com.quanelor.data.photo.PhotoBase64
import com.quanelor.data.photo.PhotoData
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.createlisting.GetPhotosAnalyticsInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import com.quanelor.presentation.ui.login.exception.RequiredFieldException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CreateListingPhotosViewModel(
    private val getPhotosAnalyticsInteractor: GetPhotosAnalyticsInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor,
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {
    /**
     * Set by initialize and passed with every analytics request, so requests made before
     * initialize carry this default address.
     */
    private var _address: AddressString = AddressString()

    private val _photos = MutableStateFlow(emptyList<PhotoData>())
    val photos = _photos.asStateFlow()

    private val _viewState = MutableStateFlow(CreateListingPhotosViewState())
    val viewState = _viewState.asStateFlow()

    /**
     * A buffered channel exposed through receiveAsFlow delivers each event to one collector only
     * once, and send only suspends when the buffer is full.
     */
    private val _onNext = Channel<Unit>(Channel.BUFFERED)
    val onNext = _onNext.receiveAsFlow()

    private val _onDeletePhotoConfirmationEvent = Channel<DeletePhotoConfirmationEvent>(Channel.BUFFERED)
    val onDeletePhotoConfirmationEvent = _onDeletePhotoConfirmationEvent.receiveAsFlow()

    /**
     * Shared state between onDeletePhoto and onConfirmDeletePhoto; confirming removes every photo
     * whose mmsId equals this value, so duplicate ids go together.
     */
    var photoToDeleteMMSId = ""

    fun initialize(address: AddressString) {
        _address = address
        // The two trailing unnamed values fill the parameters after addButton by declaration
        // order, so reordering that constructor would shift them.
        _viewState.value = CreateListingPhotosViewState(
            title = getStringResourceInteractor.execute(StringId.CREATE_LISTING_IMAGES_SELECTION_TITLE),
            launchCameraButton = getStringResourceInteractor.execute(StringId.CREATE_LISTING_IMAGES_LAUNCH_CAMERA_BUTTON),
            launchGalleryButton = getStringResourceInteractor.execute(StringId.CREATE_LISTING_IMAGES_LAUNCH_GALLERY_BUTTON),
            cropTitle = getStringResourceInteractor.execute(StringId.CREATE_LISTING_IMAGES_SELECTION_CROP_TITLE),
            iOSPermissionErrorMessage = getStringResourceInteractor.execute(StringId.CREATE_LISTING_IMAGES_SELECTION_IOS_PHOTO_PERMISSION_ERROR),
            addButton = getStringResourceInteractor.execute(StringId.CREATE_LISTING_IMAGES_SELECTION_ADD_BUTTON),
            0.75,
            512,
        )
    }

    /**
     * The placeholder is emitted before the suspending analytics call, so the list shows the photo
     * while its features load.
     */
    fun onPhotoSelection(newPhoto: PhotoBase64) = viewModelScope.launch {
        emitNewPhotoWhileLoading(newPhoto = newPhoto)
        requestFeaturesFromPhoto(photo = newPhoto)
    }

    fun onUpdateDescription(mmsId: String, description: String) = viewModelScope.launch {
        // Builds a new list so the StateFlow sees a changed value; every photo with a matching
        // mmsId gets the description.
        _photos.emit(_photos.value.map {
            if (it.analytics.mmsId == mmsId) {
                it.copy(analytics = it.analytics.copy(description = description))
            } else {
                it
            }
        })
    }

    fun onConfirmDeletePhoto() = viewModelScope.launch {
        _photos.emit(_photos.value.filter { it.analytics.mmsId != photoToDeleteMMSId })
    }

    fun onDeletePhoto(mmsId: String) = viewModelScope.launch {
        photoToDeleteMMSId = mmsId
        _onDeletePhotoConfirmationEvent.send(
            DeletePhotoConfirmationEvent(
                title = getStringResourceInteractor.execute(StringId.CREATE_LISTING_IMAGES_DELETE_TITLE),
                message = getStringResourceInteractor.execute(StringId.CREATE_LISTING_IMAGES_DELETE_MESSAGE),
                deleteButton = getStringResourceInteractor.execute(StringId.COMMON_DELETE),
                cancelButton = getStringResourceInteractor.execute(StringId.COMMON_CANCEL),
            )
        )
    }

    private suspend fun requestFeaturesFromPhoto(
        photo: PhotoBase64,
    ) {
        when (val result = getPhotosAnalyticsInteractor.execute(
            photo = photo,
            address = _address
        )) {
            is Response.Success -> emitUpdatedPhotoWithAnalytics(newPhoto = photo, data = result.value)
            is Response.Failure -> {
                // Clears the shared loading flag before passing on the error; the photo's entry
                // stays in the list as it was.
                _loading.emit(false)
                sendException(result.throwable)
            }
        }
    }

    private suspend fun emitUpdatedPhotoWithAnalytics(newPhoto: PhotoBase64, data: PhotoAnalytics) {
        val result = _photos.value.toMutableList()
        // Matches by picture equality, so if the same picture was added twice only the first entry
        // gets the analytics. If the entry was deleted meanwhile, the index is -1 and the list is
        // emitted unchanged.
        val indexOf = result.indexOfFirst { it.picture == newPhoto }
        if (indexOf > -1) {
            result[indexOf] = PhotoData(newPhoto, data)
        }
        _photos.emit(result)
    }

    private suspend fun emitNewPhotoWhileLoading(newPhoto: PhotoBase64) {
        val result = _photos.value.toMutableList()
        result.add(PhotoData(picture = newPhoto, isLoadingFeatures = true))
        _photos.emit(result)
    }

    fun goNext() = viewModelScope.launch {
        // With no photos, a RequiredFieldException carrying the localized message goes to
        // sendException and no next event is sent.
        if (_photos.value.isEmpty()) {
            sendException(
                RequiredFieldException(
                    message = getStringResourceInteractor.execute(StringId.CREATE_LISTING_SELECT_ALL_PICTURES_ERROR_MSG)
                )
            )
            return@launch
        }
        _onNext.send(Unit)
    }
}
