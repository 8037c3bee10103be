/*
 * Holds default write, read and connection timeouts, all set to 15_000.
 */
package com.quanelor.remotedatasource_old

object TimeoutConstants {
    const val WRITE_DEFAULT_TIMEOUT = 15_000L

    const val READ_DEFAULT_TIMEOUT = 15_000L

    const val CONNECTION_DEFAULT_TIMEOUT = 15_000L
}
