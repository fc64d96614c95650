/*
 * Binds each room to a grid cell: machine id, a status badge, an optional trading-count label and
 * a cover image. The badge text and colours depend on whether status is 1. Implementing
 * LoadMoreModule gives the adapter the load-more module that the activity drives.
 */
package com.dorsavik.jugou.moudle.wawaList;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.WaWaListInfo;
import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.view.ShapeText;

import java.util.List;

public class WaWaListAdapter extends BaseQuickAdapter<WaWaListInfo, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    /**
     * Static, so it is shared by every adapter instance. It is appended to cover URLs and advances
     * at most once a minute, so images are fetched again roughly every minute.
     */
    static long lastConvertTime = 0;

    public WaWaListAdapter(Context context, int layoutResId, @Nullable List<WaWaListInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WaWaListInfo item) {
        // 1 * 60 * 1e3 is 60000 ms, compared as a double. If the last value was 0, a call at 61000
        // updates it and a call at 30000 keeps it.
        if ((System.currentTimeMillis() - lastConvertTime) > 1 * 60 * 1e3) {
            lastConvertTime = System.currentTimeMillis();
        }
        helper.setText(R.id.st_machineId, item.machineId);
        int reserveStatus = item.getStatus();


        ShapeText tv_status_desc = (ShapeText) helper.getView(R.id.tv_status_desc);

        // Status 1 gets the red "busy" style; every other value gets the green "idle" style.
        if (reserveStatus == 1) {
            helper.setText(R.id.tv_status_desc, "火爆中");
            tv_status_desc.setColor(context.getResources().getColor(R.color.c_FFE4E4));
            tv_status_desc.setTextColor(context.getResources().getColor(R.color.c_FF5656));
        } else {
            helper.setText(R.id.tv_status_desc, "空闲中");
            tv_status_desc.setColor(context.getResources().getColor(R.color.c_C7FFD2));
            tv_status_desc.setTextColor(context.getResources().getColor(R.color.c_0A8300));
        }
        if (item.tradingNum > 0) {
            helper.setGone(R.id.tv_baojia_time, false);
// "{x}" in the account's alias template is replaced with the trading count. For example, "caught
// {x}" with 3 becomes "caught 3".
helper.setText(R.id.tv_baojia_time,String.format("%s",App.myAccount.data.switchData.clawGrabAlias).replace("{x}",""+ item.tradingNum));
        } else {

            // A count of zero or less hides the label entirely.
            helper.setGone(R.id.tv_baojia_time, true);
        }
        // The "?" plus timestamp suffix changes the URL each minute, so image caches keyed by URL
        // treat it as a new image.
        ImageUtil.loadImg(context, (ImageView) helper.getView(R.id.photo), item.getCover()+"?"+lastConvertTime);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        return LoadMoreModule.super.addLoadMoreModule(adapter);
    }
}
