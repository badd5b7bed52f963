/*
 * Hosts a drama-home widget from DPSdk inside a container and wires two text views to open the
 * service terms and privacy policy pages. onCreate calls init only when DPSdk reports a successful
 * start. init builds the widget through createDramaHome2, puts its fragment into fl_container and
 * sets a flag so later calls do nothing. A back press releases the widget after the default back
 * handling.
 */
package renvoro.cn.xiafan.test

import android.os.Bundle
import android.util.Log
import com.mivavik.fast.immersive.ImmersiveConfig
import app.ui2.BaseActivity
import app.databinding.ActivityTestBinding
import app.guide.Navigator
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaHomeParams
import com.bytedance.sdk.dp.IDPDramaHomeListener
import com.bytedance.sdk.dp.IDPWidget
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.entity.UserTerms

class TestActivity : BaseActivity<ActivityTestBinding>() {
    override fun getImmersiveConfig(): ImmersiveConfig {
        return ImmersiveConfig.createDefault()
    }

    private var dramaHomeWidget: IDPWidget? = null
    /**
     * This becomes true only after the fragment transaction is committed, so a null widget from
     * the factory leaves it false and a later init call can try again.
     */
    private var initialized: Boolean = false

    companion object

    fun createDramaHome2() {
        val drama = DPWidgetDramaHomeParams.obtain().showBackBtn(false)
             .listener(object : IDPDramaHomeListener() {
                override fun onItemClick(item: DPDrama?, extraMap: MutableMap<String, Any>?) {
                    super.onItemClick(item, extraMap)
                    // The click is logged only when both the drama and the extra map are present.
                    if (item == null) return
                    if (extraMap == null) return
                    Log.d("DramaHomeActivity", "onItemClick Drama = $item, CommonParams = $extraMap")
                }
            })
        // Each call builds a new widget with the back button hidden and overwrites the stored
        // reference.
        dramaHomeWidget = DPSdk.factory().createDramaHome(drama)
    }

    fun init() {
        if (initialized) return
        createDramaHome2()
        dramaHomeWidget?.let {
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, it.fragment).commit()
            initialized = true
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after the default back handling, so the widget is destroyed only once the
        // activity has started handling the back press.
        afterBackPressed()
    }

    /**
     * The activity is leaving, so the drama home widget is released.
     */
    private fun afterBackPressed() {
        dramaHomeWidget?.destroy()
        dramaHomeWidget = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the SDK has not started, no widget is created here and fl_container stays empty.
        if (DPSdk.isStartSuccess()) {
            init()
        }


        binding.firstText.setOnClickListener { Navigator.openTerms(this, UserTerms.ServiceTerms) }
        binding.secondText.setOnClickListener { Navigator.openTerms(this, UserTerms.PrivacyPolicy) }
    }

    override fun createBinding(): ActivityTestBinding {
        return ActivityTestBinding.inflate(layoutInflater)
    }
}
