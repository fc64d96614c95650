/*
 * Plays a reveal sequence for a newly composed doll, then lets the user close the dialog. The
 * Lottie animation runs first, and its end starts a fade of the doll image. Partway through that
 * fade, a 320 ms fade of six other views begins. Only when that set ends does the glow animation
 * start and the confirm button become enabled. Tapping confirm calls handleComposeSuccess on the
 * host activity when MiniManager reports it is running, then dismisses the dialog.
 */
package com.dorsavik.jugou.moudle.chipCompose

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import com.talrera.compose.util.LogUtil
import com.dorsavik.jugou.base.BaseActivity
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.databinding.DialogComposeSuccessBinding
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.minisdk.MiniManager

/**
 * @Description 合成详情
 */
class ComposeSuccessDialog : CompatDialogK<DialogComposeSuccessBinding>() {
    /**
     * Set by newInstance and also stored in the arguments bundle, which restores them after recreation.
     */
    private lateinit var dollName: String
    private lateinit var dollImg: String
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores both values from arguments, which survive recreation while the fields set in
        // newInstance do not.
        arguments?.getString("dollName")?.let { dollName = it }
        arguments?.getString("dollImg")?.let { dollImg = it }
        viewBinding.apply {
            // Kept disabled until the fade set ends, so the dialog cannot be closed in the middle
            // of the animation.
            tvSure.isEnabled = false
            tvDollName.text = dollName
            ImageUtil.loadImg(this@ComposeSuccessDialog, civImg, dollImg)
            lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Removed on the first end so that a replay of the Lottie animation cannot
                    // start the image fade again.
                    lottieView.removeAnimatorListener(this)
                    // Guards the one-time start, since the update listener fires on every frame of
                    // the image fade.
                    var isAnimator = false
                    civImg.animate().alpha(0f).alpha(1f).apply {
                        setUpdateListener {
                            // This value is the fade's progress from 0 to 1 rather than the view's
                            // alpha, so the set starts once progress passes 0.2 of the 360 ms
                            // fade.
                            val alpha = it.animatedValue as Float
                            LogUtil.d("透明度展示:" + alpha)
                            // Fade in the rest of the dialog once, partway through the image fade
                            if (alpha > 0.2f && !isAnimator) {
                                isAnimator = true
                                val set = AnimatorSet()
                                val baseAlpha = ObjectAnimator.ofFloat(base, View.ALPHA, 0f, 1f)
                                val sureAlpha = ObjectAnimator.ofFloat(tvSure, View.ALPHA, 0f, 1f)
                                val dollNameAlpha = ObjectAnimator.ofFloat(tvDollName, View.ALPHA, 0f, 1f)
                                val titleImgAlpha = ObjectAnimator.ofFloat(ivTitle, View.ALPHA, 0f, 1f)
                                val logo = ObjectAnimator.ofFloat(ivLogo, View.ALPHA, 0f, 1f)
                                val ivDollBg = ObjectAnimator.ofFloat(ivDollBg, View.ALPHA, 0f, 1f)
                                set.playTogether(baseAlpha, sureAlpha, dollNameAlpha, titleImgAlpha, logo, ivDollBg)
                                set.setDuration(320)
                                set.addListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationEnd(animation: Animator) {
                                        super.onAnimationEnd(animation)
                                        ivAnimGuang.startAnimation()
                                        tvSure.isEnabled = true
                                    }
                                })
                                set.start()
                            }
                        }
                        setDuration(360)
                    }.start()
                }
            })
            lottieView.playAnimation()
            tvSure.setOnClickListener {
                // The host is cast to BaseActivity for this call, which is skipped when
                // MiniManager is not running; the dialog dismisses in both cases.
                if (MiniManager.getInstance().isRunning) {
                    (activity as BaseActivity).handleComposeSuccess()
                }
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(dollName: String, dollImg: String): ComposeSuccessDialog {
            val args = Bundle()
            args.putString("dollName", dollName)
            args.putString("dollImg", dollImg)
            val fragment = ComposeSuccessDialog()
            fragment.arguments = args
            fragment.dollName = dollName
            fragment.dollImg = dollImg
            return fragment
        }
    }
}
