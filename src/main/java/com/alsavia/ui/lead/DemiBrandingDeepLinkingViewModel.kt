/*
 * Keeps the branding-code decision in two read-only state flows that the activity observes. Code
 * entry is offered only when the current config is a branding config and the user has finished
 * neither consumer nor half-branding login. Otherwise the login flag is raised at once. Once a
 * code, or an empty one, is submitted, code entry is turned off and the login flag is set.
 */
package com.alsavia.ui.lead

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.branding.code.SetBrandingCodeActivationInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.alsavia.ui.common.BaseViewModelZ
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DemiBrandingDeepLinkingViewModel(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
    private val setBrandingCodeActivationInteractor: SetBrandingCodeActivationInteractor
) : BaseViewModelZ() {

    /**
     * Both flags start false, so observers do nothing until initialize or
     * setBrandingCodeActivation runs.
     */
    private val _enableBrandingCodeActivationProcess = MutableStateFlow(false)
    val enableBrandingCodeActivationProcess: StateFlow<Boolean> = _enableBrandingCodeActivationProcess.asStateFlow()

    private val _startLoginFlow = MutableStateFlow(false)
    val startLoginFlow: StateFlow<Boolean> = _startLoginFlow.asStateFlow()

    fun initialize() {
        val enableBrandingCodeActivationProcess = supportBrandingCodeActivationViaDeepLink()
        if (enableBrandingCodeActivationProcess) {
            _enableBrandingCodeActivationProcess.value = true
        } else {
            _startLoginFlow.value = true
        }
    }

    /**
     * The empty default is what the activity's error callback sends. Entry is cleared before login
     * is flagged, so code entry is already off when the login request is emitted.
     */
    fun setBrandingCodeActivation(code: String = "") {
        setBrandingCodeActivationInteractor.execute(code)
        _enableBrandingCodeActivationProcess.value = false
        _startLoginFlow.value = true
    }

    private fun supportBrandingCodeActivationViaDeepLink(): Boolean {
        // 1. Support Branding
        if (getCurrentApplicationConfigInteractor.execute() !is ApplicationConfig.ConsumerConfig.BrandingConfig) return false

        // 2. Didn't already log in at least once
        val user = getCurrentUserInteractor.execute()
        // Finishing either login blocks deep-link activation. For example, a user who has finished
        // consumer login gets false here, so initialize goes straight to the login flow.
        if (user.hasCompletedConsumerLogin || user.hasCompletedHalfBrandingLogin) return false

        return true
    }
}
