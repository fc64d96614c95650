/*
 * Hosts three swipeable pages about a room, or two for catchType 8, under a row of clickable
 * image-and-text tabs. initData picks the page fragments and tab titles from catchType, then sets
 * the pager adapter and builds the tab row. titles and fragments are two parallel arrays, and they
 * must stay the same length and order because tab index i selects pager page i. roomInfo and
 * listener are set only by newInstance, as plain fields.
 */
package com.dorsavik.jugou.moudle.room;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talrera.compose.util.ToastUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.BaseFragment;
import com.dorsavik.jugou.bean.EnterRoomInfo;
import com.dorsavik.jugou.moudle.fanshang.FanShangExplain;
import com.dorsavik.jugou.moudle.luckBag.LuckBagDetailsFragment;
import com.dorsavik.jugou.moudle.luckBag.RecordFragment;
import com.dorsavik.jugou.moudle.luckBag.RuleFragment;
import com.dorsavik.jugou.view.ImageTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class DollsTabFragment extends BaseFragment {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.vp_dolls)
    ViewPager vpDolls;
    /**
     * These are the default titles for an ordinary room. initData replaces them for catchType 6, 8
     * and 9.
     */
    private String[] titles = new String[]{"娃娃详情", "抓中记录", "用户须知"};
    private EnterRoomInfo.RoomInfo roomInfo;
    private List<BaseFragment> fragments;
    private BaseFragment detailFragment;
    private BaseFragment recordFragment;
    private BaseFragment ruleFragment;
    private String roomId;
    private String dollId;
    private ITwoBtnClickListener listener;

    public static DollsTabFragment newInstance(EnterRoomInfo.RoomInfo roomInfo, ITwoBtnClickListener listener) {
        DollsTabFragment dollsTabFragment = new DollsTabFragment();
        dollsTabFragment.roomInfo = roomInfo;
        dollsTabFragment.listener = listener;
        return dollsTabFragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_dolls_tab;
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        // The list is created before the null check, so it is never null. A null roomInfo shows a
        // toast and leaves the pager without an adapter.
        if (roomInfo == null) {
            ToastUtil.show("详情页面加载失败，请关闭页面重新加载~");
            return;
        }
        dollId = roomInfo.dollId;
        roomId = roomInfo.roomId;
        // When dollId or roomId is empty, no pages are added and the pager's count is 0.
        if (!TextUtils.isEmpty(dollId) && !TextUtils.isEmpty(roomId)) {
            // Type 6 and type 9 each get their own set of three pages and titles. Every other
            // type, including 8, falls into the last branch.
            if (roomInfo.catchType == 6) {
                //一番赏
                titles = new String[]{"一番赏赏池", "抽赏记录", "抽赏说明"};
                detailFragment = JackpotPreviewFragment.newInstance(roomInfo, listener);
                recordFragment = LiveShangRecordFragment.newInstance(dollId);
                ruleFragment = FanShangExplain.newInstance(dollId, 0);
            } else if (roomInfo.catchType == 9) {
                //福袋
                titles = new String[]{"奖池详情", "中奖记录", "福袋规则"};
                detailFragment = LuckBagDetailsFragment.newInstance(roomInfo);
                recordFragment = RecordFragment.newInstance(this.roomInfo.rename);
                ruleFragment = RuleFragment.newInstance(0);
            } else {
                //普通场
                detailFragment = DollsDetailsFragment.newInstance(roomInfo);
                recordFragment = DollsCatchRecordFragment.newInstance(roomId);
                ruleFragment = UserKnowFragment.newInstance();
            }
            // For type 8 the detail fragment is built in the branch above but not added. This
            // leaves two pages, record and rule, matched by two titles.
            if (roomInfo.catchType == 8) {
                // 不显示详情页
                titles = new String[]{"抓中记录", "用户须知"};
            } else {
                fragments.add(detailFragment);
            }
            fragments.add(recordFragment);
            fragments.add(ruleFragment);
        }
        // The adapter has to be on the pager before setUpIndicator, since ViewPagerHelper.bind
        // ties the indicator to this pager.
        vpDolls.setAdapter(new MyAdapter(getChildFragmentManager()));
        setUpIndicator();
    }

    /**
     * Adjust mode spreads the tabs across the width. The first tab uses its own selector drawable.
     * A click jumps the pager to that index, and null from getIndicator means no indicator line is
     * drawn under the tabs.
     */
    private void setUpIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ImageTitleView iv = new ImageTitleView(context, R.layout.wawa_detail_kind, index);
                if (index == 0) {
                    iv.setImageRes(R.drawable.sel_wawa_detail);
                } else {
                    iv.setImageRes(R.drawable.sel_wawa_detail2);
                }
                iv.setText(titles[index]);
                iv.setOnClickListener(view -> selectPage(index, view));
                return iv;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            private void selectPage(int pagePosition, View view) {
                vpDolls.setCurrentItem(pagePosition);
            }
        });
        indicator.setNavigator(commonNavigator);
        // A limit of 2 keeps every page of a three-page pager alive next to the current one, so
        // pages are not rebuilt when switching tabs.
        vpDolls.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(indicator, vpDolls);
    }

    /**
     * Maps pager positions straight onto the fragments list; its order sets both page order and
     * tab order.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
