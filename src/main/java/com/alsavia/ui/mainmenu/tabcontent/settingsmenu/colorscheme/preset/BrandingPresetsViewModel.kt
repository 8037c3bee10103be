/*
 * Supplies the list of branding presets. It fetches them through the interactor only when no
 * non-empty list is held, and otherwise posts the list it already has.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme.preset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanelor.data.branding.BrandingPreset
import com.quanelor.data.common.Response
import com.quanelor.interactor.branding.config.GetBrandingPresetsInteractor
import com.alsavia.ui.common.BaseViewModelZ
import kotlinx.coroutines.launch

class BrandingPresetsViewModel(
    private val getBrandingPresetsInteractor: GetBrandingPresetsInteractor
) : BaseViewModelZ() {

    private val _brandingPresets = MutableLiveData<List<BrandingPreset>>()
    val brandingPresets: LiveData<List<BrandingPreset>>
        get() = _brandingPresets

    fun loadBrandingPresets() {
        // Re-emit the cached presets instead of loading them again
        if (_brandingPresets.value?.isNotEmpty() == true)
            // Posting the same list again notifies observers without a new request or a loading
            // flag. A newly attached screen still receives the presets.
            _brandingPresets.postValue(_brandingPresets.value)
        else {
            // A missing list and an empty list both reach this branch. An empty successful result
            // is therefore requested again on the next call.
            _loading.postValue(true)
            viewModelScope.launch {
                val response = getBrandingPresetsInteractor.execute()
                when (response) {
                    is Response.Success -> _brandingPresets.postValue(response.value)
                    is Response.Failure -> _exception.postValue(response.throwable)
                }
                // Cleared after both the success and the failure paths.
                _loading.postValue(false)
            }
        }
    }
}
