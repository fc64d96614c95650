/*
 * Lets the player pick an appeal reason from a list fetched from the server, type a description
 * and submit both for one flow id. newInstance stores the flow in the arguments. onCreate reads it
 * and builds the reason adapter, onCreateView inflates the layout, binds the views and listens for
 * the soft keyboard, and onViewCreated attaches the adapter and requests the reasons. The commit
 * button sends flow, text and the selected reason id. On success it writes the flow into the
 * shared MyContext.gameState and closes the dialog.
 */
package com.dorsavik.jugou.moudle.room;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.adapter.BaseViewHolder;
import com.dorsavik.jugou.adapter.LinearDivider;
import com.dorsavik.jugou.adapter.RecyclerAdapter;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.BaseActivity;
import com.dorsavik.jugou.bean.AppealEntity;
import com.dorsavik.jugou.bean.AppealListInfo;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.service.LogService;
import com.dorsavik.jugou.util.MyContext;
import com.dorsavik.jugou.view.SoftInputHelper;

public class AppealDialog extends ExposedDialogFragment {


    @BindView(R.id.rv_reason)
    RecyclerView rvReason;
    @BindView(R.id.content_frame)
    View cFrame;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.bn_commit)
    View bnCommit;


    /**
     * Holds the reasons returned by reqAppleal. Its selected item is the only reason the commit
     * button will send.
     */
    private RecyclerAdapter<AppealListInfo> adapter;

    /**
     * Starts empty and is replaced from the arguments in onCreate. The same value goes to both
     * requests and, after a successful submit, into gameState.
     */
    private String flow = "";
    /**
     * Stays null until onViewCreated sets it. It prefixes the log line written on commit.
     */
    private String pageTitle;

    /**
     * Keeps the flow in the fragment arguments rather than a field, so onCreate can read it back
     * however the fragment was created.
     */
    public static AppealDialog newInstance(String flow) {

        Bundle args = new Bundle();
        args.putString("flow",flow);
        AppealDialog fragment = new AppealDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        // getArguments() is not null-checked, so the dialog must be built through newInstance.
        flow = getArguments().getString("flow") ;

        // Built before any view exists. etReason is touched only from row clicks, which can happen
        // only after onCreateView has bound it.
        adapter = new RecyclerAdapter<AppealListInfo>(getContext(), R.layout.list_dialog_appeal){
            @Override
            protected void convert(BaseViewHolder holder, AppealListInfo item) {
                // The check icon's selected state mirrors the item's selected flag on every bind.
                holder.getView(R.id.iv_check).setSelected(item.isSelected());
                holder.setText(R.id.tv_content,item.reasonName);
                holder.setOnItemClickListener(v -> selectReason(item,v));
            }

            // Marks the clicked item and redraws every row so the check icons follow the new
            // selection. It then puts the minimum word count in the input hint and focuses the
            // input. A server value of 0 is written back into the item as 8, so the hint reads
            // "not fewer than 8 characters".
            private void selectReason(AppealListInfo item, View v) {
                setSelectItem(item);
                notifyDataSetChanged();
                if(item.wordMinNumber==0){
                    item.wordMinNumber = 8;
                }
                etReason.setHint(String.format("请输入不少于%d个字描述，以助您快速解决问题～",item.wordMinNumber));
                etReason.requestFocus();

            }
        };
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attaches the adapter and a vertical layout manager before the reasons arrive. The list
        // starts empty and fills when the request below succeeds.
        rvReason.setAdapter(adapter);
        rvReason.setLayoutManager(new LinearLayoutManager(getContext()));
        int distance = App.mContext.getResources().getDimensionPixelSize(R.dimen.s12);
        int color = App.mContext.getResources().getDimensionPixelSize(R.dimen.s1);

        // Both divider arguments are pixel sizes read from dimens s12 and s1. The middle argument
        // is fixed at 0.
        rvReason.addItemDecoration(new LinearDivider(distance,0,color));

        // Fetches the reasons for this flow. A positive state means success, and setRefresh(true)
        // before onLoadSuccess makes the catalog load as a refresh of the list.
        App.dollRetrofit.create(DollService.class).reqAppleal(flow).enqueue(new Tcallback<BaseEntity<AppealEntity>>() {
            @Override
            public void onCallback(BaseEntity<AppealEntity> baseEntity, int i) {
                if(i>0){
                    adapter.setRefresh(true);
                    adapter.onLoadSuccess(baseEntity.data.appealCatalog,false);
                }
            }
        });
        pageTitle = "游戏中申诉弹窗";
        LogService.writeLog(App.mContext,"弹出"+pageTitle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_appeal, container, false);
        ButterKnife.bind(this,v);

        // Lets a tap outside the dialog close it.
        setCanceledOnTouchOutside(true);
        // Shifts the dialog up while the keyboard is open so the input stays visible. getView()
        // can be null if the callback arrives after the view is gone, so that case returns early.
        new SoftInputHelper(getActivity()).setKeyboardListener(new SoftInputHelper.OnKeyboardListener() {
            @Override
            public void onKeyboard(boolean isOpen, int height) {
                View view = getView();
                if(view==null)return;
                ObjectAnimator animator;
                if(isOpen){
                    // Moves up by half the keyboard height over 200 ms. The division is integer,
                    // so a 601 px keyboard gives -300.
                    animator = ObjectAnimator.ofFloat(view,"y",0,-height/2);
                    animator.setDuration(200);
                }else{
                    // Starts from the current y, not the raised target, so a close during the
                    // opening animation returns smoothly to 0 over 150 ms.
                    animator = ObjectAnimator.ofFloat(view,"y",view.getY(),0);
                    animator.setDuration(150);
                }

                animator.start();
            }
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Refuses to submit until a reason is selected, and shows a toast instead. The progress
     * indicator is shown only when the host is a BaseActivity.
     */
    @OnClick(R.id.bn_commit)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bn_commit:
                if(adapter.getSelectItem()==null){
                    ToastUtil.show("请选择申诉理由");
                    return;
                }
                AppealListInfo item = adapter.getSelectItem();
                if(getActivity() instanceof BaseActivity){
                    ((BaseActivity) getActivity()).showLoadingProgress();
                }
                LogService.writeLog(App.mContext,pageTitle+"：点击提交申诉");
                App.dollRetrofit.create(DollService.class).sendAppeal(flow,etReason.getText().toString(),item.reasonId).enqueue(new Tcallback<BaseEntity>() {
                    @Override
                    public void onCallback(BaseEntity baseEntity, int i) {
                        // The progress indicator is dismissed before the state check, so a failed
                        // submit does not leave it spinning.
                        if(getActivity() instanceof BaseActivity){
                            ((BaseActivity) getActivity()).dismissLoadingProgress();
                        }
                        if(i>0){
                            // Publishes the appealed flow through the shared game state, where
                            // other code can read it after the dialog is gone.
                            MyContext.gameState.appealedFlow = flow;
                            ToastUtil.show(baseEntity.msg);
                            // Uses the state-loss variant because the response can arrive after
                            // the host has saved its state, where a plain dismiss would throw.
                            dismissAllowingStateLoss();
                        }
                    }

                }.acceptNullData(true));
                break;
        }
    }
}
