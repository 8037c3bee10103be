/*
 * Reads and saves one HelpCenter; get takes a fallback defaulting to HelpCenter().
 */
package com.quanelor.datasource.local.helpcenter

import com.quanelor.data.helpcenter.HelpCenter

interface HelpCenterLocalDataSource {
    fun getHelpCenter(default: HelpCenter = HelpCenter()): HelpCenter

    fun saveHelpCenter(policy: HelpCenter)
}
