/*
 * Shows the details of one doll from a room's info and lists its detail images. initData fills the
 * name, price, points and guarantee-tip text from roomInfo, sets up the list and adapter, and then
 * calls loadDetails. loadDetails fetches the image list by dollId and hands it to the adapter. The
 * adapter must exist before loadDetails runs, because the network callback writes into it.
 */
package com.dorsavik.jugou.moudle.room;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.adapter.LinearDivider;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.BaseFragment;
import com.dorsavik.jugou.bean.DollsDetailsEntity;
import com.dorsavik.jugou.bean.EnterRoomInfo;
import com.dorsavik.jugou.moudle.main.DollService;

import java.util.Arrays;
import java.util.List;

public class DollsDetailsFragment extends BaseFragment {
    @BindView(R.id.rv_doll_detail)
    RecyclerView rvDollDetail;
    @BindView(R.id.tv_doll_name)
    TextView tvDollName;
    @BindView(R.id.tv_doll_price)
    TextView tvDollPrice;
    @BindView(R.id.tv_doll_point)
    TextView tvDollPoint;
    @BindView(R.id.tv_guarantee_tip)
    TextView tvGuaranteeTip;
    private EnterRoomInfo.RoomInfo roomInfo;
    public static final String DOLL_ID = "dollId";
    private DollsDetailsAdapter adapter;

    /**
     * roomInfo is kept only in a field, not in the empty arguments Bundle. A fragment that the
     * system rebuilds therefore has roomInfo null and stops at the guard in initData.
     */
    public static DollsDetailsFragment newInstance(EnterRoomInfo.RoomInfo roomInfo) {
        Bundle args = new Bundle();
        DollsDetailsFragment dollsDetailsFragment = new DollsDetailsFragment();
        dollsDetailsFragment.setArguments(args);
        dollsDetailsFragment.roomInfo = roomInfo;
        return dollsDetailsFragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_dolls_details;
    }

    @Override
    protected void initData() {
        if (roomInfo == null) {
            return;
        }
        tvDollName.setText(String.format("娃娃名称：%s", roomInfo.name));
        tvDollPrice.setText(String.format("抓取单价：%s乐币/次", roomInfo.price));
        // When catchType is 6 the points line is hidden. Its text is still set below, so it is
        // filled but not shown.
        if (roomInfo.catchType == 6) {
            hide(tvDollPoint);
        }
        tvDollPoint.setText(String.format("可兑换积分：%s", roomInfo.score));
        rvDollDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The tip text is the account's template with "{x}" replaced by totalTradingValue. For
        // example, a value of 30 puts "30" where "{x}" stood. A value of zero or less hides the
        // tip.
        if (roomInfo.totalTradingValue > 0) {
            show(tvGuaranteeTip);
            tvGuaranteeTip.setText(String.format("%s", App.myAccount.data.switchData.guaranteedWinTipText).replace("{x}", roomInfo.totalTradingValue + ""));
        } else {
            hide(tvGuaranteeTip);
        }
        adapter = new DollsDetailsAdapter(fragmentActivity, R.layout.item_doll_detail);
        rvDollDetail.setAdapter(adapter);
        rvDollDetail.addItemDecoration(new LinearDivider(getResources().getDimensionPixelSize(R.dimen.s8), 0, 0));
        loadDetails();
    }

    /**
     * Requests details for roomInfo.dollId; the result arrives on the callback.
     */
    private void loadDetails() {
        App.dollRetrofit.create(DollService.class).reqDollsDetails(roomInfo.dollId)
                .enqueue(new Tcallback<BaseEntity<DollsDetailsEntity>>() {
            @Override
            public void onCallback(BaseEntity<DollsDetailsEntity> entity, int code) {
                // Only a positive code is treated as success. In any other case the list keeps its
                // current state, which starts as the empty view.
                if (code > 0) {
                    // image2 holds comma-separated paths, so "a.jpg,b.jpg" gives two rows. Empty
                    // or null leaves the adapter untouched. Arrays.asList wraps the split array as
                    // a fixed-size list.
                    String images = entity.data.image2;
                    if (!TextUtils.isEmpty(images)) {
                        String[] arr = images.split(",");
                        List<String> paths = Arrays.asList(arr);
                        adapter.setNewData(paths);
                        // Forces a new measure and draw after the data is swapped in.
                        rvDollDetail.invalidate();
                        rvDollDetail.requestLayout();
                    }
                }
            }
        });
    }
}
