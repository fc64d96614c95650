/*
 * Bottom-style dialog that shows one doll's details. It writes a subtitle or title from the room
 * and needed count, then loads the doll by id to show its score and a vertical list of images.
 * newInstance passes every value through fields, and the argument bundle stays empty.
 * showExchangeInfo decides whether the title comes from the room name at once or from the response
 * name later. reqData splits the comma-separated image2 string into URLs for MyAdapter.
 */
package com.dorsavik.jugou.moudle.common

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.DollsDetailsEntity
import com.dorsavik.jugou.bean.EnterRoomInfo
import com.dorsavik.jugou.databinding.DialogExchangeDollDetailsBinding
import com.dorsavik.jugou.moudle.main.DollService

class ExchangeSmallForLargeDetailsDialog : CompatDialogK<DialogExchangeDollDetailsBinding>() {
    private var room: EnterRoomInfo.RoomInfo? = null
    private var needNum: Int = 0
    private var dollId: String = ""
    /**
     * When true, the subtitle shows and the title comes from the response. When false, the
     * subtitle is hidden and the title is the room name.
     */
    private var showExchangeInfo: Boolean = true

    /**
     * Created lazily on first use in onViewCreated, when context is available.
     */
    private val adapter by lazy {
        MyAdapter(context, R.layout.item_doll_detail_new)
    }

    companion object {
        @JvmStatic
        fun newInstance(
                room: EnterRoomInfo.RoomInfo?,
                needNum: Int,
                dollId: String,
                showExchangeInfo: Boolean = true
        ): ExchangeSmallForLargeDetailsDialog {
            val args = Bundle()
            val dialog = ExchangeSmallForLargeDetailsDialog()
            dialog.arguments = args

            dialog.room = room
            dialog.needNum = needNum
            dialog.dollId = dollId
            dialog.showExchangeInfo = showExchangeInfo

            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style and touch-outside cancelling are set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PayBottomDialog)
        setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no binding, the view setup and the request are both skipped.
        val binding = viewBinding ?: return

        binding.rvData.layoutManager = LinearLayoutManager(context)
        binding.rvData.adapter = adapter

        if (showExchangeInfo) {
            showView(binding.tvSubTitle)
            // Example: needNum 3 and room name X give "3个“X”可兑换".
            binding.tvSubTitle.text = "${needNum}个“${room?.name}”可兑换"
        } else {
            hideView(binding.tvSubTitle)
            binding.tvTitle.text = room?.name
        }

        reqData()

        // An empty listener makes the base view clickable, so taps on it are consumed there.
        binding.base.setOnClickListener {}
    }

    private fun reqData() {
        val gsonService = App.dollRetrofit.create(DollService::class.java)
        gsonService.reqDollsDetails(dollId).enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>() {
            override fun onCallback(t: BaseEntity<DollsDetailsEntity>, code: Int) {
                // A positive code counts as success. If the binding is null, the text updates are
                // skipped but the image list is still filled.
                if (code > 0) {
                    val binding = viewBinding
                    if (binding != null) {
                        binding.tvScore.text = "可兑积分：${t.data.score}"
                        if (showExchangeInfo) {
                            binding.tvTitle.text = t.data.name
                        }
                    }

                    // A null or empty image2 leaves the list unchanged.
                    val split = t.data.image2 ?: return
                    if (split.isNullOrEmpty()) {
                        return
                    }

                    // Example: "a.jpg,b.jpg" gives two rows. Parts are not trimmed, so "a, b"
                    // yields " b".
                    val baseImgArray = split.split(",").toList()
                    adapter.setNewData(baseImgArray)
                }
            }
        })
    }

    /**
     * Binds each URL string into iv_img, one image per row.
     */
    private inner class MyAdapter(context: Context?, layoutId: Int) :
            RecyclerAdapter<String>(context, layoutId) {

        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setImageUrl(R.id.iv_img, item)
        }
    }
}
