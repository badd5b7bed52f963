/*
 * Shows VIP products in a horizontal list, lets the user pick a product and a pay platform, and
 * runs payment through VipViewModel. Every product fetch goes through loadProducts, and three
 * result lists are cached so each is fetched only while empty: the default list, the red-envelope
 * redeem list and the retain-coupon list. Selecting a product in the adapter leads to
 * updateSelectedProduct, which refreshes the terms, pay platforms, renewal text, discount text and
 * envelope. Payment runs checkLoginAndPay, then checkPayConfirm, then pay. A back press or a
 * failed payment can open a coupon retain dialog, at most once per activity instance because both
 * paths share isBackRetainShown.
 */
package renvoro.cn.xiafan.vip

import app.config.AppConfig2
import app.guide.Navigator
import account.AccountManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivavik.fast.immersive.padStatusBar
import app.ui2.BaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.nortara.core.data.entity.PayType
import com.nortara.core.data.entity.VipProduct
import com.nortara.core.extensions.formatPrice
import com.nortara.core.extensions.formatPriceString
import com.nortara.core.extensions.isValidTime
import com.nortara.core.extensions.setTextOrHide
import com.nortara.core.extensions.parseIntOrZero
import app.databinding.ActivityVipBinding
import app.databinding.VipDiscountBinding
import app.dialog.MessageDialog
import app.dialog.PaySuccessDialog
import app.dialog.VipCouponDialog
import com.mivavik.fast.immersive.ImmersiveConfig
import app.vip.ui.VipProductAdapter
import app.vip.ui.ContentType
import app.text.spans.createSpan
import app.ui.util.getColorCompat
import app.ui.util.getFormattedString
import app.ui.util.getStringRes
import app.text.spans.appendStyled
import app.text.spans.makeLinkable
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.RetainDialogViewConfig
import renvoro.cn.xiafan.data.entity.UserTerms
import renvoro.cn.xiafan.data.entity.VipPagePayConfig
import renvoro.cn.xiafan.infoc.InfocHelper
import renvoro.cn.xiafan.vip.data.VipDiscountItem
import renvoro.cn.xiafan.vip.data.VipDiscountWriting
import app.common.ToastHelper
import renvoro.cn.xiafan.vip.data.FlipperTextUtil
import app.guide.SoundPlayer
import app.guide.VibrationUtil

/**
 * VIP开通页面。
 */
class VipActivity : BaseActivity<ActivityVipBinding>() {

    /**
     * Set on the first successful product load so the page-show report in loadProducts fires only
     * once per activity, however many lists load later.
     */
    private var requestSent = false
    internal var pendingProduct: VipProduct? = null
    /**
     * Taken from the selected product in updatePayPlatforms; it is sent to vipViewModel.pay and
     * decides whether getPayConfirmTips adds the AliPay renewal paragraph.
     */
    private var payType: PayType? = null
    /**
     * Read from the "key_spid" extra in onCreate; the reporting and payment calls dereference it
     * with !!, so they rely on onCreate having stored it.
     */
    private var spid: ContentType? = null
    private var playletId: String? = null
    /**
     * The product that pay() charges and checkPayConfirm inspects for is_continuous;
     * loadProductsThenPay points it at the first discount product before opening the retain
     * dialog.
     */
    internal var currentProduct: VipProduct? = null
    /**
     * Cache of the list loaded with the default product code; loadVipProducts fetches again only
     * while this is null or empty.
     */
    var vipProducts: List<VipProduct>? = null
        private set
    /**
     * Cache of the list loaded with the redeem code when the red envelope is selected.
     */
    var continuousProducts: List<VipProduct>? = null
    /**
     * Cache of the list loaded with the retain coupon code; only the first entry is ever shown in
     * the retain dialog.
     */
    private var discountProducts: List<VipProduct>? = null
    /**
     * Changed only through updateAgreeTerms; while false, a continuous product under a
     * manual-agree config makes checkPayConfirm put the terms into its dialog.
     */
    internal var isAgreeTerms = false
    private var lightStatusBar = false
    /**
     * The factory receives this activity in both of its arguments.
     */
    internal val vipViewModel: VipViewModel by viewModels { VipViewModel.createFactory(this, this) }

    /**
     * Created lazily on the first envelope click; onDestroy releases it.
     */
    private val envelopeHelper by lazy { SoundPlayer(applicationContext) }
    private val discountAdapter by lazy(LoadingStateFactory)

