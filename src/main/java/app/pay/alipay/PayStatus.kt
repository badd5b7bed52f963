/*
 * Payment outcomes, each holding the user-facing message shown for it.
 */
package app.pay.alipay

/**
 * Outcome of a payment, with the text shown for it.
 */
enum class PayStatus(val message: String) {
    SUCCESS("支付成功"),
    FAILURE("支付失败")
}
