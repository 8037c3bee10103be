// Stand-in for suparnatural core fs (com.suparnatural.core.fs; not served by the registry): real
// file work with java.io under the app's files directory.
package com.suparnatural.core.fs

import android.content.Context
import java.io.File

/** A file-system path. [component] is the path string; null means "no path". */
class Path(val component: String?) {
    /** The absolute form of this path, or null when there is no path. */
    val absolutePath: Path?
        get() = component?.let { Path(File(it).absolutePath) }

    /** This path with [component] appended as a child, or null when there is no path. */
    fun byAppending(component: String): Path? = this.component?.let { Path(File(it, component).path) }

    override fun toString(): String = component.orEmpty()
    override fun equals(other: Any?): Boolean = other is Path && other.component == component
    override fun hashCode(): Int = component.hashCode()

    companion object {
        @JvmStatic
        fun simple(path: String): Path = Path(path)
    }
}

object FileSystem {
    /** The app's private files directory (Context.getFilesDir), or java.io.tmpdir without a context. */
    @JvmStatic
    val contentsDirectory: Path
        get() = Path((appContext()?.filesDir ?: File(System.getProperty("java.io.tmpdir") ?: ".")).path)

    /** The app's cache directory, or java.io.tmpdir without a context. */
    @JvmStatic
    val cachesDirectory: Path
        get() = Path((appContext()?.cacheDir ?: File(System.getProperty("java.io.tmpdir") ?: ".")).path)

    @JvmStatic
    fun exists(path: Path): Boolean = path.component?.let { File(it).exists() } ?: false

    /** Creates the directory (with its parents when [recursive]); true when it exists afterwards. */
    @JvmStatic
    fun mkdir(path: Path, recursive: Boolean): Boolean {
        val file = File(path.component ?: return false)
        if (file.isDirectory) return true
        return if (recursive) file.mkdirs() else file.mkdir()
    }

    /** The whole content, or null when the file cannot be read. */
    @JvmStatic
    fun readFile(path: Path): ByteArray? = runCatching { File(path.component!!).readBytes() }.getOrNull()

    /** Writes [contents] in place of the file's content; a missing file is made only when [create]. */
    @JvmStatic
    fun writeFile(path: Path, contents: ByteArray, create: Boolean): Boolean {
        val file = File(path.component ?: return false)
        if (!file.exists() && !create) return false
        return runCatching { file.parentFile?.mkdirs(); file.writeBytes(contents) }.isSuccess
    }

    /** Deletes the file, or the directory with everything in it; true when nothing is left. */
    @JvmStatic
    fun unlink(path: Path): Boolean {
        val file = File(path.component ?: return false)
        return !file.exists() || file.deleteRecursively()
    }

    private fun appContext(): Context? = runCatching {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
    }.getOrNull()
}