    fun isLightStatusBar(): Boolean = lightStatusBar

    /**
     * Optional "KEY_VALUE" boolean extra, false when absent; it only sets the adapter's
     * isFullWidth.
     */
    private val hasIntentFlag: Boolean by lazy {
        intent.getBooleanExtra("KEY_VALUE", false)
    }
    /**
     * Product selections are routed into ProductSelectedHandler, which is bound to this activity.
     */
    private val payAdapter by lazy {
        VipProductAdapter(
            this,
            vipViewModel,
            isFullWidth = hasIntentFlag,
            onVipProductSelectedListener = ProductSelectedHandler(this))
    }
    private val vipPagePayConfig: VipPagePayConfig? by lazy(VipPayConfigProvider)
    /**
     * Coupon code used by the back and pay-failed retain flows; both callers check it is not blank
     * before showRetainDialog dereferences it.
     */
    private val couponCode: String? by lazy(PrimaryTokenProvider)

    /**
     * Code behind the red envelope; when it is blank, loadRedPacketEnvelope hides the envelope and
     * checkRedeemCode does nothing.
     */
    private val redeemCode: String? by lazy(SecondaryTokenProvider)
    /**
     * Result of querying couponCode, kept so a second retain attempt skips the query.
     */
    private var pendingCouponCode: String? = null
    var pendingRedeemCode: String? = null
        private set

    /**
     * Configured window is in minutes (new_discount_valid_minute), turned into milliseconds to
     * compare with System.currentTimeMillis().
     */
    val couponWindowMillis: Int by lazy(DiscountValidMillisProvider)
    /**
     * Lazy, so it is fixed at first read. loadRedPacketEnvelope reads it before saving the new
     * show time, so it reflects the previous visit. Example: a window of 1,800,000 ms with the
     * last show 600,000 ms ago gives true; 2,400,000 ms ago gives false. A missing or invalid
     * stored time also gives true.
     */
    val isCouponShowable: Boolean by lazy {
        if (!DataSource.instance.lastCouponShowTime.isValidTime() || (System.currentTimeMillis() - DataSource.instance.lastCouponShowTime <= couponWindowMillis)) {
            true
        } else {
            false
        }
    }
    /**
     * Nullable; only an explicit true enables the envelope, so null acts as disabled.
     */
    val isVipCouponEnabled: Boolean? by lazy(NewcomerEnvelopeAutoViewProvider)
    private val isRetainCouponDialogNeeded: Boolean by lazy(CouponRetainFlag)
    /**
     * Requires both the stored DataSource check and the configured flag.
     */
    private val isRetainCouponDialogShown: Boolean by lazy {
        DataSource.instance.isRetainCouponDialogShow() && isRetainCouponDialogNeeded
    }
    /**
     * Shared by the back-press and pay-failed paths, so at most one retain dialog opens per
     * activity instance.
     */
    var isBackRetainShown = false
    /**
     * True when the retain dialog came from a back press, false when it came from a failed
     * payment.
     */
    var retainOnBack = true
    /**
     * The retain dialog whose pay button was pressed; a successful payment dismisses it before
     * showing the success dialog.
     */
    internal var retainDialogData: VipCouponDialog? = null

    /**
     * Refers to isPayFailedRetainNeeded, declared below; that works only because both are lazy and
     * read after construction.
     */
    private val isPayFailedRetainShown: Boolean by lazy {
        DataSource.instance.isPayFailedRetainDialogShow() && isPayFailedRetainNeeded
    }
    private val isPayFailedRetainNeeded: Boolean by lazy(PayRetainFlag)

    /**
     * Toggled on each envelope click and mirrored into the selected state of both envelope views.
     */
    private var isRedPacketSelected = false
    override fun getImmersiveConfig(): ImmersiveConfig =
        ImmersiveConfig.createDefault()

    override fun createBinding(): ActivityVipBinding = ActivityVipBinding.inflate(layoutInflater)

    override fun getBackView(): AppCompatImageView = binding.ivBack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Optional; absent or blank becomes an empty string in reports and payment.
        playletId = intent.getStringExtra("key_playlet")
        val spidExtra = intent.getSerializableExtra("key_spid")
        if (spidExtra == null) {
            finish()
        }
        spid = spidExtra as ContentType

        binding.ivBack.padStatusBar()

