/*
 * Holds the key separator and its regex-quoted form for splitting.
 */
package com.quanelor.remotedatasource.getrequests.wrapper

import java.util.regex.Pattern

object ServiceUtilConst {
    const val KEY_SEPARATOR = "||"

    @JvmField
    val KEY_SEPARATOR_REGEXP: String = Pattern.quote(KEY_SEPARATOR)
}
