/*
 * Creates a new VipActivity.VipDiscountAdapter each time it is invoked.
 */
package renvoro.cn.xiafan.vip

object LoadingStateFactory : () -> VipActivity.VipDiscountAdapter {
    override fun invoke(): VipActivity.VipDiscountAdapter {
        return VipActivity.VipDiscountAdapter()
    }
}
