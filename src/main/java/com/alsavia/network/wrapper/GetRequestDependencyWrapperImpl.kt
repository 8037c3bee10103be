/*
 * Supplies the GET-request layer with what it needs from the app: service URL and protocol, device
 * type, localized error strings, error dialogs, user and branding cleanup, restart and logout. The
 * fields are Koin lazy delegates resolved on first use. Other methods call inject(...).value,
 * which resolves a new lookup on every call. Fixed strings come from the injected Context's
 * resources through the private getString helper. Logout and user-info updates run on background
 * IO coroutines and return before that work finishes.
 */
package com.alsavia.network.wrapper

import android.content.Context
import android.content.DialogInterface
import com.quanelor.core_old.DataUtil
import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.user.AgentUserInfo
import com.quanelor.datasource.local.branding.BrandingConfigLocalDataSource
import com.quanelor.datasource.remote.common.service.request.factory.RequestFactory
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.application.utility.RestartApplicationInteractor
import com.quanelor.interactor.branding.SetAgentUserInfoInteractor
import com.quanelor.interactor.legacycode.localdata.ClearLegacyLocalDataSourceInteractor
import com.quanelor.interactor.service.url.GetServiceProtocolInteractor
import com.quanelor.interactor.signin.LogOutInteractor
import com.quanelor.interactor.user.ClearAgentUserInfoInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.remotedatasource_old.getrequests.wrapper.GetRequestDependencyWrapper
import com.alsavia.BaseDefaultApp
import com.alsavia.DefaultApp
import com.alsavia.R
import com.alsavia.ui.utils.UIUtil
import com.alsavia.ui.utils.dialog.ErrorDialogs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

class GetRequestDependencyWrapperImpl : GetRequestDependencyWrapper {
    /**
     * Every string and tablet lookup below goes through this Context's resources.
     */
    private val context by inject<Context>(Context::class.java)
    private val getCurrentApplicationConfigInteractor by inject<GetCurrentApplicationConfigInteractor>(GetCurrentApplicationConfigInteractor::class.java)
    private val serviceProtocolInteractor by inject<GetServiceProtocolInteractor>(GetServiceProtocolInteractor::class.java)
    private val setCurrentUserInfoInteractor by inject<SetAgentUserInfoInteractor>(SetAgentUserInfoInteractor::class.java)
    private val cleanCurrentUserInfoInteractor by inject<ClearAgentUserInfoInteractor>(ClearAgentUserInfoInteractor::class.java)
    private val requestFactory by inject<RequestFactory>(RequestFactory::class.java)

    override fun getServiceUrl(): String {
        return DefaultApp.getServiceUrl()
    }

    override fun getServiceProtocol(): String {
        return serviceProtocolInteractor.execute()
    }

    override fun isTablet(): Boolean = UIUtil.isTablet(context.resources)

    override fun getMobilePortalUrl(): String? {
        // Returns null unless the current config is the agent variant. Other ApplicationConfig
        // kinds give no portal URL.
        return (getCurrentApplicationConfigInteractor.execute() as? ApplicationConfig.AgentConfig)?.mobilePortalUrl
    }

    override fun cleanCurrentUserInfo() {
        cleanCurrentUserInfoInteractor.execute()
    }

    override fun clearBrandingConfig() {
        // inject returns a Lazy, and .value resolves it at once, so nothing is held in a field
        // between calls.
        inject<BrandingConfigLocalDataSource>(BrandingConfigLocalDataSource::class.java).value.clear()
    }

    override fun getAppContext(): Context = context

    override fun cleanLocalData() {
        inject<ClearLegacyLocalDataSourceInteractor>(ClearLegacyLocalDataSourceInteractor::class.java).value.execute()
    }

    override fun showErrorDialog(message: String?) {
        ErrorDialogs.showErrorDialog(message)
    }

