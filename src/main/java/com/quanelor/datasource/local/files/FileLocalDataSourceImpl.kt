/*
 * Stores named byte files in one directory under the contents directory, resolved once in the
 * companion. Each operation appends the file name to that path and does nothing when the path
 * cannot be resolved.
 */
package com.quanelor.datasource.local.files

import com.suparnatural.core.fs.FileSystem

class FileLocalDataSourceImpl : FileLocalDataSource {

    /**
     * Creates the storage directory, including parents, whenever an instance is built and the
     * directory is missing.
     */
    init {
        dirPath?.let {
            if (!FileSystem.exists(it)) FileSystem.mkdir(it, true)
        }
    }

    /**
     * Returns the file bytes when the file exists, otherwise the caller's fallback. It returns
     * null when dirPath is null.
     */
    override fun read(fileName: String, byteArray: ByteArray?): ByteArray? {
        val fileContent = dirPath?.byAppending(fileName)?.let {
            if (FileSystem.exists(it)) {
                FileSystem.readFile(it)
            } else {
                byteArray
            }
        }
        return fileContent
    }

    override fun write(fileName: String, byteArray: ByteArray) {
        dirPath?.byAppending(fileName)?.let {
            FileSystem.writeFile(it, byteArray, true)
        }
    }

    override fun delete(fileName: String) {
        dirPath?.byAppending(fileName)?.let {
            FileSystem.unlink(it)
        }
    }

    /**
     * Removes the whole storage directory, then creates it again empty.
     */
    override fun deleteAll() {
        dirPath?.let {
            FileSystem.unlink(it)
            FileSystem.mkdir(it, true)
        }
    }

    companion object {

        private const val APP_LOCAL_FILE_STORAGE_DIR = "app_local_files"

        /**
         * This is null when the contents directory has no absolute path, which turns every
         * operation into a no-op.
         */
        private val dirPath =
            FileSystem.contentsDirectory.absolutePath?.byAppending(APP_LOCAL_FILE_STORAGE_DIR)
    }
}
