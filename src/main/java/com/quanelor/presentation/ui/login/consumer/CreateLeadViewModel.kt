/*
 * Backs a lead-creation form: four text fields live in state flows that the on*Changed callbacks
 * overwrite, and createLead validates them, builds a LeadInfo and hands it to AddLeadInteractor.
 * The submit button is turned off when a submit starts and turned back on only when validation
 * fails or the response is a Failure. A successful add either posts a restored-contact message on
 * a buffered channel or sends a navigation event to the post-login splash screen. skip and
 * confirmRestoredContact send that same navigation event without validating.
 */
package com.quanelor.presentation.ui.login.consumer

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.EmailAddress
import com.quanelor.data.common.Response
import com.quanelor.data.common.phone.PhoneNumber
import com.quanelor.data.common.phone.PhoneNumbers
import com.quanelor.data.common.phone.PhoneType
import com.quanelor.data.user.User
import com.quanelor.data.user.lead.LeadInfo
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.branding.GetBrandingBannerInteractor
import com.quanelor.interactor.branding.GetCreateLeadInstructionsInteractor
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.url.AbsoluteUrlMapper
import com.quanelor.interactor.user.lead.AddLeadInteractor
import com.quanelor.interactor.user.lead.LeadCreationLoggerInteractor
import com.quanelor.interactor.user.lead.SkipLeadCreationInteractor
import com.quanelor.presentation.common.CommonBaseViewModel
import com.quanelor.presentation.ui.launcher.NavigationEvent
import com.quanelor.presentation.ui.login.exception.RequiredFieldException
import com.quanelor.presentation.ui.login.exception.RestoredContactException

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CreateLeadViewModel(
    applicationExceptionHandlingInteractor: ApplicationExceptionHandlingInteractor,
    getBrandingBannerInteractor: GetBrandingBannerInteractor,
    getCreateLeadInstructionsInteractor: GetCreateLeadInstructionsInteractor,
    private val leadCreationLoggerInteractor: LeadCreationLoggerInteractor,
    private val skipLeadCreationInteractor: SkipLeadCreationInteractor,
    private val addLeadInteractor: AddLeadInteractor,
    private val getCurrentLanguageInteractor: GetCurrentLanguageInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor,
    absoluteUrlMapper: AbsoluteUrlMapper
) : CommonBaseViewModel(applicationExceptionHandlingInteractor) {

    /**
     * Starts the creation logger in a coroutine each time a view model is built, before any field
     * below is set.
     */
    init {
        viewModelScope.launch {
            leadCreationLoggerInteractor.execute()
        }
    }

    /**
     * The banner URL and the instructions are read once at construction, so the getters keep
     * returning those first values.
     */
    private val bannerUrl = absoluteUrlMapper.toDataUrl(getBrandingBannerInteractor.execute().url)

    fun getBannerUrl() = bannerUrl

    private val instructions = getCreateLeadInstructionsInteractor.execute()

    fun getInstructions() = instructions

    private val _firstName = MutableStateFlow("")

    private val firstName = _firstName.asStateFlow()

    fun getFirstName() = firstName

    private val _lastName = MutableStateFlow("")

    private val lastName = _lastName.asStateFlow()

    fun getLastName() = lastName

    private val _phone = MutableStateFlow("")

    private val phone = _phone.asStateFlow()

    fun getPhone() = phone

    private val _email = MutableStateFlow("")

    private val email = _email.asStateFlow()

    fun getEmail() = email

    /**
     * Each message is received by one collector and is not replayed. The buffer lets send return
     * without a collector until the buffer fills.
     */
    private val _restoredContactException = Channel<RestoredContactException>(capacity = Channel.BUFFERED)

    private val restoredContactException = _restoredContactException.receiveAsFlow()

    fun getRestoredContactException() = restoredContactException

    /**
     * Starts true and is false from the tap on submit until a failure turns it back on.
     */
    private val _isSubmitButtonEnabled = MutableStateFlow(true)

    private val isSubmitButtonEnabled = _isSubmitButtonEnabled.asStateFlow()

    fun isSubmitButtonEnabled() = isSubmitButtonEnabled

    fun onFirstNameChanged(value: String) {
        _firstName.value = value
    }

    fun onLastNameChanged(value: String) {
        _lastName.value = value
    }

    fun onPhoneChanged(value: String) {
        _phone.value = value
    }

    fun onEmailChanged(value: String) {
        _email.value = value
    }

    fun createLead(): Job {
        // Set before the coroutine is launched, so the button is off as soon as createLead
        // returns. It stays off after a successful add.
        _isSubmitButtonEnabled.value = false
        return viewModelScope.launch {
            // The checks run in order, so a blank email gets the required-field message rather
            // than the invalid-email one. For example, "Ann", "Lee" and "" fail the first branch.
            when {
                isRequiredFieldMissing() -> sendExceptionAndEnableButton(
                    RequiredFieldException(
                        getStringResourceInteractor.execute(
                            StringId.CREATE_LEAD_REQUIRED_FIELD_ERROR
                        )
                    )
                )
                isInvalidEmailAddress() -> sendExceptionAndEnableButton(
                    RequiredFieldException(
                        getStringResourceInteractor.execute(
                            StringId.COMMON_ERROR_INVALID_EMAIL
                        )
                    )
                )
                else -> handleCreateLead()
            }
        }
    }

    /**
     * The button is turned back on before the exception is sent, so it is usable again when the
     * error is shown.
     */
    private suspend fun sendExceptionAndEnableButton(exception: Throwable) {
        _isSubmitButtonEnabled.value = true
        sendException(exception)
    }

    private suspend fun handleCreateLead() {
        // Any response other than Success or Failure leaves the button off and sends nothing.
        when (val response = addLeadInteractor.execute(createLeadInfoFromState())) {
            is Response.Success -> {
                when (response.value) {
                    is User.Consumer.Branded -> {
                        // A Branded consumer shows the existing-contact message instead of
                        // navigating. The screen then calls confirmRestoredContact to move on.
                        val restoredContactException = RestoredContactException(
                            getStringResourceInteractor.execute(StringId.CREATE_LEAD_EXISTING_CONTACT_MESSAGE)
                        )
                        _restoredContactException.send(restoredContactException)
                    }
                    else -> {
                        _navigationEvent.send(NavigationEvent.Launcher.navigateToPostLoginSplashScreen)
                    }
                }
            }
            is Response.Failure -> sendExceptionAndEnableButton(response.throwable)
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * isBlank treats whitespace-only input as missing. The phone is optional and is not checked.
     */
    private fun isRequiredFieldMissing(): Boolean =
        _firstName.value.isBlank() || _lastName.value.isBlank() || _email.value.isBlank()

    private fun isInvalidEmailAddress(): Boolean = !EmailAddress(_email.value).isValid()

    /**
     * The current field values are read at submit time and passed by position, so the order of the
     * arguments must match LeadInfo.
     */
    private fun createLeadInfoFromState(): LeadInfo = LeadInfo(
        _firstName.value,
        _lastName.value,
        _email.value,
        getCurrentLanguageInteractor.execute(),
        getPhoneNumber()
    )

    /**
     * A blank phone gives an empty PhoneNumbers. Otherwise there is one OTHER entry with the text
     * unchanged, so " 555 " is sent with its spaces.
     */
    private fun getPhoneNumber(): PhoneNumbers {
        return if (_phone.value.isNotBlank())
            PhoneNumbers(listOf(PhoneNumber(type = PhoneType.OTHER, number = _phone.value)))
        else PhoneNumbers()
    }

    /**
     * The navigation event is sent only after the skip interactor has returned.
     */
    fun skip() = viewModelScope.launch {
        skipLeadCreationInteractor.execute()
        _navigationEvent.send(NavigationEvent.Launcher.navigateToPostLoginSplashScreen)
    }

    /**
     * Sends only the navigation event. The lead has already been added by handleCreateLead.
     */
    fun confirmRestoredContact() = viewModelScope.launch {
        _navigationEvent.send(NavigationEvent.Launcher.navigateToPostLoginSplashScreen)
    }
}
