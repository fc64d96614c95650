/*
 * Shows a room's recent catch records in a list, with a custom empty state. initData reads the
 * room id, prepares the empty view, and attaches the adapter over an empty list. The first load
 * runs only when the room id is present. Each successful response either shows the empty view or
 * replaces the list. An EventBus flush event reloads the list, with registration tied to onCreate
 * and onDestroy.
 */
package com.dorsavik.jugou.moudle.room;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.BaseFragment;
import com.dorsavik.jugou.bean.DollsCatchRecordEntity;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.util.MyConstants;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DollsCatchRecordFragment extends BaseFragment {

    public static final String ROOM_ID = "roomId";
    @BindView(R.id.rv_catch_record)
    RecyclerView rvCatchRecord;
    private String roomId;
    private DollsCatchRecordAdpater adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Inflated once in initData and reused every time a load returns no records.
     */
    private View emptyView;

    @Override
    protected int setContentView() {
        return R.layout.fragment_dolls_catch_record;
    }

    /**
     * Starts empty and is handed to the adapter. Later loads replace the adapter's data rather
     * than filling this list.
     */
    private List<DollsCatchRecordEntity.CatchRecords> records;

    public static DollsCatchRecordFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString(ROOM_ID, roomId);
        DollsCatchRecordFragment fragment = new DollsCatchRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Arguments are read without a null check, so the fragment must be built through
        // newInstance.
        roomId = getArguments().getString(ROOM_ID);
        records = new ArrayList<>();

        // Inflated against the list's parent so it gets the parent's layout params, but it is not
        // attached. The adapter places it when the list is empty.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_default, (ViewGroup) rvCatchRecord.getParent(), false);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) emptyView.findViewById(R.id.iv_empty).getLayoutParams();
        // A bias of 0.2 sets the empty-state icon a fifth of the way down instead of centered.
        layoutParams.verticalBias = 0.2f;
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("啊哦，记录都被雪藏了~");

        layoutManager = new LinearLayoutManager(getContext());
        rvCatchRecord.setLayoutManager(layoutManager);
        rvCatchRecord.setHasFixedSize(true);
        //设置适配器
        adapter = new DollsCatchRecordAdpater(R.layout.item_dolls_catch_record, records);
        rvCatchRecord.setAdapter(adapter);

        //获取记录
        if (!TextUtils.isEmpty(roomId)) {
            loadCatchRecords();
        }
    }

    private void loadCatchRecords() {
        App.dollRetrofit.create(DollService.class).reqCatchRecords().enqueue(new Tcallback<BaseEntity<DollsCatchRecordEntity>>() {
            @Override
            public void onCallback(BaseEntity<DollsCatchRecordEntity> baseResponse, int responseState) {

                if (responseState > 0) {
                    // A null data object, a null list and an empty list all show the empty view.
                    if ((baseResponse.data == null) || baseResponse.data.list == null || baseResponse.data.list.size() == 0) {
                        adapter.setEmptyView(emptyView);
                    } else {
                        if (baseResponse.data != null && baseResponse.data.list != null && baseResponse.data.list.size() > 0) {
                            // Replaces the adapter's whole data set, so a reload does not append
                            // duplicates.
                            adapter.setNewInstance(baseResponse.data.list);
                        }
                    }
                    // Called after both branches so the load-more state is reset whether or not
                    // records came back.
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }.acceptNullData(true));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so flush events reach the fragment for
        // its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The onEventMainThread name makes EventBus deliver on the main thread. Only the catch-record
     * flush event triggers a reload.
     */
    public void onEventMainThread(MsgEvent msgEvent) {
        if (msgEvent.what == MyConstants.EVENT_FLUSH_CATCH_RECORDE) {
            loadCatchRecords();
        }
    }
}
