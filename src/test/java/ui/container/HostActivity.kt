/*
 * A minimal ContainerActivity with an empty FrameLayout as content that counts its onFirstResume
 * and onResumeAgain calls for tests of the container layer.
 */
package ui.container

import android.os.Bundle
import android.widget.FrameLayout

/**
 * A bare screen on the container layer, for tests of the layer itself: it counts its resume
 * hooks.
 */
class HostActivity : ContainerActivity() {
    var firstResumes = 0
    var laterResumes = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
    }

    override fun onFirstResume() {
        firstResumes++
    }

    override fun onResumeAgain() {
        laterResumes++
    }
}
