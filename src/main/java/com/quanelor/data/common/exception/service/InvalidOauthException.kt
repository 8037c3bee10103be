/*
 * An application failure that passes the title, message and ok label; the cancel and third labels
 * default to empty.
 */
package com.quanelor.data.common.exception.service

class InvalidOauthException(title: String = "", message: String = "", okButtonLabel: String = "") :
    ApplicationException(title, message, okButtonLabel)
