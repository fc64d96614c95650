/*
 * Screen for one home topic: start() puts the topic id and title into the intent, and initData()
 * reads them back, sets the title text and adds a HomeTopicFragment for that id into the
 * container.
 */
package com.dorsavik.jugou.moudle.main;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.BaseActivity;
import com.dorsavik.jugou.view.AutoToolbar;

public class HomeTopicActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.title)
    TextView title;
    private String thematicId;
    private String titleText;

    public static void start(Context context, String thematicId, String titleText) {
        Intent intent = new Intent(context, HomeTopicActivity.class);
        // These extra keys must match the ones initData reads back.
        intent.putExtra("thematicId", thematicId);
        intent.putExtra("titleText", titleText);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        thematicId = getIntent().getStringExtra("thematicId");
        titleText = getIntent().getStringExtra("titleText");
        title.setText(titleText);

        // The fragment is added into the container view bound from ac_home_topic, passing the
        // topic id on unchanged.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, HomeTopicFragment.newInstance(thematicId))
                .commit();
    }

    @Override
    protected int getContentView() {
        return R.layout.ac_home_topic;
    }

}
