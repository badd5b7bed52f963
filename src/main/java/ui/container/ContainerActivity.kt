package ui.container

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import base.ImmersiveConfig
import com.mivavik.fast.immersive.v

abstract class ContainerActivity : AppCompatActivity(), CoreContainer {

    private var currentDialog: BaseDialog<*>? = null
    open val systemBarConfig: ImmersiveConfig? = null
    open val defaultSystemBarConfig: ImmersiveConfig = ImmersiveConfig.createDefault()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        v(systemBarConfig, defaultSystemBarConfig, true)
    }

    override val ad
        get() = currentDialog

    /**
     * This does not wait for a resume; on the main thread the callback runs at once.
     */
    override fun runOnNextResume(callback: () -> Unit) {
        DialogHostHelper.runOnUi(this, callback)
    }

    override fun <T : BaseDialog<*>> getOrCreateAdCallback(dialog: T): T {
        return DialogHostHelper.replaceDialog(this, dialog)
    }

    override fun setAd(dialog: BaseDialog<*>?) {
        currentDialog = dialog
    }

    /**
     * finishAffinity also finishes the activities below this one in the task that share its
     * affinity.
     */
    open fun finishAll() {
        DialogHostHelper.finishAffinity2(this)
    }

    private var firstResume = true


    override fun onResume() {
        super.onResume()
        // Runs once per instance after super.onResume; a recreated activity is a new instance and
        // runs it again.
        if (firstResume) {
            firstResume = false
            onFirstResume()
        }
    }

    open fun onFirstResume() {

    }

    open fun initViews() {

    }

    override val lifecycleOwner: LifecycleOwner get() = this

    /**
     * Each read creates and shows a new AdState.
     */
    override val containerState get() = DialogHostHelper.newDialogState(this)

    /**
     * Never null here, so canGoBack depends only on the activity or its manager finishing or being
     * destroyed.
     */
    override val fragmentManagerOrNull: FragmentManager get() = supportFragmentManager

    override val hostContext: Context get() = this

    override val hostActivity get() = DialogHostHelper.getHostActivity(this)

    override fun setResult(s: String, i: Int) {
        DialogHostHelper.showToastDuration(this, s, i)
    }

    override fun showMessage(s: String) {
        DialogHostHelper.showToast(this, s)
    }

    override fun setNavigation(i: Int, i1: Int) {
        DialogHostHelper.showToastResDuration(this, i, i1)
    }

    override fun canGoBack(): Boolean {
        return DialogHostHelper.canGoBack(this)
    }

    override fun setStatusBar(i: Int) {
        DialogHostHelper.showToastRes(this, i)
    }

    override fun showDialog(fragment: DialogFragment) {
        DialogHostHelper.showDialog(this, fragment)
    }

    /**
     * Dismisses only the tracked dialog; the activity stays open.
     */
    override fun finishPage() {
        DialogHostHelper.dismissDialog(this)
    }


    override fun onStop() {
        super.onStop()
    }


}
