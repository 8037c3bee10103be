/*
 * An application failure that forwards the title, message and ok label, with the remaining labels
 * left empty.
 */
package com.quanelor.data.common.exception.service

class InvalidCredentialException(title: String = "", message: String = "", okButtonLabel: String = "") :
    ApplicationException(title, message, okButtonLabel)
