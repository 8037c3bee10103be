/*
 * An application failure that forwards the title, message and ok label; the other two labels stay
 * empty.
 */
package com.quanelor.data.common.exception.service

class BoardIdChangedException(title: String = "", message: String = "", okButtonLabel: String = "") :
    ApplicationException(title, message, okButtonLabel)
