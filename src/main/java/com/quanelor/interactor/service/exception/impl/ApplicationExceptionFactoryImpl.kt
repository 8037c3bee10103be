/*
 * Turns a server ResponseStatus into the matching ApplicationException subtype and fills in the
 * text a dialog needs. create matches the numeric status code, and each branch builds its
 * exception from a title, a message and one or more button labels. A title comes from the status
 * when one is present; otherwise it is built from localized strings. Messages are the status
 * messages joined with spaces. The two device codes also check the current application config, and
 * only an agent config gets the variant with retry, cancel and portal labels.
 */
package com.quanelor.interactor.service.exception.impl

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.ResponseStatus
import com.quanelor.data.common.exception.service.AgentDisabledException
import com.quanelor.data.common.exception.service.ApplicationException
import com.quanelor.data.common.exception.service.BoardIdChangedException
import com.quanelor.data.common.exception.service.DeviceDeactivatedException
import com.quanelor.data.common.exception.service.DeviceLimitReachedException
import com.quanelor.data.common.exception.service.InvalidBoardIdException
import com.quanelor.data.common.exception.service.InvalidCredentialException
import com.quanelor.data.common.exception.service.InvalidOauthException
import com.quanelor.data.common.exception.service.InvalidPublicAccessCodeException
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.common.exception.service.PublicAccessCodeDisabledException
import com.quanelor.data.common.exception.service.ServiceErrorType
import com.quanelor.data.common.exception.service.UserNotFoundException
import com.quanelor.data.common.exception.service.WarningException
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionFactory

/**
 * Both collaborators are read only while an exception is being built, never at construction, so
 * the next create call sees any change in strings or config.
 */
