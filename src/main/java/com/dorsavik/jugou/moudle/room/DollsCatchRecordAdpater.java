/*
 * Binds each catch record row: the player's avatar, or a default icon when there is none, the
 * nickname, and how long ago the catch started. Implementing LoadMoreModule gives the adapter the
 * load-more support that the fragment reaches through getLoadMoreModule().
 */
package com.dorsavik.jugou.moudle.room;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.bean.DollsCatchRecordEntity;
import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.util.TransitionTime;

import java.util.List;

public class DollsCatchRecordAdpater extends BaseQuickAdapter<DollsCatchRecordEntity.CatchRecords, BaseViewHolder> implements LoadMoreModule {

    /**
     * Replaced on every bind and used only inside convert.
     */
    private TransitionTime transitionTime;

    public DollsCatchRecordAdpater(@LayoutRes int layoutResId, @Nullable List<DollsCatchRecordEntity.CatchRecords> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert( BaseViewHolder helper, DollsCatchRecordEntity.CatchRecords item) {

        // An empty or null avatar falls back to the bundled default icon.
        if (!TextUtils.isEmpty(item.avatar)) {
            ImageUtil.loadImg(getContext(), (ImageView) helper.getView(R.id.iv_avatar), item.avatar);
        } else {
            ImageUtil.loadImg(getContext(), (ImageView) helper.getView(R.id.iv_avatar), R.drawable.default_icon);
        }
        // The reference time is taken at bind time, so the relative text for a row can change when
        // the row is rebound later.
        long currentTime = System.currentTimeMillis();
        transitionTime = new TransitionTime(currentTime);
        String distanceOfDay = transitionTime.twoDateDistanceOfDay(item.startTime);
        helper.setText(R.id.tv_catch_time, distanceOfDay);
        helper.setText(R.id.tv_nick, item.name);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Only delegates to the interface's default.
        return LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
    }
}
