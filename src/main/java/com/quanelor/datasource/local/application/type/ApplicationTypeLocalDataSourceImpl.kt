/*
 * Keeps the ApplicationType only in memory, starting as Consumer, so any change is not persisted.
 */
package com.quanelor.datasource.local.application.type

import com.quanelor.data.application.type.ApplicationType

class ApplicationTypeLocalDataSourceImpl : ApplicationTypeLocalDataSource {
    override var applicationType: ApplicationType = ApplicationType.Consumer()
}
