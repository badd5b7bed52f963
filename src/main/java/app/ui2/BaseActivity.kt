/*
 * Inflates a subclass-supplied view binding in onCreate and sets its root as the content view. If
 * the subclass supplies a back view, a click on it calls onBackPressed.
 */
package app.ui2

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<Binding : ViewBinding> : BaseActivity2() {
    /**
     * Assigned only in onCreate, so reading it earlier throws.
     */
    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = createBinding()
        setContentView(binding.root)

        val backView = getBackView()
        backView?.setOnClickListener { onBackPressed() }
    }

    abstract fun createBinding(): Binding

    open fun getBackView(): View? = null
}
