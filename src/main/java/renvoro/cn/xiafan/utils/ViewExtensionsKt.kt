package renvoro.cn.xiafan.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.qgame.animplayer.AnimView
import ui.container.CoreContainer
import app.file.resolvePath
import app.file.saveStreamToFile
import renvoro.cn.xiafan.R
import java.io.File

fun AnimView.bindLifecycle(lifecycleOwner: LifecycleOwner): AnimView {
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        /**
         * 这里只处理onDestroy，无需解绑
         */
        override fun onDestroy(owner: LifecycleOwner) {
            // The observer removes itself, so no further unbinding is needed.
            owner.lifecycle.removeObserver(this)
            this@bindLifecycle.stopPlay()
        }
    })
    return this
}

fun AnimView.playAsset(coreContainer: CoreContainer, assertPath: String?): Boolean {
    if (assertPath.isNullOrBlank()) {
        return false
    }
    val cacheDirPath = coreContainer.context?.cacheDir?.absolutePath ?: return false
    // The asset is copied into the cache dir once; later calls play the cached file directly.
    var realPlayerFile = File(resolvePath(cacheDirPath, assertPath))
    if (!realPlayerFile.exists() || !realPlayerFile.isFile) {
        val inputStream =
            coreContainer.context?.assets?.open(assertPath) ?: return false
        val targetPath = inputStream.saveStreamToFile(cacheDirPath, assertPath) ?: return false
        realPlayerFile = File(targetPath)
    }

    // The view tag ensures the lifecycle observer is added only once per view, however often this
    // is called.
    if (getTag(R.id.tag_has_bind_lifecycle) != true) {
        setTag(R.id.tag_has_bind_lifecycle, true)
        bindLifecycle(coreContainer.lifecycleOwner)
    }

    // Loops without end until stopped, at the latest when the lifecycle is destroyed.
    loop = Integer.MAX_VALUE
    startPlay(realPlayerFile)

    return true
}
