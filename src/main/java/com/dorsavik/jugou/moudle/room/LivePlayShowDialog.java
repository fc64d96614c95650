/*
 * Shows a bottom-up dialog whose body is HTML text passed to newInstance and kept in the arguments
 * bundle. onCreate reads the HTML back and sets the style. onViewCreated renders it into tvContent
 * with an ImageGetter that returns a placeholder URLDrawable for each image and fills it in once
 * the image loads, re-setting the text so the layout takes the new size. Tapping the close view
 * dismisses the dialog.
 */
package com.dorsavik.jugou.moudle.room;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.CompatDialog;
import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.view.InternalMovementMethod;
import com.dorsavik.jugou.view.URLDrawable;

public class LivePlayShowDialog extends CompatDialog {
    private String htmlContent;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * htmlContent goes into the arguments bundle, so a copy re-created from saved state reads it
     * back in onCreate.
     */
    public static LivePlayShowDialog newInstance(String htmlContent) {
        Bundle args = new Bundle();
        LivePlayShowDialog fragment = new LivePlayShowDialog();
        fragment.setArguments(args);
        args.putString("htmlContent", htmlContent);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_play_show;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            htmlContent = getArguments().getString("htmlContent");
        }
        // Applied here, before the Dialog is created, so the bottom-up style takes effect.
        setStyle(STYLE_NO_TITLE,R.style.CompatDialog_BottomUp);
    }

    @OnClick({R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.close:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With null or empty htmlContent the text view keeps what the layout gave it and no
        // movement method is set.
        if (!TextUtils.isEmpty(htmlContent)) {
            Html.ImageGetter imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    URLDrawable urlDrawable = new URLDrawable();
                    //通过网络将图片抽象成Drawable对象
                    ImageUtil.loadOnlyForHtmlSupport(getContext(), source, new ImageUtil.DownOnlyListener() {
                        @Override
                        public void failed() {

                        }

                        @Override
                        public void success(Bitmap bitmap) {
                            // urlDrawable gets the drawable's intrinsic size, which BitmapDrawable
                            // scales by the resources' display density, while the inner drawable's
                            // bounds stay at the bitmap's raw pixel size.
                            BitmapDrawable drawable = new BitmapDrawable(App.mContext.getResources(), bitmap);
                            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            drawable.setBounds(rect);
                            //路径重新赋值规格
                            urlDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            // 设置urlDrawable图片内容
                            urlDrawable.setDrawable(drawable);
                            // Setting the same text again lays it out anew with the image's size.
                            tvContent.setText(tvContent.getText());
                        }
                    });

                    return urlDrawable;
                }
            };
            // With a null TagHandler, tags that Html does not handle itself are skipped.
            tvContent.setText(Html.fromHtml(htmlContent, imageGetter,null));
            tvContent.setMovementMethod(new InternalMovementMethod(getActivity()));
        }
    }
}
