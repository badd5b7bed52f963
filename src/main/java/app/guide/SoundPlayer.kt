package app.guide

import android.content.Context
import android.media.SoundPool
import androidx.annotation.RawRes
import renvoro.cn.xiafan.R

/**
 * 音乐播放器
 */
class SoundPlayer(
    private val appContext: Context
) {

    private var soundPool: SoundPool? = null
    private val streamIds = hashMapOf<Int, Int>()

    init {
        soundPool = SoundPool.Builder().apply {
            // At most three sounds play at once.
            setMaxStreams(3)
        }.build()
    }

    fun play(@RawRes soundResId: Int, loop: Int = 0) {
        // Each call loads the sample again, even when the same resource was loaded before.
        val id = soundPool!!.load(appContext, soundResId, 1)
        // The red packet sound plays at full volume; every other sound plays at 0.2.
        val volume = if (soundResId == R.raw.red_packet_selected) 1f else 0.2f
        // Setting this replaces the previous listener, so only the latest play call's listener is
        // active; it plays its own sample once that one is loaded, and an earlier sample still
        // loading is superseded (its caller stops all sounds before each play).
        soundPool!!.setOnLoadCompleteListener { soundPool, sampleId, status ->
            if (sampleId != id) return@setOnLoadCompleteListener
            val streamId = soundPool.play(id, volume, volume, 1, loop, 1f)
            // Only the newest stream per resource is kept, so stopAll stops just that one.
            streamIds[soundResId] = streamId
        }
    }

    fun release() {
        if (soundPool == null) return
        soundPool!!.autoPause()
        // The pool is not set to null here, so calling play after release uses a released pool.
        soundPool!!.release()
    }

    fun stopAll() {
        if (soundPool == null) return
        streamIds.forEach {
            soundPool!!.stop(it.value)
        }
    }

    companion object

}
