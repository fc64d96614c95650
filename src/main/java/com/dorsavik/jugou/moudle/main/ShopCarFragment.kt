/*
 * Shows the shopping cart as a paged list that is loaded from the server, with a bottom bar for
 * select-all, the running total, checkout and delete. onRefresh and onLoadMore set the adapter's
 * refresh flag and then call requestData, which asks for the adapter's next page. After the last
 * page, the expired goods are fetched and appended as one extra row with layoutType 1. Row actions
 * (changing the quantity, checking an item, clearing expired goods) call the server first and
 * change local state only when the call succeeds. They then pass the returned total to
 * flushSettlement. isManager switches the bar between checkout mode and delete mode, and a posted
 * EVENT_SHOP_FLUSH event reloads the list.
 */
package com.dorsavik.jugou.moudle.main

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.JsonUtils
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.LinearDivider
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.CarAmount
import com.dorsavik.jugou.bean.ConfirmOrderVo
import com.dorsavik.jugou.bean.ShopCarInfo
import com.dorsavik.jugou.bean.ShopCarListInfo
import com.dorsavik.jugou.databinding.FrShopCarBinding
import com.dorsavik.jugou.moudle.order.CommitOrderActivity
import com.dorsavik.jugou.moudle.order.LackDialog
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.LimitTimer
import com.dorsavik.jugou.util.MyConstants
import com.dorsavik.jugou.view.MessageDialog
import de.greenrobot.event.EventBus
import org.json.JSONObject

class ShopCarFragment : BaseKtFragment<FrShopCarBinding>() {
    /**
     * Assigned inside initData, and onRefresh, onLoadMore and requestData all read it, so none of
     * them may run before initData. It holds normal goods rows (layoutType 0) and the
     * expired-goods row (layoutType 1).
     */
    lateinit var adapter: RecyclerAdapter<ShopCarInfo>
    /**
     * true is checkout mode: the price and the settle button are shown and tvManager reads 管理.
     * false is delete mode: only stDelete is shown and tvManager reads 完成. convertEmpty resets it
     * to true.
     */
    var isManager = true
    /**
     * Shared by every quantity button; editCarNum goes ahead only when limitSpot() returns true.
     */
    val limitTimer = LimitTimer(500)

    /**
     * 修改状态更新结算信息
     */
    fun flushSettlement(settlement: String? = "0") {
        viewBinding?.ctvPrice?.setRightText(settlement)
    }

    /**
     * Clearing the refresh flag makes the next response append to the list instead of replacing
     * it.
     */
    private fun onLoadMore() {
        adapter.setRefresh(false)
        requestData()
    }

    /**
     * Public because pull-to-refresh, the flush event and a failed checkout all reload from the
     * first page through it.
     */
    fun onRefresh() {
        adapter.setRefresh(true)
        requestData()
    }

    /**
     * The page number and size come from the adapter (pageSize is set to 60 in initData), and id >
     * 0 marks a successful call. On a refresh, the select-all state, total and bottom bar are
     * reset from the first page before rows are added. If data or list is null, showBottom
     * receives null; since null is not true, the bar is shown.
     */
    private fun requestData() {
        App.chargeRetrofit.create(DollService::class.java)
            .reqCarList(
                adapter.getNextPage(),
                adapter.getPageSize()
            ).enqueue(object : Tcallback<BaseEntity<ShopCarListInfo>>() {
                override fun onCallback(entity: BaseEntity<ShopCarListInfo>?, id: Int) {
                    viewBinding?.swipeLayout?.finishRefresh()
                    if (id > 0) {
                        if (adapter.isRefreshing) {
                            adapter.clear()
                            viewBinding?.tvCheckAll?.isSelected = (entity?.data?.allSelected ?: 0) > 0
                            flushSettlement(entity?.data?.totalAmount)
                            showBottom(entity?.data?.list?.isEmpty())
                        }
                        // The more flag tells the adapter whether further pages can be loaded; a
                        // missing flag counts as no more.
                        adapter.onLoadSuccess(entity?.data?.list, entity?.data?.more == true)
                        // The server's own selection state is copied into the adapter's selection
                        // set, so checkout and delete act on it without a tap.
                        entity?.data?.list?.takeIf { it.isNotEmpty() }?.forEach {
                            if (it.isSelected > 0) {
                                adapter.setSelectItem(it)
                            }
                        }
                        // The expired row is requested only after the last page, so it lands after
                        // all normal rows.
                        if (entity?.data?.more != true) {
                            requestInvalidData()
                        }
                    } else {
                        // A failed call still ends the adapter's load state, with no rows and no
                        // further pages.
                        adapter.onLoadSuccess(null, false)
                    }
                }
            })
    }

