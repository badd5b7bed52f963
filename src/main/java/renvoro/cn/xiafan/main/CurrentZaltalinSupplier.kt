package renvoro.cn.xiafan.main

import app.model.MainZaltalinAdapter
import app.model.MainZaltalinItem

// Supplies the first item of the adapter the holder is bound to
class CurrentZaltalinSupplier(private val holder: ZaltalinCardPlayerViewHolder<*>) :
    () -> MainZaltalinItem? {
    override fun invoke(): MainZaltalinItem? {
        // Returns null when the holder is detached or its adapter is not a MainZaltalinAdapter, or
        // the list is empty; it is the adapter's first item, not this holder's item.
        return (holder.bindingAdapter as? MainZaltalinAdapter)?.data?.firstOrNull()
    }
}
