/*
 * Base activity that applies system-bar styling in onCreate and splits onResume into a first
 * resume and later resumes. It implements CoreContainer by delegating each host method to
 * DialogHostHelper with this. Dialogs are shown through supportFragmentManager. currentDialog
 * holds the single dialog tracked as ad: attachTask replaces it and hideLoading dismisses and
 * clears it.
 */
package ui.container

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.mivavik.fast.immersive.ImmersiveConfig
import com.mivavik.fast.immersive.applyImmersive

abstract class ContainerActivity : AppCompatActivity(), CoreContainer {

    /**
     * Only one dialog is tracked at a time; replaceDialog hides the previous one before storing a
     * new one here.
     */
    private var currentDialog: BaseDialog<*>? = null
    /**
     * System-bar look of this page; null falls back to [defaultSystemBarConfig].
     */
    open fun getImmersiveConfig(): ImmersiveConfig? = null
    open val defaultSystemBarConfig: ImmersiveConfig = ImmersiveConfig.createDefault()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page's own config, which may be null, is passed together with the default, so the
        // default applies when the page supplies none.
        applyImmersive(getImmersiveConfig(), defaultSystemBarConfig, true)
    }

    override val ad
        get() = currentDialog

    override fun runWhenReady(callback: () -> Unit) {
        DialogHostHelper.runOnUi(this, callback)
    }

    override fun <T : BaseDialog<*>> attachTask(dialog: T): T {
        return DialogHostHelper.replaceDialog(this, dialog)
    }

    override fun setAd(dialog: BaseDialog<*>?) {
        currentDialog = dialog
    }

    /**
     * Finishes this activity together with the activities below it in the task that share its
     * affinity.
     */
    open fun finishAll() {
        DialogHostHelper.finishAffinity2(this)
    }

    /**
     * Starts true and turns false on the first onResume, so onFirstResume runs once per activity
     * instance; a recreated activity is a new instance and runs it again.
     */
    private var firstResume = true


    /**
     * super.onResume runs before either hook, so both hooks see the activity already resumed.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            onFirstResume()
        } else {
            onResumeAgain()
        }
    }

    open fun onFirstResume() {

    }

    /**
     * Every resume after the first one.
     */
    open fun onResumeAgain() {

    }

    open fun initViews() {

    }

    override val lifecycleOwner: LifecycleOwner get() = this

    /**
     * Each call creates and shows a new LoadingDialog.
     */
    override fun showLoading() = DialogHostHelper.newDialogState(this)

    /**
     * Never null here, so isReleased depends only on the activity or its manager finishing or being
     * destroyed.
     */
    override val fragmentManagerOrNull: FragmentManager get() = supportFragmentManager

    override val hostContext: Context get() = this

    override val hostActivity get() = DialogHostHelper.getHostActivity(this)

    override fun showToast(s: String?, i: Int) {
        DialogHostHelper.showToastDuration(this, s, i)
    }

    override fun showToast(s: String?) {
        DialogHostHelper.showToast(this, s)
    }

    override fun showToast(i: Int, i1: Int) {
        DialogHostHelper.showToastResDuration(this, i, i1)
    }

    override fun isReleased(): Boolean {
        return DialogHostHelper.isReleased(this)
    }

    override fun showToast(i: Int) {
        DialogHostHelper.showToastRes(this, i)
    }

    override fun showDialog(fragment: DialogFragment) {
        DialogHostHelper.showDialog(this, fragment)
    }

    override fun hideLoading() {
        DialogHostHelper.dismissDialog(this)
    }


    override fun onStop() {
        super.onStop()
    }


}
