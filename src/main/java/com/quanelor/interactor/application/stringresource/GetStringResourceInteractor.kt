/*
 * Contract resolving a StringId to text, optionally filling placeholders from an argument list.
 */
package com.quanelor.interactor.application.stringresource

import com.quanelor.data.application.stringresource.StringId

interface GetStringResourceInteractor {

    fun execute(stringId: StringId): String

    fun execute(stringId: StringId, arguments: List<String>): String
}
