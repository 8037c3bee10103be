/*
 * Service error kinds, each paired with an integer code. The constants are not declared in numeric
 * order, so look a kind up by its code, never by its ordinal.
 */
package com.quanelor.data.common.exception.service

enum class ServiceErrorType(val code: Int) {
    INVALID_OAUTH(99),
    USER_NOT_FOUND(1002),
    INVALID_CREDENTIALS(1005),
    BOARD_ID_INVALID(1028),
    BOARD_ID_CHANGED(1029),
    PUBLIC_ACCESS_CODE_DISABLED(1030),
    AGENT_DISABLED(1032),
    PUBLIC_ACCESS_CODE_NOT_VALID(1034),
    DEVICE_LIMIT_REACHED(1023),
    DEVICE_DEACTIVATED(1024),
    INVALID_SERVICE_URL(1099),
    WARNING(1)
}
