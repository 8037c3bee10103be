/*
 * Carries no message or cause, so only its type identifies this error.
 */
package com.quanelor.exception.realist

class ParcelNotFoundException : Exception()
