/*
 * Declares a string-keyed disk cache whose entries each expose a metadata path and a data path on
 * an okio FileSystem. An Editor writes an entry, and commit turns it into a Snapshot, while a
 * Snapshot can reopen an Editor through edit. The Builder works out a byte limit from the disk's
 * size and passes it, with the directory, file system and dispatcher, to RealDiskCache.
 */
package app.diskcache

import android.os.StatFs
import java.io.Closeable
import java.io.File
import app.range.f_2
import coroutine.context.f0_2
import coroutine.context.x0_2
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath

interface DiskCache {
    val fileSystem: FileSystem

    fun edit(key: String): Editor?

    fun get(key: String): Snapshot?

    // Data snapshot.
    interface Snapshot : Closeable {
        override fun close()

        fun edit(): Editor?

        val metadata: Path

        val data: Path
    }

    interface Editor {
        val metadata: Path

        val data: Path

        /** Finish editing. */
        fun commit(): Snapshot

        /** Abort editing. */
        fun abort()
    }

    class Builder {
        private var directory: Path? = null
        /**
         * Fraction of the volume's total capacity used for the cache. Any value at or below zero
         * switches build to the fixed maxSize.
         */
        private var freeSpaceRatio = .02
        /**
         * 10 shl 20 is 10 MiB, the lower bound and also the fallback when measuring fails.
         */
        private var minSize = (10 shl 20).toLong()
        /**
         * 250 shl 20 is 250 MiB, the upper bound on the computed size.
         */
        private var maxSizeBytes: Long = (250 shl 20).toLong()
        private var fileSystem = FileSystem.SYSTEM
        /**
         * Becomes the cache size only when freeSpaceRatio is not positive.
         */
        private var maxSize: Long = 0
        private var dispatcher: f0_2 = x0_2.b()

        fun directory(directory: File) = directoryPath(directory.toOkioPath())
        fun directoryPath(directory: Path) = this.apply { this.directory = directory }

        fun build(): DiskCache {
            // A directory must be set before build is called, or it throws.
            val directory = directory ?: throw IllegalStateException("directory == null")
            var cacheSize: Long
            if (freeSpaceRatio > 0) {
                cacheSize = try {
                    val diskDir = directory.toFile()
                    // The directory is created first because StatFs needs an existing path. mkdir
                    // makes only the last path segment.
                    diskDir.mkdir()
                    // Block count times block size is the total capacity, not the free space. For
                    // example, 0.02 of a 32 GiB volume is about 655 MiB, which is then clamped to
                    // 250 MiB.
                    val availableSize = StatFs(diskDir.absolutePath).run {
                        (freeSpaceRatio * blockCountLong * blockSizeLong).toLong()
                    }
                    // Bounded by minSize and maxSizeBytes.
                    f_2.h(availableSize, minSize, maxSizeBytes)
                } catch (ignored: Exception) {
                    // Any failure while measuring the disk falls back to the 10 MiB minimum.
                    minSize
                }
            } else cacheSize = maxSize
            return RealDiskCache(cacheSize, directory, fileSystem, dispatcher)
        }
    }
}
