/*
 * Contract for removing a token parameter from an image URL.
 */
package com.quanelor.interactor_old.util

interface RemoveTokenFromImageUrlInteractor {
    fun execute(url: String): String
}
