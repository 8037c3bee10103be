/*
 * Single-method contract that takes the OS time format as a string parameter named dateFormat.
 */
package com.quanelor.interactor_old.device

interface SetOSTimeFormatInteractor {

    fun execute(dateFormat: String)
}
