/*
 * Decodes bitmaps through BitmapFactory inside safeCall; decodeFile opens the file and passes its
 * stream to decodeStream.
 */
package app.ui.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.file.isExistingFile
import app.safe.safeCall
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

fun decodeStream(stream: InputStream?, options: BitmapFactory.Options?) = stream?.run {
    safeCall {
        BitmapFactory.decodeStream(stream, null, options)
    }
}

fun decodeFile(file: File?, options: BitmapFactory.Options?) = file?.run {
    // A null file, or one isExistingFile rejects, yields null without opening a stream.
    if (isExistingFile(this)) {
        safeCall {
            FileInputStream(file).use { decodeStream(it, options) }
        }
    } else null
}
