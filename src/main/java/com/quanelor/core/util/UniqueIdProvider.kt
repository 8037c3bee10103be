package com.quanelor.core.util

/**
 * Class for generating unique ids.
 *
 */
interface UniqueIdProvider {
    /**
     * Execute
     *
     * @return A unique String
     */
    fun execute(): String
}
