/*
 * Single-method contract that takes an OS time zone as a string.
 */
package com.quanelor.interactor_old.device

interface SetOSTimeZoneInteractor {

    fun execute(timeZone: String)
}
