/*
 * Checks an address against an anchored pattern of dot-separated local and domain labels that ends
 * in a label of two or more characters; leading and trailing spaces are accepted.
 */
package com.quanelor.data.common

import kotlin.text.Regex

data class EmailAddress(val value: String = "", val isEditable: Boolean = false) {
    fun isValid(): Boolean {
        // isEditable plays no part in validity.
        return value.isNotBlank() && value.matches(Regex(EMAIL_REGEXP))
    }

    companion object {
        private const val EMAIL_ALLOWED_CHARS =
            "[\\-\\_\\&\\!\\#\\$\\%\\'\\*\\+\\/\\=\\?\\^\\`\\{\\|\\}\\~A-Za-z0-9]"
        private const val DOMAIN_ALLOWED_CHARS = "[\\-A-Za-z0-9]"
        private const val EMAIL_ADDRESS_REGEXP =
            "[ ]*$EMAIL_ALLOWED_CHARS+(\\.$EMAIL_ALLOWED_CHARS+)*@$DOMAIN_ALLOWED_CHARS+(\\.$DOMAIN_ALLOWED_CHARS+)*\\.$DOMAIN_ALLOWED_CHARS{2,}[ ]*"
        private const val EMAIL_REGEXP = "^$EMAIL_ADDRESS_REGEXP$"
    }
}
