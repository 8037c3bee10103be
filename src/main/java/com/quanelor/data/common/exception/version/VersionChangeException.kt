/*
 * Calls ApplicationException with no arguments and overrides message, so data-class equality
 * compares only the message.
 */
package com.quanelor.data.common.exception.version

import com.quanelor.data.common.exception.service.ApplicationException

data class VersionChangeException(override val message: String) : ApplicationException()
