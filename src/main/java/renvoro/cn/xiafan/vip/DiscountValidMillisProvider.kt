package renvoro.cn.xiafan.vip

import renvoro.cn.xiafan.data.DataSource

object DiscountValidMillisProvider : () -> Int {
    override fun invoke(): Int {
        // Falls back to five minutes when no app config is loaded
        return DataSource.instance.appConfig?.let {
            // Minutes to milliseconds, e.g. 10 × 60 × 1000 = 600000; an Int overflows only above
            // about 35791 minutes.
            it.new_discount_valid_minute * 60 * 1000
        } ?: (5 * 60 * 1000)
    }
}
