/*
 * Holds the caller, device and customer sections that request bodies share; subclasses inherit
 * these three mutable properties, each preset to a placeholder so a body can be built before they
 * are filled.
 */
package com.quanelor.datasource.remote.common.service.request

import com.quanelor.datasource.remote.common.service.request.data.CallerInfoRemoteEntity
import com.quanelor.datasource.remote.common.service.request.data.CustomerInfoRemoteEntity
import com.quanelor.datasource.remote.common.service.request.data.DeviceInfoRemoteEntity
import com.quanelor.datasource.remote.common.service.request.data.serializer.CallerInfoRemoteEntitySerializer
import com.quanelor.datasource.remote.common.service.request.data.serializer.CustomerInfoRemoteEntitySerializer
import kotlinx.serialization.Serializable

/**
 * Properties still equal to these defaults are left out by kotlinx Json unless encodeDefaults is
 * enabled.
 */
@Serializable
open class BaseRequestBody {
    @Serializable(with = CallerInfoRemoteEntitySerializer::class)
    var caller: CallerInfoRemoteEntity = CallerInfoRemoteEntity.ClientCallerInfo("", "", "", "", "", "")
    var device: DeviceInfoRemoteEntity = DeviceInfoRemoteEntity("", "", "", "")
    @Serializable(with = CustomerInfoRemoteEntitySerializer::class)
    var customer: CustomerInfoRemoteEntity = CustomerInfoRemoteEntity.Empty()
}
