/*
 * Gives callers the current instant from the system clock through an instance rather than a static
 * call.
 */
package com.quanelor.data.common.factory

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class DateFactory {

    fun now(): Instant = Clock.System.now()
}
