/*
 * Shows the user's saved addresses in a list and lets them edit, delete or pick one, depending on
 * the "position" extra passed to start. initData builds the adapter, wires the list and the add
 * button, then calls requestData, which fills the adapter from api.allAddress. Rows have swipe
 * menus whose expanded layouts are queued in mViews, and a touch on the list closes one of them.
 * EditAddressActivity posts EVENT_REFRESH_ADDRESS_LIST, which triggers another requestData so the
 * list reloads after an edit.
 */
package com.dorsavik.jugou.moudle.address

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.LinearDivider
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.AddressInfo
import com.dorsavik.jugou.databinding.AcAddressListBinding
import com.dorsavik.jugou.util.MyConstants
import com.dorsavik.jugou.view.CenterSpaceImageSpan
import com.dorsavik.jugou.view.SwipeMenuLayout
import de.greenrobot.event.EventBus
import java.util.LinkedList
import java.util.Queue
import org.json.JSONObject

class AddressListActivity : BaseKtActivity<AcAddressListBinding>() {
    /**
     * Assigned in initData before requestData runs, because the network callback and the row
     * listeners both reach it.
     */
    internal lateinit var adapter: RecyclerAdapter<AddressInfo.AddressItemInfo>
    // Swipe menus currently expanded, closed on the next touch of the list
    internal var mViews: Queue<SwipeMenuLayout> = LinkedList<SwipeMenuLayout>()
    /**
     * Mode taken from the "position" extra: 0 means row taps open the editor, and any other value
     * means a tap returns the address through EventBus and closes the screen.
     */
    private var type = 0

    companion object {
        @JvmStatic
        fun start(context: Context, position: Int) {
            val intent = Intent(context, AddressListActivity::class.java)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }

    /**
     * Only a positive code replaces the list: the adapter is cleared first, then given the fetched
     * addrs, so a failed request leaves the old rows in place.
     */
    private fun requestData() {
        api.allAddress.enqueue(object : Tcallback<BaseEntity<AddressInfo>>() {
            override fun onCallback(entity: BaseEntity<AddressInfo>?, code: Int) {
                if (code > 0) {
                    adapter.clear()
                    adapter.onLoadSuccess(entity?.data?.addrs, false)
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        // A missing extra defaults to 0, the manage mode.
        type = intent.getIntExtra("position", 0)

        val viewBinding = this.viewBinding
        adapter = object : RecyclerAdapter<AddressInfo.AddressItemInfo>(this, R.layout.item_address_list) {

            // Shown when the adapter has no rows, as a prompt to add a first address.
            override fun convertEmpty(helper: BaseViewHolder) {
                super.convertEmpty(helper)
                helper.setImageResource(R.id.iv_empty, R.drawable.wwc_dz_icon_kong)
                helper.setText(R.id.tv_empty, "请添加您的收货地址")
            }

            override fun convert(helper: BaseViewHolder, item: AddressInfo.AddressItemInfo) {
                helper.setText(R.id.tv_name, item.toname)
                helper.setText(R.id.tv_phone, item.phone)
                // The parts are joined with no separator, so a province "A" and a city "B" show as
                // "AB".
                val address = item.province + item.city + item.area + item.town + item.addr

                // A default address gets an icon in front: the placeholder character "1" at index
                // 0 is covered by an image span over [0, 1), so the icon replaces that character.
                if (item.isDefault == 1) {
                    val drawable = mContext.getDrawable(R.drawable.wwc_dz_icon_moren)
                    // Bounds must be set before the span is built, or the image span has no size
                    // to draw.
                    drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    val imageSpan = CenterSpaceImageSpan(drawable, 0, resources.getDimensionPixelSize(R.dimen.s4))
                    val builder = SpannableStringBuilder("1$address")
                    builder.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    helper.setText(R.id.tv_address, builder)
                } else {
                    helper.setText(R.id.tv_address, address)
                }

                val swipeLayout = helper.getView<SwipeMenuLayout>(R.id.swipeLayout)
                // expand adds this layout to the tail of mViews, and closed removes whatever is at
                // the head.
                swipeLayout.setSwipeStateListener(object : SwipeMenuLayout.swipeStateListener {
                    override fun expand() {
                        mViews.add(swipeLayout)
                    }

                    override fun closed() {
                        mViews.poll()
                    }
                })

                // If this row's menu is open, the first tap only closes it and does not open or
                // select the address.
                helper.setOnClickListener(R.id.cl_address) {
                    if (swipeLayout.isExpand) {
                        swipeLayout.smoothClose()
                        return@setOnClickListener
                    }

                    if (type == 0){
                        val intent = Intent(this@AddressListActivity, EditAddressActivity::class.java)
                        intent.putExtra("info", item)
                        startActivity(intent)
                    }else{
                        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_ADDRESS_SELECT, item))
                        finish()
                    }
                }

                // The edit icon gets a listener only in select mode, because in manage mode a row
                // tap already opens the editor.
                if (type != 0){
                    helper.setOnClickListener(R.id.iv_edit) {
                        val intent = Intent(this@AddressListActivity, EditAddressActivity::class.java)
                        intent.putExtra("info", item)
                        startActivity(intent)
                    }
                }

                // A tap on the delete button does nothing unless the menu is swiped open.
                helper.setOnClickListener(R.id.cl_delete) {
                    if (!swipeLayout.isExpand()) {
                        return@setOnClickListener
                    }

                    api.deleteAddress(item.id).enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                        override fun onCallback(entity: BaseEntity<JSONObject>?, code: Int) {
                            if (code > 0) {
                                ToastUtil.show("删除成功")
                                // On success the row is removed from the adapter without reloading
                                // the list.
                                adapter.removeItem(item)
                            }
                        }
                    }.acceptNullData(true))
                }
            }
        }

        viewBinding.rvList.layoutManager = LinearLayoutManager(this)
        viewBinding.rvList.adapter = adapter

        val divider12 = resources.getDimensionPixelOffset(R.dimen.s12)
        val divider16 = resources.getDimensionPixelOffset(R.dimen.s16)
        viewBinding.rvList.addItemDecoration(LinearDivider(divider12, divider12, divider16))

        // On each ACTION_DOWN, one queued menu is taken from the head and closed; returning false
        // lets the list still handle the touch and scroll.
        viewBinding.rvList.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN && !mViews.isEmpty()) {
                mViews.poll().smoothClose()
            }
            false
        }

        viewBinding.stAddAddress.setOnClickListener {
            // No "info" extra is passed, so the editor opens in add mode.
            val intent1 = Intent(this@AddressListActivity, EditAddressActivity::class.java)
            startActivity(intent1)
        }
        requestData()
    }

    override fun onEventMainThread(event: MsgEvent) {
        // Posted by EditAddressActivity after a save, or when leaving an edit with the back
        // button.
        if (event.what == MyConstants.EVENT_REFRESH_ADDRESS_LIST){
            requestData()
        }
    }
}
