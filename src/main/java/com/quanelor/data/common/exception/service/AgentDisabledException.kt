/*
 * An application failure that sets the title, message and ok label, leaving the cancel and third
 * labels empty.
 */
package com.quanelor.data.common.exception.service

class AgentDisabledException(title: String = "", message: String = "", okButtonLabel: String = "") :
    ApplicationException(title, message, okButtonLabel)