        // The pay button uses the raw extra, whereas later paths use the stored spid.
        binding.clPay.setOnClickListener {
            checkLoginAndPay(spidExtra)
        }
        binding.tvAlipay.setOnClickListener {
            payAdapter.selectPayType(PayType.AliPay)
        }
        binding.tvWechatPay.setOnClickListener {
            payAdapter.selectPayType(PayType.WeChatPay)
        }

        // tvTerms later receives clickable spans from appendVipTerms and appendRenewalTerms.
        binding.tvTerms.makeLinkable()

        val lm = LinearLayoutManager(applicationContext)
        lm.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvProductList.layoutManager = lm
        binding.rvProductList.adapter = payAdapter

        // reload = true makes the first product get selected once the list has been laid out.
        loadVipProducts(true)
        // Queries the retain coupon early so showRetainDialog can reuse pendingCouponCode.
        checkCouponCode()
        loadRedPacketEnvelope()
        binding.rvDiscountIntroduce.adapter = discountAdapter

        // Both retain show times are written on every page entry, before any dialog is shown.
        DataSource.instance.saveVipPageBackRetainShowTime()
        DataSource.instance.savePayFailedRetainShowTime()

        // updateLimitedTimeView may show clOriginalDiscountTxt here. updateLimitedTimeDiscount
        // runs later, after the products load, and hides it again when the first product has no
        // saving.
        updateCumulativeView()
        updateLimitedTimeView()

