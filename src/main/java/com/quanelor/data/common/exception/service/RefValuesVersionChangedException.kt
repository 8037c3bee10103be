/*
 * An application failure whose errorMessage becomes the base message, with every button label left
 * empty.
 */
package com.quanelor.data.common.exception.service

class RefValuesVersionChangedException(
    title: String = "",
    errorMessage: String = ""
) : ApplicationException(title, errorMessage)
