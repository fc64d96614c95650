/*
 * Fills each row of the topic list from a MainDolls item: marketing icon, guaranteed-win badge,
 * photo, name, price, score, grab count, busy or idle status and a pre-sale label. Tapping a row
 * opens that doll's page. The badge and count texts come from account alias templates whose "{x}"
 * is replaced by the item's number.
 */
package com.dorsavik.jugou.moudle.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.adapter.BaseViewHolder;
import com.dorsavik.jugou.adapter.RecyclerAdapter;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.BaseActivity;
import com.dorsavik.jugou.bean.MainDolls;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.TransitionTime;
import com.dorsavik.jugou.view.ShapeText;

public class HomeTopicAdapter extends RecyclerAdapter<MainDolls> {


    public HomeTopicAdapter(Context context) {
        super(context, R.layout.list_home_topic);
    }

    @Override
    protected void convertEmpty(BaseViewHolder holder) {
        super.convertEmpty(holder);
    }

    @Override
    protected void convert(BaseViewHolder holder, MainDolls bean) {
        boolean visibility = !TextUtils.isEmpty(bean.getMarketingIcon());
        holder.setVisible(R.id.iv_market, visibility);
        if (visibility) {
            holder.setImageUrlQuick(R.id.iv_market, bean.getMarketingIcon());
        }
        // The badge needs a positive trading value and a display-position string containing "1";
        // for example, a value of 30 with the template "win {x}" shows "win 30".
        if (bean.getTotalTradingValue() > 0 && bean.getGuaranteedDisplayPosition().contains("1")) {
            holder.setVisible(R.id.view_baojia, true);
            holder.setVisible(R.id.tv_baojia, true);
            // Formatting with %s turns a null alias into the text "null" instead of throwing at
            // replace().
            holder.setText(R.id.tv_baojia, String.format("%s", App.myAccount.data.switchData.guaranteedWinAlias).replace("{x}", "" + bean.getTotalTradingValue()));
        } else {
            holder.setVisible(R.id.view_baojia, false);
            holder.setVisible(R.id.tv_baojia, false);
        }

        holder.setImageUrl(R.id.iv_photo, bean.getIcon());
        holder.setText(R.id.tv_doll_name, bean.getName());
        holder.setText(R.id.tv_price, bean.getPrice());
        holder.setText(R.id.tv_score, bean.getScore() + "");
        holder.setVisible(R.id.tv_score, bean.showScore());
        if (bean.tradingNum > 0) {
            holder.setVisible(R.id.tv_baojia_time, true);
            holder.setText(R.id.tv_baojia_time, String.format("%s", App.myAccount.data.switchData.clawGrabAlias).replace("{x}", "" + bean.tradingNum));
        } else {
            holder.setVisible(R.id.tv_baojia_time, false);
        }
        // getIsFree must hold an integer string; 1 gives the busy style, and any other number
        // gives the idle style.
        int isFree = Integer.parseInt(bean.getIsFree());
        ShapeText text = (ShapeText) holder.getView(R.id.tv_status_desc);
        if (isFree == 1) {
            holder.setText(R.id.tv_status_desc, "火爆中");
            text.setColor(mContext.getResources().getColor(R.color.c_FFE4E4));
            text.setTextColor(mContext.getResources().getColor(R.color.c_FF5656));
        } else {
            holder.setText(R.id.tv_status_desc, "空闲中");
            text.setColor(mContext.getResources().getColor(R.color.c_C7FFD2));
            text.setTextColor(mContext.getResources().getColor(R.color.c_0A8300));
        }
        // preSaleTime is compared in seconds, so the label is visible only while the pre-sale time
        // is still ahead; its text is set either way.
        holder.setVisible(R.id.tv_preSale, bean.preSaleTime > System.currentTimeMillis() / 1000);
        holder.setText(R.id.tv_preSale, mContext.getString(R.string.presale, TransitionTime.formartPreSaleTime(bean.preSaleTime, false)));


        // A new listener is created on each bind and captures this row's item, so a recycled row
        // opens the right doll.
        holder.setOnItemClickListener(new Clicker(bean, mContext));
    }


    /**
     * Casts the context to BaseActivity, so the adapter must be built with an activity context.
     */
    static class Clicker implements View.OnClickListener {
        private final BaseActivity activity;
        private MainDolls dolls;

        public Clicker(MainDolls dolls, Context context) {
            this.dolls = dolls;
            this.activity = (BaseActivity) context;
        }

        @Override
        public void onClick(View v) {
            // Opens the app's internal route for this doll, keyed by its id.
            AppUtils.jumpUrl(activity, "app://listOrRoom&dollId=" + dolls.getDollId());
        }
    }
}
