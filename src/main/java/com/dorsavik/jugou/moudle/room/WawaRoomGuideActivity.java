/*
 * Walks the player through three full-screen guide images, one tap per step. initData records in
 * MMKV that the guide has been shown for the current user, then displays the first image. Each tap
 * loads the next image as a fresh bitmap and recycles the previous one. A tap on the last image
 * finishes the activity and posts the guide-finish event on EventBus.
 */
package com.dorsavik.jugou.moudle.room;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.BaseActivity;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.util.MyConstants;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

public class WawaRoomGuideActivity extends BaseActivity {

    @BindView(R.id.iv_guide)
    ImageView ivGuide;
    /**
     * Holds only the bitmap currently shown; it is recycled before each replacement and again on
     * destroy.
     */
    private Bitmap guideBitmap;
    private int[] guideImages = new int[]{R.drawable.hjwwc_zbj_zhiyin1, R.drawable.hjwwc_zbj_zhiyin2, R.drawable.hjwwc_zbj_zhiyin3};
    int guideIndex = 0;
    private void showNextGuide(View view) {
        // With three images, index 0 shows first, taps move to 1 and then 2, and the tap at index
        // 2 finishes.
        if(guideIndex>=guideImages.length-1){
            finish();
            EventBus.getDefault().post(MyConstants.EVENT_ZHIBOJIAN_GUIDE_FINISH);
            return;
        }
        int resId = guideImages[++guideIndex];
        loadGuideImage(resId);
    }

    private void loadGuideImage(int resId) {
        if (null != guideBitmap && !guideBitmap.isRecycled()) {
            guideBitmap.recycle();
        }
        guideBitmap = ImageUtil.readBitMap(this, resId);
        ivGuide.setImageBitmap(guideBitmap);
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, WawaRoomGuideActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_wawaroom_guide;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        // The key is the current uid followed by "is_show_guide", and it is written as false
        // before the first image loads.
        MMKV.defaultMMKV().encode(Account.curUid() + "is_show_guide", false);
        loadGuideImage(guideImages[0]);
        ivGuide.setOnClickListener(this::showNextGuide);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != guideBitmap && !guideBitmap.isRecycled()) {
            guideBitmap.recycle();
            guideBitmap = null;
        }
    }
}
