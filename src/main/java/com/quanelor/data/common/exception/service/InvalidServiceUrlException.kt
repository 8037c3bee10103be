/*
 * An application failure that adds httpsUrl, while only the title and message reach the base,
 * leaving every label empty.
 */
package com.quanelor.data.common.exception.service

class InvalidServiceUrlException(
    title: String = "",
    message: String = "",
    val httpsUrl: String = ""
) : ApplicationException(title, message)
