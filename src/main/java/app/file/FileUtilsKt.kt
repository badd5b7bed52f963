/*
 * Copies an InputStream into a file under a folder, with optional progress reports, plus small
 * path helpers. saveStreamToFile creates the folder, builds the path with resolvePath and opens a
 * FileOutputStream. It then leaves the copying to copyStream, which closes both streams. It
 * returns the file's absolute path, or null on bad input or failure.
 */
package app.file

import app.ui.util.closeOutputStream
import app.ui.util.closeStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

// ======================
// 顶层函数（所有 Java 都会看到）
// ======================

fun InputStream.saveStreamToFile(
    folderPath: String?,
    fileName: String?,
    callback: ((Long, Long, Double) -> Unit)? = null
): String? {
    // On blank input it returns early and leaves the receiver stream open.
    if (folderPath.isNullOrBlank() || fileName.isNullOrBlank()) return null

    ensureDirectory(folderPath)
    val path = resolvePath(folderPath, fileName)

    val file = File(path)
    var fos: OutputStream? = null

    return try {
        fos = FileOutputStream(file)
        if (copyStream(fos, callback)) {
            file.absolutePath
        } else {
            null
        }
    } catch (e: Exception) {
        // This runs mostly when opening the file throws, because copyStream catches its own
        // errors.
        closeOutputStream(fos)
        e.printStackTrace()
        null
    }
}

fun InputStream.copyStream(output: OutputStream?, callback: ((Long, Long, Double) -> Unit)?): Boolean {
    if (output == null) return false
    try {
        // The size is known only for a FileInputStream; any other stream gives 0, so progress
        // stays 0.0.
        val fileSize = (this as? FileInputStream)?.channel?.size() ?: 0L
        var writeSize = 0L
        val data = ByteArray(1024)
        var len: Int
        while (read(data).also { len = it } != -1) {
            output.write(data, 0, len)
            if (callback != null) {
                writeSize += len
                // For example, a 4096-byte file after one 1024-byte chunk gives 1024 / 4096 * 100
                // = 25.0.
                val progress = if (fileSize > 0) (writeSize / fileSize.toDouble()) * 100 else 0.0
                callback(fileSize, writeSize, progress)
            }
        }
        return true
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // Both streams are closed on success and on failure, so callers cannot reuse them.
        closeStream(this)
        closeOutputStream(output)
    }
    return false
}

fun getDirectoryOrEmpty(folderPath: String?): String {
    // A null or blank folder gives "", so resolvePath returns the bare fileName.
    return folderPath.ensureTrailingSeparator() ?: ""
}

fun String?.ensureTrailingSeparator(): String? {
    if (isNullOrBlank()) return null
    // "/data" becomes "/data/"; "/data/" is returned unchanged.
    return if (!this.endsWith(File.separator)) this + File.separator else this
}

fun ensureDirectory(path: String?) {
    if (path.isNullOrBlank()) return
    val dir = File(path)
    if (!dir.exists()) dir.mkdirs()
}

fun resolvePath(folderPath: String?, fileName: String): String {
    val dir = getDirectoryOrEmpty(folderPath)
    return dir + fileName
}

fun isExistingFile(file: File?): Boolean {
    return file != null && file.exists() && file.isFile
}
