/*
 * Contract with one argument-free execute call that returns nothing.
 */
package com.quanelor.interactor.application.utility

interface RestartApplicationInteractor {

    fun execute()
}
