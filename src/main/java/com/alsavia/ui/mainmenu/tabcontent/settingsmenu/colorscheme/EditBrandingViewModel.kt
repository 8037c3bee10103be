/*
 * Loads the branding configuration and saves edits to it, and passes the results to the UI through
 * LiveData. Each public call first sets the loading flag inherited from BaseViewModelZ. It then
 * runs its interactor in viewModelScope. It posts either the result or the failure's throwable to
 * the inherited exception stream, and clears the flag at the end.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanelor.data.branding.BrandingConfig
import com.quanelor.data.branding.EditableBrandingConfig
import com.quanelor.data.common.Response
import com.quanelor.interactor.branding.config.GetBrandingConfigInteractor
import com.quanelor.interactor.branding.config.UpdateBrandingConfigInteractor
import com.alsavia.ui.common.BaseViewModelZ
import com.alsavia.ui.common.SingleLiveEvent
import kotlinx.coroutines.launch

class EditBrandingViewModel(
    private val getBrandingConfigInteractor: GetBrandingConfigInteractor,
    private val updateBrandingConfigInteractor: UpdateBrandingConfigInteractor
) : BaseViewModelZ() {

    private val _brandingConfig = MutableLiveData<BrandingConfig>()
    val brandingConfig: LiveData<BrandingConfig>
        get() = _brandingConfig

    /**
     * The fetched config reaches observers through brandingConfig. A failure leaves the last
     * posted config in place.
     */
    fun loadBrandingConfig() {
        _loading.postValue(true)
        viewModelScope.launch {
            val response = getBrandingConfigInteractor.execute()
            when (response) {
                is Response.Success -> _brandingConfig.postValue(response.value)
                is Response.Failure -> _exception.postValue(response.throwable)
            }
            // This line runs after either branch, so the loading flag is cleared on failure as
            // well as on success.
            _loading.postValue(false)
        }
    }

    /**
     * Only ever receives true, after a successful update. Failures go to the exception stream
     * instead.
     */
    private val _updateCompleted = SingleLiveEvent<Boolean>()
    val updateCompleted: LiveData<Boolean>
        get() = _updateCompleted

    fun updateBrandingConfig(brandingConfig: EditableBrandingConfig) {
        _loading.postValue(true)
        viewModelScope.launch {
            val response = updateBrandingConfigInteractor.execute(brandingConfig)
            when (response) {
                is Response.Success -> _updateCompleted.postValue(true)
                is Response.Failure -> _exception.postValue(response.throwable)
            }
            _loading.postValue(false)
        }
    }
}
