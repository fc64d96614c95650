/*
 * Shows a dialog that pages through promotional images in a looping pager, with a MagicIndicator
 * below it. The item list travels through the argument Bundle: newInstance stores it, onCreate
 * reads it back, and onCreateView hands it to MyAdapter and reports one display event per item.
 * Each page is an ImageView that opens the item's URL and reports a click event when tapped.
 * Paging starts in onResume and stops in onPause, and the ButterKnife bindings made in
 * onCreateView are released in onDestroyView.
 */
package com.dorsavik.jugou.moudle.main.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.bean.ActInfo;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.view.ColorNavigator;
import com.dorsavik.jugou.view.LoopViewPager;
import com.dorsavik.jugou.view.LoopAdapterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ActivitiesDialog extends ExposedDialogFragment {
    @BindView(R.id.vp)
    LoopViewPager vp;
    /**
     * Holds the binding made in onCreateView for onDestroyView to release; a second unbind throws,
     * as ActivitiesDialog_ViewBinding shows.
     */
    Unbinder unbinder;
    @BindView(R.id.bn_more)
    View bnMore;
    @BindView(R.id.indy)
    MagicIndicator indy;

    private List<ActInfo> actInfos;

    /**
     * actInfos is kept in the field and, as a copy, in the Bundle, from which onCreate reads it
     * back. It must be non-null, because onCreateView reads its size and iterates it.
     */
    public static ActivitiesDialog newInstance(List<ActInfo> actInfos) {
        Bundle args = new Bundle();
        // The list is copied into an ArrayList, which is Serializable, because putSerializable
        // takes only a Serializable and the caller's List type may not be one.
        args.putSerializable("actInfos", new ArrayList<>(actInfos));

        ActivitiesDialog fragment = new ActivitiesDialog();
        fragment.setArguments(args);
        fragment.actInfos = actInfos;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        // Replaces the field with the Bundle copy, so a fragment the system re-creates, whose
        // field starts null, still gets its list; the cast is unchecked.
        actInfos = (List<ActInfo>) getArguments().getSerializable("actInfos");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_activities, container, false);
        unbinder = ButterKnife.bind(this, v);
        MyAdapter adapter = new MyAdapter(getContext(), actInfos);
        vp.setAdapter(adapter);

        ColorNavigator navigator = new ColorNavigator(getContext());
        CommonNavigatorAdapter adapter1 = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The indicator's count comes from getShowingCount, not from getCount, which
                // returns the size of the list LoopAdapterHelper filled.
                return adapter.getShowingCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return null;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        };
        navigator.setAdapter(adapter1);
        navigator.setColor(0xFFFC8AF9, 0xFF53FCA8, 0xFF31074E);
        indy.setNavigator(navigator);

        vp.bindIndicator(indy);
        // One item or none hides the indicator; two or more show it.
        indy.setVisibility(actInfos.size() > 1 ? View.VISIBLE : View.GONE);

        // One PlanPopupDisplay event per item; this runs on every onCreateView, so a re-created
        // view reports them again.
        for (ActInfo actInfo : actInfos) {
            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("sf_msg_title", actInfo.getTitle());
            eventParams.put("advertise_type", "广告弹窗");
            AppUtils.eventPoint("PlanPopupDisplay", eventParams);
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound in onCreateView; the binding throws on a second unbind, so each
        // bind must get exactly one unbind.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the paging that onResume starts with play.
        vp.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        vp.play(2000);
    }

    /**
     * Page adapter for the loop pager: it keeps its own list, filled through LoopAdapterHelper
     * from the constructor's data, and caches one ImageView per position.
     */
    private static class MyAdapter extends PagerAdapter implements LoopViewPager.LoopAdapter<ActInfo> {
        /**
         * Views keyed by page position; destroyItem detaches a view but leaves it here, so
         * instantiateItem reuses it when that position comes back.
         */
        private SparseArray<ImageView> imageViews = new SparseArray<>();

        private Context context;
        private List<ActInfo> actInfos = new ArrayList<>();

        public MyAdapter(Context context, List<ActInfo> data) {
            this.context = context;
            fillData(actInfos, data);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        public void destroyItem(@NonNull ViewGroup container, int realPos, @NonNull Object object) {
            // Removes the view from the container only; it stays cached in imageViews.
            container.removeView((View) object);
        }

        public int getCount() {
            return actInfos.size();
        }

        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int pos) {
            // Reuse relies on destroyItem having detached the cached view, since addView below
            // fails for a view that still has a parent.
            ImageView iv = imageViews.get(pos);
            Context context = container.getContext();
            if (iv == null) {
                iv = new ImageView(context);
                iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageViews.put(pos, iv);
            }
            ActInfo info = actInfos.get(pos);
            // The listener is set on every call, so a reused view always opens the item now at
            // pos.
            iv.setOnClickListener(v -> onAdClick(info, v));

            // Images load with the constructor's context, while new views take the container's
            // context.
            ImageUtil.loadImg(this.context, iv, info.getImage());
            container.addView(iv);
            return iv;
        }

        private void onAdClick(ActInfo info, View v) {
            // Opens the item's URL first, then reports PlanPopupClick with its title, id and URL.
            AppUtils.jumpUrl(context, info.getUrl());

            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("advertise_name", info.getTitle());
            eventParams.put("advertise_type", "广告弹窗");
            eventParams.put("advertise_id", info.getId());
            eventParams.put("target_url", info.getUrl());
            AppUtils.eventPoint("PlanPopupClick", eventParams);
        }

        @Override
        public void fillData(List<ActInfo> current, List<ActInfo> newData) {
            LoopAdapterHelper.fillData(this, current, newData);
        }

        @Override
        public int getShowingCount() {
            return LoopAdapterHelper.getShowingCount(this);
        }

        @Override
        public int getShowingPos(int position) {
            return LoopAdapterHelper.getShowingPos(this, position);
        }
    }
}
