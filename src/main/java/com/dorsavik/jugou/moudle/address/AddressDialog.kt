/*
 * Shows a bottom-up dialog in which the user picks an address one level at a time (province, city,
 * county, town), with one RecyclerView page per level in a ViewPager and a tab strip whose titles
 * show the picks made so far. The region tree arrives through AddressContext.observeAddress. Each
 * level's list lives in dataMap and each pick lives in selectedRegion, keyed by level ordinal; the
 * pager, the titles and the row click handler all read and write this shared state. Towns are not
 * part of the tree and are fetched per county through DollService. A prefilled address is walked
 * down level by level when the data loads, and the final choice is posted on EventBus as
 * EVENT_ADDR_DONE before the dialog closes.
 */
package com.dorsavik.jugou.moudle.address

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.AddressInfo
import com.dorsavik.jugou.bean.BaseRegion
import com.dorsavik.jugou.bean.City
import com.dorsavik.jugou.bean.County
import com.dorsavik.jugou.bean.District
import com.dorsavik.jugou.bean.Province
import com.dorsavik.jugou.databinding.DialogAddrBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.MyConstants
import com.dorsavik.jugou.view.CommonPagerIndicator
import com.dorsavik.jugou.view.KindTitleView
import de.greenrobot.event.EventBus
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class AddressDialog : CompatDialogK<DialogAddrBinding>() {

    /**
     * Prefill handed over by newInstance and read once in onCreate to seed selectedRegion.
     */
    private var addressInfo: AddressInfo.AddressItemInfo? = null

    companion object {
        fun newInstance(info: AddressInfo.AddressItemInfo?): AddressDialog {
            val args = Bundle()
            val fragment = AddressDialog()
            // args stays empty; the prefill is set directly on the field, so it exists only on the
            // instance built here.
            fragment.arguments = args
            fragment.addressInfo = info
            return fragment
        }
    }

    /**
     * Number of levels, which is 4. It serves as both the page count and the tab count.
     */
    private val SIZE = RegionLevel.values().size

    enum class RegionLevel {
        PROVINCE, CITY, COUNTY, DISTRICT
    }

    private lateinit var pagerAdapter: MyPagerAdapter

    /**
     * Level that row taps apply to. Only title clicks and row clicks change it; swiping the pager
     * does not.
     */
    private var curLevel = RegionLevel.PROVINCE


    private val provinceList = ArrayList<BaseRegion>()

    private val cityList = ArrayList<BaseRegion>()

    private val areaList = ArrayList<BaseRegion>()

    private val districtList = ArrayList<BaseRegion>()

    /**
     * Maps each level to its own backing ArrayList (filled in onCreate). Because the values are
     * those same mutable lists, setSelectSubRegion can cast them and append, and later page builds
     * see the change.
     */
    private val dataMap = HashMap<RegionLevel, List<BaseRegion>>()


    /**
     * Deeper picks are cleared by setting null rather than removing the key, so a lookup returns
     * null for both an unset level and a cleared one.
     */
    private val selectedRegion = SparseArray<BaseRegion>()

    private fun clearChecks(listData: List<BaseRegion>) {
        listData.forEach { it.isSelected = false }
    }

    /**
     * manually is true when the user has just tapped the county; an empty reply then means the
     * county is the last level and the dialog finishes. During prefill it is false, and an empty
     * reply does nothing.
     */
    private fun getTown(item: County, manually: Boolean) {
        val service: DollService = getApi()!!
        service.reqTownList(item.id).enqueue(object : Tcallback<BaseEntity<List<String>>>(this) {
            override fun onCallback(result: BaseEntity<List<String>>, code: Int) {
                // Only code > 0 is handled; any other result leaves the pages unchanged.
                if (code > 0) {
                    val townList = result.data
                    //根据item.id判断当前乡镇在当前区域么,如果在更新数据
                    val curRegion = selectedRegion[RegionLevel.COUNTY.ordinal]

                    if (townList.isEmpty()) {
                        if (manually && curRegion != null && item.id == curRegion.id) {
                            onSelectDone()
                        }
                        return
                    }
                    if (item.townDtoList == null) {
                        item.townDtoList = ArrayList()
                    }
                    val townDtoList =
                        item.townDtoList!!
                    townDtoList.clear()
                    townList.forEachIndexed { index, str ->
                        val district = District()
                        district.townName = str
                        // Towns get positional ids "0", "1", …, so a town id is only meaningful
                        // together with its county.
                        district.id = index.toString()
                        townDtoList.add(district)
                    }
                    if (curRegion != null && item.id == curRegion.id) {
                        districtList.clear()
                        districtList.addAll(townDtoList)
                        pagerAdapter.setRegions(
                            item.subRegion!!, RegionLevel.DISTRICT.ordinal
                        )
                    }
                }
            }
        })
    }

    /**
     * Province must be set or this throws. A missing city, county or town is sent as empty name
     * and id.
     */
    private fun onSelectDone() {
        val addressItemInfo = AddressInfo.AddressItemInfo()
        val province = selectedRegion[RegionLevel.PROVINCE.ordinal]
        val city = selectedRegion[RegionLevel.CITY.ordinal]
        val area = selectedRegion[RegionLevel.COUNTY.ordinal]
        val town = selectedRegion[RegionLevel.DISTRICT.ordinal]
        addressItemInfo.province = province.regionName
        addressItemInfo.provinceId = province.id
        addressItemInfo.city = city?.regionName ?: ""
        addressItemInfo.cityId = city?.id ?: ""
        addressItemInfo.area = area?.regionName ?: ""
        addressItemInfo.areaId = area?.id ?: ""
        if (town != null) {
            addressItemInfo.town = town.regionName
            addressItemInfo.townId = town.id


        } else {
            addressItemInfo.town = ""
            addressItemInfo.townId = ""
        }
        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_ADDR_DONE, addressItemInfo))
        // dismissAllowingStateLoss does not throw if the fragment state was already saved, which
        // matters because this also runs from the town request callback.
        dismissAllowingStateLoss()
    }


    /**
     * Finds the prefilled pick for level in that level's list and appends the found item's
     * children to the next level's list. It matches by id, or by name when the prefilled id is
     * null, and then adopts the list item's id so later id matching works. A county with no
     * children starts a town request instead. Calls must go from PROVINCE downward. For example, a
     * prefilled province "X" with a null id matches by name, and its cities fill cityList, which
     * the CITY call then searches.
     */
    private fun setSelectSubRegion(level: RegionLevel) {
        val region = selectedRegion[level.ordinal]

        val list = dataMap[level]
        if (region != null) {
            val id = region.id
            val name = region.regionName
            // list!! holds because onCreate puts every level into dataMap.
            for (item in list!!) {
                if (item.id == id || (id == null && item.regionName == name)) {
                    if (id == null) {
                        region.id = item.id
                    }
                    val subRegionList = item.subRegion
                    if (subRegionList == null) {
                        if (item is County)
                            getTown(item, false)
                        return
                    }
                    val subRegion = dataMap[RegionLevel.values()[level.ordinal + 1]]
                    (subRegion as MutableList<BaseRegion>).addAll(subRegionList)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog window is created.
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog_BottomUp)
        // dataMap must be filled here, before the observer in onViewCreated and the pager read it.
        dataMap[RegionLevel.PROVINCE] = provinceList
        dataMap[RegionLevel.CITY] = cityList
        dataMap[RegionLevel.COUNTY] = areaList
        dataMap[RegionLevel.DISTRICT] = districtList


        if (addressInfo != null) {
            // All four levels are seeded, with ids and names copied as given, including null ones.
            selectedRegion.put(
                RegionLevel.PROVINCE.ordinal,
                Province(addressInfo?.provinceId, addressInfo?.province)
            )
            selectedRegion.put(RegionLevel.CITY.ordinal, City(addressInfo?.cityId, addressInfo?.city))
            selectedRegion.put(RegionLevel.COUNTY.ordinal, County(addressInfo?.areaId, addressInfo?.area))
            selectedRegion.put(RegionLevel.DISTRICT.ordinal, District(addressInfo?.townId, addressInfo?.town))
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.run {
            val commonNavigator = CommonNavigator(context)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return SIZE
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = CommonPagerIndicator(context)
                    indicator.indicatorDrawable =
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.sp_indictor
                        )
                    indicator.setMode(2)
                    indicator.drawableHeight = resources.getDimension(R.dimen.s3)
                    indicator.drawableWidth = resources.getDimension(R.dimen.s14)
                    indicator.yOffset = resources.getDimension(R.dimen.s2)
                    return indicator
                }

                // The title shows the pick for its level. An unpicked level shows "请选择" only when
                // it is the current level and is blank otherwise. Titles are rebuilt by
                // navigator.notifyDataSetChanged after each pick, which re-reads nameStr.
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val titleView = KindTitleView(context, R.layout.address_kind, index)
                    val level = selectedRegion[index]
                    var nameStr = ""
                    if (level == null) {
                        if (curLevel.ordinal == index) {
                            nameStr = "请选择"
                        }
                    } else {
                        nameStr = level.regionName
                    }
                    titleView.textView.text = nameStr
                    titleView.setUseBold(true)

                    titleView.setNormalSize(context.resources.getDimension(R.dimen.s14))
                    titleView.setSelectedSize(context.resources.getDimension(R.dimen.s15))
                    titleView.setNormalColor(0xff646465.toInt())
                    titleView.setSelectedColor(0xffd3d3d4.toInt())
                    titleView.setOnClickListener {
                        // A blank title ignores clicks, so the user cannot jump past the first
                        // unpicked level.
                        if (TextUtils.isEmpty(nameStr)) {
                            return@setOnClickListener
                        }
                        viewpager.currentItem = index
                        // Keeps curLevel matched to the shown page so that taps there apply to
                        // that level.
                        curLevel = RegionLevel.values()[index]
                    }
                    return titleView
                }
            }
            indicator.navigator = commonNavigator
            pagerAdapter = MyPagerAdapter()
            viewpager.adapter = pagerAdapter
            ViewPagerHelper.bind(indicator, viewpager)

            AddressContext.observeAddress(this@AddressDialog) { list ->
                if (provinceList.isEmpty()) {
                    provinceList.addAll(list)
                    setSelectSubRegion(RegionLevel.PROVINCE)
                    setSelectSubRegion(RegionLevel.CITY)
                    setSelectSubRegion(RegionLevel.COUNTY)
                    setSelectSubRegion(RegionLevel.DISTRICT)
                    RegionLevel.values().forEach {
                        val listRegion = dataMap[it] ?: return@forEach
                        pagerAdapter.setRegions(listRegion, it.ordinal)
                    }
                }
            }
        }
    }

    private inner class MyPagerAdapter : PagerAdapter() {
        /**
         * Each page's RecyclerView is built once and cached by position. destroyItem only detaches
         * it, so instantiateItem re-adds the same view with its adapter.
         */
        var views = SparseArray<RecyclerView>()
        override fun isViewFromObject(view: View, any: Any): Boolean {
            // Identity comparison works because instantiateItem returns the view itself as its
            // key.
            return view === any
        }

        override fun getCount(): Int {
            return SIZE
        }


        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var view = views[position]
            if (view == null) {
                val context = container.context
                view = RecyclerView(context)
                view.layoutManager = LinearLayoutManager(context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                val adapter = RegionAdapter(context)
                adapter.addData(dataMap[RegionLevel.values()[position]])
                val selectedRegion = selectedRegion[position]
                for (item in adapter.data) {
                    // The initial highlight matches by name only and stops at the first hit.
                    if (selectedRegion != null && item.regionName == selectedRegion.regionName) {
                        adapter.setSelectItem(item)
                        break
                    }
                }
                view.adapter = adapter
                views.put(position, view)
            }
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Replaces the rows on the page at pos and highlights that level's pick by id, or by name
         * when the pick's id is null.
         */
        fun setRegions(listData: List<BaseRegion>, pos: Int) {
            //第一步:清除listData的选中状态
            clearChecks(listData)

            // When the page at pos has not been built yet, nothing is kept here; a page built
            // later reads its rows from dataMap in instantiateItem.
            val view = views[pos] ?: return
            //第二步,取当前级别已选的区域
            val tmpRegion = selectedRegion[pos]
            val tmpId = tmpRegion?.id
            val tmpName = tmpRegion?.regionName

            //第三步,刷新list
            val adapter = view.adapter as RegionAdapter
            adapter.setNewData(listData)
            for (item in adapter.data) {
                if (item.id == tmpId || (tmpId == null && item.regionName == tmpName)) {
                    adapter.setSelectItem(item)
                }
            }
        }
    }

    private inner class RegionAdapter(context: Context?) :
        RecyclerAdapter<BaseRegion>(context, R.layout.list_area) {
        /**
         * The row's activated state mirrors isSelected, which drives the highlight.
         */
        override fun convert(helper: BaseViewHolder, item: BaseRegion) {
            helper.setText(R.id.tv_area, item.regionName)
            helper.setActivated(R.id.tv_area, item.isSelected)
            val adapter = this
            helper.setOnItemClickListener {
                // Rapid repeat taps are ignored.
                if (AppUtils.isFastClick()) return@setOnItemClickListener
                LogUtil.d("CKKK ${curLevel.name}  ${item}" )
                adapter.setSelectItem(item)
                //1,记住最新的选择
                selectedRegion.put(curLevel.ordinal, item)
                //2,清空后面的选择
                for (index in 0 until selectedRegion.size()) {
                    // For example, a pick at CITY (ordinal 1) nulls keys 2 and 3, so the titles
                    // and onSelectDone forget the old county and town.
                    if (selectedRegion.keyAt(index) > curLevel.ordinal) {
                        selectedRegion.setValueAt(index, null)
                    }
                }
                // Redraws every row so the previous highlight clears.
                adapter.notifyDataSetChanged()
                // 3,设置子数据
                if (curLevel == RegionLevel.DISTRICT) {
                    //已经到4级,
                    onSelectDone()
                    return@setOnItemClickListener
                }
                val nextPos = curLevel.ordinal + 1
                curLevel = RegionLevel.values()[nextPos]
                // Rebuilds the titles so the new pick shows and the next level reads "请选择".
                viewBinding.indicator.navigator.notifyDataSetChanged()
                val subRegionList = item.subRegion
                if (AppUtils.isListEmpty(subRegionList)) {
                    //说明已经到最后一层
                    if (curLevel != RegionLevel.DISTRICT) {
                        onSelectDone()
                        return@setOnItemClickListener
                    } else {
                        // Here the item is a county without children. Execution falls through and
                        // shows an empty town page, which getTown either fills when the reply
                        // arrives or answers by finishing when there are no towns.
                        getTown(item as County, true)
                    }
                }


                // The children are copied into a new list for the page; a null list gives an empty
                // page.
                pagerAdapter.setRegions(
                    subRegionList?.toMutableList() ?: ArrayList<BaseRegion>(), nextPos
                )
                // nextPos is at most 3 here because DISTRICT returned earlier, so the cap leaves
                // it unchanged.
                viewBinding.viewpager.currentItem = nextPos.coerceAtMost(SIZE)
            }
        }
    }
}
