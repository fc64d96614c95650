/*
 * Shows one prize-pool entry in a bottom-styled dialog: its name, points, count, images and reward
 * type come straight from the passed item, and a list of extra images is fetched afterwards by
 * doll id. newInstance hands the item over in memory, onViewCreated fills the fixed fields and
 * attaches the adapter, and reqData then fills that adapter when the request succeeds.
 */
package com.dorsavik.jugou.moudle.guaka

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.DollsDetailsEntity
import com.dorsavik.jugou.bean.DollsManualPoolEntity
import com.dorsavik.jugou.databinding.DialogGkDetailBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.room.DollsDetailsAdapter
import com.dorsavik.jugou.util.ImageUtil

class CardDetailDialog: CompatDialogK<DialogGkDetailBinding>() {
    /**
     * Set only by newInstance; a dialog the system re-creates without it closes at once.
     */
    private lateinit var item: DollsManualPoolEntity.DollsManualPoolItem

    private val adapter by lazy { DollsDetailsAdapter(context, R.layout.item_doll_detail_fix) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog window is built, or the title and theme
        // settings would not apply.
        setStyle(STYLE_NO_TITLE, R.style.PayBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::item.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.tvName.text = item.dollName
        viewBinding.tvScore.text = "可兑积分:" + "${item.point}"
        viewBinding.stCount.text = "数量：" + "${item.totalNum}"
        ImageUtil.loadImg(this, viewBinding.ivImage, item.dollImg)
        ImageUtil.loadImg(this, viewBinding.ivShangIcon, item.rewIcon)
        viewBinding.ctShangType.text = item.rewName

        // The layout manager and adapter are attached before reqData is called, so the response
        // has a list to land in.
        viewBinding.rvList.layoutManager = LinearLayoutManager(context)
        viewBinding.rvList.adapter = adapter
        reqData()
    }

    private fun reqData() {
        val service = App.dollRetrofit.create(DollService::class.java)
        service.reqDollsDetails(item.dollId).enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>(){
            override fun onCallback(t: BaseEntity<DollsDetailsEntity>, id: Int) {
                // Results are applied only when the callback id is positive; otherwise the adapter
                // is left as it was.
                if (id > 0){
                    // image2 holds a comma-separated list of image urls
                    val list = t.data.image2.split(",")
                    // setNewData swaps in the whole split list, so a value "a,b" gives the adapter
                    // two entries.
                    adapter.setNewData(list)
                }
            }
        })
    }

    companion object {
        fun newInstance(item: DollsManualPoolEntity.DollsManualPoolItem): CardDetailDialog {
            val args = Bundle()
            val fragment = CardDetailDialog()
            fragment.arguments = args
            fragment.item = item
            return fragment
        }
    }
}