    /**
     * All expired goods are wrapped in one synthetic ShopCarInfo whose invalidList feeds a nested
     * list. An empty list or a failed call adds no row at all.
     */
    private fun requestInvalidData() {
        App.chargeRetrofit.create(DollService::class.java)
            .reqCarInvalidList()
            .enqueue(object :
                Tcallback<BaseEntity<ShopCarListInfo>>() {
                override fun onCallback(entity: BaseEntity<ShopCarListInfo>?, id: Int) {
                    if (id > 0 && entity != null) {
                        entity.data?.let {
                            if (it.invalidList.isNotEmpty()) {
                                ShopCarInfo().apply {
                                    layoutType = 1
                                    invalidList = it.invalidList
                                    adapter.add(this)
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Called with true, or with no argument, it hides the whole bar. With false or null it shows
     * the bar, then shows delete or price/settle according to isManager.
     */
    private fun showBottom(isEmpty: Boolean? = true) {
        if (isEmpty == true) {
            hide(viewBinding?.svBottom, viewBinding?.ctvPrice, viewBinding?.tvCheckAll, viewBinding?.stSettlement, viewBinding?.tvManager, viewBinding?.stDelete)
        } else {
            show(viewBinding?.svBottom, viewBinding?.tvCheckAll, viewBinding?.tvManager)
            viewBinding?.tvManager?.text = if (isManager) "管理" else "完成"
            if (!isManager) {
                show(viewBinding?.stDelete)
            } else {
                show(viewBinding?.ctvPrice, viewBinding?.stSettlement)
            }
        }
    }

    override fun initData() {
        super.initData()

        viewBinding?.apply {
            // Enables overscroll bounce and drag on the refresh layout.
            swipeLayout.setEnableOverScrollBounce(true)
            swipeLayout.setEnableOverScrollDrag(true)
            adapter = object : RecyclerAdapter<ShopCarInfo>(requireContext(), R.layout.fr_shop_item) {
                // These two constants match ShopCarInfo.layoutType and are used both as view types
                // and to pick what convert binds.
                private val Custom: Int = 0
                private val Invalid: Int = 1
                // An empty cart forces checkout mode and hides the bottom bar, so delete mode
                // cannot stay on for an empty list.
                override fun convertEmpty(helper: BaseViewHolder) {
                    super.convertEmpty(helper)
                    helper.setText(R.id.tv_empty, "购物车空空的，赶紧去挑选好物填满它吧")
                    helper.setImageResource(R.id.iv_empty, R.drawable.wwc_gwc_icon_kong)
                    isManager = true
                    showBottom()
                }

                override fun getDefItemViewType(position: Int): Int {
                    return getItem(position).layoutType
                }

                // Only viewType 1 gets the expired layout; any other value falls back to the
                // normal item layout.
                override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
                    return BaseViewHolder(
                        mContext, mLayoutInflater
                            .inflate(if (viewType == Invalid) R.layout.fr_shop_item_invalid else R.layout.fr_shop_item, parent, false)
                    )
                }

                override fun convert(helper: BaseViewHolder, item: ShopCarInfo) {
                    if (item.layoutType == Custom) {
                        helper.setText(R.id.tv_name, item.goodsName)
                        helper.setText(R.id.st_count, "${item.goodsNum}")
                        helper.setImageUrlQuick(R.id.civ_img, item.goodsPic)
                        // Example: with goodsNum 3 and stock 3, add is disabled and subtract is
                        // enabled; the stock warning shows because 3 <= 10.
                        helper.setEnabled(R.id.iv_add, item.goodsNum < item.stock)
                        helper.setEnabled(R.id.iv_sub, item.goodsNum > 1)
                        helper.setVisible(R.id.st_kucun, item.stock <= 10)
                        helper.setText(R.id.st_kucun, "库存仅剩${item.stock}件")
                        helper.setComposeText(R.id.ctv_price, AppUtils.subZeroAndDot(item.rmb))
                        // specName is parsed as a JSON object and its values are joined with a
                        // trailing space, e.g. {"色":"红","码":"L"} gives "规格：红 L ". b becomes true
                        // whenever specName is non-empty, even if parsing gives no map.
                        var b = false
                        if (item.specName.isNotEmpty()) {
                            val map = JsonUtils.parseObject(item.specName, Map::class.java)
                            if (null != map && !map.isEmpty()) {
                                var value = ""
                                for (entry in map.values) {
                                    value += "$entry "
                                }
                                helper.setText(R.id.tv_parameter, "规格：$value")
                            }
                            b = true
                        }
                        helper.setVisibleNotGone(R.id.tv_parameter, b)

                        val ivCheck = helper.getView<ImageView>(R.id.iv_check)
                        // The check icon mirrors item.isSelected() on every bind, so a later
                        // notifyItemChanged redraws it.
                        ivCheck.isSelected = item.isSelected()
                        helper.setOnClickListener(R.id.iv_sub) {
                            editCarNum(helper, item, false)
                        }
                        helper.setOnClickListener(R.id.iv_add) {
                            editCarNum(helper, item, true)
                        }
                        // The position is taken at tap time. The request sends the inverted
                        // selection with mode 0 for this one item. On success the local selection
                        // flips, and select-all and the total are taken from the reply before the
                        // row is redrawn.
                        helper.setOnClickListener(R.id.iv_check) {
                            val position = helper.layoutPosition
                            App.chargeRetrofit.create(DollService::class.java)
                                .selectedCarGoods(item.id, 0, if (!item.isSelected()) 1 else 0)
                                .enqueue(object :
                                    Tcallback<BaseEntity<CarAmount>>() {
                                    override fun onCallback(entity: BaseEntity<CarAmount>?, id: Int) {
                                        if (id > 0) {
                                            if (item.isSelected()) {
                                                unSelectItem(item)
                                            } else {
                                                setSelectItem(item)
                                            }
                                            viewBinding?.tvCheckAll?.isSelected = (entity?.data?.allSelected ?: 0) > 0
                                            flushSettlement(entity?.data?.totalAmount)
                                            notifyItemChanged(position)
                                        }
                                    }
                                })
                        }
                        helper.setOnItemClickListener {
                            AppUtils.jumpUrl(mContext, "app://goodDetail?spuId=${item.productId}")
                        }
                    } else if (item.layoutType == Invalid) {
                        // A recycled view keeps its nested adapter, so later binds only swap the
                        // data in. The first bind creates the layout manager and adapter. In the
                        // inner rows the divider is hidden on the last row.
                        val recyclerView = helper.getView<RecyclerView>(R.id.rv_list)
                        val adapter = recyclerView.adapter as RecyclerAdapter<ShopCarInfo>?
                        if (adapter == null) {
                            recyclerView.layoutManager = LinearLayoutManager(mContext)
                            recyclerView.adapter = object :
                                RecyclerAdapter<ShopCarInfo>(mContext, R.layout.fr_shop_item_invalid_inner, item.invalidList) {
                                override fun convert(helper: BaseViewHolder, shopInfo: ShopCarInfo) {
                                    helper.setVisible(R.id.line, helper.layoutPosition != data.size - 1)
                                    helper.setText(R.id.tv_name, shopInfo.goodsName)
                                    helper.setImageUrlQuick(R.id.civ_img, shopInfo.goodsPic)
                                }
                            }
                        } else {
                            adapter.setNewData(item.invalidList)
                        }
                        // After confirmation the server clears every expired item. Only a
                        // successful reply removes the row at its current position and unchecks
                        // select-all.
                        helper.setOnClickListener(R.id.tv_clear) {
                            MessageDialog.newCleans().setMsg("是否清空所有失效宝贝")
                                .setButton("再想想", "删除").setOnClickListener {
                                    App.chargeRetrofit.create(DollService::class.java).deleteCarInvalidList()
                                        .enqueue(object :
                                            Tcallback<BaseEntity<JSONObject>>() {
                                            override fun onCallback(entity: BaseEntity<JSONObject>?, id: Int) {
                                                if (id > 0) {
                                                    ToastUtil.show("已全部清空！")
                                                    remove(helper.layoutPosition)
                                                    viewBinding?.tvCheckAll?.isSelected = false
                                                }
                                            }
                                        }.acceptNullData(true))
                                }.showAllowingLoss(childFragmentManager, null)
                        }
                    }
                }

                // Ids with a quantity request in flight. A second tap on the same item is dropped
                // until that reply arrives, and the id is removed at the start of the callback
                // whatever the result.
                private val editingIds = mutableSetOf<Any?>()

                /**
                 * 修改购物车数量
                 */
                private fun editCarNum(helper: BaseViewHolder, info: ShopCarInfo, isAdd: Boolean) {
                    // Both guards must pass: no request pending for this item and the shared rate
                    // limiter allowing a tap.
                    if (info.id in editingIds || !limitTimer.limitSpot()) {
                        return
                    }
                    editingIds.add(info.id)
                    // The new count is sent along with the sku; e.g. goodsNum 2 with add sends 3.
                    // Local goodsNum changes only after the server accepts.
                    val count = if (isAdd) info.goodsNum + 1 else info.goodsNum - 1
                    App.chargeRetrofit.create(DollService::class.java).updateCarCount(info.id, count, info.sku)
                        .enqueue(object :
                            Tcallback<BaseEntity<CarAmount>>() {
                            override fun onCallback(entity: BaseEntity<CarAmount>?, id: Int) {
                                editingIds.remove(info.id)
                                // Code 200 commits the count and updates the text and both buttons
                                // in place, without rebinding the row.
                                if (id > 0 && entity != null && entity.code == 200) {
                                    info.goodsNum = count
                                    flushSettlement(entity.data?.totalAmount)
                                    if (isAdd) {
                                        helper.setText(R.id.st_count, "${info.goodsNum}")
                                        helper.setEnabled(R.id.iv_add, info.goodsNum < info.stock)
                                    } else {
                                        helper.setText(R.id.st_count, "${info.goodsNum}")
                                    }
                                    helper.setEnabled(R.id.iv_add, info.goodsNum < info.stock)
                                    helper.setEnabled(R.id.iv_sub, info.goodsNum > 1)
                                } else if (entity != null && entity.code == 3500) {
                                    entity.data?.let {
                                        info.goodsNum = it.stock
                                        flushSettlement(entity.data?.totalAmount)
                                        info.stock = it.stock
                                        notifyItemChanged(helper.layoutPosition)
                                    }
                                }
                            }

                        })
                }
            }.apply {
                // Multi-choice mode enables the selectItems set that checkout, delete and
                // select-all use.
                setMultiChoiceMode(true)
                pageSize = 60
            }
            rvList.layoutManager = LinearLayoutManager(requireContext())
            rvList.adapter = adapter
            // Turning off change animations stops the crossfade flicker when single rows are
            // redrawn after a check or a stock fix.
            if (rvList.itemAnimator is SimpleItemAnimator) {
                (rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
            val height = resources.getDimensionPixelSize(R.dimen.s5)
            val startMarginLeft = resources.getDimensionPixelSize(R.dimen.s13)
            // The divider is s5 high and indented from the left by s13.
            rvList.addItemDecoration(LinearDivider(height, startMarginLeft))
            // Switches the bar between checkout and delete mode. Unlike showBottom it only toggles
            // the buttons and leaves the bar's own visibility unchanged.
            tvManager.setOnClickListener {
                isManager = !isManager
                tvManager.text = if (isManager) "管理" else "完成"
                if (isManager) {
                    show(stSettlement, ctvPrice)
                    hide(stDelete)
                } else {
                    hide(stSettlement, ctvPrice)
                    show(stDelete)
                }
            }
            tvCheckAll.setOnClickListener {
                // The value sent is the opposite of the current check-all state; mode 1 with an
                // empty id applies it to the whole cart.
                val selected = if (!tvCheckAll.isSelected) 1 else 0
                App.chargeRetrofit.create(DollService::class.java).selectedCarGoods("", 1, selected)
                    .enqueue(object :
                        Tcallback<BaseEntity<CarAmount>>() {
                        override fun onCallback(
                            entity: BaseEntity<CarAmount>?,
                            id: Int
                        ) {
                            if (id > 0) {
                                tvCheckAll.isSelected = selected > 0
                                flushSettlement(entity?.data?.totalAmount)
                                // The local selection is rebuilt from scratch after success. Rows
                                // with a null skuId stay unselected, and one full redraw refreshes
                                // every check icon.
                                adapter.clearAllSelectItem()
                                for (info in adapter.data) {
                                    if (info.skuId == null) {
                                        continue
                                    }
                                    if (selected > 0) {
                                        adapter.setSelectItem(info)
                                    } else {
                                        adapter.unSelectItem(info)
                                    }
                                }
                                adapter.notifyDataSetChanged()
                            }
                        }
                    })
            }

            stSettlement.setOnClickListener {
                // An empty selection stops here with a toast, before any request is sent.
                if (adapter.selectItems.size == 0) {
                    ToastUtil.show("请先选择您要购买的商品哟～")
                    return@setOnClickListener
                }
                App.chargeRetrofit.create(DollService::class.java)
                    .confirmOrder(2, 0, 1, "")
                    .enqueue(object :
                        Tcallback<BaseEntity<ConfirmOrderVo>>() {
                        override fun onCallback(
                            entity: BaseEntity<ConfirmOrderVo>?,
                            id: Int
                        ) {
                            if (entity != null) {
                                if (id > 0 && entity.code == 200) {
                                    // If the server's order lists a different number of goods than
                                    // the local selection, the cart has changed, so it reloads
                                    // instead of opening the order page.
                                    if (adapter.selectItems.size != entity.data.goodList.size) {
                                        onRefresh()
                                        ToastUtil.show("您购买的商品信息已更改，请重新选择商品后下单")
                                    } else {
                                        CommitOrderActivity.start(requireContext(), entity.data, 0, "")
                                    }
                                } else {
                                    // On a rejected order, a non-empty out-of-stock list is shown
                                    // in LackDialog. The cart then reloads either way; a null
                                    // reply does nothing.
                                    entity.data?.noStockList?.takeIf { it.isNotEmpty() }?.let {
                                        LackDialog.newInstance(entity.data.noStockList)
                                            .showAllowingLoss(childFragmentManager, null)
                                    }
                                    onRefresh()
                                }
                            }
                        }
                    })
            }
            // The dialog title counts the selected items at tap time.
            stDelete.setOnClickListener {
                if (adapter.selectItems.size == 0) {
                    ToastUtil.show("请先选择要删除的商品")
                    return@setOnClickListener
                }
                MessageDialog.newInstance()
                    .setTitle("确定要删除${adapter.selectItems.size}个商品吗？")
                    .setButton("再想想", "删除")
                    .setLayoutRes(R.layout.dialog_msg_simple)
                    .setOnClickListener {
                        var ids=""
                        // With select-all checked, ids stays empty and flag 1 asks the server to
                        // delete everything. Otherwise ids lists every selected id with a trailing
                        // comma, e.g. "12,15,".
                        if (!tvCheckAll.isSelected){
                            for (shopCarInfo in adapter.selectItems) {
                                ids+=shopCarInfo.id+","
                            }
                        }
                        App.chargeRetrofit.create(DollService::class.java)
                            .deleteCarGoods(ids, if (tvCheckAll.isSelected) 1 else 0)
                            .enqueue(object :
                                Tcallback<BaseEntity<CarAmount>>() {
                                override fun onCallback(entity: BaseEntity<CarAmount>?, id: Int) {
                                    if (id > 0) {
                                        ToastUtil.show("删除成功！")
                                        // Each deleted item is removed from both the selection set
                                        // and the list, so the selection is empty afterwards.
                                        val iterator = adapter.selectItems.iterator()
                                        while (iterator.hasNext()) {
                                            val next = iterator.next()
                                            iterator.remove()
                                            adapter.removeItem(next)
                                        }
                                        viewBinding?.tvCheckAll?.isSelected = false
                                        // The total goes back to "0" because no item is left
                                        // selected.
                                        flushSettlement()
                                        // If the only row left is the expired-goods row, no normal
                                        // goods remain, so the bottom bar is hidden.
                                        if (adapter.dataSize == 1) {
                                            if (adapter.data[0].layoutType == 1) {
                                                showBottom()
                                            }
                                        }
                                    }
                                }
                            }.acceptNullData(true))
                    }.showAllowingLoss(childFragmentManager, null)
            }
            // The first page loads before the refresh and load-more listeners are attached.
            onRefresh()
            swipeLayout.setOnRefreshListener { onRefresh() }
            adapter.setOnLoadMoreListener { onLoadMore() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, so flush events arrive even while the view
        // is not shown.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * greenrobot EventBus calls onEventMainThread handlers on the main thread. Only
     * EVENT_SHOP_FLUSH is handled, and it reloads from the first page.
     */
    fun onEventMainThread(msgEvent: MsgEvent) {
        when (msgEvent.what) {
            MyConstants.EVENT_SHOP_FLUSH -> {
                onRefresh()
            }
        }
    }
}
