/*
 * Gathers what GET requests need from the surrounding app behind one interface: service protocol
 * and URL, localized error and button strings, error dialogs, device and context lookups, and
 * session actions such as logging out, restarting and wiping local user, reference and branding
 * data. Request code gets these through an implementation rather than reaching into the app
 * directly.
 */
package com.quanelor.remotedatasource_old.getrequests.wrapper

import android.content.Context
import android.content.DialogInterface
import com.quanelor.data.user.AgentUserInfo
import com.quanelor.datasource.remote.common.service.request.factory.RequestFactory

interface GetRequestDependencyWrapper {

    fun getServiceProtocol(): String
    fun getServiceUrl(): String
    fun getRequestErrorEmptyResponseString(): String
    fun getRequestErrorFormattingJsonString(): String
    fun getRequestErrorHandlingResponseString(): String
    fun getPublicClientLeadId(): String
    fun updateCurrentUserInfo(pUserInfo: AgentUserInfo)
    fun isTablet(): Boolean

    fun getValueOrEmpty(pInput: Any?): String

    fun getAppContext(): Context

    fun getErrorMessageTitle(pCode: Int, pDefaultMessage: String?): String?

    fun restartApplication()

    /**
     * showErrorDialog is overloaded by parameter list: a message alone, a message with a click
     * listener, a code with title and message, and the full form below with optional listeners.
     */
    fun showErrorDialog(pMessage: String?)

    fun showErrorDialog(pMessage: String?, pOnClickListener: DialogInterface.OnClickListener)

    fun showErrorDialog(pCode: Int, pMessageTitle: String?, pMessage: String?)

    fun logOutUser()

    fun restartApplicationOnVersionChanged()
    /**
     * Both listeners are nullable here, unlike the two-argument overload, where the click listener
     * is required.
     */
    fun showErrorDialog(
        responseCode: Int, serverErrorDialogTitle: String?,
        errorMessage: String?,
        pOnClickListener: DialogInterface.OnClickListener?,
        pOnDismissListener: DialogInterface.OnDismissListener?
    )

    fun getRequestErrorEmptyResponseForKeyString(pEmptyResponseKey: String): String
    /**
     * This string may be null, so callers must handle a missing value.
     */
    fun getBoardErrorEmptyBoardListString(): String?
    fun getMobilePortalUrl(): String?
    fun getRequestErrorMobilePortalButtonString(): String
    fun logRequestEndpoint(pEndpointHost: String)
    fun cleanLocalData()
    fun cleanCurrentUserInfo()
    fun cleanRefValues()
    fun clearBrandingConfig()
    fun getCommonAllString(): String
    fun getCommonOkString(): String
    fun getCommonRetryString(): String
    fun getCommonCancelString(): String
    fun getCurrentRequestFactory(): RequestFactory
}