        binding.svVipPay.startAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        envelopeHelper.release()
    }

    /**
     * Pay platforms come from product and the texts from displayProduct. The terms text ignores
     * both and uses currentProduct, so the selection handler must set currentProduct before
     * calling this.
     */
    internal fun updateSelectedProduct(product: VipProduct, displayProduct: VipProduct, position: Int) {
        updateTermsText()
        updatePayPlatforms(product)
        updateContinuousText(displayProduct)
        updatePayDiscountView(displayProduct)
        updateCouponEnvelope(position)
    }

    /**
     * A null product changes nothing. Missing fees fall back to "62900" and "12900", giving 62900
     * - 12900 = 50000, which formatPrice renders. A difference of zero or less hides the row.
     */
    internal fun updateLimitedTimeDiscount(product: VipProduct?) {
        if (vipPagePayConfig?.show_limited_time_view == true) {
            if (product != null) {
                val originFee = product.page_detail?.origin_fee ?: "62900"
                val currentFee = product.page_detail?.current_fee ?: "12900"
                if (originFee.parseIntOrZero() - currentFee.parseIntOrZero() > 0) {
                    binding.clOriginalDiscountTxt.visibility = View.VISIBLE
                    binding.tvOriginalNum.text =
                        getFormattedString(R.string.vip_flipper_reduced_text,
                            (originFee.parseIntOrZero() - currentFee.parseIntOrZero()).formatPrice()
                        )
                } else {
                    binding.clOriginalDiscountTxt.visibility = View.GONE
                }
            }
        } else {
            binding.clOriginalDiscountTxt.visibility = View.GONE
        }
    }

    private fun updateLimitedTimeView() {
        // Only the label and visibility are set here; the amount is filled by
        // updateLimitedTimeDiscount.
        if (vipPagePayConfig?.show_limited_time_view == true) {
            binding.clOriginalDiscountTxt.visibility = View.VISIBLE
            binding.tvOriginalTxt.text = vipPagePayConfig?.limited_time_offer_text ?: getStringRes(R.string.vip_flipper_limited_time_discount)
        } else {
            binding.clOriginalDiscountTxt.visibility = View.GONE
        }
    }

    private fun updateCumulativeView() {
        // The same cumulative text feeds both the static label and the flipper items.
        if (vipPagePayConfig?.show_cumulative_view == true) {
            binding.vipFlipper.visibility = View.VISIBLE
            binding.tvInfoOpenNum.visibility = View.VISIBLE
            val cumulative = vipPagePayConfig?.cumulative_membership ?: getStringRes(R.string.vip_flipper_grand_total_num)
            binding.tvInfoOpenNum.text = cumulative
            binding.vipFlipper.setInfos(FlipperTextUtil.createItems(cumulative))
            binding.vipFlipper.startFlipping()
        } else {
            binding.vipFlipper.visibility = View.GONE
            binding.tvInfoOpenNum.visibility = View.GONE
        }
    }

    /**
     * Runs asynchronously after the user lookup; when any condition fails, the envelope's
     * visibility is left as it was.
     */
    private fun updateCouponEnvelope(position: Int) {
        DataSource.instance.getUserInfo { userInfo ->
            if (isCouponShowable && userInfo != null && !userInfo.isVip && isVipCouponEnabled == true) {
                // 只有第一个商品位置展示红包
                binding.clEnvelope.visibility = if (position != 0) View.GONE else View.VISIBLE
            }
        }
    }

    private fun loadRedPacketEnvelope() {
        DataSource.instance.getUserInfo { userInfo ->
            if (isCouponShowable && userInfo != null && !userInfo.isVip && isVipCouponEnabled == true) {
                if (!redeemCode.isNullOrBlank()) {
                    // The show time is saved first and then read back. The countdown ends one
                    // window after that time, for example T + 1,800,000 ms for a 30-minute window.
                    DataSource.instance.saveCouponShowTime()
                    val lastCouponShowTime = DataSource.instance.lastCouponShowTime
                    val countDownEnd =
                        if (!lastCouponShowTime.isValidTime()) System.currentTimeMillis() else lastCouponShowTime
                    preloadRedeemProducts()
                    showEnvelopeCountdown(countDownEnd + couponWindowMillis)
                    return@getUserInfo
                }
            }
            // Reached whenever a condition fails or the redeem code is blank, so the envelope
            // stays hidden.
            binding.clEnvelope.visibility = View.GONE
        }
    }

    private fun showEnvelopeCountdown(endTime: Long) {
        binding.clEnvelope.visibility = View.VISIBLE
        // A configured envelope text takes priority over the string resource.
        val newbieEnveTip = vipPagePayConfig?.newbie_envelope_text
            ?: getStringRes(R.string.vip_red_envelope)
        binding.tvVipPayCountdown.setCountdown(endTime, onCountdown = CountdownUpdater(newbieEnveTip, this))

        binding.clEnvelope.setOnClickListener {
            onRedPacketClicked(it)
        }
    }

    private fun onRedPacketClicked(view: View) {
        // Selecting switches the list to the redeem-code products. Deselecting restores the
        // default list through loadVipProducts with reload false, so no item is auto-selected.
        isRedPacketSelected = !isRedPacketSelected
        binding.rsvNewEnvelope.isSelected = isRedPacketSelected
        binding.clEnvelope.isSelected = isRedPacketSelected
        if (binding.rsvNewEnvelope.isSelected) {
            InfocHelper.reportVipPageShow("2", "3", "1", spid!!)
            checkRedeemCode()
            VibrationUtil.vibrate(100L, context = applicationContext)
            // The current sound is stopped first so quick toggles don't overlap.
            envelopeHelper.stopAll()
            envelopeHelper.play(R.raw.red_packet_selected)
        } else {
            loadVipProducts()
            envelopeHelper.stopAll()
            envelopeHelper.play(R.raw.red_packet_unselected)
        }
    }

    private fun checkCouponCode() {
        // The query result is only stored; nothing is loaded until a retain dialog needs it.
        if (!couponCode.isNullOrEmpty()) {
            vipViewModel.queryCoupon(this, couponCode!!) {
                pendingCouponCode = it
            }
        }
    }

    private fun checkRedeemCode() {
        if (!redeemCode.isNullOrBlank()) {
            // The redeem query runs only once; later selections reuse pendingRedeemCode and the
            // cached continuousProducts.
            if (pendingRedeemCode.isNullOrEmpty()) {
                vipViewModel.queryCoupon(this, redeemCode!!) {
                    pendingRedeemCode = it
                    loadContinuousProducts(it!!)
                }
            } else {
                loadContinuousProducts(pendingRedeemCode!!)
            }
        }
    }

    private fun preloadRedeemProducts() {
        // Called only after loadRedPacketEnvelope checked redeemCode is not blank. A failed
        // product load hides the envelope; on success, the first product is kept in
        // pendingProduct.
        vipViewModel.queryCoupon(this, redeemCode!!) {
            pendingRedeemCode = it
            loadProducts(pendingRedeemCode, true, {
                binding.clEnvelope.visibility = View.GONE
            }) { products ->
                pendingProduct = products?.firstOrNull()
            }
        }
    }

    private fun loadContinuousProducts(code: String) {
        // Products load with autoPay true, and the list is cached so repeated envelope toggles
        // don't fetch again.
        if (continuousProducts.isNullOrEmpty()) {
            loadProducts(code, true) {
                continuousProducts = it
                payAdapter.submitProducts(it!!)
            }
        } else {
            payAdapter.submitProducts(continuousProducts!!)
        }
    }

    internal fun loadVipProducts(reload: Boolean = false) {
        // The first product feeds the limited-time saving, so this path expects a non-empty
        // result.
        if (vipProducts.isNullOrEmpty()) {
            loadProducts {
                vipProducts = it
                payAdapter.submitProducts(it!!)
                updateLimitedTimeDiscount(it[0])
                if (reload) {
                    scrollProductListOnPreDraw()
                }
            }
        } else {
            payAdapter.submitProducts(vipProducts!!)
            updateLimitedTimeDiscount(vipProducts!![0])
        }
    }

    private fun scrollProductListOnPreDraw() {
        val rvProductList = binding.rvProductList
        // The select call waits until the list is about to draw, so item 0 has been laid out when
        // the adapter selects it.
        rvProductList.doOnPreDraw {
            payAdapter.onItemSelected(0)
        }
    }

    private fun loadProductsThenPay(
        code: String,
        reason: BackReason,
        onDismiss: (() -> Unit)?
    ) {
        // After the first load the code argument is ignored: the cached discount list is reused
        // and its first item becomes currentProduct.
        if (discountProducts.isNullOrEmpty()) {
            loadProducts(code, true, onDismiss) {
                discountProducts = it
                currentProduct = it?.get(0)
                showPayDialog(currentProduct, reason)
            }
        } else {
            currentProduct = discountProducts?.get(0)
            showPayDialog(currentProduct, reason)
        }
    }

    /**
     * Without arguments it loads the default product code with autoPay false. Every outcome hides
     * the loading state, and errors also show a toast before onError runs.
     */
    private fun loadProducts(
        code: String? = AccountManager.defaultProductCode(),
        autoPay: Boolean = false,
        onError: (() -> Unit)? = null,
        onSuccess: ((List<VipProduct>?) -> Unit)? = null
    ) {
        vipViewModel.queryProducts(lifecycleScope, lifecycle, this, code, autoPay, onError = {
            hideLoading()
            ToastHelper.showToast(this, R.string.vip_request_error, Toast.LENGTH_SHORT)
            onError?.invoke()
        }, onSuccess = { productList ->
            if (requestSent.not()) {
                requestSent = true
                // A blank playlet id is reported as an empty string.
                val e = if (playletId.isNullOrBlank()) {
                    ""
                } else {
                    playletId!!
                }
                InfocHelper.reportVipPageShow("1", "0", "1", spid!!, e)
            }
            hideLoading()
            onSuccess?.invoke(productList)
        })
    }

    private fun showPayDialog(product: VipProduct?, reason: BackReason) {
        InfocHelper.reportVipPageShow("1", "0", "4", spid!!)
        // When both configs exist, DefaultBack picks the coupon config and PayFailed picks the
        // pay-dialog config. When only one exists, that one is used whatever the reason. When
        // neither exists, the result is null.
        val retainDialogViewConfig: RetainDialogViewConfig? =
            if (DataSource.instance.appConfig?.retain_dialog_coupon_config != null && DataSource.instance.appConfig?.pay_dialog_retain_config != null) {
                if (reason == BackReason.DefaultBack) {
                    DataSource.instance.appConfig?.retain_dialog_coupon_config
                } else {
                    DataSource.instance.appConfig?.pay_dialog_retain_config
                }
            } else if (DataSource.instance.appConfig?.retain_dialog_coupon_config == null) {
                DataSource.instance.appConfig?.pay_dialog_retain_config
            } else {
                DataSource.instance.appConfig?.retain_dialog_coupon_config
            }
        showDialog(
            VipCouponDialog(
                retainDialogViewConfig,
                product,
                vipProducts?.firstOrNull(),
                onPayClick = {
                    retainDialogData = it
                    InfocHelper.reportVipPageShow("2", "4", "4", spid!!)
                    checkLoginAndPay(spid!!, reason != BackReason.PayFailed)
                },
                onClose = {
                    super.onBackPressed()
                }
            )
        )
    }

    private fun showPaySuccessDialog() {
        showDialog(
            PaySuccessDialog(false, {
                finish()
            }, {
                lifecycleScope.launch { refreshUserInfoCoroutine() }
            })
        )
    }

    private fun checkLoginAndPay(spid: ContentType, showConfirm: Boolean = true) {
        DataSource.instance.getAppConfig { appConfig ->
            if (appConfig.isLoginAndPay) {
                DataSource.instance.getUserInfo(this, UserInfoHandler(this, spid, showConfirm))
            } else {
                checkPayConfirm(spid, showConfirm)
            }
        }
    }

    internal fun checkPayConfirm(spid: ContentType, showConfirm: Boolean) {
        DataSource.instance.getAppConfig(this) {
            // Logged-in state is decided by comparing loginState with 304.
            val isLogin = AccountManager.loginState() == 304
            val needAgreeTerms =
                currentProduct?.is_continuous == true && it.isNeedManualAgreeTerms && !isAgreeTerms

            // Outcomes: terms only when logged out; price tips plus terms when logged in; price
            // tips alone when logged in with no terms needed; nothing otherwise.
            val text = if (needAgreeTerms && !isLogin) {
                getFormattedString(R.string.read_agree_vip_terms_tips,
                    UserTerms.VipTerms.herf,
                    UserTerms.RenewalTerms.herf
                )
            } else if (needAgreeTerms && isLogin) {
                "${getPayConfirmTips()}\n\n" + getFormattedString(R.string.read_agree_vip_terms_tips,
                    UserTerms.VipTerms.herf,
                    UserTerms.RenewalTerms.herf
                )
            } else if (!needAgreeTerms && isLogin) {
                getPayConfirmTips()
            } else {
                null
            }

            // The button labels follow the same four cases as the text above, with null labels
            // when there is no dialog.
            val negativeText = if (needAgreeTerms && !isLogin) {
                getStringRes(R.string.disagree)
            } else if (needAgreeTerms && isLogin) {
                getStringRes(R.string.disagree)
            } else if (!needAgreeTerms && isLogin) {
                getStringRes(R.string.cancel)
            } else {
                null
            }

            val positiveText = if (needAgreeTerms && !isLogin) {
                getStringRes(R.string.agree)
            } else if (needAgreeTerms && isLogin) {
                getStringRes(R.string.agree_and_pay)
            } else if (!needAgreeTerms && isLogin) {
                getStringRes(R.string.confirm_pay)
            } else {
                null
            }

            // Without dialog text, or with showConfirm false, payment starts immediately.
            if (text.isNullOrBlank() || !showConfirm) {
                pay(spid)
            } else {
                showDialog(
                    MessageDialog(
                        text,
                        cancelable = false,
                        leftText = negativeText,
                        onLeftCallback = {
                        },
                        rightText = positiveText,
                        onRightCallback = {
                            if (needAgreeTerms) {
                                // Agreement is recorded before paying, so a later confirmation no
                                // longer asks for terms.
                                updateAgreeTerms(true)
                            }
                            pay(spid)
                        }
                    ).apply {
                        addDismissCallback {
                            hideLoading()
                        }
                    }
                )
            }
        }
    }

    internal fun pay(spid: ContentType) {
        vipViewModel.pay(
            spid,
            if (playletId.isNullOrBlank()) "" else playletId!!,
            payType,
            currentProduct,
            this
        ) {
            if (it) {
                // The success result is ignored once the activity is released.
                if (isReleased()) return@pay
                // Waits until the activity is resumed, so the success dialog does not open while
                // the payment screen covers it.
                lifecycleScope.launchWhenResumed {
                    retainDialogData?.dismiss()
                    showPaySuccessDialog()
                }
            } else if (isPayFailedRetainShown) {
                val userInfo = AppConfig2.currentUserInfo
                if (userInfo != null && !userInfo.isVip && isBackRetainShown.not()
                    && !couponCode.isNullOrBlank()
                ) {
                    isBackRetainShown = true
                    retainOnBack = false
                    // The stored show count is raised by one each time this dialog opens.
                    DataSource.instance.addPayFailedRetainShowFrequency(
                        DataSource.instance.payFailedRetainHasShowFrequency + 1
                    )
                    showRetainDialog(BackReason.PayFailed)
                }
            }
        }
    }

    /**
     * Platforms are the union of the product's list and the list of its linked discontinuous
     * product. For example, if the product lists only the AliPay value and the linked product
     * lists only the WeChat value, both buttons show.
     */
    private fun updatePayPlatforms(product: VipProduct) {
        val validPlatforms = arrayListOf<String>()

        if (product.page_detail?.pay_platforms.isNullOrEmpty().not()) {
            validPlatforms.addAll(product.page_detail?.pay_platforms!!)
        }
        val discontinuousProductId = product.page_detail?.discontinuous_product_id
        if (discontinuousProductId.isNullOrBlank().not()) {
            val discontinuousProductPPlatforms =
                payAdapter.findProductById(discontinuousProductId!!)?.page_detail?.pay_platforms
            if (discontinuousProductPPlatforms.isNullOrEmpty().not()) {
                validPlatforms.addAll(discontinuousProductPPlatforms!!)
            }
        }
        val isAlipayPlatformValid = validPlatforms.contains(PayType.AliPay.value)
        val isWxPayPlatformValid = validPlatforms.contains(PayType.WeChatPay.value)
        // INVISIBLE keeps each button's space, so the layout does not shift when a platform is
        // missing.
        binding.tvAlipay.visibility = if (isAlipayPlatformValid.not()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        binding.tvWechatPay.visibility = if (isWxPayPlatformValid.not()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        // The initial selection comes from the product, whatever the user picked for the previous
        // product.
        payType = product.payType

        binding.tvAlipay.isSelected = payType == PayType.AliPay
        binding.tvWechatPay.isSelected = payType == PayType.WeChatPay
    }

    private fun updatePayDiscountView(product: VipProduct) {
        // buy_once == 1 shows a countdown to the stored limited-offer end time. Otherwise the
        // countdown is cancelled and the saving text is shown, for example 62900 - 12900 = 50000
        // formatted. A missing page_detail hides the view.
        if (product.page_detail?.buy_once == 1) {
            binding.tvPayDiscount.visibility = View.VISIBLE
            binding.tvPayDiscount.setCountdown(DataSource.instance.limitedTimeOfferCountdownEndTime, onCountdown = CountdownBinder)
        } else {
            binding.tvPayDiscount.cancelCountdown()
            val pageDetail = product.page_detail
            binding.tvPayDiscount.setTextOrHide(
                if (pageDetail != null) {
                    getFormattedString(R.string.vip_pay_discount,
                        (pageDetail.origin_fee.parseIntOrZero() - pageDetail.current_fee.parseIntOrZero()).formatPrice()
                    )
                } else {
                    null
                }
            )
        }
    }

    private fun updateContinuousText(product: VipProduct) {
        val productDetail = product.page_detail
        // buy_once takes precedence over is_continuous. Each format gets the discount description
        // and the renewal fee with its period. A product that is neither gets its text hidden.
        if (product.page_detail?.buy_once == 1) {
            binding.tvContinuous.setTextOrHide(
                getFormattedString(R.string.subscribe_byonce_period_after,
                    productDetail?.discount_desc,
                    "¥${productDetail?.continuous_fee.formatPriceString()}/${productDetail?.continuous_discount_desc}"
                )
            )
        } else if (product.is_continuous) {
            // 展示试用期文案
            binding.tvContinuous.setTextOrHide(
                getFormattedString(R.string.subscribe_trial_period_after,
                    "¥${productDetail?.continuous_fee.formatPriceString()}",
                    productDetail?.continuous_discount_desc
                )
            )
        } else {
            binding.tvContinuous.setTextOrHide(null)
        }
    }

    private fun updateTermsText() {
        // Nothing changes until a current product exists. Continuous products delegate to
        // ProductConfigHandler after the app config loads; one-off products hide the agree
        // controls and show only the VIP terms link.
        val product = currentProduct ?: return
        if (product.is_continuous) {
            DataSource.instance.getAppConfig(this, callback = ProductConfigHandler(product, this))
        } else {
            hideAgreeTerms()
            binding.tvTerms.text = SpannableStringBuilder().append(getStringRes(R.string.vip_terms_text)).appendVipTerms()
        }
    }

    internal fun hideAgreeTerms() {
        binding.ivAgreeTerms.visibility = View.GONE
        binding.ivAgreeTermsTips.visibility = View.GONE
        binding.tvAgreeTermsTips.visibility = View.GONE
    }

    /**
     * Hides the reminder tip when the user agrees and shows it when they don't.
     */
    internal fun updateAgreeTerms(agree: Boolean) {
        isAgreeTerms = agree
        binding.ivAgreeTerms.isSelected = isAgreeTerms
        if (isAgreeTerms) {
            binding.ivAgreeTermsTips.visibility = View.GONE
            binding.tvAgreeTermsTips.visibility = View.GONE
        } else {
            binding.ivAgreeTermsTips.visibility = View.VISIBLE
            binding.tvAgreeTermsTips.visibility = View.VISIBLE
        }
    }

    private fun showRetainDialog(reason: BackReason = BackReason.DefaultBack, onDismiss: (() -> Unit)? = null) {
        // The coupon is queried only the first time; a failed query runs onDismiss so the back
        // press can still complete.
        if (pendingCouponCode.isNullOrEmpty()) {
            vipViewModel.queryCoupon(this, couponCode!!, onError = onDismiss) {
                pendingCouponCode = it
                loadProductsThenPay(it!!, reason, onDismiss)
            }
        } else {
            loadProductsThenPay(pendingCouponCode!!, reason, onDismiss)
        }
    }

    override fun onBackPressed() {
        // A back press is intercepted only once, for a non-VIP user with a coupon code when the
        // back-retain applies. Afterwards it goes straight to the superclass.
        if (isRetainCouponDialogShown) {
            val userInfo = AppConfig2.currentUserInfo
            if (userInfo != null && !userInfo.isVip && isBackRetainShown.not()
                && !couponCode.isNullOrBlank()
            ) {
                isBackRetainShown = true
                retainOnBack = true
                // The stored back-retain show count is raised by one each time.
                DataSource.instance.addVipPageBackRetainShowFrequency(
                    DataSource.instance.vipPageBackRetainHasShowFrequency + 1
                )
                showRetainDialog(
                    BackReason.DefaultBack,
                    onDismiss = {
                        super.onBackPressed()
                    }
                )
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * Appends the title wrapped in 《》 in color_5 with linkColor 0; clicking it opens the renewal
     * terms.
     */
    internal fun SpannableStringBuilder.appendRenewalTerms(): SpannableStringBuilder {
        return appendStyled("《${UserTerms.RenewalTerms.title}》") {
            it.foregroundColor = getColorCompat(R.color.color_5)
            it.linkColor = 0
            it.clickListener = {
                Navigator.openTerms(this@VipActivity, UserTerms.RenewalTerms)
            }
        }
    }

    internal fun SpannableStringBuilder.appendVipTerms(): SpannableStringBuilder {
        return appendStyled("《${UserTerms.VipTerms.title}》") {
            it.foregroundColor = getColorCompat(R.color.color_5)
            it.linkColor = 0
            it.clickListener = {
                Navigator.openTerms(this@VipActivity, UserTerms.VipTerms)
            }
        }
    }

    /**
     * The paragraphs are joined by blank lines: price and discount, a fixed notice, the period
     * only when period_days is non-null, and the AliPay renewal notice only for a continuous
     * product paid by AliPay.
     */
    private fun getPayConfirmTips(): String {
        val productDetails = currentProduct?.page_detail
        val price = productDetails?.current_fee?.formatPriceString()
        var tips = ""
        tips += "${
            getFormattedString(R.string.pay_confirm_tips_1,
                getStringRes(R.string.app_name),
                price,
                productDetails?.discount_desc
            )
        }\n\n"
        tips += "${getStringRes(R.string.pay_confirm_tips_2)}"
        if (productDetails?.period_days != null) {
            tips += "\n\n${getFormattedString(R.string.pay_confirm_tips_3,
                productDetails.period_days.toString()
            )}"
        }

        if (currentProduct?.is_continuous == true && payType == PayType.AliPay) {
            tips += "\n\n${getStringRes(R.string.pay_confirm_tips_4)}"
        }
        return tips
    }

    /**
     * Shows a fixed list of six benefit entries; items without an icon resource fail the iconVip
     * dereference in convert.
     */
    class VipDiscountAdapter :
        BaseQuickAdapter<VipDiscountWriting, BaseDataBindingHolder<VipDiscountBinding>>(
            R.layout.item_vip_discount_writing,
            mutableListOf(
                VipDiscountItem.AllZaltaLinNoAds.writing,
                VipDiscountItem.AllUnlockZaltalin.writing,
                VipDiscountItem.MemberExclusive.writing,
                VipDiscountItem.ForestallUpdate.writing,
                VipDiscountItem.ExclusiveCustomerService.writing,
                VipDiscountItem.HDQualityZaltalin.writing
            )
        ) {
        override fun convert(
            holder: BaseDataBindingHolder<VipDiscountBinding>,
            item: VipDiscountWriting
        ) {
            holder.dataBinding?.let { binding ->
                binding.discount = item
                binding.image.setImageResource(item.iconVip!!)
            }
        }
    }

    /**
     * DefaultBack comes from a back press and PayFailed from a failed payment; the reason picks
     * the dialog config and whether paying from it shows the confirm dialog.
     */
    enum class BackReason {
        DefaultBack, PayFailed
    }

    companion object
}
