/*
 * Error carrying a title, message and OK button label, each empty by default.
 */
package com.quanelor.interactor.searchresult

class RealistGenericException(
    val title: String = "",
    override val message: String = "",
    val okButtonLabel: String = "",
) : Exception()
