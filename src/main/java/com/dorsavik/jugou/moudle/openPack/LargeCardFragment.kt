package com.dorsavik.jugou.moudle.openPack

import android.os.Bundle
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.databinding.FrLargeCardBinding
import com.dorsavik.jugou.moudle.openPack.dialog.LargeCardDialog
import com.dorsavik.jugou.util.ImageUtil

/**
 * One page showing a single card image inside LargeCardDialog.
 */
class LargeCardFragment : BaseKtFragment<FrLargeCardBinding>() {

    private lateinit var url: String

    override fun initData() {
        super.initData()
        viewBinding?.let {
            val iv = it.ivImg
            ImageUtil.loadImg(this, iv, url)
            it.base.setOnClickListener {
                // Throws if this fragment is not a child of a LargeCardDialog.
                val dialog = parentFragment as LargeCardDialog
                dialog.dismissAllowingStateLoss()
            }
            // Consumes taps on the image so that only taps outside it close the dialog.
            it.ivImg.setOnClickListener { }
        }
    }

    companion object {

        fun newInstance(url: String) =
                LargeCardFragment().apply {
                    val bundle = Bundle()
                    arguments = bundle
                    this.url = url
                }
    }

}
