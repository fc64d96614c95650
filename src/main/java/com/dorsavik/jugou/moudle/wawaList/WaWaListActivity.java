/*
 * Lists the rooms for one doll in a two-column staggered grid, with a header card that describes
 * the doll, and loads them page by page from DollService.reqRoomList. initData builds the header,
 * adapter and listeners and then calls refresh. Pull-to-refresh, load-more and a list-flush event
 * all end up in requestRooms, whose callback fills the header, then replaces or appends the page
 * and sets the load-more state. pageIndex and isRefreshing are shared by these paths: refresh
 * resets the page to 1 and sets the flag, load-more advances the page, and a failed load-more
 * rolls the page back. Tapping a room's photo opens the live room for it.
 */
package com.dorsavik.jugou.moudle.wawaList;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.adapter.StaggeredGridItemDecoration;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.BaseActivity;
import com.dorsavik.jugou.bean.WaWaListBaseData;
import com.dorsavik.jugou.bean.WaWaListInfo;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.moudle.room.WaWaLiveRoomActivity;
import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.util.MyConstants;
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.CusImageView;

import java.util.ArrayList;
import java.util.List;

public class WaWaListActivity extends BaseActivity implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View headerView;
    private View emptyView;
    /**
     * Handed to the adapter at construction, then pointed at adapter.getData() after every
     * successful load so it tracks the adapter's list.
     */
    private List<WaWaListInfo> rooms = new ArrayList<>();
    private WaWaListAdapter adapter;
    private String dollId;
    /**
     * Starts at 1. Refresh resets it, loadMore increments it, and a failed load-more decrements it
     * so the next attempt asks for the same page.
     */
    private int pageIndex = 1;//Страница
    private int pageSize = 10;
    /**
     * True from the moment refresh issues a request until the callback finishes, so the callback
     * knows to replace the list rather than append, and a second refresh does not fire a duplicate
     * request.
     */
    private boolean isRefreshing;
    /**
     * Set from every successful response, even when its data is null. The item click handler reads
     * it to copy the doll icon and id into the chosen room.
     */
    private WaWaListBaseData dollInfo;
    public int oldReservePosition = -1;
    private WaWaListInfo selectedRoom;

    //加载更多
    private void loadMore() {
        // The page is advanced before the request; the callback undoes this on failure.
        pageIndex++;
        requestRooms();
    }

    private void refresh() {
        pageIndex = 1;
        // Load-more is switched off while page 1 reloads so scrolling cannot request a later page
        // at the same time; the callback switches it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        // If a refresh is already in flight, only the page reset and load-more disable happen and
        // no second request is sent.
        if (!isRefreshing) {
            isRefreshing = true;
            requestRooms();
        }
    }

    public static void start(Context context, String dollId) {

        Intent starter = new Intent(context, WaWaListActivity.class);
        // Read back under the same key in initData.
        starter.putExtra("doll", dollId);
        context.startActivity(starter);
    }

    private void requestRooms() {
        App.dollRetrofit.create(DollService.class).reqRoomList(pageIndex, pageSize, dollId).enqueue(new Tcallback<BaseEntity<WaWaListBaseData>>() {
            @Override
            public void onCallback(BaseEntity<WaWaListBaseData> baseEntity, int i) {

                // The spinner stops whatever the outcome.
                mSwipeRefreshLayout.setRefreshing(false);
                if (isRefreshing) {
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                }
                // A positive code counts as success. Anything else goes to the failure branch at
                // the end.
                if (i > 0) {
                    dollInfo = baseEntity.data;
                    // Success with no data is handled like a failure: the page is rolled back
                    // (unless refreshing), load-more is marked failed, and the header is left
                    // untouched.
                    if (baseEntity.data == null) {
                        if (!isRefreshing) {
                            pageIndex--;
                        }
                        adapter.getLoadMoreModule().loadMoreFail();
                        isRefreshing = false;
                        return;
                    }
                    CusImageView image = headerView.findViewById(R.id.iv_doll);
                    ImageUtil.loadImg(WaWaListActivity.this, image, baseEntity.data.doll.icon);
                    ((TextView) headerView.findViewById(R.id.tv_doll_name)).setText(baseEntity.data.doll.name);
                    ((TextView) headerView.findViewById(R.id.tv_doll_count)).setText("（共" + baseEntity.data.doll.amount + "台）");
                    ((TextView) headerView.findViewById(R.id.tv_price)).setText(baseEntity.data.doll.price + "乐币");

                    ImageView fd = headerView.findViewById(R.id.iv_fd);
                    // The iv_fd badge is shown only for catchType 9.
                    if (baseEntity.data.doll.catchType == 9) {
                        showView(fd);
                    }

                    boolean openVip = false;
                    // price is a string and is parsed as an int, so a non-numeric price throws
                    // here. The VIP row shows only for a positive VIP price below the regular one:
                    // price "30" with vipPrice 25 shows it, while vipPrice 0 or 30 hides it.
                    if (dollInfo.doll.vipPrice > 0 && dollInfo.doll.vipPrice < Integer.parseInt(baseEntity.data.doll.price)) {
                        openVip = true;
                    }
                    ConstraintLayout layout = headerView.findViewById(R.id.cl_vip_price);
                    if (openVip) {
                        showView(layout);
                        ComposeTextView ctv_vip_price = headerView.findViewById(R.id.ctv_vip_price);
                        ctv_vip_price.setLeftText(dollInfo.doll.vipPrice + "");

                    } else {
                        hideView(layout);
                    }

                    // This local shadows the field, which is why the field is reached through
                    // WaWaListActivity.this.
                    List<WaWaListInfo> rooms = baseEntity.data.rooms;
                    //服务端数据
                    int serviceTatal = rooms == null ? 0 : rooms.size();

                    // Four cases. An empty first page clears the list and shows the empty view. A
                    // refresh replaces the list. A later page with rooms appends them. A later
                    // page with none leaves the list as it is.
                    if (pageIndex == 1 && serviceTatal == 0) {
                        adapter.setNewData(new ArrayList<WaWaListInfo>());
                        WaWaListActivity.this.rooms = adapter.getData();
                        adapter.setEmptyView(emptyView);
                    } else if (isRefreshing) {
                        adapter.setNewData(rooms);
                        WaWaListActivity.this.rooms = adapter.getData();
                    } else if (serviceTatal > 0) {
                        adapter.addData(rooms);
                        WaWaListActivity.this.rooms = adapter.getData();
                    }
                    // A short page means no more pages. With pageSize 10, a first page of 2 calls
                    // loadMoreEnd(true), which hides the end footer; a first page of 5 calls
                    // loadMoreEnd(false); a full page of 10 calls loadMoreComplete, so the next
                    // scroll asks for page 2.
                    if (serviceTatal < pageSize) {
                        if (pageIndex == 1) {
                            adapter.getLoadMoreModule().loadMoreEnd(serviceTatal < 3);
                        } else {
                            adapter.getLoadMoreModule().loadMoreEnd(false);
                        }

                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // A failed load-more steps back to the page that failed, so the retry fetches
                    // it again.
                    if (!isRefreshing) {
                        pageIndex--;
                    }
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                // Cleared on both the success and failure paths, which re-allows refresh.
                isRefreshing = false;
            }
        });
    }


    @Override
    protected void initData() {
        dollId = getIntent().getStringExtra("doll");
        // Inflated without a parent; it becomes the adapter's header on the next lines.
        headerView = getLayoutInflater().inflate(R.layout.ac_wawalist_head, null);
        adapter = new WaWaListAdapter(this, R.layout.list_same_machine, rooms);
        adapter.addHeaderView(headerView);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        StaggeredGridItemDecoration itemDecoration = new StaggeredGridItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.s8));
        mRecyclerView.addItemDecoration(itemDecoration);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is shown up front because refresh() at the end of this method starts the
        // first load.
        mSwipeRefreshLayout.setRefreshing(true);
        // The photo id must be registered for onItemChildClick to fire for it.
        adapter.addChildClickViewIds(R.id.photo);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                if (view.getId() == R.id.photo) {
                    selectedRoom = (WaWaListInfo) baseQuickAdapter.getItem(i);
                    if (selectedRoom == null)
                        return;

                    // Before the first successful response dollInfo is null, and the room is
                    // opened without the doll icon and id.
                    if (dollInfo != null) {
                        selectedRoom.setDollImage(dollInfo.doll.icon);
                        selectedRoom.dollId = dollInfo.doll.dollId;
                    }
                    WaWaLiveRoomActivity.start(getContext(), selectedRoom);

                }

            }
        });


        // Inflated against the recycler's parent for layout params but not attached. It is set as
        // the adapter's empty view only when page 1 comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.ac_main_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        refresh();


    }


    @Override
    public void onEventMainThread(MsgEvent event) {
        if (event.what == MyConstants.EVENT_WWJ_LIST_FLUSH) {
            // The flag is cleared before refresh, so this path always sends a request even if
            // another is in flight. The 100 ms delay runs the refresh after the current event
            // handling.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isRefreshing = false;
                    refresh();
                }
            }, 100);
        }

    }

    @Override
    public void onLoadMore() {
        loadMore();
    }

    @Override
    public void onRefresh() {

        refresh();
    }

    @Override
    protected int getContentView() {
        return R.layout.ac_wawalist;
    }
}
