/*
 * Shows the make-money screen by inflating its binding, and onCreate adds nothing beyond the base
 * activity's setup.
 */
package renvoro.cn.xiafan.makemoney

import android.os.Bundle
import app.ui2.BaseActivity
import app.databinding.MakeMoneyActivityBinding

class MakeMoneyActivity : BaseActivity<MakeMoneyActivityBinding>() {

    override fun createBinding(): MakeMoneyActivityBinding {
        return MakeMoneyActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }
}
