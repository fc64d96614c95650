/*
 * Shows a reward dialog: up to three rewards from a NewUserRegisterInfo fill a RecyclerView, and
 * the center image's aspect ratio follows how many there are. Tapping the bottom image sends one
 * claim request with the info's id; when its status is above 0 a free room is requested and, if
 * that also succeeds, WaWaLiveRoomActivity opens for it before the dialog closes. The info comes
 * only from newInstance, so onViewCreated closes the dialog when it is missing.
 */
package com.dorsavik.jugou.moudle.main.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.FreeRoomInfo;
import com.dorsavik.jugou.bean.NewUserRegisterInfo;
import com.dorsavik.jugou.bean.WaWaListInfo;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.moudle.room.WaWaLiveRoomActivity;
import com.dorsavik.jugou.view.ShapeText;

import org.json.JSONObject;

public class BackHomeDialog extends ExposedDialogFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Set only through newInstance and not kept in the Bundle. A dialog the system re-creates
     * without it closes at once.
     */
    NewUserRegisterInfo registerInfo;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    /**
     * Set on the first tap of ivBottom and never cleared, so each dialog sends at most one claim
     * request.
     */
    private boolean requestSent = false;
    private BaseQuickAdapter<NewUserRegisterInfo.rewardList, BaseViewHolder> adapter;

    public static BackHomeDialog newInstance(NewUserRegisterInfo registerInfo) {
        Bundle args = new Bundle();
        BackHomeDialog fragment = new BackHomeDialog();
        fragment.registerInfo = registerInfo;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_new_back_home, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (registerInfo == null) {
            dismissAllowingStateLoss();
            return;
        }
        adapter = new BaseQuickAdapter<NewUserRegisterInfo.rewardList, BaseViewHolder>(R.layout.item_back_home) {
            @Override
            protected void convert(BaseViewHolder helper, NewUserRegisterInfo.rewardList item) {
                // Rows are recycled, so tv_baoyou is blanked first; only types 3 and 4 set it
                // again.
                helper.setText(R.id.tv_baoyou, "");
                // Types 0, 1 and 2 show num over a label in tv_count and tv_count_bot; types 3 and
                // 4 hide both.
                helper.setVisible(R.id.tv_count, item.type == 0 || item.type == 1 || item.type == 2);
                helper.setVisible(R.id.tv_count_bot, item.type == 0 || item.type == 1 || item.type == 2);
                // tv_num shows "x" plus count for every type but 0, e.g. count 2 gives x2.
                helper.setVisible(R.id.tv_num, item.type != 0);
                ((ShapeText) helper.getView(R.id.tv_num)).setText("x" + item.count);
                if (item.type == 0) {
                    helper.setText(R.id.tv_count, item.num);
                    helper.setText(R.id.tv_count_bot, "乐币");
                } else if (item.type == 1) {
                    helper.setText(R.id.tv_count, item.num);
                    helper.setText(R.id.tv_count_bot, "乐币卡");
                } else if (item.type == 2) {
                    helper.setText(R.id.tv_count, item.num);
                    helper.setText(R.id.tv_count_bot, "加成券");
                } else if (item.type == 3) {
                    helper.setText(R.id.tv_baoyou, "包邮券");
                } else if (item.type == 4) {
                    helper.setText(R.id.tv_baoyou, "畅玩卡");
                }
                helper.setText(R.id.tv_content, item.useCondition);
            }
        };
        if (registerInfo.rewardList != null) {
            if (registerInfo.rewardList.size() > 3) {
                // Keeps at most three rewards; subList is a view of the original list and replaces
                // the field on registerInfo itself.
                registerInfo.rewardList = registerInfo.rewardList.subList(0, 3);
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivCenter.getLayoutParams();
            // Two rewards give 654:448, one keeps the layout's own ratio, and zero or three give
            // 654:558.
            if (registerInfo.rewardList.size() == 2) {
                params.dimensionRatio = "654:448";
            } else if (registerInfo.rewardList.size() != 1) {
                params.dimensionRatio = "654:558";
            }
            ivCenter.setLayoutParams(params);
        }
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        adapter.setNewInstance(registerInfo.rewardList);
        ivBottom.setOnClickListener(v -> {
            // Only the first tap sends a claim request. A status above 0 goes on to the free room;
            // any other status just closes the dialog.
            if (requestSent) {
                return;
            }
            requestSent = true;
            App.dollRetrofit.create(DollService.class).getJiangli(registerInfo.id)
                    .enqueue(new Tcallback<BaseEntity<JSONObject>>() {

                        @Override
                        public void onCallback(BaseEntity<JSONObject> entity, int statue) {
                            if (statue > 0) {
                                reqNewUserRoom();
                            } else {
                                dismissAllowingStateLoss();
                            }
                        }
                    }.acceptNullData(true));
        });
    }

    /**
     * When the status is above 0, builds a WaWaListInfo from the reply, e.g. dollId 17 becomes
     * "17", with fromType 1, and opens the room if the dialog still has a context. The dialog
     * closes in every case.
     */
    private void reqNewUserRoom() {
        App.dollRetrofit.create(DollService.class).reqNewUserFreeRoom().enqueue(new Tcallback<BaseEntity<FreeRoomInfo>>() {

            @Override
            public void onCallback(BaseEntity<FreeRoomInfo> entity, int statue) {
                if (statue > 0) {
                    WaWaListInfo info = new WaWaListInfo();
                    info.roomId = entity.data.roomId;
                    info.dollId = entity.data.dollId + "";
                    info.fromType = 1;
                    // The reply can arrive after the dialog is detached, when requireContext would
                    // throw, so getContext is checked first.
                    if (getContext() != null) {
                        WaWaLiveRoomActivity.start(requireContext(), info);
                    }
                }
                dismissAllowingStateLoss();
            }
        });
    }
}
