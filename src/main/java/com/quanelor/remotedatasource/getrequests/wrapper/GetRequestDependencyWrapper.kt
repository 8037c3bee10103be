/*
 * Declares what the GET request code needs from the app around it: service and portal URLs, app
 * and device identity, the selected board, the current user and authorization info, cleanup
 * actions, error dialogs and localized message strings. The interface holds no state of its own,
 * so each value and action comes from whatever implementation is supplied. Request code reads
 * identity and URLs through it, writes parsed results back through the update methods, and reports
 * failures through the dialog and string members.
 */
package com.quanelor.remotedatasource.getrequests.wrapper

import android.content.Context
import android.content.DialogInterface
import com.quanelor.data.AuthorizationInfo
import com.quanelor.data.UserInfo
import com.quanelor.data.board.Board
import com.quanelor.data.importantdate.ImportantDateType

interface GetRequestDependencyWrapper {

    val baseUrl: String

    fun getServiceUrl(): String

    fun getServiceUrl(forceHardedCodedUrl: Boolean): String

    fun getMobilePortalUrl(): String

    fun getAppVersion(includeBuildNumber: Boolean): String

    val appId: String

    val deviceIdentifier: String

    val deviceOSVersion: String

    fun getDeviceName(): String

    fun getDeviceTypeName(): String

    val deviceHardware: String

    val tokenKey: String

    /**
     * Nullable, so callers must handle the case where no board is selected.
     */
    val selectedBoard: Board?

    fun getAppContext(): Context

    fun updateCurrentUserInfo(userInfo: UserInfo)

    /**
     * Receives a whole list of parsed types, so one call replaces the set rather than adding a
     * single entry.
     */
    fun updateImportantDateType(importantDateTypeList: List<ImportantDateType>)

    fun clearUserPicture()

    /**
     * Both user and authorization info are nullable and must be checked before use.
     */
    val currentUserInfo: UserInfo?

    val currentAuthorizationInfo: AuthorizationInfo?

    fun clearCurrentAuthorizationInfo()

    fun startProspectLogin()

    fun restartProspectLogin()

    fun cleanLocalData()

    fun showErrorDialog(context: Context, message: String)

    /**
     * The only overload that takes a dismiss listener; both listeners may be null here, unlike the
     * click listener in the next overload.
     */
    fun showErrorDialog(context: Context, code: Int, statusTitle: String, statusMessage: String, onClickListener: DialogInterface.OnClickListener?, onDismissListener: DialogInterface.OnDismissListener?)

    fun showErrorDialog(context: Context, message: String, onClickListener: DialogInterface.OnClickListener)

    fun showErrorDialog(context: Context, codeError: Int, title: String, message: String)

    fun logRequestEndpoint(endpoint: String)

    val isTablet: Boolean

    fun getErrorMessageTitle(errorCode: Int, errorTitle: String): String

    val isFree: Boolean

    fun getCommonAllString(): String

    fun getCommonOkString(): String

    fun getCommonRetryString(): String

    fun getCommonCancelString(): String

    fun getRequestErrorEmptyResponseString(): String

    /**
     * Takes the service response key so the message can name which response came back empty.
     */
    fun getRequestErrorEmptyResponseForKeyString(serviceResponse: String): String

    fun getRequestErrorFormattingJsonString(): String

    fun getRequestErrorHandlingResponseString(): String

    fun getRequestErrorMobilePortalButtonString(): String

    fun isBoardListNull(): Boolean

    fun getBoardErrorEmptyBoardListString(): String

    /**
     * Accepts any value, including null, and always yields a String.
     */
    fun getValueOrEmpty(value: Any?): String

    val serviceProtocol: String

    fun isAgentCodeMandatory(): Boolean

    fun cleanCurrentUserInfo()

    fun cleanRefValues()
}
