/*
 * Gives a fragment a view binding: onCreateView asks the subclass's createBinding for a binding,
 * keeps it in binding and returns its root as the fragment's view.
 */
package ui.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.nortara.core.base.BaseFragment

abstract class BaseBindingFragment<Binding : ViewBinding> : BaseFragment() {

    abstract fun createBinding(inflater: LayoutInflater): Binding

    lateinit var binding: Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater)
        return binding.root
    }

    /**
     * Reading binding before onCreateView has run throws, so callers that may run earlier check
     * here first.
     */
    fun isBindingInitialized() = ::binding.isInitialized

    /**
     * Called by a pager host when the user starts dragging away from this page.
     */
    open fun onPauseInViewPage() {

    }

}
