/*
 * Shows one highlight clip: it loads the clip's cover and, only while the clip's end time has not
 * passed, creates a Tencent VOD player that renders into the video view and auto-plays the clip's
 * URL. Lifecycle calls drive playback. onPause pauses the player and shows the play icon. onResume
 * resumes it on every resume but the first. onDestroy stops the player and destroys its view. Taps
 * on the cover and player events also switch the play icon between shown and hidden.
 */
package com.dorsavik.jugou.moudle.hightlight

import android.os.Bundle
import android.view.View

import com.talrera.compose.kt.showToast
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.HighlightEntity
import com.dorsavik.jugou.databinding.FrHighlightBinding
import com.dorsavik.jugou.util.ImageUtil
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer

class HighlightVideoFragment : BaseKtFragment<FrHighlightBinding>() {
    /**
     * info lives only in this field, not in the empty arguments Bundle. An instance the system
     * re-creates without it shows nothing.
     */
    private lateinit var info: HighlightEntity.HighlightItem
    private var txVodPlayer: TXVodPlayer? = null
    /**
     * Stays true until the first onResume finishes, so that first resume leaves start-up to
     * auto-play instead of calling resume().
     */
    private var isFirst = true

    companion object {
        fun newInstance(info: HighlightEntity.HighlightItem): HighlightVideoFragment {
            val args = Bundle()
            val fragment = HighlightVideoFragment()
            fragment.arguments = args
            fragment.info = info
            return fragment
        }
    }

    private fun checkIsExpired(): Boolean {
        // endTime is in seconds, so milliseconds are divided first: 1700000000999 ms becomes
        // 1700000000 s. Only a strictly greater time counts as expired, so the end second itself
        // is still valid.
        val expired = System.currentTimeMillis() / 1000 > info.endTime
        if (expired) {
            showToast(1, "视频已失效")
        }
        return expired
    }

    /**
     * Every call uses safe calls on the player, so for an expired clip with no player only the
     * icon changes.
     */
    private fun enableVideoPlay(isDeny: Boolean = false) {
        if (isDeny) {
            txVodPlayer?.pause()
            show(viewBinding?.ivPlayIcon)
        } else {
            hide(viewBinding?.ivPlayIcon)
            txVodPlayer?.resume()
        }
    }

    override fun onDestroy() {
        // The player is stopped before the video view it renders into is destroyed.
        txVodPlayer?.stopPlay(true)
        viewBinding?.video?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        enableVideoPlay(true)
    }

    override fun onResume() {
        super.onResume()
        if (!isFirst) {
            enableVideoPlay()
        }
        isFirst = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no info, nothing below runs: no cover, no player and no click handler.
        if (!::info.isInitialized) return
        viewBinding?.apply {
            ImageUtil.loadImg(this@HighlightVideoFragment, ivCover, info.cover)
            // 视频未失效才创建播放器
            if (!checkIsExpired()) {
                txVodPlayer = TXVodPlayer(context)
                txVodPlayer?.setPlayerView(video)
                txVodPlayer?.setAutoPlay(true)
                txVodPlayer?.setVodListener(object : ITXVodPlayListener {
                    override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle) {
                        // 2004: 开始播放, 2013: 视频准备完成 -> 隐藏播放图标; 2006: 播放结束 -> 显示播放图标
                        if (event == 2004 || event == 2013) {
                            hide(ivPlayIcon)
                        } else if (event == 2006) {
                            show(ivPlayIcon)
                        }
                    }

                    override fun onNetStatus(p0: TXVodPlayer?, p1: Bundle?) {
                    }

                })
                txVodPlayer?.startVodPlay(info.videoUrl)
            }

            ivCover.setOnClickListener {
                // Expiry is checked on every tap, so a clip that expires while open stops
                // responding to taps.
                if (checkIsExpired()) {
                    return@setOnClickListener
                }
                // With no player, isPlaying is not true, so the else branch runs and only hides
                // the icon.
                if (txVodPlayer?.isPlaying == true) {
                    txVodPlayer?.pause()
                    show(ivPlayIcon)
                } else {
                    txVodPlayer?.resume()
                    hide(ivPlayIcon)
                }
            }
        }
    }
}
