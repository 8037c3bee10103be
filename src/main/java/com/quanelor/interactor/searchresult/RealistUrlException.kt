/*
 * Error carrying a title, non-null message and OK button label, all empty by default.
 */
package com.quanelor.interactor.searchresult

class RealistUrlException(
    val title: String = "",
    override val message: String = "",
    val okButtonLabel: String = "",
) : Exception()
