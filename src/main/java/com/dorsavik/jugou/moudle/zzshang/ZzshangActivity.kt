/*
 * Opens a screen whose only content is ZzShangFragment: start launches it from any Context, and
 * initData places a new fragment instance into the frame container.
 */
package com.dorsavik.jugou.moudle.zzshang

import android.content.Context
import android.content.Intent
import com.talrera.module.main.ZzShangFragment
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.databinding.AcZzshangBinding

class ZzshangActivity : BaseKtActivity<AcZzshangBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context, ZzshangActivity::class.java))
        }
    }

    override fun initData() {
        super.initData()
        val fragment = ZzShangFragment.newInstance()
        // replace swaps out any fragment already in the frame instead of adding a second one.
        supportFragmentManager.beginTransaction().replace(R.id.frame, fragment).commit()
    }

}
