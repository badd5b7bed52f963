/*
 * Settings screen with three switches, each showing a stored flag and saving it with a toast
 * whenever it changes. Personalise is kept in the default MMKV instance under "enablePersonalise"
 * and defaults to true. The two auto-navigation flags go through DataSource.instance, where a null
 * counts as true. Tapping a label only flips its switch, and that fires the switch's change
 * listener, so the label path also saves and shows the toast.
 */
package renvoro.cn.xiafan.settings

import android.os.Bundle
import android.view.View
import app.ui2.BaseActivity
import app.databinding.ActivitySettingsBinding
import com.tencent.mmkv.MMKV
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource

class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {

    fun isPersonaliseEnabled(): Boolean = MMKV.defaultMMKV().decodeBool("enablePersonalise", true)

    fun setPersonaliseEnabled(enable: Boolean) {
        MMKV.defaultMMKV().encode("enablePersonalise", enable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each isChecked is set before its listener is attached, so filling in the stored value at
        // start neither saves nor shows a toast.
        binding.switchPersonalise.isChecked = isPersonaliseEnabled()
        binding.tvPersonalise.setOnClickListener {
            binding.switchPersonalise.isChecked = !binding.switchPersonalise.isChecked
        }
        binding.switchPersonalise.setOnCheckedChangeListener { _, isChecked ->
            setPersonaliseEnabled(isChecked)
            showToast(R.string.save_success)
        }

        // A null flag means it was never set, and it shows as on.
        binding.switchAutoNavDetailsPlayer.isChecked = DataSource.instance.enableAutoNavDetailsPlayer ?: true
        binding.tvAutoNavDetailsPlayer.setOnClickListener {
            binding.switchAutoNavDetailsPlayer.isChecked = !binding.switchAutoNavDetailsPlayer.isChecked
        }
        binding.switchAutoNavDetailsPlayer.setOnCheckedChangeListener { _, isChecked ->
            DataSource.instance.enableAutoNavDetailsPlayer = isChecked
            showToast(R.string.save_success)
        }

        binding.switchAutoNavDetailsPlayerTips.isChecked = DataSource.instance.enableAutoNavDetailsPlayerTips ?: true
        binding.tvAutoNavDetailsPlayerTips.setOnClickListener {
            binding.switchAutoNavDetailsPlayerTips.isChecked = !binding.switchAutoNavDetailsPlayerTips.isChecked
        }
        binding.switchAutoNavDetailsPlayerTips.setOnCheckedChangeListener { _, isChecked ->
            DataSource.instance.enableAutoNavDetailsPlayerTips = isChecked
            showToast(R.string.save_success)
        }
    }

    override fun getBackView(): View {
        return binding.ivBack
    }

    override fun createBinding(): ActivitySettingsBinding {
        return ActivitySettingsBinding.inflate(layoutInflater)
    }
}
