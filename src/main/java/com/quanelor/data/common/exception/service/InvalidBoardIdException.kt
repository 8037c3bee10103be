/*
 * An application failure that sets the title, message and ok label only; the cancel and third
 * labels stay empty.
 */
package com.quanelor.data.common.exception.service

class InvalidBoardIdException(title: String = "", message: String = "", okButtonLabel: String = "") :
    ApplicationException(title, message, okButtonLabel)
