/*
 * Contract for reading and replacing the running application's ApplicationType.
 */
package com.quanelor.datasource.local.application.type

import com.quanelor.data.application.type.ApplicationType

public interface ApplicationTypeLocalDataSource {
    public var applicationType: ApplicationType
}
