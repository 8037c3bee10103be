package com.quanelor.presentation.ui.menu

import com.quanelor.data.common.Url
import com.quanelor.interactor.branding.GetBrandingBannerInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.url.AbsoluteUrlMapper
import com.quanelor.presentation.common.CommonBaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Controls common logic for the Header Image.
 *
 * @param getBrandingBannerInteractor The component to get the current banner URL
 * @param absoluteUrlMapper To get data image url
 */
class HeaderImageViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    val getBrandingBannerInteractor: GetBrandingBannerInteractor,
    val absoluteUrlMapper: AbsoluteUrlMapper
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * Holds the default Url until initialize() runs, so observers must cope with that empty
     * starting value.
     */
    private var _bannerImageUrl = MutableStateFlow(Url())
    val bannerImageUrl: StateFlow<Url> = _bannerImageUrl.asStateFlow()

    /**
     * Initializes per client banner
     */
    fun initialize() {
        // Runs synchronously. The banner URL goes through toDataUrl before it is wrapped, so
        // observers get the data URL and not the raw one.
        _bannerImageUrl.value = Url(absoluteUrlMapper.toDataUrl(getBrandingBannerInteractor.execute().url))
    }

}
