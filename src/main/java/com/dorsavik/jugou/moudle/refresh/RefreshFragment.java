/*
 * Base fragment for pages with a pull-to-refresh view of id swipe. onViewCreated wraps that view
 * as a VirtualRefreshView, so a SwipeRefreshLayout and a SmartRefreshLayout are driven alike.
 * onActivityCreated comes after onViewCreated and starts the first load through firstRefresh.
 * endRefresh hides the spinner, cancels a pending delayed show and sets hasInit. onDestroyView
 * clears viewCreated and drops the pending show.
 */
package com.dorsavik.jugou.moudle.refresh;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.adapter.OnLoadMoreListener;
import com.dorsavik.jugou.base.CompatFragment;

public abstract class RefreshFragment extends CompatFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * The Handler is created with the no-argument constructor, so it posts to the Looper of the
     * thread that constructs the fragment.
     */
    protected Handler handler=new Handler();
    protected boolean viewCreated;
    protected boolean hasInit;
    protected Activity activity;

    protected VirtualRefreshView refreshView;
    private View errorView;

    private View.OnClickListener errorClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startRefresh();
            onRefresh();
            errorView.setVisibility(View.GONE);
        }
    };

    protected void startRefresh(){
        // There is no null check here, so call this only after onViewCreated has built
        // refreshView.
        refreshView.beginRefresh();
    }

    protected void endRefresh(){
        // refreshView is null before onViewCreated, so an early endRefresh only records hasInit.
        if(refreshView!=null){
            handler.removeCallbacks(showRefreshDelay);
            refreshView.endRefresh();
        }
        hasInit=true;
    }

    protected Runnable showRefreshDelay=new Runnable() {
        @Override
        public void run() {
            startRefresh();
        }
    };

    protected void firstRefresh(){
        // hasInit is set only by endRefresh, so a recreated view skips the automatic load once a
        // load has finished. Posting before onRefresh lets an endRefresh made inside onRefresh
        // cancel the spinner. A SmartRefreshLayout's automatic refresh calls onRefresh itself.
        if(!hasInit){
            handler.postDelayed(showRefreshDelay,200);
            if(!(refreshView instanceof SmartRefreshImp)){
                onRefresh();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        firstRefresh();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated=true;
        initRefreshLayout(view);
    }

    private void initRefreshLayout(View view){
        if(view==null)return;
        // A missing id, or a view that is neither supported layout, throws a RuntimeException and
        // stops the page from showing.
        View refreshLayout=view.findViewById(R.id.swipe);
        if(refreshLayout==null){
            throw new RuntimeException("content must have a RefreshLayout with id of R.id.swipe");
        }
        if(refreshLayout instanceof SwipeRefreshLayout){
            refreshView=new SwipeRefreshImp((SwipeRefreshLayout) refreshLayout);
        }else if(refreshLayout instanceof SmartRefreshLayout){
            refreshView=new SmartRefreshImp((SmartRefreshLayout)refreshLayout);
        }else {
            throw new RuntimeException("content must have a RefreshLayout with id of R.id.swipe");
        }

        refreshView.setRefreshListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=activity;
    }

    @Override
    public void onDestroyView() {
        viewCreated=false;
        // Dropping the pending show keeps it from starting a refresh on a view that is being torn
        // down.
        handler.removeCallbacks(showRefreshDelay);
        super.onDestroyView();
    }
}
