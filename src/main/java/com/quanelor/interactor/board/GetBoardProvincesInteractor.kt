/*
 * Contract returning province names as plain strings, taking no arguments.
 */
package com.quanelor.interactor.board

interface GetBoardProvincesInteractor {
    fun execute(): List<String>
}
