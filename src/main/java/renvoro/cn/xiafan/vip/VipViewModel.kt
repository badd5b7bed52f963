/*
 * Wraps VIP product loading, coupon lookup and payment for screens, turning repository results
 * into plain callbacks. Product queries go through VipPurchaser, which returns a StateFlow of
 * VipState scoped to viewModelScope. queryProducts collects that flow in the caller's lifecycle
 * scope and sends each state to the loading, error or success callback. Payments and coupon
 * queries are one-shot forwards to VipPurchaser and DataSource. The factory builds each instance
 * from the CoreContainer it was given.
 */
package renvoro.cn.xiafan.vip

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import app.config.AppConfig2
import app.core.ComponentViewModel
import app.vip.ui.ContentType
import com.nortara.core.data.entity.PayType
import com.nortara.core.data.entity.VipProduct
import ui.container.BaseDialog
import ui.container.CoreContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import renvoro.cn.xiafan.data.DataSource

class VipViewModel(
    val coreContainer: CoreContainer
) : ComponentViewModel() {


    companion object {
        fun createFactory(
            coreContainer: CoreContainer,
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle? = null
        ): AbstractSavedStateViewModelFactory {
            return SavedStateFactory(coreContainer)
        }

        private class SavedStateFactory(private val coreContainer: CoreContainer) :
            AbstractSavedStateViewModelFactory() {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {
                return VipViewModel(coreContainer) as T
            }
        }
    }

    private val repository = VipPurchaser()
    /**
     * Whether the dialog has been shown; it starts false, and within this class it is only ever
     * set to true.
     */
    var dialogShown = MutableStateFlow(false)
        private set

    fun pay(
        spid: ContentType, playlet: String, type: PayType?, product: VipProduct?,
        activity: AppCompatActivity, payCallback: (Boolean) -> Unit,
    ) {
        // Both a payment type and a product are required; if either is null the call returns
        // without invoking payCallback.
        if (type == null || product == null) return

        repository.purchase(spid, playlet, type, product, activity, payCallback)
    }

    fun showDialog() {
        if (dialogShown.value) return
        dialogShown.value = true
    }

    fun queryCoupon(
        coreContainer: CoreContainer,
        couponId: String,
        destroyBy: BaseDialog<*>? = null,
        onError: (() -> Unit)? = null,
        onSuccess: ((String?) -> Unit)? = null
    ) {
        DataSource.instance.queryCouponGroups(
            coreContainer, couponId, destroyBy
        ) { success, result ->
            if (success) {
                // The coupon group passed on is null when the result or its data is null, even on
                // success.
                onSuccess?.invoke(result?.data?.coupon_group)
            } else {
                onError?.invoke()
            }
        }
    }

    fun queryProducts(
        lifecycleScope: LifecycleCoroutineScope,
        lifecycle: Lifecycle,
        coreContainer: CoreContainer,
        groupId: String? = AppConfig2.groupId,
        inBack: Boolean = false,
        onLoading: (() -> Unit)? = null,
        onError: (() -> Unit)? = null,
        onSuccess: ((List<VipProduct>) -> Unit)? = null
    ) {
        lifecycleScope.launch {
            // Each call starts a new repository query, and collection stops once the lifecycle
            // falls below CREATED.
            createStateFlow(coreContainer, groupId, inBack).flowWithLifecycle(
                lifecycle, Lifecycle.State.CREATED
            ).collect {
                // The success callback gets a mutable copy of the loaded list, and states other
                // than these three are ignored.
                when (it) {
                    is VipState.LoadingState -> onLoading?.invoke()
                    is VipState.ErrorState -> onError?.invoke()
                    is VipState.SuccessState -> onSuccess?.invoke(it.data.toMutableList())
                    else -> {}
                }
            }
        }
    }

    private val lazyState: Lazy<StateFlow<VipState>> = lazy { createStateFlow(coreContainer) }

    fun createStateFlow(
        coreContainer: CoreContainer,
        groupId: String? = AppConfig2.groupId,
        inBack: Boolean = false
    ): StateFlow<VipState> =
        repository.queryVipProducts(viewModelScope, groupId!!, inBack, coreContainer)


}
