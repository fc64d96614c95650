/*
 * Plays highlight videos as swipeable pages in a ViewPager2, one fragment per item. It has two
 * entry modes. A non-empty machine id makes it fetch items from the server page by page. Otherwise
 * it shows a passed-in list starting at a given index, with share and download enabled. The
 * adapter, the page-change callback and the click handlers all read the same list field, so every
 * change to the list is followed by notifyDataSetChanged. The callback and adapter are attached in
 * initData before any data arrives.
 */
package com.dorsavik.jugou.moudle.hightlight

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.showToast
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.HttpDownloadAdapter
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.HighlightEntity
import com.dorsavik.jugou.bean.WebShareParam
import com.dorsavik.jugou.databinding.AcHighlightBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.room.ShareDialog
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil
import java.io.File

/**
 * description:
 * 高光时刻视频Activity
 */
class HighlightVideoActivity : BaseKtActivity<AcHighlightBinding>() {

    /**
     * An empty value selects the passed-list mode in initData: it sets the title, which controls
     * are shown and where the data comes from.
     */
    private var machineId = ""
    /**
     * Backing data for the adapter. In list mode it is replaced outright. In server mode it is
     * cleared and refilled for page 1, and appended to for later pages.
     */
    private var list = arrayListOf<HighlightEntity.HighlightItem>()
    /**
     * When false, onPageSelected stops requesting pages. It takes the server's more flag and is
     * forced to false in list mode.
     */
    var isMore: Boolean = true
    /**
     * Incremented by the page callback before reqData runs; page 1 means replace rather than
     * append.
     */
    var pageNo = 1
    private val pageSize = 20

    /**
     * Created lazily on first access, which happens in initData when it is set on the pager.
     */
    val adapter by lazy { MyVideoPagerAdapter(this) }

