/*
 * Login screen that only supplies ActivityLoginBinding to BaseActivity and adds nothing of its own
 * in onCreate.
 */
package renvoro.cn.xiafan.general

import android.os.Bundle
import app.ui2.BaseActivity
import app.databinding.ActivityLoginBinding

class LoginActivity: BaseActivity<ActivityLoginBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun createBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }
}
