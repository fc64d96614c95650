/*
 * Shows one thematic id's topics as a paged, two-column grid that loads from a remote topic-list
 * service. The id travels in the arguments set by newInstance, and onCreate reads it together with
 * building the adapter, before onViewCreated attaches that adapter to the list. Pull-to-refresh
 * and load-more both set the adapter's refresh flag and then call request(). request() asks for
 * the adapter's next page and page size, and hands the result or failure back to the adapter.
 */
package com.dorsavik.jugou.moudle.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.adapter.Gdm;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.TopicListBean;
import com.dorsavik.jugou.moudle.refresh.RefreshFragment;

public class HomeTopicFragment extends RefreshFragment {
    private String thematicId;
    @Override
    protected int getLayoutId() {
        // The layout is inflated directly in onCreateView, so this id is not used to build the
        // view.
        return 0;
    }

    public static HomeTopicFragment newInstance(String thematicId){
        HomeTopicFragment frg = new HomeTopicFragment();
        Bundle bd = new Bundle();
        bd.putString("thematicId",thematicId);
        frg.setArguments(bd);
        return frg;
    }
    private HomeTopicAdapter topicAdapter;
    private String topicName = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments come from newInstance; building the fragment without them leaves
        // getArguments() null here.
        thematicId = getArguments().getString("thematicId");
        topicAdapter = new HomeTopicAdapter(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.simple_refresh, container, false);
    }


    @Override
    public void onLoadMoreRequested() {
        topicAdapter.setRefresh(false);
        request();
    }

    @Override
    public void onRefresh() {
        topicAdapter.setRefresh(true);
        request();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topicAdapter.setEmptyResource(R.layout.empty_doll);
        topicAdapter.setOnLoadMoreListener(this);
        RecyclerView recycle = view.findViewById(R.id.recycle);
        recycle.setLayoutManager(new GridLayoutManager(getContext(),2));
        recycle.setAdapter(topicAdapter);
        // The same s16 pixel size is passed for every Gdm spacing parameter.
        int space = getResources().getDimensionPixelSize(R.dimen.s16);
        recycle.addItemDecoration(new Gdm(space,space,space,space,space));
    }

    protected void request() {
        App.dollRetrofit.create(DollService.class).getTopicList(thematicId,topicAdapter.getNextPage(),topicAdapter.getPageSize()).enqueue(new Tcallback<BaseEntity<TopicListBean>>() {
            @Override
            public void onCallback(BaseEntity<TopicListBean> entity, int flag) {
                // A positive flag counts as success, and entity.data is only read on that branch.
                if (flag>0){
                    topicAdapter.onLoadSuccess(entity.data.getThematicDollList());
                }else
                    topicAdapter.onLoadError();
                // Runs after both success and error, so the refresh indicator stops either way.
                HomeTopicFragment.this.endRefresh();
            }
        });
    }
}
