/*
 * Shows a list of image path strings with one image per row, and fills the empty-list state with a
 * fixed text and icon.
 */
package com.dorsavik.jugou.moudle.room;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.adapter.BaseViewHolder;
import com.dorsavik.jugou.adapter.RecyclerAdapter;
import com.dorsavik.jugou.util.ImageUtil;

public class DollsDetailsAdapter extends RecyclerAdapter<String> {

    public DollsDetailsAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override
    protected void convertEmpty(BaseViewHolder holder) {
        super.convertEmpty(holder);
        holder.setText(R.id.tv_empty, "暂无详细内容哦~");
        holder.setImageResource(R.id.iv_empty, R.drawable.wwc_dd_icon_kong);
    }

    @Override
    protected void convert(BaseViewHolder holder, String path) {
        ImageView imageView = holder.getView(R.id.iv_doll_detail);
        if (!TextUtils.isEmpty(path)) {
            ImageUtil.loadImg(mContext, imageView, path);
        } else {
            // Rows are reused, so an empty or null path must clear the image Glide loaded for an
            // earlier row, or that picture would stay on screen.
            Glide.with(mContext).clear(imageView);
        }
    }
}
