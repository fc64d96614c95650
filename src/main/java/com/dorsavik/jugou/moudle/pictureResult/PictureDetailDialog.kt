/*
 * Shows one doll's image in a dialog: the id comes from the arguments, reqData asks DollService
 * for the doll's details, and the callback loads image3 into ivImg.
 */
package com.dorsavik.jugou.moudle.pictureResult

import android.os.Bundle
import android.view.View

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.DollsDetailsEntity
import com.dorsavik.jugou.databinding.DialogPictureDetailBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.util.ImageUtil

import kotlin.jvm.JvmStatic

class PictureDetailDialog : CompatDialogK<DialogPictureDetailBinding>() {


    /**
     * Set through newInstance and kept in the arguments, from which onViewCreated reads it back.
     */
    private lateinit var dollId: String

    companion object {
        @JvmStatic
        fun newInstance(dollId: String): PictureDetailDialog {
            return PictureDetailDialog().apply {
                arguments = Bundle().apply { putString("dollId", dollId) }
                this.dollId = dollId
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, to take effect.
        setStyle(STYLE_NO_TITLE, R.style.PayBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCanceledOnTouchOutside = true
        // Reading the argument again restores dollId when the fragment is recreated without going
        // through newInstance.
        arguments?.getString("dollId")?.let { dollId = it }
        reqData()
    }

    private fun reqData() {
        val api = App.dollRetrofit.create(DollService::class.java)
        api.reqDollsDetails(dollId).enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>() {
            override fun onCallback(result: BaseEntity<DollsDetailsEntity>, i: Int) {
                // Only a positive i loads the image; any other value leaves ivImg empty, and the
                // safe call skips loading if the view is already gone.
                if (i > 0) {
                    ImageUtil.loadImg(this@PictureDetailDialog,viewBinding?.ivImg,result.data.image3)
                }
            }

        })
    }
}
