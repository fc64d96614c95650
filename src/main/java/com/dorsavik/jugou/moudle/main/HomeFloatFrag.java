/*
 * Shows a floating ad image over the home tabs and opens its link when tapped. reqFloat() fetches
 * the float config only when a session id exists and nothing is cached yet. setPosition() then
 * picks the list for the current tab (home page, lipstick, gashapon, user page) and shows the
 * first entry's picture, or hides the view when that list is empty. onViewClicked() uses the same
 * tab index to open the first entry's url and log a click event, and onViewCreated() logs a
 * display event.
 */
package com.dorsavik.jugou.moudle.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.CompatFragment;
import com.dorsavik.jugou.bean.HomeFloat;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.ImageUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFloatFrag extends CompatFragment {

    @BindView(R.id.float_photo)
    ImageView floatPhoto;
    /**
     * Taken in onAttach; the host must be a HomeActivity or the cast throws.
     */
    private HomeActivity activity;
    /**
     * Current tab index into the four float lists, kept so that a late network reply and later
     * clicks both use the latest tab.
     */
    private int position = 0;
    /**
     * Null until reqFloat succeeds; while it is null, clicks do nothing and the image stays
     * hidden.
     */
    private HomeFloat floatInfo;
    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (HomeActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().registerSticky(this);
        View v = inflater.inflate(R.layout.frag_float, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because the view is inflated directly in onCreateView.
        return 0;
    }

    @OnClick(R.id.float_photo)
    public void onViewClicked() {
        if (floatInfo == null) {
            return;
        }
        // Index 0 is homepage, 1 lipstick, 2 gashapon, 3 userpage. A position of 4 or more is clamped to 3.
        List<HomeFloat.Bean>[] w = new List[]{floatInfo.getHomepage(), floatInfo.getLipstick(), floatInfo.getGashapon(), floatInfo.getUserpage()};
        if (position > w.length - 1) {
            position = w.length - 1;
        }
        if (!AppUtils.isListEmpty(w[position])) {
            // Only the first entry of a tab's list is used, which is the same one whose picture
            // setPosition shows.
            HomeFloat.Bean aty = w[position].get(0);
            AppUtils.jumpUrl(activity, aty.getUrl());

            // The click report carries the entry's id and url.
            Map<String, Object> params1 = new HashMap<>();
            params1.put("advertise_name", "广告浮层");
            params1.put("advertise_type", "广告浮层");
            params1.put("advertise_id", aty.id);
            params1.put("source", "首页");
            params1.put("url", aty.getUrl());
            AppUtils.eventPoint("PlanPopupClick", params1);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Map<String, Object> params = new HashMap<>();

        params.put("sf_msg_title", "广告浮层");
        params.put("advertise_type", "广告浮层");

        // A display event is logged each time the view is created, whether or not an image ends up
        // shown.
        AppUtils.eventPoint("PlanPopupDisplay", params);
    }

    public void reqFloat() {
        // Skips the request when there is no session id or a config is already loaded, so calls
        // after a successful load do not refetch.
        if (!TextUtils.isEmpty(App.myAccount.data.sessionId) && floatInfo == null) {
            App.dollRetrofit.create(DollService.class)
                    .reqFloat()
                    .enqueue(new Tcallback<BaseEntity<HomeFloat>>() {
                        @Override
                        public void onCallback(BaseEntity<HomeFloat> baseEntity, int t) {
                            // A positive t is treated as success; the stored position is then
                            // reapplied so the image matches any tab chosen while the request was
                            // pending.
                            if (t > 0) {
                                floatInfo = baseEntity.data;
                                setPosition(position);
                            }
                        }
                    });
        }
    }

    /**
     * Expects a value from 0 to 3, since the index is not clamped here; with no config loaded, it
     * only hides the image.
     */
    public void setPosition(int position) {
        this.position = position;
        if (floatInfo != null) {
            List<HomeFloat.Bean>[] what = new List[]{
                    floatInfo.getHomepage(),
                    floatInfo.getLipstick(),
                    floatInfo.getGashapon(),
                    floatInfo.getUserpage()};
            if (!AppUtils.isListEmpty(what[this.position])) {
                HomeFloat.Bean a = what[this.position].get(0);
                ImageUtil.loadImg(getActivity(), floatPhoto, a.getPic());
                show(floatPhoto);
            } else {
                hide(floatPhoto);
            }
        } else {
            hide(floatPhoto);
        }
    }

    @Override
    public void onEventMainThread(MsgEvent e) {

    }


}
