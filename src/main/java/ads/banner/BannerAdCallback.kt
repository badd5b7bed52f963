/*
 * Banner event hooks that all default to no-ops, so implementers override only the events they
 * need.
 */
package ads.banner

import ads.AdCallback
import android.view.View

interface BannerAdCallback : AdCallback {
    fun onRenderSuccess(view: View?, width: Float, height: Float) = Unit

    fun onRenderFail(view: View?, msg: String?, code: Int) = Unit

    fun onAdClick() = Unit

    fun onAdShow() = Unit

    fun onAdAttached(adView: View) = Unit

    fun onDislike() = Unit
}
