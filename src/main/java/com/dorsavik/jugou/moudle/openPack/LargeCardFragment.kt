/*
 * Shows one card image at full size inside a LargeCardDialog parent; tapping the area around the
 * image dismisses that dialog.
 */
package com.dorsavik.jugou.moudle.openPack

import android.os.Bundle
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.databinding.FrLargeCardBinding
import com.dorsavik.jugou.moudle.openPack.dialog.LargeCardDialog
import com.dorsavik.jugou.util.ImageUtil

class LargeCardFragment : BaseKtFragment<FrLargeCardBinding>() {

    private lateinit var url: String

    override fun initData() {
        super.initData()
        // Reads url from the arguments when present, so it is available even when the fragment is
        // recreated without newInstance.
        arguments?.getString(ARG_URL)?.let { url = it }
        viewBinding?.let {
            val iv = it.ivImg
            ImageUtil.loadImg(this, iv, url)
            it.base.setOnClickListener {
                // The cast throws if the parent fragment is not a LargeCardDialog.
                val dialog = parentFragment as LargeCardDialog
                dialog.dismissAllowingStateLoss()
            }
            // A no-op listener makes the image consume its own taps, so they do not fall through
            // to base and dismiss the dialog.
            it.ivImg.setOnClickListener { }
        }
    }

    companion object {

        private const val ARG_URL = "url"

        fun newInstance(url: String) =
                LargeCardFragment().apply {
                    val bundle = Bundle()
                    bundle.putString(ARG_URL, url)
                    arguments = bundle
                    this.url = url
                }
    }

}
