/*
 * A base throwable holding a title, a message and up to three button labels, all empty by default.
 */
package com.quanelor.data.common.exception.service

open class ApplicationException(
    val title: String = "",
    override val message: String = "",
    val okButtonLabel: String = "",
    val cancelButtonLabel: String = "",
    val thirdButtonLabel: String = ""
) : Throwable()
