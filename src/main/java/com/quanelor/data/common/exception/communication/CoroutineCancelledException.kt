/*
 * A throwable subtype with no fields or message of its own.
 */
package com.quanelor.data.common.exception.communication

class CoroutineCancelledException : Throwable()
