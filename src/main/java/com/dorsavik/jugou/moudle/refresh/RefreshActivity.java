/*
 * Base activity for screens whose layout holds a pull-to-refresh view with id swipe, either a
 * SwipeRefreshLayout or a SmartRefreshLayout. The view is wrapped behind VirtualRefreshView so
 * subclasses drive both kinds the same way. After setContentView the layout is found and this
 * activity becomes its refresh listener. firstRefresh starts a load and shows the spinner only if
 * endRefresh has not cancelled it within 200 ms. Subclasses implement request and onRefresh, call
 * endRefresh when a load finishes, and call showContent to fade the content in.
 */
package com.dorsavik.jugou.moudle.refresh;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.adapter.OnLoadMoreListener;
import com.dorsavik.jugou.base.BaseActivity;

public abstract class RefreshActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    private final Handler mHandler=new Handler();
    protected VirtualRefreshView mRefresh;
    private View errorView;
    private View contentView;
    private boolean hasInit=false;
    private long loadConsumedTime;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View rv=findViewById(R.id.swipe);
        if(rv==null)throw new RuntimeException("content must have a RefreshLayout with id of R.id.swipe");
        if(rv instanceof SwipeRefreshLayout){
            mRefresh=new SwipeRefreshImp((SwipeRefreshLayout) rv);
        }else if(rv instanceof SmartRefreshLayout){
            mRefresh=new SmartRefreshImp((SmartRefreshLayout)rv);
        }else {
            throw new RuntimeException("content must have a RefreshLayout with id of R.id.swipe");
        }
        mRefresh.setRefreshListener(this);
        loadConsumedTime= SystemClock.elapsedRealtime();
    }

    /**
     * Depth-first search for the group that directly contains a child with errorView's id; it
     * returns null when no group does. errorView must be set first.
     */
    private ViewGroup findErrorViewParent(ViewGroup contentParent){
        for(int i=0;i<contentParent.getChildCount();i++){
            View child = contentParent.getChildAt(i);
            if(child.getId()==errorView.getId())return contentParent;
            if(child instanceof ViewGroup){
                ViewGroup parentView = findErrorViewParent((ViewGroup) child);
                if(parentView!=null)return parentView;
            }
        }
        return null;
    }

    private View.OnClickListener mErrorClickListener=(v)->{
        startRefresh();
        onRefresh();
        errorView.setVisibility(View.GONE);
    };

    @Override
    protected void onDestroy() {
        // Removing the pending show stops it from touching the refresh view after the activity is
        // gone.
        mHandler.removeCallbacks(showRefreshDelay);
        errorView=null;
        contentView=null;
        super.onDestroy();
    }

    protected void setEnableRefresh(boolean enable){
        mRefresh.setEnableRefresh(enable);
    }

    protected void startRefresh(){
        mRefresh.beginRefresh();
    }

    protected void endRefresh(){
        mHandler.removeCallbacks(showRefreshDelay);
        mRefresh.endRefresh();
        hasInit=true;
    }

    protected abstract void request();

    private Runnable showRefreshDelay=new Runnable() {
        @Override
        public void run() {
            startRefresh();
        }
    };

    protected void firstRefresh(){
        onRefresh();
        mHandler.postDelayed(showRefreshDelay,200);
    }

    protected View getErrorView(){
        return errorView;
    }

    protected View getContentGroup(){
        return contentView;
    }

    protected void showContent(){
        if(errorView!=null)errorView.setVisibility(View.GONE);
        if(contentView!=null){
            // Only a hidden content view is animated. It starts from alpha 0 so it does not flash
            // at full opacity before fading in over 600 ms.
            if(contentView.getVisibility()!=View.VISIBLE){
                contentView.setAlpha(0);
                contentView.setVisibility(View.VISIBLE);
                ObjectAnimator appear=ObjectAnimator.ofFloat(contentView,"alpha",0,1);
                appear.setDuration(600);
                appear.start();
            }

        }
    }
}
