/*
 * An application failure with no constructor arguments, leaving all of its inherited text empty.
 */
package com.quanelor.data.common.exception.service

class InvalidMenuException : ApplicationException()