    /**
     * Each showErrorDialog overload forwards to the ErrorDialogs overload with the same
     * parameters. Both listeners may be null here.
     */
    override fun showErrorDialog(
        code: Int,
        statusTitle: String?,
        statusMessage: String?,
        onClickListener: DialogInterface.OnClickListener?,
        onDismissListener: DialogInterface.OnDismissListener?
    ) {
        ErrorDialogs.showErrorDialog(
            code,
            statusTitle,
            statusMessage,
            onClickListener,
            onDismissListener
        )
    }

    override fun showErrorDialog(codeError: Int, title: String?, message: String?) {
        ErrorDialogs.showErrorDialog(codeError, title, message)
    }

    override fun showErrorDialog(message: String?, onClickListener: DialogInterface.OnClickListener) {
        ErrorDialogs.showErrorDialog(message, onClickListener)
    }

    override fun getErrorMessageTitle(errorCode: Int, errorTitle: String?): String? = ErrorDialogs.getErrorMessageTitle(errorCode, errorTitle)

    override fun getRequestErrorMobilePortalButtonString(): String {
        return getString(R.string.get_request_error_mobile_portal_button)
    }

    override fun getRequestErrorEmptyResponseForKeyString(serviceResponse: String): String {
        // Unlike the other string getters, this one formats: serviceResponse fills the resource's
        // placeholder, so it cannot use getString below.
        return context.resources.getString(R.string.get_request_error_empty_response_for_key, serviceResponse)
    }

    override fun getRequestErrorFormattingJsonString(): String {
        return getString(R.string.get_request_error_formatting_json)
    }

    override fun getRequestErrorHandlingResponseString(): String {
        return getString(R.string.get_request_error_handling_response)
    }

    override fun getRequestErrorEmptyResponseString(): String {
        return getString(R.string.get_request_error_empty_response)
    }

    override fun getBoardErrorEmptyBoardListString(): String {
        return getString(R.string.get_board_error_empty_board_list)
    }

    override fun getCommonOkString(): String {
        return getString(R.string.common_ok)
    }

    override fun getCommonCancelString(): String {
        return getString(R.string.common_cancel)
    }

    override fun getCommonRetryString(): String {
        return getString(R.string.common_retry)
    }

    override fun getCommonAllString(): String {
        return getString(R.string.common_all)
    }

    /**
     * Shared by all fixed-text getters. Like Android's getString, it throws
     * Resources.NotFoundException for an unknown id.
     */
    private fun getString(resourceId: Int): String {
        return context.resources.getString(resourceId)
    }

    override fun restartApplication() {
        inject<RestartApplicationInteractor>(RestartApplicationInteractor::class.java).value.execute()
    }

    /**
     * A version change restarts the same way as any other restart.
     */
    override fun restartApplicationOnVersionChanged() {
        restartApplication()
    }

    override fun cleanRefValues() {
        DefaultApp.cleanRefValues()
    }

    override fun logOutUser() {
        // Launched in a new scope with its own SupervisorJob, tied to no lifecycle. The call
        // returns at once, and nothing here waits for or cancels the logout.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            inject<LogOutInteractor>(LogOutInteractor::class.java).value.execute()
        }
    }

    override fun getValueOrEmpty(value: Any?): String {
        return DataUtil.getValueOrEmpty(value)
    }

    override fun updateCurrentUserInfo(agentUserInfo: AgentUserInfo) {
        // Runs in GlobalScope on IO, so the user info may not be stored yet when this returns.
        GlobalScope.launch(Dispatchers.IO) {
            setCurrentUserInfoInteractor.execute(agentUserInfo)
        }
    }

    override fun logRequestEndpoint(endpoint: String) {
        BaseDefaultApp.getTrackerControllerDispatcher().onGetRequest(endpoint)
    }

    override fun getCurrentRequestFactory(): RequestFactory = requestFactory

    override fun getPublicClientLeadId(): String {
        // Resolves the current user on each call and returns only its current lead id.
        return inject<GetCurrentUserInteractor>(GetCurrentUserInteractor::class.java).value.execute().currentLeadId
    }
}
