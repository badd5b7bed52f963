package app.ui2

import org.greenrobot.eventbus.EventBus
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.MotionEvent
import feedad.ExpressAdConfig
import app.guide.GuideCenter
import t2.screenWidth
import app.ui.util.dpToPxRounded
import ui.container.ContainerActivity
import app.ad.AdConfig
import app.ad.AdConfigGenerator
import app.ad.AdController
import app.ad.AdHost
import app.ad.AdInjector
import app.ad.AdPlacement
import z2.ImmersiveConfig

abstract class BaseActivity2 : ContainerActivity(), AdHost {
    // AD.
    override val targets: Array<AdPlacement<*>>? = null
    override val currentTarget: AdPlacement<*>? = null
    /**
     * Created on first access, so the ad controller and its config generator are built only when
     * an ad host actually reads the presenter.
     */
    override val presenter by lazy {
        AdController(
            this,
            AdConfig(
                generator = AdConfigGenerator(ItemCreator(this))
            )
        )
    }

    private var interceptEnabled = false
    open fun isInterceptEnabled() = interceptEnabled

    override val defaultSystemBarConfig
        get() = ImmersiveConfig.asNotImmersiveVisibleOrHidden()

    override fun getSystemBarConfig() = ImmersiveConfig.exit()

    override fun onReady() {
        super.onReady()
        // interceptEnabled is private and always false, so the coupon guide appears only in
        // subclasses that override isInterceptEnabled().
        if (isInterceptEnabled()) {
            GuideCenter.showVipCouponsIfNeeded(this)
        }
    }

    /*
    touch callback.
     */

    val callbacks by lazy(CallbackListFactory.instance)

    fun addTouchCallback(callback: TouchCallback) {
        callbacks.add(callback)
    }

    fun removeTouchCallback(callback: TouchCallback) {
        callbacks.remove(callback)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val size = callbacks.size
        // Walks from the newest callback to the oldest. A callback may remove itself without
        // shifting the indices still to visit. Callbacks added during this pass are not called
        // until the next event.
        for (i in size - 1 downTo 0) {
            callbacks[i].onTouchEvent(ev)
        }
        // Callback results are ignored, so the event always reaches the normal dispatch.
        return super.dispatchTouchEvent(ev)
    }

    /*
    system.
     */

    open fun usesEventBus(): Boolean {
        return false
    }

    // Applies a fresh default configuration to the resources on every access.
    override fun getResources(): Resources = super.getResources().apply {
        val defaultConfiguration = Configuration()
        defaultConfiguration.setToDefaults()
        updateConfiguration(defaultConfiguration, this.displayMetrics)
    }

    open fun injectDependencies() {
        AdInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (usesEventBus()) {
            // Subscribe this activity to events.
            EventBus.getDefault().register(this)
        }
        // Runs after super.onCreate and the optional subscription, before any subclass code that
        // follows its own super call.
        injectDependencies()
    }

    override fun onDestroy() {
        // Unsubscribe this activity from events.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    class ItemCreator(private val activity: BaseActivity2) : Function2<String, String, ExpressAdConfig> {
        override fun invoke(type: String, id: String) = ExpressAdConfig(
            type,
            id,
            width = screenWidth(activity) - dpToPxRounded(30)
        )
    }

    /**
     * One shared factory is used as the lazy initializer, but each call returns a new list, so
     * every activity keeps its own callbacks.
     */
    class CallbackListFactory : Function0<ArrayList<TouchCallback>> {
        companion object {
            val instance = CallbackListFactory()
        }

        override fun invoke() = ArrayList<TouchCallback>()
    }
}
