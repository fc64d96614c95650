/*
 * Shows a form to add a new address or edit one passed in as the "info" extra, which fills the
 * fields and keeps its id. The region is chosen in AddressDialog, whose result comes back as
 * EVENT_ADDR_DONE and is merged into info. Save checks each field in turn, sends them with info's
 * region values to api.updateAddress, and on success posts EVENT_REFRESH_ADDRESS_LIST and
 * finishes.
 */
package com.dorsavik.jugou.moudle.address

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.AddressInfo.AddressItemInfo
import com.dorsavik.jugou.databinding.AcEditAddressBinding
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.MyConstants
import de.greenrobot.event.EventBus
import org.json.JSONObject

class EditAddressActivity : BaseKtActivity<AcEditAddressBinding>() {

    /**
     * Null in add mode until a region is picked; it carries the id and the region names sent on
     * save.
     */
    private var info: AddressItemInfo? = null

    override fun initData() {
        super.initData()
        AddressContext.prepareAddress()
        val obj = intent.getSerializableExtra("info")
        val viewBinding = this.viewBinding
        // The title depends only on whether an address was passed in.
        viewBinding.title.text = if (obj == null) "新增收货地址" else "编辑收货地址"

        obj?.let {
            info = obj as AddressItemInfo
            viewBinding.etName.setText(info!!.toname)
            viewBinding.etPhone.setText(info!!.phone)
            viewBinding.tvAddressInfo.text = info!!.province + info!!.city + info!!.area + info!!.town
            viewBinding.etAddressDetail.setText(info!!.addr)
            // isDefault 1 turns the switch on; any other value leaves it off.
            viewBinding.switchDefault.isChecked = info!!.isDefault == 1
        }

        // The checks run in order and stop at the first failure with a toast; an invalid phone
        // also clears the phone field.
        viewBinding.tvSave.setOnClickListener {
            val name = viewBinding.etName.text.toString()
            if (name.isEmpty()) {
                ToastUtil.show("请输入收件人姓名")
                return@setOnClickListener
            }
            val phone = viewBinding.etPhone.text.toString()
            if (phone.isEmpty()) {
                ToastUtil.show("请输入手机号")
                return@setOnClickListener
            }
            if (!AppUtils.verifyPhoneNumber(viewBinding.etPhone.text.toString())) {
                ToastUtil.show("手机号格式不正确，请重新输入")
                viewBinding.etPhone.setText("")
                return@setOnClickListener
            }
            val address = viewBinding.tvAddressInfo.text.toString()
            // In this class the region text is set only from info, so passing this check means a
            // region was loaded or picked.
            if (address.isEmpty()) {
                ToastUtil.show("请选择所在地区")
                return@setOnClickListener
            }
            val addressDetail = viewBinding.etAddressDetail.text.toString()
            if (addressDetail.isEmpty()) {
                ToastUtil.show("请输入详细地址")
                return@setOnClickListener
            }

            // id is null for a new address; the region values come from info, not from the text
            // view, and the switch is sent as 1 or 0.
            api.updateAddress(
                info?.id, phone, addressDetail, name, info?.province, info?.city,
                info?.area, info?.areaId, info?.town, if (viewBinding.switchDefault.isChecked) 1 else 0
            ).enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                override fun onCallback(entity: BaseEntity<JSONObject>?, code: Int) {
                    if (code > 0) {
                        ToastUtil.show(entity?.msg)
                        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_REFRESH_ADDRESS_LIST))
                        finish()
                    }
                }
            }.acceptNullData(true))
        }

        viewBinding.tvAddress.setOnClickListener {
            AppUtils.hideKeyBoard(this)
            // The dialog gets the current info, which may be null, and reports its choice through
            // EVENT_ADDR_DONE.
            AddressDialog.newInstance(info).showAllowingLoss(supportFragmentManager, null)
        }

        viewBinding.toolbar.setNavigationOnClickListener {
            // The back button asks for a list refresh only when an existing address was being
            // edited.
            if (info != null) {
                EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_REFRESH_ADDRESS_LIST))
            }
            finish()
        }
    }

    override fun onEventMainThread(event: MsgEvent) {
        if (event.what == MyConstants.EVENT_ADDR_DONE) {
            val info1 = event.obj as AddressItemInfo
            // In add mode the picked object is taken as is; when editing, only the region names
            // and ids are copied, so id, name and phone stay, for example id 5 keeps 5 after a new
            // province is picked.
            if (info == null) {
                info = info1
            } else {
                info!!.province = info1.province
                info!!.provinceId = info1.provinceId
                info!!.city = info1.city
                info!!.cityId = info1.cityId
                info!!.area = info1.area
                info!!.areaId = info1.areaId
                info!!.town = info1.town
                info!!.townId = info1.townId
            }
            viewBinding.tvAddressInfo.text = info!!.province + info!!.city + info!!.area + info!!.town
        }
    }
}
