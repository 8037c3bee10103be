/*
 * Contract with one argument-free, result-free execute call for last-launch handling.
 */
package com.quanelor.interactor.application.version

interface HandleLastLaunchedApplicationInteractor {

    fun execute()
}
