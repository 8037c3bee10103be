/*
 * Named integer error codes for service responses, grouped by area, so that code can match a
 * numeric error against a constant instead of a bare number.
 */
package com.quanelor.interactor_old.exception.service.factory

/**
 * Each value is a const Int, so it can be used in when branches and in annotation arguments.
 */
object ServiceErrorCode {

    /**************************************
    ********** Generic errors *************
     **************************************/

    const val WARNING = 1
    /**
     * INVALID_OAUTH belongs to the generic group at 99, below the 1000-range used by every other
     * group.
     */
    const val INVALID_OAUTH = 99

    /**************************************
    ********* Login Related Errors ********
     **************************************/

    const val USER_NOT_FOUND = 1002
    const val INVALID_CREDENTIALS = 1005

    /**************************************************
    ********* Device/User Registration Errors ********
     **************************************************/

    const val DEVICE_LIMIT_REACHED = 1023
    const val DEVICE_DEACTIVATED = 1024

    /**************************************
    ******* Search Criteria Errors ********
     **************************************/

    const val BOARD_ID_INVALID = 1028
    const val BOARD_ID_CHANGED = 1029

    /**************************************************
     ************* Public Access Code Errors **********
     **************************************************/

    const val PUBLIC_ACCESS_CODE_DISABLED = 1030
    const val AGENT_DISABLED = 1032

    /**
     * The public access code group is not consecutive: it uses 1030, 1032 and 1034, and this
     * object names no code for 1031 or 1033.
     */
    const val PUBLIC_ACCESS_CODE_NOT_VALID = 1034
}
