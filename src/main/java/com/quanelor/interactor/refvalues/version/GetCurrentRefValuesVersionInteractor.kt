/*
 * Declares the contract for reading the locally stored reference values version.
 */
package com.quanelor.interactor.refvalues.version

interface GetCurrentRefValuesVersionInteractor {
    fun execute(): Long
}
