/*
 * Builds the caller section of an outgoing request from the current application config, app
 * version, device and host type. create picks the variant by checking whether the current config
 * is a consumer config. A consumer config gets a ClientCallerInfo whose token comes from
 * ConsumerTokenFactory, keyed by the request name. Every other config gets an AgentCallerInfo.
 * Both variants otherwise fill the same fields, and each call reads the interactors afresh, so
 * nothing is cached between requests.
 */
package com.quanelor.datasource.remote.common.service.request.factory

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.datasource.remote.common.service.request.data.CallerInfoRemoteEntity
import com.quanelor.datasource.remote.common.service.request.data.CallerInfoRemoteEntity.AgentCallerInfo
import com.quanelor.datasource.remote.common.service.request.data.CallerInfoRemoteEntity.ClientCallerInfo
import com.quanelor.datasource.remote.common.service.request.factory.token.ConsumerTokenFactory
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.application.version.GetApplicationVersionInteractor
import com.quanelor.interactor.device.GetDeviceInteractor
import com.quanelor.interactor.service.hosttype.GetCurrentHostTypeInteractor

class CallerInfoFactory(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val getCurrentHostTypeInteractor: GetCurrentHostTypeInteractor,
    private val getApplicationVersionInteractor: GetApplicationVersionInteractor,
    private val getDeviceInteractor: GetDeviceInteractor,
    private val consumerTokenFactory: ConsumerTokenFactory
) {

    fun create(requestName: String): CallerInfoRemoteEntity {
        // Only ConsumerConfig selects the client variant; every other config type takes the agent
        // path, where requestName is not used at all.
        return if (getCurrentApplicationConfigInteractor.execute() is ApplicationConfig.ConsumerConfig) {
            getConsumerCallerInfo(requestName)
        } else {
            createAgentCallerInfo()
        }
    }

    private fun createAgentCallerInfo(): AgentCallerInfo {
        val applicationConfig = getCurrentApplicationConfigInteractor.execute()
        val appVersion = getApplicationVersionInteractor.execute()
        val device = getDeviceInteractor.execute()
        // proto is taken from the service entry that matches the current host type, so a change of
        // host type shows up in proto on the next call.
        return AgentCallerInfo(
            token = "1234",
            appId = applicationConfig.appId,
            version = appVersion.versionWithBuildNumber,
            proto = applicationConfig.serviceConfigs.getServiceForHostType(getCurrentHostTypeInteractor.execute()).protocol,
            os = device.operatingSystemVersion,
            hardware = device.hardware
        )
    }

    private fun getConsumerCallerInfo(requestKey: String): ClientCallerInfo {
        val applicationConfig = getCurrentApplicationConfigInteractor.execute()
        val appVersion = getApplicationVersionInteractor.execute()
        val device = getDeviceInteractor.execute()
        // Unlike the agent variant, the token is produced per request key, so two request names
        // may carry different tokens while every other field is identical.
        return ClientCallerInfo(
            token = consumerTokenFactory.create(requestKey),
            appId = applicationConfig.appId,
            version = appVersion.versionWithBuildNumber,
            proto = applicationConfig.serviceConfigs.getServiceForHostType(getCurrentHostTypeInteractor.execute()).protocol,
            os = device.operatingSystemVersion,
            hardware = device.hardware
        )
    }
}
