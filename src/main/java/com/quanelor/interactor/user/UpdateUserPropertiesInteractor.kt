/*
 * Declares an operation taking any number of UserProperty values, including none, through vararg.
 */
package com.quanelor.interactor.user

import com.quanelor.data.user.UserProperty

interface UpdateUserPropertiesInteractor {
    fun execute(vararg userProperties: UserProperty)
}