    companion object {
        @JvmStatic
        fun start(context: Context, machineId: String) {
            // The extra key must match the "id" read in initData.
            val intent = Intent(context, HighlightVideoActivity::class.java)
            intent.putExtra("id", machineId)
            context.startActivity(intent)
        }

        /**传递集合*/
        @JvmStatic
        fun start(context: Context, data: ArrayList<HighlightEntity.HighlightItem>, source: Int) {
            // The keys "source" and "data" are read back in initData's list branch.
            val intent = Intent(context, HighlightVideoActivity::class.java)
            intent.putExtra("source", source)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        viewBinding.run {
            machineId = intent.getStringExtra("id") ?: ""
            if (machineId.isEmpty()) {
                tvTitle.text = "我的高光时刻"
            } else {
                tvTitle.text = "高光时刻视频"
            }

            // Registered before the adapter is set, so selections made while data loads still
            // reach the callback.
            vp.registerOnPageChangeCallback(callback)
            vp.adapter = adapter
            if (machineId.isNotEmpty()) {
                showView(tvMyHighlight)
                hideView(llIcon)
                reqData(this)
                tvMyHighlight.setOnClickListener {
                    MyHighlightListActivity.start(this@HighlightVideoActivity)
                }
            } else {
                val source = intent.getIntExtra("source", 0)
                // Replaces the list reference. The adapter reads the outer property on each call,
                // so it sees the new list after the notify below.
                list = intent.getSerializableExtra("data") as ArrayList<HighlightEntity.HighlightItem>
                isMore = false
                showView(llIcon)
                hideView(tvMyHighlight)
                adapter.notifyDataSetChanged()
                // Waits 500 ms for the pager to lay out the pages, then jumps without animation to
                // the index passed as source (default 0).
                vp.postDelayed({ vp.setCurrentItem(source, false) }, 500)

                ivShare.setOnClickListener {
                   // Only the currently visible item's endTime is checked.
                   if( !checkIsExpired(list[vp.currentItem].endTime)){
                       shareVideo()
                   }
                }
                ivDownload.setOnClickListener {
                    if( !checkIsExpired(list[vp.currentItem].endTime)){
                        val url = list[vp.currentItem].videoUrl
                        saveVideo(url)
                    }
                }
            }
        }
    }

    /**
     * 判断视频是否过期
     * */
    private fun checkIsExpired(endTime: Long):Boolean {
        // endTime is compared in seconds. For example, now = 1001000 ms gives 1001, which is later
        // than an endTime of 1000, so the video is expired. An equal value does not count as
        // expired.
        val currentTime = System.currentTimeMillis() / 1000
        val expired = currentTime > endTime
        if (expired) {
            showToast(1, "视频已失效")
        }
        return expired
    }

    /**
     * 获取高光时刻列表
     */
    fun reqData(binding: AcHighlightBinding) {
        // Requests page pageNo of machineId with 20 items per page.
        App.dollRetrofit.create(DollService::class.java)
            .reqRoomHighlight(machineId, pageNo, pageSize)
            .enqueue(object : Tcallback<BaseEntity<HighlightEntity>>() {
                override fun onCallback(result: BaseEntity<HighlightEntity>, code: Int) {
                    // Results are used only for a positive code. Otherwise the list stays
                    // unchanged and pageNo keeps its incremented value.
                    if (code > 0) {
                        val r = result.data
                        val data = r.list
                        isMore = r.more
                        if (pageNo == 1) {
                            // An empty first page swaps the pager and down arrow for the empty
                            // view.
                            if (data.isNullOrEmpty()) {
                                /**无数据*/
                                showView(binding.llEmpty)
                                hideView(binding.vp, binding.ivDownArrow)
                            } else {
                                hideView(binding.llEmpty)
                                showView(binding.vp)
                                // With a single video there is nothing to swipe to, so the arrow
                                // is hidden.
                                if (data.size == 1) {
                                    hideView(binding.ivDownArrow)
                                }
                                list.clear()
                                list.addAll(data)
                                adapter.notifyDataSetChanged()
                            }

                        } else {
                            // Later pages are appended after the items already shown.
                            list.addAll(data)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            })
    }

    private val callback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Half the current item count. With 20 items pageCount is 10, so selecting
                // position 10 asks for page 2. With 40 items the next trigger is position 20 or
                // 40.
                val pageCount = adapter.itemCount / 2
                if (isMore) {
                    if (position != 0 && position % pageCount == 0) {
                        pageNo++
                        reqData(viewBinding)
                    }
                }

                // Uses the pager's current item, not position. It toasts once the last of more
                // than one item is reached.
                if (adapter.itemCount > 1 && adapter.itemCount - 1 == viewBinding.vp.currentItem) {
                    showToast(1, "已加载完全部视频")
                }
            }
        }
    }

    /**
     * 保存视频
     * @param videoUrl 地址url
     */
    private fun saveVideo(videoUrl: String) {
        AppUtils.showShareTipsDialog(1, this) {
            // Storage permission is requested only after the tips dialog calls back.
            XXPermissions.with(this).permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        saveVideoNext(videoUrl)
                    }

                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        val message = String.format(
                            "获取不到存储权限,请到设置-应用程序-%s-权限开启相册/照片权限",
                            App.mContext.getString(R.string.app_name_chinese)
                        )
                        ToastUtil.show(message)
                    }
                })
        }
    }

    fun saveVideoNext(videoUrl: String) {
        // The file name is the current time in milliseconds followed by ".mp4".
        ComposeManager.download(
            this, videoUrl,
            System.currentTimeMillis().toString() + ".mp4",
            object : HttpDownloadAdapter() {
                override fun onDownloadProgressChange(file: File?, progress: Int) {
                    super.onDownloadProgressChange(file, progress)
                    LogUtil.dx("下载中：$progress")
                }

                override fun onDownloadSuccess(file: File?) {
                    super.onDownloadSuccess(file)
                    showToast(1, "保存成功")
                    // Passes the downloaded file to updateMovieAlbum after the success toast.
                    AppUtils.updateMovieAlbum(this@HighlightVideoActivity, file)
                }
            })
    }


    /**
     * 分享到微信
     * */
    private fun shareVideo() {
        // The cover is loaded first so it can serve as the share icon. The dialog opens only on
        // success, and failed() does nothing.
        ImageUtil.loadOnly(this, list[viewBinding.vp.currentItem].cover, object : ImageUtil.DownOnlyListener {
            override fun success(resource: Bitmap?) {
                val param = WebShareParam()
                param.sharelist = arrayListOf("weixin", "weixin_friend")
                param.title = "快来看我的抓娃娃高光视频！"
                param.content = "#666##高端操作##抓娃娃so easy#"
                // Reads the page that is current when the cover finishes loading.
                param.videoUrl = list[viewBinding.vp.currentItem].videoUrl
                ShareDialog.newInstance(this@HighlightVideoActivity, param).setCustomIcon(resource).showAllowingLoss(supportFragmentManager, null)
            }

            override fun failed() {

            }
        })
    }


    /**
     * An inner class, so item count and fragments always come from the activity's current list.
     */
    inner class MyVideoPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {

        override fun getItemCount(): Int {
            return list.size
        }

        override fun createFragment(position: Int): Fragment {
            // The pager asks for a new instance each time a page is (re)created.
            return HighlightVideoFragment.newInstance(list[position])
        }
    }

}
