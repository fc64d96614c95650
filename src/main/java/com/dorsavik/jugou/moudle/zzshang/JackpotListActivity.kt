/*
 * Shows one lottery theme's jackpot rooms in a two-column grid, under a header with the theme's
 * picture, name, set count and price. The theme arrives as an intent extra set by start. initData
 * builds the adapter, hooks pull-to-refresh and load-more to this activity, then loads the first
 * page. Refresh and load-more both go through request, which tags the adapter with the refresh
 * flag and asks for the adapter's next page of 20. The response repaints the header and hands the
 * rows and more flag to the adapter. A list-flush event reloads from the first page after 100 ms.
 */
package com.dorsavik.jugou.moudle.zzshang

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.Gdm
import com.dorsavik.jugou.adapter.OnLoadMoreListener
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.JackpotListBean
import com.dorsavik.jugou.bean.JackpotListBean.JackpotInfo
import com.dorsavik.jugou.databinding.AcJackpotListBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.util.MyConstants
import com.dorsavik.jugou.view.ShapeText

class JackpotListActivity : BaseKtActivity<AcJackpotListBinding>(), SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener {

    /**
     * Assigned only inside initData's viewBinding block, so it must exist before request or
     * onLoadMoreRequested runs.
     */
    lateinit var mAdp: RecyclerAdapter<JackpotInfo>

    /**
     * Empty until initData reads the extra; request does nothing while it stays empty.
     */
    var lotteryTheme: String = ""

    companion object {
        @JvmStatic
        fun start(context: Context, lotteryTheme: String) {
            val intent = Intent(context, JackpotListActivity::class.java)
            intent.putExtra("lotteryTheme", lotteryTheme)
            context.startActivity(intent)
        }
    }

    /**
     * Sets mAdp.refresh before the call so the adapter knows, when onLoadSuccess arrives, which
     * kind of load it was; the page number is taken from mAdp.nextPage.
     */
    private fun request(refresh: Boolean) {
        if (TextUtils.isEmpty(lotteryTheme)) {
            return
        }
        mAdp.refresh = refresh
        App.dollRetrofit.create(DollService::class.java).reqJackpotList(
            lotteryTheme, mAdp.nextPage, 20
        ).enqueue(object: Tcallback<BaseEntity<JackpotListBean>> () {
            override fun onCallback(entity: BaseEntity<JackpotListBean>?, t: Int) {
                // The spinner is stopped on every response, success or failure, before the data
                // check.
                viewBinding?.swipeLayout?.isRefreshing = false
                if (t > 0 && entity!= null) {
                    entity.data?.let { bean -> showData(bean) }
                }
            }
        })
    }

    private fun showData(bean: JackpotListBean) {
        viewBinding?.let { binding ->
            ImageUtil.loadInto(this, bean.picture, binding.cvWawaIcon)
            binding.tvShangName.text = bean.lotteryName
            // For example, a lotteryCount of 5 shows "（共5套）" in the header.
            binding.tvShangDesc.text = "（共${bean.lotteryCount}套）"
            binding.tvCoinOne.text = "${bean.price}乐币/次"
        }
        val listInfo = bean.roomList as List<JackpotInfo>
        val more = bean.more
        // Rows come from roomList, and bean.more is passed on as the adapter's more flag.
        mAdp.onLoadSuccess(listInfo, more)
    }

    override fun initData() {
        super.initData()

        lotteryTheme = intent.getStringExtra("lotteryTheme").toString()

        viewBinding?.let { binding ->
            mAdp = object: RecyclerAdapter<JackpotInfo>(context, R.layout.item_jackpot_list) {
                override fun convert(
                    helper: BaseViewHolder,
                    item: JackpotInfo
                ) {
                    // Shows progress as themeNumber/themeCount sets; for example, 3 and 10 give
                    // "3/10套".
                    helper.setText(R.id.tv_shang_desc, "${item.themeNumber}/${item.themeCount}套")
                    helper.setImageUrlQuick(R.id.cv_wawa_icon, item.picture)
                    val tvStatus = (helper.getView(R.id.tv_status_desc) as ShapeText)
                    // Status 1 gets the red busy label and colours; every other value, including
                    // 0, gets the green idle one.
                    if (item.status == 1) {
                        helper.setText(R.id.tv_status_desc, "火爆中")
                        tvStatus.setColor(mContext.resources.getColor(R.color.c_FFE4E4))
                        tvStatus.setTextColor(mContext.resources.getColor(R.color.c_FF5656))
                    } else {
                        helper.setText(R.id.tv_status_desc, "空闲中")
                        tvStatus.setColor(mContext.resources.getColor(R.color.c_C7FFD2))
                        tvStatus.setTextColor(mContext.resources.getColor(R.color.c_0A8300))
                    }
                    // Tapping a card opens the app route with this item's lotteryId passed as
                    // dollId.
                    helper.setOnItemClickListener { AppUtils.jumpUrl(mContext, "app://listOrRoom&dollId=${item.lotteryId}") }
                }
            }

            mAdp.setOnLoadMoreListener(this)
            // With no item animator, rows rebound after a refresh are not animated.
            binding.recyclerView.itemAnimator = null
            val gridlayoutManager = GridLayoutManager(context, 2)
            binding.recyclerView.layoutManager = gridlayoutManager
            binding.recyclerView.adapter = mAdp

            val space = context.resources.getDimensionPixelSize(R.dimen.s9)

            /* 添加item边距  */
            binding.recyclerView.addItemDecoration(
                Gdm(space, space, space, space, space)
            )

            binding.swipeLayout.setOnRefreshListener(this)
            // Loads the first page right away; this call does not turn the swipe spinner on.
            onRefresh()
        }
    }

    override fun onEventMainThread(msg: MsgEvent) {
        when (msg.what) {
            MyConstants.EVENT_WWJ_LIST_FLUSH -> {
                // Waits 100 ms on a new Handler, then reloads from the first page.
                Handler().postDelayed({
                    onRefresh()
                }, 100)
            }
        }
    }

    override fun onRefresh() {
        request(true)
    }

    override fun onLoadMoreRequested() {
        request(false)
    }
}