class ApplicationExceptionFactoryImpl(
        private val getStringResourceInteractor: GetStringResourceInteractor,
        private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor
) : ApplicationExceptionFactory {

    /**
     * Creates an ApplicationException from a ResponseStatus.
     */
    override fun create(status: ResponseStatus): ApplicationException {

        // Branches are checked from top to bottom. Any code not listed here falls through to a
        // plain ApplicationException built from the same title and message.
        return when (status.code) {
            ServiceErrorType.USER_NOT_FOUND.code ->
                UserNotFoundException(getTitle(status), getMessage(status), getOkButtonLabel())

            ServiceErrorType.INVALID_CREDENTIALS.code ->
                InvalidCredentialException(getTitle(status), getMessage(status), getOkButtonLabel())

            ServiceErrorType.INVALID_OAUTH.code ->
                InvalidOauthException(getTitle(status), getMessage(status), getOkButtonLabel())

            // This is the one branch that passes the status URL instead of a button label.
            ServiceErrorType.INVALID_SERVICE_URL.code ->
                InvalidServiceUrlException(getTitle(status), getMessage(status), status.httpsUrl)

            ServiceErrorType.BOARD_ID_INVALID.code ->
                InvalidBoardIdException(getTitle(status), getMessage(status), getOkButtonLabel())

            ServiceErrorType.BOARD_ID_CHANGED.code ->
                BoardIdChangedException(getTitle(status), getMessage(status), getOkButtonLabel())

            ServiceErrorType.PUBLIC_ACCESS_CODE_DISABLED.code ->
                PublicAccessCodeDisabledException(getTitle(status), getMessage(status), getOkButtonLabel())

            ServiceErrorType.AGENT_DISABLED.code ->
                AgentDisabledException(getTitle(status), getMessage(status), getOkButtonLabel())

            ServiceErrorType.PUBLIC_ACCESS_CODE_NOT_VALID.code ->
                InvalidPublicAccessCodeException(getTitle(status), getMessage(status), getOkButtonLabel())

            // This result depends on the app config as well as the code. See
            // createDeviceLimitReachedException.
            ServiceErrorType.DEVICE_LIMIT_REACHED.code ->
                createDeviceLimitReachedException(status)

            ServiceErrorType.DEVICE_DEACTIVATED.code ->
                createDeviceDeactivatedException(status)

            // A warning gets an empty title unless the status supplies one (see getTitle).
            ServiceErrorType.WARNING.code ->
                WarningException(getTitle(status), getMessage(status), getOkButtonLabel())

            else -> ApplicationException(getTitle(status), getMessage(status), getOkButtonLabel())
        }
    }

    /**
     * Returns the server title, then an empty title for warnings, then a numbered title, then a
     * generic title, in that order.
     */
    private fun getTitle(status: ResponseStatus): String {
        return when {
            // A non-empty server title wins even for a warning, so the warning rule below applies
            // only when the title is blank.
            status.title.isNotEmpty() -> status.title
            status.code == ServiceErrorType.WARNING.code -> ""
            // Only positive codes are shown as numbers. For example, code 403 gives "<app name>
            // <error-number label> 403". Zero or a negative code falls through to the generic
            // title.
            status.code > 0 -> getTitleWithErrorCode(status.code)
            else -> getGenericTitle()
        }
    }

    private fun getTitleWithErrorCode(code: Int): String {
        val appName = getStringResourceInteractor.execute(StringId.APPLICATION_NAME_REGISTERED)
        val errorNumberTitle = getStringResourceInteractor.execute(StringId.COMMON_ERROR_NUMBER)
        return "$appName $errorNumberTitle $code"
    }

    private fun getGenericTitle(): String {
        return "${getStringResourceInteractor.execute(StringId.APPLICATION_NAME_REGISTERED)} ${getStringResourceInteractor.execute(StringId.COMMON_ERROR)}"
    }

    /**
     * For example, messages ["Login failed.", "Try again."] become "Login failed. Try again.", and
     * an empty list gives an empty message.
     */
    private fun getMessage(status: ResponseStatus): String {
        return status.messages.joinToString(separator = " ")
    }

    private fun getOkButtonLabel() = getStringResourceInteractor.execute(StringId.COMMON_OK)

    /**
     * The retry, cancel and portal labels are used only by the two agent-only device exceptions
     * below.
     */
    private fun getRetryButtonLabel() = getStringResourceInteractor.execute(StringId.COMMON_RETRY)

    private fun getCancelButtonLabel() = getStringResourceInteractor.execute(StringId.COMMON_CANCEL)

    private fun getGoToPortalLabel() = getStringResourceInteractor.execute(StringId.GOTO_PORTAL_LABEL)

    private fun createDeviceLimitReachedException(status: ResponseStatus): ApplicationException {
        // Under an agent config, the server messages are replaced by a fixed localized message and
        // three action labels are attached. The title still follows getTitle.
        return if (getCurrentApplicationConfigInteractor.execute() is ApplicationConfig.AgentConfig) {
            val message = getStringResourceInteractor.execute(StringId.COMMON_ERROR_TOO_MANY_DEVICE_MESSAGE)
            DeviceLimitReachedException(getTitle(status), message, getRetryButtonLabel(), getCancelButtonLabel(), getGoToPortalLabel())
        } else {
            // Under any other config, this falls back to the same generic exception that the else
            // branch of create would build.
            ApplicationException(getTitle(status), getMessage(status), getOkButtonLabel())
        }
    }

    /**
     * Follows the same agent/non-agent split as createDeviceLimitReachedException, but with the
     * deactivated-device message.
     */
    private fun createDeviceDeactivatedException(status: ResponseStatus): ApplicationException {
        return if (getCurrentApplicationConfigInteractor.execute() is ApplicationConfig.AgentConfig) {
            val message = getStringResourceInteractor.execute(StringId.COMMON_ERROR_DEVICE_DEACTIVATED_MESSAGE)
            DeviceDeactivatedException(getTitle(status), message, getRetryButtonLabel(), getCancelButtonLabel(), getGoToPortalLabel())
        } else {
            ApplicationException(getTitle(status), getMessage(status))
        }
    }

}
