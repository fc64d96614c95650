/*
 * Binds a fragment's inflated layout to the fragment's view fields and click handling, and later
 * undoes that binding. The constructor walks the root view once. For each id it finds the view,
 * checks its type and stores it on the fragment. For 24 of those views it also keeps the uncast
 * view in a field of its own and attaches a debouncing listener that forwards the click to the
 * fragment's single onViewClicked method. unbind may run only once, after the constructor has
 * completed; it nulls every fragment field the constructor set and detaches every listener it
 * attached.
 */
package com.dorsavik.jugou.moudle.room;

import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CircleClock;
import com.dorsavik.jugou.view.CircleProgressView;
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ExpandTextView;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Serves as the Unbinder the fragment keeps after binding. Its useful life runs from the
 * constructor to the single permitted unbind call.
 */
public class WaWaFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind. A null here is how a second unbind
     * call is detected.
     */
    private WaWaFragment target;

    /**
     * Each holder keeps the clickable view as found, before any cast, so unbind can remove the
     * listener without going through the fragment's fields. Holders filled by a required lookup
     * are always non-null once the constructor returns. detail2View, jtView, chatView,
     * messageSendView, frontView and welfareCloseView stay null when their id is missing from the
     * layout.
     */
    private View playView;
    private View addressCloseView;
    private View detailBgView;
    private View buyLebiTipsView;
    private View backView;
    private View serviceView;
    private View roomView;
    private View buyLebiView;
    private View catchDollView;
    private View musicView;
    private View baojiaBackView;
    private View clockFrameView;
    private View detailView;
    private View detail2View;
    private View welfareView;
    private View addressPressView;
    private View chipView;
    private View roomYfsView;
    private View jtView;
    private View chatView;
    private View messageSendView;
    private View frontView;
    private View highlightView;
    private View welfareCloseView;


    /**
     * Must run on the main thread, with source being the root of the fragment's inflated layout.
     * Lookups run in the order written, so a missing required id or a wrong view type throws
     * part-way through. For example, a layout without iv_detail fails there after tvCredit through
     * clAddress have been assigned and their listeners attached, and no Unbinder is returned to
     * clear them.
     */
    @UiThread
    public WaWaFragment_ViewBinding(final WaWaFragment target, View source) {
        // Stored first because unbind reads it back. The listeners below use the final target
        // parameter rather than this field.
        this.target = target;

        // A required lookup combined with a type check. It throws with the quoted field
        // description if tv_credit is absent or is not a TextView, so this call never leaves the
        // field null.
        target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
        // One local is reused for every clickable view. Each block copies it into its own holder
        // field before the next lookup overwrites it.
        View view;
        // Clickable views are fetched untyped first and cast in a second step. That way the same
        // object can go both to the typed fragment field and to the untyped holder used for the
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        playView = view;
        // The debouncing listener type shares one enabled flag across all its instances. It
        // ignores a click while that flag is off and turns the flag back on with a posted task, so
        // a second tap on any bound view before that task runs does nothing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor forwards to this one method with the clicked
                // view. The fragment therefore has to tell the 24 sources apart by the view it
                // receives.
                target.onViewClicked(v);
            }
        });
        // Views without click handling are bound in one step and get no holder, so unbind only has
        // to null them on the fragment.
        target.svAddress = Utils.findRequiredViewAsType(source, R.id.sv_address, "field 'svAddress'", ShapeView.class);
        view = Utils.findRequiredView(source, R.id.iv_address_close, "field 'ivAddressClose'");
        target.ivAddressClose = Utils.castView(view, R.id.iv_address_close, "field 'ivAddressClose'", ImageView.class);
        addressCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvPlaying = Utils.findRequiredViewAsType(source, R.id.tv_playing, "field 'tvPlaying'", TextView.class);
        target.cpvBaojia = Utils.findRequiredViewAsType(source, R.id.cpv_baojia, "field 'cpvBaojia'", CircleProgressView.class);
        view = Utils.findRequiredView(source, R.id.iv_detail_bg, "field 'ivDetailBg'");
        target.ivDetailBg = Utils.castView(view, R.id.iv_detail_bg, "field 'ivDetailBg'", ImageView.class);
        detailBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.stVip = Utils.findRequiredViewAsType(source, R.id.st_vip, "field 'stVip'", ShapeText.class);
        target.ctvVipPrice = Utils.findRequiredViewAsType(source, R.id.ctv_vip_price, "field 'ctvVipPrice'", ComposeTextView.class);
        target.clVipPrice = Utils.findRequiredViewAsType(source, R.id.cl_vip_price, "field 'clVipPrice'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_buy_lebi_tips, "field 'ivBuyLebiTips'");
        target.ivBuyLebiTips = Utils.castView(view, R.id.iv_buy_lebi_tips, "field 'ivBuyLebiTips'", ImageView.class);
        buyLebiTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvYue2 = Utils.findRequiredViewAsType(source, R.id.tv_yue_2, "field 'tvYue2'", TextView.class);
        target.tvBeginSTip = Utils.findRequiredViewAsType(source, R.id.tv_begin_s_tip, "field 'tvBeginSTip'", TextView.class);
        target.tvBeginLeft = Utils.findRequiredViewAsType(source, R.id.tv_begin_left, "field 'tvBeginLeft'", ShapeText.class);
        target.tvBeginRight = Utils.findRequiredViewAsType(source, R.id.tv_begin_right, "field 'tvBeginRight'", ShapeText.class);
        target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack'");
        // Whatever its id prefix suggests, the view under ll_back must be an ImageView or a
        // subclass of it, or the cast throws.
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_service, "field 'ivService'");
        target.ivService = Utils.castView(view, R.id.iv_service, "field 'ivService'", ImageView.class);
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_room, "field 'ivRoom'");
        target.ivRoom = Utils.castView(view, R.id.iv_room, "field 'ivRoom'", ImageView.class);
        roomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBeginText = Utils.findRequiredViewAsType(source, R.id.tv_begin_text, "field 'tvBeginText'", TextView.class);
        target.ivReadyGo = Utils.findRequiredViewAsType(source, R.id.iv_ready_go, "field 'ivReadyGo'", ImageView.class);
        target.cvAvatar = Utils.findRequiredViewAsType(source, R.id.cv_avatar, "field 'cvAvatar'", CircleImageView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.ivAvatarBg = Utils.findRequiredViewAsType(source, R.id.iv_avatar_bg, "field 'ivAvatarBg'", ShapeView.class);
        target.ivAudience3 = Utils.findRequiredViewAsType(source, R.id.iv_audience3, "field 'ivAudience3'", CircleImageView.class);
        target.ivAudience2 = Utils.findRequiredViewAsType(source, R.id.iv_audience2, "field 'ivAudience2'", CircleImageView.class);
        target.ivAudience1 = Utils.findRequiredViewAsType(source, R.id.iv_audience1, "field 'ivAudience1'", CircleImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_buy_lebi, "field 'tvBuyLebi'");
        // As with ll_back, the id prefix and the checked type differ; the layout has to provide an
        // image view under tv_buy_lebi.
        target.tvBuyLebi = Utils.castView(view, R.id.tv_buy_lebi, "field 'tvBuyLebi'", ImageView.class);
        buyLebiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_catch_doll, "field 'rlCatchDoll'");
        target.rlCatchDoll = Utils.castView(view, R.id.rl_catch_doll, "field 'rlCatchDoll'", ImageView.class);
        catchDollView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvThisPay = Utils.findRequiredViewAsType(source, R.id.tv_this_pay, "field 'tvThisPay'", ComposeTextView.class);
        target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", ComposeTextView.class);
        target.clBottom1 = Utils.findRequiredViewAsType(source, R.id.cl_bottom1, "field 'clBottom1'", ConstraintLayout.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
        target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
        target.clBottom2 = Utils.findRequiredViewAsType(source, R.id.cl_bottom2, "field 'clBottom2'", ConstraintLayout.class);
        target.tvAnimation = Utils.findRequiredViewAsType(source, R.id.tv_animation, "field 'tvAnimation'", TextView.class);
        // The field name and the id differ here: flipper is filled from ll_catch_head, which must
        // be an AdapterViewFlipper.
        target.flipper = Utils.findRequiredViewAsType(source, R.id.ll_catch_head, "field 'flipper'", AdapterViewFlipper.class);
        view = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic'");
        target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
        musicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_baojia_back, "field 'ivBaojiaBack'");
        // ivBaojiaBack is checked against the project's ShapeView rather than ImageView, so any
        // change to that view's type in the layout has to match.
        target.ivBaojiaBack = Utils.castView(view, R.id.iv_baojia_back, "field 'ivBaojiaBack'", ShapeView.class);
        baojiaBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBjValue = Utils.findRequiredViewAsType(source, R.id.tv_bj_value, "field 'tvBjValue'", TextView.class);
        target.tvBjTotal = Utils.findRequiredViewAsType(source, R.id.tv_bj_total, "field 'tvBjTotal'", TextView.class);
        target.settleClock = Utils.findRequiredViewAsType(source, R.id.settle_clock, "field 'settleClock'", CircleClock.class);
        view = Utils.findRequiredView(source, R.id.clock_frame, "field 'clockFrame'");
        // clock_frame gets no cast. The fragment field takes the plain View, so any view type in
        // the layout is accepted here.
        target.clockFrame = view;
        clockFrameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAnnounce = Utils.findRequiredViewAsType(source, R.id.tv_announce, "field 'tvAnnounce'", ExpandTextView.class);
        target.clAddress = Utils.findRequiredViewAsType(source, R.id.cl_address, "field 'clAddress'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_detail, "field 'ivDetail'");
        target.ivDetail = Utils.castView(view, R.id.iv_detail, "field 'ivDetail'", CusImageView.class);
        detailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here some clickable views are optional. A plain findViewById returns null instead
        // of throwing when the layout has no iv_detail2, and the holder and listener are set only
        // when a view came back. With such a layout, detail2View stays null and unbind skips it.
        view = source.findViewById(R.id.iv_detail2);
        target.ivDetail2 = Utils.castView(view, R.id.iv_detail2, "field 'ivDetail2'", CusImageView.class);
        if (view != null) {
            detail2View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        // Optional typed lookups return null instead of throwing when the id is absent, so the
        // fragment must null-check IvDetail2Icon and ivBg before using them.
        target.IvDetail2Icon = Utils.findOptionalViewAsType(source, R.id.iv_detail2_icon, "field 'IvDetail2Icon'", ImageView.class);
        target.ivBg = Utils.findOptionalViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cl_welfare, "field 'clWelfare'");
        target.clWelfare = Utils.castView(view, R.id.cl_welfare, "field 'clWelfare'", ConstraintLayout.class);
        welfareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivWelfare = Utils.findRequiredViewAsType(source, R.id.iv_welfare, "field 'ivWelfare'", ImageView.class);
        target.tvWelfareTop = Utils.findRequiredViewAsType(source, R.id.tv_welfare_top, "field 'tvWelfareTop'", TextView.class);
        target.tvWelfareBottom = Utils.findRequiredViewAsType(source, R.id.tv_welfare_bottom, "field 'tvWelfareBottom'", TextView.class);
        target.ivQipao = Utils.findRequiredViewAsType(source, R.id.iv_qipao, "field 'ivQipao'", ImageView.class);
        target.clCatchDoll = Utils.findRequiredViewAsType(source, R.id.cl_catch_doll, "field 'clCatchDoll'", ConstraintLayout.class);
        // The video view is a required lookup, so every layout used with this binding has to
        // contain tx_video_view.
        target.txVideoView = Utils.findRequiredViewAsType(source, R.id.tx_video_view, "field 'txVideoView'", TXCloudVideoView.class);
        // ivDianpian is optional while its neighbours are required, so this one field may be null
        // after binding.
        target.ivDianpian = Utils.findOptionalViewAsType(source, R.id.iv_dianpian, "field 'ivDianpian'", ImageView.class);
        target.ivAddressButton = Utils.findRequiredViewAsType(source, R.id.iv_address_button, "field 'ivAddressButton'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_address_press, "field 'ivAddressPress'");
        // Like clockFrame, ivAddressPress is kept as an uncast View. The same object also becomes
        // the click holder.
        target.ivAddressPress = view;
        addressPressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMachineDownTip = Utils.findRequiredViewAsType(source, R.id.tv_machine_down_tip, "field 'tvMachineDownTip'", TextView.class);
        target.chipImg = Utils.findRequiredViewAsType(source, R.id.chip_img, "field 'chipImg'", CusImageView.class);
        target.lottieChip = Utils.findRequiredViewAsType(source, R.id.lottie_chip, "field 'lottieChip'", LottieAnimationView.class);
        target.lottieChipStar = Utils.findRequiredViewAsType(source, R.id.lottie_chip_star, "field 'lottieChipStar'", LottieAnimationView.class);
        view = Utils.findRequiredView(source, R.id.cl_chip, "field 'clChip'");
        target.clChip = Utils.castView(view, R.id.cl_chip, "field 'clChip'", ConstraintLayout.class);
        chipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvChipCount = Utils.findRequiredViewAsType(source, R.id.tv_chip_count, "field 'tvChipCount'", TextView.class);
        target.ivChip = Utils.findRequiredViewAsType(source, R.id.iv_chip, "field 'ivChip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_room_yfs, "field 'ivRoomYfs'");
        target.ivRoomYfs = Utils.castView(view, R.id.iv_room_yfs, "field 'ivRoomYfs'", ImageView.class);
        roomYfsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvYfs = Utils.findRequiredViewAsType(source, R.id.tv_yfs, "field 'tvYfs'", TextView.class);
        // tvYfsCount is checked against AppCompatTextView, which is narrower than the TextView
        // used elsewhere, so the layout must inflate that class or a subclass there.
        target.tvYfsCount = Utils.findRequiredViewAsType(source, R.id.tv_yfs_count, "field 'tvYfsCount'", AppCompatTextView.class);
        target.tvCatchCount = Utils.findRequiredViewAsType(source, R.id.tv_catch_count, "field 'tvCatchCount'", TextView.class);
        // The chat-related views from rv_chat down to cl_chat_bottom are all looked up as
        // optional, so a layout can omit the whole group. The holders jtView, chatView and
        // messageSendView then stay null, and the typed fields must be treated as possibly null.
        target.rvChat = Utils.findOptionalViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
        view = source.findViewById(R.id.iv_jt);
        target.ivJt = Utils.castView(view, R.id.iv_jt, "field 'ivJt'", ImageView.class);
        if (view != null) {
            jtView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        target.stGkDjs = Utils.findOptionalViewAsType(source, R.id.st_gk_djs, "field 'stGkDjs'", ShapeText.class);
        target.tvSureSecond = Utils.findOptionalViewAsType(source, R.id.tv_sure_second, "field 'tvSureSecond'", TextView.class);
        target.ivRun = Utils.findOptionalViewAsType(source, R.id.iv_run, "field 'ivRun'", ImageView.class);
        target.tvSureTips = Utils.findOptionalViewAsType(source, R.id.tv_sure_tips, "field 'tvSureTips'", TextView.class);
        view = source.findViewById(R.id.iv_chat);
        target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
        if (view != null) {
            chatView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        target.ivChatBg = Utils.findOptionalViewAsType(source, R.id.iv_chat_bg, "field 'ivChatBg'", ImageView.class);
        target.editMessage = Utils.findOptionalViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
        view = source.findViewById(R.id.tv_message_send);
        target.tvMessageSend = Utils.castView(view, R.id.tv_message_send, "field 'tvMessageSend'", ShapeText.class);
        if (view != null) {
            messageSendView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        target.clChatBottom = Utils.findOptionalViewAsType(source, R.id.cl_chat_bottom, "field 'clChatBottom'", ConstraintLayout.class);
        // view_front is kept as a plain View and, when present, also gets the shared click
        // forwarding.
        view = source.findViewById(R.id.view_front);
        target.viewFront = view;
        if (view != null) {
            frontView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
        target.ivCard = Utils.findOptionalViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
        // A required lookup again, so a layout missing iv_highlight fails here, after all the
        // optional views above have been handled.
        view = Utils.findRequiredView(source, R.id.iv_highlight, "field 'ivHighlight'");
        target.ivHighlight = Utils.castView(view, R.id.iv_highlight, "field 'ivHighlight'", ImageView.class);
        highlightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // stSummerTips is the last field the fragment receives; the lookup after it sets no
        // fragment field.
        target.stSummerTips = Utils.findRequiredViewAsType(source, R.id.st_summer_tips, "field 'stSummerTips'", ShapeText.class);
        // Only a click is wired for iv_welfrare_close, and no fragment field receives it.
        // welfareCloseView is therefore the only reference this binding keeps, and unbind needs it
        // to detach the listener.
        view = source.findViewById(R.id.iv_welfrare_close);
        if (view != null) {
            welfareCloseView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
    }

    /**
     * Releases what the constructor set up. It must be called once, on the main thread, after a
     * constructor that completed. The CallSuper annotation requires any override to call this
     * method.
     */
    @Override
    @CallSuper
    public void unbind() {
        WaWaFragment target = this.target;
        // A second call finds target already null and throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding counts as released from this point and any further unbind
        // call throws.
        this.target = null;

        // Each field the constructor set is nulled, optional ones included, so the fragment holds
        // no views once its layout is gone. Nulling an optional field that was never found leaves
        // it null.
        target.tvCredit = null;
        target.ivPlay = null;
        target.svAddress = null;
        target.ivAddressClose = null;
        target.tvNick = null;
        target.tvPlaying = null;
        target.cpvBaojia = null;
        target.ivDetailBg = null;
        target.stVip = null;
        target.ctvVipPrice = null;
        target.clVipPrice = null;
        target.ivBuyLebiTips = null;
        target.tvYue2 = null;
        target.tvBeginSTip = null;
        target.tvBeginLeft = null;
        target.tvBeginRight = null;
        target.preview = null;
        target.llBack = null;
        target.ivService = null;
        target.tvRoomNum = null;
        target.ivRoom = null;
        target.tvBeginText = null;
        target.ivReadyGo = null;
        target.cvAvatar = null;
        target.ivVip = null;
        target.ivAvatarBg = null;
        target.ivAudience3 = null;
        target.ivAudience2 = null;
        target.ivAudience1 = null;
        target.tvCount = null;
        target.tvRoom = null;
        target.tvBuyLebi = null;
        target.rlCatchDoll = null;
        target.tvThisPay = null;
        target.tvYue = null;
        target.clBottom1 = null;
        target.ivLeft = null;
        target.ivUp = null;
        target.ivRight = null;
        target.ivBottom = null;
        target.ivGo = null;
        target.clBottom2 = null;
        target.tvAnimation = null;
        target.flipper = null;
        target.ivMusic = null;
        target.ivBaojiaBack = null;
        target.tvBjValue = null;
        target.tvBjTotal = null;
        target.settleClock = null;
        target.clockFrame = null;
        target.tvAnnounce = null;
        target.clAddress = null;
        target.ivDetail = null;
        target.ivDetail2 = null;
        target.IvDetail2Icon = null;
        target.ivBg = null;
        target.clWelfare = null;
        target.ivWelfare = null;
        target.tvWelfareTop = null;
        target.tvWelfareBottom = null;
        target.ivQipao = null;
        target.clCatchDoll = null;
        target.txVideoView = null;
        target.ivDianpian = null;
        target.ivAddressButton = null;
        target.ivAddressPress = null;
        target.tvMachineDownTip = null;
        target.chipImg = null;
        target.lottieChip = null;
        target.lottieChipStar = null;
        target.clChip = null;
        target.tvChipCount = null;
        target.ivChip = null;
        target.ivRoomYfs = null;
        target.tvYfs = null;
        target.tvYfsCount = null;
        target.tvCatchCount = null;
        target.rvChat = null;
        target.ivJt = null;
        target.stGkDjs = null;
        target.tvSureSecond = null;
        target.ivRun = null;
        target.tvSureTips = null;
        target.ivChat = null;
        target.ivChatBg = null;
        target.editMessage = null;
        target.tvMessageSend = null;
        target.clChatBottom = null;
        target.viewFront = null;
        target.ivCard = null;
        target.ivHighlight = null;
        target.stSummerTips = null;

        // The listeners are anonymous classes that hold the fragment, so detaching them breaks the
        // path from the views back to it. Holders filled by required lookups are non-null after a
        // completed constructor and are cleared without a check.
        playView.setOnClickListener(null);
        playView = null;
        addressCloseView.setOnClickListener(null);
        addressCloseView = null;
        detailBgView.setOnClickListener(null);
        detailBgView = null;
        buyLebiTipsView.setOnClickListener(null);
        buyLebiTipsView = null;
        backView.setOnClickListener(null);
        backView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
        roomView.setOnClickListener(null);
        roomView = null;
        buyLebiView.setOnClickListener(null);
        buyLebiView = null;
        catchDollView.setOnClickListener(null);
        catchDollView = null;
        musicView.setOnClickListener(null);
        musicView = null;
        baojiaBackView.setOnClickListener(null);
        baojiaBackView = null;
        clockFrameView.setOnClickListener(null);
        clockFrameView = null;
        detailView.setOnClickListener(null);
        detailView = null;
        // detail2View is null when the layout had no iv_detail2, so it is checked before use; the
        // same check guards the other five optional holders.
        if (detail2View != null) {
            detail2View.setOnClickListener(null);
            detail2View = null;
        }
        welfareView.setOnClickListener(null);
        welfareView = null;
        addressPressView.setOnClickListener(null);
        addressPressView = null;
        chipView.setOnClickListener(null);
        chipView = null;
        roomYfsView.setOnClickListener(null);
        roomYfsView = null;
        // jtView follows the same rule: with iv_jt missing, the block is skipped and nothing was
        // attached to begin with.
        if (jtView != null) {
            jtView.setOnClickListener(null);
            jtView = null;
        }
        if (chatView != null) {
            chatView.setOnClickListener(null);
            chatView = null;
        }
        if (messageSendView != null) {
            messageSendView.setOnClickListener(null);
            messageSendView = null;
        }
        if (frontView != null) {
            frontView.setOnClickListener(null);
            frontView = null;
        }
        // highlightView came from a required lookup, so no null check is needed.
        highlightView.setOnClickListener(null);
        highlightView = null;
        // welfareCloseView is the last optional holder. After this block every listener the
        // constructor attached has been removed and all 24 holders are null.
        if (welfareCloseView != null) {
            welfareCloseView.setOnClickListener(null);
            welfareCloseView = null;
        }
    }
}
