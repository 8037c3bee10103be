/*
 * An application failure with no arguments, so every text field it inherits stays empty.
 */
package com.quanelor.data.common.exception.service

class AuthenticationRequiredException : ApplicationException()
