/*
 * Enumerates three permission outcomes, with DECLINED_PERMANENTLY's string shortened to
 * "declined_perm".
 */
package com.quanelor.data_old.tracker

enum class PermissionActionValue(val valueKey: String) {
    GRANTED("granted"),
    DECLINED("declined"),
    DECLINED_PERMANENTLY("declined_perm"),
}
