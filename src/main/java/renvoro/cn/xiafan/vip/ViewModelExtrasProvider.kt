/*
 * Supplies ViewModel CreationExtras from the given producer when one is passed, otherwise from the
 * activity's default creation extras.
 */
package renvoro.cn.xiafan.vip

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(private val producer: (() -> CreationExtras)?, private val activity: ComponentActivity) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return producer?.invoke()
            ?: activity.defaultViewModelCreationExtras
    }
}
