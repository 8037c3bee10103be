/*
 * Declares reading, writing and deleting named byte files in local storage.
 */
package com.quanelor.datasource.local.files

interface FileLocalDataSource {

    /**
     * The byteArray argument is the fallback result when the file is absent.
     */
    fun read(fileName: String, byteArray: ByteArray? = null): ByteArray?
    fun write(fileName: String, byteArray: ByteArray)
    fun delete(fileName: String)
    fun deleteAll()
}
