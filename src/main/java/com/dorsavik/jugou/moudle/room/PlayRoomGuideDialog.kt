/*
 * Shows a sequence of guide images chosen by screen size, moving to the next image on each tap and
 * closing after the last one. onViewCreated splits the comma-separated image list and loads each
 * bitmap on the disk executor into a shared list. Back on the main thread, it shows the first
 * bitmap and wires up the tap handler. The list's monitor guards both the list and the destroyed
 * flag, so onDestroy can recycle bitmaps while loading is still running, and any bitmap that
 * finishes loading later is recycled instead of kept.
 */
package com.dorsavik.jugou.moudle.room

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talrera.compose.util.AppExecutors
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.PlayTypeEntity
import com.dorsavik.jugou.databinding.DialogPlayGuideBinding
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.util.MyConstants
import com.dorsavik.jugou.util.MyContext

import de.greenrobot.event.EventBus

class PlayRoomGuideDialog : CompatDialogK<DialogPlayGuideBinding>() {

    /**
     * Loaded bitmaps in URL order; it is read and written under synchronized(list) together with
     * destroyed.
     */
    private var list: MutableList<Bitmap> = ArrayList()
    private lateinit var playConfigInfo: PlayTypeEntity
    /**
     * Position of the bitmap on screen; a tap that moves it past the last bitmap closes the
     * dialog.
     */
    private var index: Int = 0
    /**
     * Set under the lock in onDestroy; the loader checks it so that late bitmaps are recycled
     * rather than added.
     */
    private var destroyed = false


    override fun onDestroy() {
        synchronized(list) {
            destroyed = true
            if (!list.isEmpty()) {
                list.forEach {
                    if (it != null && !it.isRecycled) {
                        it.recycle()
                    }
                }
            }
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set only by newInstance; a dialog the system re-creates without it closes at once.
        if (!::playConfigInfo.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // Chooses the small or big guide list; the list is null when that field is null.
        var splits: List<String>? = null
        if (MyContext.gameState.screenType == GameState.ScreenType.SMALL) {
            splits = playConfigInfo.smallGuideImg?.split(",")
        } else {
            splits = playConfigInfo.bigGuideImg?.split(",")
        }
        // A null list or an empty first entry means there are no guides, so the dialog closes.
        if (splits != null && !TextUtils.isEmpty(splits[0])) {
            val size = splits.size
            val mutableList = splits
            val params = viewBinding.img.layoutParams as ConstraintLayout.LayoutParams
            // Sets the image's aspect ratio for the chosen screen type before any bitmap arrives.
            params.dimensionRatio = if (MyContext.gameState.screenType == GameState.ScreenType.SMALL) "750:1334" else "1125:2436"
            AppExecutors.diskIO().execute {

                // Loads one URL at a time and skips any that return null, so the list can be
                // shorter than splits.
                for (i in 0 until size) {
                    val loadOnlySync = ImageUtil.loadOnlySync(context, mutableList[i])
                    if (loadOnlySync != null) {
                        synchronized(list) {
                            if (destroyed) loadOnlySync.recycle() else list.add(loadOnlySync)
                        }
                    }
                }
                // If no bitmap loaded, the dialog is closed on the main thread.
                if (list.isEmpty()) {
                    AppExecutors.mainThread().execute { dismissAllowingStateLoss() }
                    return@execute
                }
                AppExecutors.mainThread().execute {
                    viewBinding.img.setImageBitmap(list[0])
                    viewBinding.img.setOnClickListener {
                        // With 3 bitmaps, taps move index to 1 and then 2, and the third tap makes
                        // it 3, which closes the dialog and posts the finish event.
                        ++index
                        if (index >= list.size) {
                            dismissAllowingStateLoss()
                            // tells listeners that the last guide page was passed
                            EventBus.getDefault().post(MyConstants.EVENT_ZHIBOJIAN_GUIDE_FINISH)
                        } else {
                            viewBinding.img.setImageBitmap(list[index])
                        }
                    }
                }
            }
        } else {
            dismissAllowingStateLoss()
        }

    }


    companion object {
        @JvmStatic
        fun newInstance(playConfigInfo: PlayTypeEntity): PlayRoomGuideDialog {
            val args = Bundle()
            val fragment = PlayRoomGuideDialog()
            fragment.arguments = args
            fragment.playConfigInfo = playConfigInfo
            return fragment
        }
    }
}
