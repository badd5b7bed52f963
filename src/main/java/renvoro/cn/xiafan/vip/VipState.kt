package renvoro.cn.xiafan.vip

import com.nortara.core.data.entity.VipProduct

/**
 * Sealed state for VIP product loading: loading holds a product list that is empty by default,
 * success holds the list, error holds the exception, and each uses a short toString label.
 */
sealed class VipState {
    data class LoadingState(val data: List<VipProduct> = emptyList()) : VipState() {
        override fun toString(): String = "Loading(data=$data)"
    }

    data class SuccessState(val data: List<VipProduct>) : VipState() {
        override fun toString(): String = "Success(data=$data)"
    }

    data class ErrorState(val exception: Exception) : VipState() {
        override fun toString(): String = "Error(exception=$exception)"
    }
}
