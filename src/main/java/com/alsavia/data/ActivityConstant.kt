/*
 * Holds a shared integer request code constant, REQUEST_CODE_SSO_AUTHENTICATION.
 */
package com.alsavia.data

object ActivityConstant {
    const val REQUEST_CODE_SSO_AUTHENTICATION = 4
}
