/*
 * Single-method contract that returns a list of Gender values.
 */
package com.quanelor.interactor_old.gender

import com.quanelor.data.Gender

interface GetAllGendersInteractor {

    fun execute(): List<Gender>
}
