/*
 * Single-method contract that looks up a Gender by a string key, returning null when none is
 * found.
 */
package com.quanelor.interactor_old.gender

import com.quanelor.data.Gender

interface GetGenderInteractor {

    fun execute(key: String): Gender?
}
