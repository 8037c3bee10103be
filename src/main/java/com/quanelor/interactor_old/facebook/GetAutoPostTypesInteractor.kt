/*
 * Single-method contract that returns a list of AutoPostType values.
 */
package com.quanelor.interactor_old.facebook

import com.quanelor.data_old.facebook.AutoPostType

interface GetAutoPostTypesInteractor {

    fun execute(): List<AutoPostType>
}
