package com.quanelor.interactor.application.appinfo.impl

import com.quanelor.core.util.TimeProvider
import com.quanelor.data.application.appinfo.AppInfo
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.HostType
import com.quanelor.interactor.application.appinfo.GetAppInfoInteractor
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.application.version.GetApplicationVersionInteractor
import com.quanelor.interactor.device.GetDeviceInteractor
import com.quanelor.interactor.service.hosttype.GetCurrentHostTypeInteractor
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * See [GetAppInfoInteractor].
 */
class GetAppInfoInteractorImpl(
    private val getApplicationVersionInteractor: GetApplicationVersionInteractor,
    private val getStringResourceInteractor: GetStringResourceInteractor,
    private val getCurrentHostTypeInteractor: GetCurrentHostTypeInteractor,
    private val getDeviceInteractor: GetDeviceInteractor,
    private val timeProvider: TimeProvider,
) : GetAppInfoInteractor {

    override fun execute(): AppInfo {
        val localDateTime: LocalDateTime = Instant.fromEpochMilliseconds(timeProvider.nowMillis())
            .toLocalDateTime(TimeZone.currentSystemDefault())

        return AppInfo(
            copyright = getStringResourceInteractor.execute(
                stringId = StringId.APP_INFO_COPYRIGHT,
                arguments = listOf(localDateTime.year.toString())
            ),
            version = "${getStringResourceInteractor.execute(stringId = StringId.APP_INFO_VERSION)}: " +
                    "${getApplicationVersionInteractor.execute().versionWithBuildNumber}" +
                    getPreProdLabel(),
            device = "${getStringResourceInteractor.execute(stringId = StringId.APP_INFO_DEVICE_ID)}: ${getDeviceInteractor.execute().identifier}"
        )
    }

    /**
     * Any host type other than PROD gets a leading space plus the pre-prod string. PROD gets an
     * empty string, so the version text ends at the build number.
     */
    private fun getPreProdLabel() = if (getCurrentHostTypeInteractor.execute() != HostType.PROD)
        " ${getStringResourceInteractor.execute(stringId = StringId.APP_INFO_PREPROD)}" else ""
}
