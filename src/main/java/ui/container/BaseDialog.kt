/*
 * Base dialog fragment that builds its view from a view binding and runs registered callbacks when
 * it is cancelled or dismissed. It also implements CoreContainer, so a dialog can host its own
 * child dialogs and loading indicator. Each host method passes this to DialogHostHelper.
 * currentDialog records the one child dialog tracked as ad, and child dialogs are shown through
 * childFragmentManager.
 */
package ui.container

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

abstract class BaseDialog<Binding : ViewBinding> : BaseDialogFragment(), CoreContainer {

    /**
     * Callbacks run in registration order; onDismiss empties both lists, so a registration lasts
     * only until the next dismissal.
     */
    val cancelCallbacks by lazy {
        arrayListOf<() -> Unit>()
    }

    val dismissCallbacks by lazy {
        arrayListOf<() -> Unit>()
    }

    fun addCancelCallback(callback: () -> Unit) {
        cancelCallbacks.add(callback)
    }

    fun addDismissCallback(callback: () -> Unit) {
        dismissCallbacks.add(callback)
    }

    abstract fun createBinding(inflater: LayoutInflater): Binding

    lateinit var binding: Binding

    /**
     * Cancel callbacks run after the superclass handling and are not cleared here; they stay
     * registered until onDismiss clears them.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelCallbacks.forEach { it() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater)
        // The dialog's view is whatever layoutHelper().attach returns for the binding root, which
        // need not be the root itself.
        return layoutHelper().attach(
            this,
            inflater,
            binding.root
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallbacks.forEach { it() }
        // Clearing happens after the dismiss callbacks have run, so the same instance needs new
        // registrations if it is shown again.
        dismissCallbacks.clear()
        cancelCallbacks.clear()
    }

    /**
     * Returns -1 through unsetValue unless a subclass overrides it.
     */
    override fun configValue(): Int {
        return unsetValue
    }

    /**
     * Child dialog tracked as ad: attachTask sets it through setAd, and hideLoading resets it to
     * null.
     */
    private var currentDialog: BaseDialog<*>? = null
    private val unsetValue = -1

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

    override val lifecycleOwner get() = viewLifecycleOwner
    /**
     * Each call creates and shows a new LoadingDialog, replacing the current dialog.
     */
    override fun showLoading() = DialogHostHelper.newDialogState(this)
    /**
     * Null while the fragment is not added, which makes isReleased return true and showDialog
     * return without showing anything.
     */
    override val fragmentManagerOrNull: FragmentManager?
        get() {
            return if (isAdded) {
                childFragmentManager
            } else {
                null
            }
        }
    override val hostContext get() = context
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


}
