/*
 * Binds the views of the fr_wawa_room_new_v2 layout to typed, final fields, so callers reach each
 * child without their own findViewById calls. Control enters through one of the two inflate
 * methods, which inflate the layout and pass its root to bind, or goes straight to bind when the
 * view tree already exists. bind casts the root to ConstraintLayout, resolves each child id in a
 * fixed order, and either builds the object through the private constructor or throws on the first
 * id that resolves to nothing. The finished object holds no state beyond these view references,
 * and getRoot hands back the same root that bind received.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
 * Holds references only: nothing in this class sets listeners, text, adapters or visibility, so
 * whoever holds the binding configures every view. Implementing ViewBinding lets generic code
 * reach the root through getRoot without knowing any of the fields below.
 */
public final class FrWawaRoomNewV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout base;

  @NonNull
  public final View chipBase;

  @NonNull
  public final CusImageView chipImg;

  @NonNull
  public final View chipSpace;

  @NonNull
  public final View chipTitle;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clBottom1;

  @NonNull
  public final ConstraintLayout clBottom2;

  @NonNull
  public final ConstraintLayout clCatchDoll;

  @NonNull
  public final ConstraintLayout clChip;

  @NonNull
  public final ConstraintLayout clVipPrice;

  @NonNull
  public final ConstraintLayout clWelfare;

  @NonNull
  public final LinearLayout clockFrame;

  @NonNull
  public final CircleProgressView cpvBaojia;

  @NonNull
  public final ComposeTextView ctvVipPrice;

  @NonNull
  public final CircleImageView cvAvatar;

  @NonNull
  public final ImageView ivAddressButton;

  @NonNull
  public final ImageView ivAddressClose;

  @NonNull
  public final View ivAddressPress;

  @NonNull
  public final ImageView ivAddressTip;

  /**
   * One of three CircleImageView fields with numbered names. bind resolves iv_audience1, 2 and 3
   * separately, so a layout that lacks any one of them fails the whole bind rather than leaving a
   * null field.
   */
  @NonNull
  public final CircleImageView ivAudience1;

  @NonNull
  public final CircleImageView ivAudience2;

  @NonNull
  public final CircleImageView ivAudience3;

  @NonNull
  public final ShapeView ivAvatarBg;

  @NonNull
  public final ShapeView ivBaojiaBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBiankuang;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivBuyLebiTips;

  @NonNull
  public final ImageView ivChip;

  @NonNull
  public final CusImageView ivDetail;

  @NonNull
  public final ImageView ivDetailBg;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivHighlight;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivQipao;

  @NonNull
  public final ImageView ivReadyGo;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRoom;

  @NonNull
  public final ImageView ivRoomYfs;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivWelfare;

  @NonNull
  public final ImageView ivWelfrareClose;

  @NonNull
  public final ImageView llBack;

  @NonNull
  public final AdapterViewFlipper llCatchHead;

  @NonNull
  public final LottieAnimationView lottieChip;

  @NonNull
  public final LottieAnimationView lottieChipStar;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final ImageView rlCatchDoll;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final CircleClock settleClock;

  @NonNull
  public final Space spAddressBottom;

  @NonNull
  public final Space spAddressTop;

  @NonNull
  public final Space spaceBegin;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceLebi;

  @NonNull
  public final Space spaceQipao;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final ShapeText stFlipper;

  @NonNull
  public final ShapeText stSummerTips;

  @NonNull
  public final ShapeText stVip;

  @NonNull
  public final ShapeView svAddress;

  @NonNull
  public final TextView tvAnimation;

  @NonNull
  public final ExpandTextView tvAnnounce;

  @NonNull
  public final ShapeText tvBeginLeft;

  @NonNull
  public final ShapeText tvBeginRight;

  @NonNull
  public final TextView tvBeginSTip;

  @NonNull
  public final TextView tvBeginText;

  @NonNull
  public final TextView tvBjTotal;

  @NonNull
  public final TextView tvBjValue;

  @NonNull
  public final ImageView tvBuyLebi;

  @NonNull
  public final TextView tvCatchCount;

  @NonNull
  public final TextView tvChipCount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final ShapeText tvMachineDownTip;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPlaying;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final TextView tvRoomNum;

  @NonNull
  public final ComposeTextView tvThisPay;

  @NonNull
  public final TextView tvWelfareBottom;

  @NonNull
  public final TextView tvWelfareTop;

  @NonNull
  public final TextView tvYfs;

  @NonNull
  public final AppCompatTextView tvYfsCount;

  @NonNull
  public final ComposeTextView tvYue;

  @NonNull
  public final TextView tvYue2;

  @NonNull
  public final TXCloudVideoView txVideoView;

  @NonNull
  public final FrameLayout vBg;

  /**
   * Private, so bind is the only way to build an instance, and every argument other than rootView
   * and base has already passed its null check there. bind passes its locals by position, so
   * adding a view means adding a field, a parameter, an assignment and an argument in matching
   * positions; a swap between two same-typed parameters would compile and bind the wrong views.
   */
  private FrWawaRoomNewV2Binding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout base,
      @NonNull View chipBase,
      @NonNull CusImageView chipImg,
      @NonNull View chipSpace,
      @NonNull View chipTitle,
      @NonNull ConstraintLayout clAddress,
      @NonNull ConstraintLayout clBottom1,
      @NonNull ConstraintLayout clBottom2,
      @NonNull ConstraintLayout clCatchDoll,
      @NonNull ConstraintLayout clChip,
      @NonNull ConstraintLayout clVipPrice,
      @NonNull ConstraintLayout clWelfare,
      @NonNull LinearLayout clockFrame,
      @NonNull CircleProgressView cpvBaojia,
      @NonNull ComposeTextView ctvVipPrice,
      @NonNull CircleImageView cvAvatar,
      @NonNull ImageView ivAddressButton,
      @NonNull ImageView ivAddressClose,
      @NonNull View ivAddressPress,
      @NonNull ImageView ivAddressTip,
      @NonNull CircleImageView ivAudience1,
      @NonNull CircleImageView ivAudience2,
      @NonNull CircleImageView ivAudience3,
      @NonNull ShapeView ivAvatarBg,
      @NonNull ShapeView ivBaojiaBack,
      @NonNull ImageView ivBg,
      @NonNull ImageView ivBiankuang,
      @NonNull ImageView ivBottom,
      @NonNull ImageView ivBuyLebiTips,
      @NonNull ImageView ivChip,
      @NonNull CusImageView ivDetail,
      @NonNull ImageView ivDetailBg,
      @NonNull ImageView ivGo,
      @NonNull ImageView ivHighlight,
      @NonNull ImageView ivLeft,
      @NonNull ImageView ivMusic,
      @NonNull ImageView ivPlay,
      @NonNull ImageView ivQipao,
      @NonNull ImageView ivReadyGo,
      @NonNull ImageView ivRight,
      @NonNull ImageView ivRoom,
      @NonNull ImageView ivRoomYfs,
      @NonNull ImageView ivService,
      @NonNull ImageView ivUp,
      @NonNull ImageView ivVip,
      @NonNull ImageView ivWelfare,
      @NonNull ImageView ivWelfrareClose,
      @NonNull ImageView llBack,
      @NonNull AdapterViewFlipper llCatchHead,
      @NonNull LottieAnimationView lottieChip,
      @NonNull LottieAnimationView lottieChipStar,
      @NonNull ImageView preview,
      @NonNull ImageView rlCatchDoll,
      @NonNull RecyclerView rvChat,
      @NonNull CircleClock settleClock,
      @NonNull Space spAddressBottom,
      @NonNull Space spAddressTop,
      @NonNull Space spaceBegin,
      @NonNull Space spaceBottom,
      @NonNull Space spaceLebi,
      @NonNull Space spaceQipao,
      @NonNull Space spaceTop,
      @NonNull ShapeText stFlipper,
      @NonNull ShapeText stSummerTips,
      @NonNull ShapeText stVip,
      @NonNull ShapeView svAddress,
      @NonNull TextView tvAnimation,
      @NonNull ExpandTextView tvAnnounce,
      @NonNull ShapeText tvBeginLeft,
      @NonNull ShapeText tvBeginRight,
      @NonNull TextView tvBeginSTip,
      @NonNull TextView tvBeginText,
      @NonNull TextView tvBjTotal,
      @NonNull TextView tvBjValue,
      @NonNull ImageView tvBuyLebi,
      @NonNull TextView tvCatchCount,
      @NonNull TextView tvChipCount,
      @NonNull TextView tvCount,
      @NonNull TextView tvCredit,
      @NonNull ShapeText tvMachineDownTip,
      @NonNull TextView tvNick,
      @NonNull TextView tvPlaying,
      @NonNull TextView tvRoom,
      @NonNull TextView tvRoomNum,
      @NonNull ComposeTextView tvThisPay,
      @NonNull TextView tvWelfareBottom,
      @NonNull TextView tvWelfareTop,
      @NonNull TextView tvYfs,
      @NonNull AppCompatTextView tvYfsCount,
      @NonNull ComposeTextView tvYue,
      @NonNull TextView tvYue2,
      @NonNull TXCloudVideoView txVideoView,
      @NonNull FrameLayout vBg) {
    // Plain reference assignments with no copying and no checks. Every field is final, so the
    // binding never points at a different view after this.
    this.rootView = rootView;
    this.base = base;
    this.chipBase = chipBase;
    this.chipImg = chipImg;
    this.chipSpace = chipSpace;
    this.chipTitle = chipTitle;
    this.clAddress = clAddress;
    this.clBottom1 = clBottom1;
    this.clBottom2 = clBottom2;
    this.clCatchDoll = clCatchDoll;
    this.clChip = clChip;
    this.clVipPrice = clVipPrice;
    this.clWelfare = clWelfare;
    this.clockFrame = clockFrame;
    this.cpvBaojia = cpvBaojia;
    this.ctvVipPrice = ctvVipPrice;
    this.cvAvatar = cvAvatar;
    this.ivAddressButton = ivAddressButton;
    this.ivAddressClose = ivAddressClose;
    this.ivAddressPress = ivAddressPress;
    this.ivAddressTip = ivAddressTip;
    this.ivAudience1 = ivAudience1;
    this.ivAudience2 = ivAudience2;
    this.ivAudience3 = ivAudience3;
    this.ivAvatarBg = ivAvatarBg;
    this.ivBaojiaBack = ivBaojiaBack;
    this.ivBg = ivBg;
    this.ivBiankuang = ivBiankuang;
    this.ivBottom = ivBottom;
    this.ivBuyLebiTips = ivBuyLebiTips;
    this.ivChip = ivChip;
    this.ivDetail = ivDetail;
    this.ivDetailBg = ivDetailBg;
    this.ivGo = ivGo;
    this.ivHighlight = ivHighlight;
    this.ivLeft = ivLeft;
    this.ivMusic = ivMusic;
    this.ivPlay = ivPlay;
    this.ivQipao = ivQipao;
    this.ivReadyGo = ivReadyGo;
    this.ivRight = ivRight;
    this.ivRoom = ivRoom;
    this.ivRoomYfs = ivRoomYfs;
    this.ivService = ivService;
    this.ivUp = ivUp;
    this.ivVip = ivVip;
    this.ivWelfare = ivWelfare;
    this.ivWelfrareClose = ivWelfrareClose;
    this.llBack = llBack;
    this.llCatchHead = llCatchHead;
    this.lottieChip = lottieChip;
    this.lottieChipStar = lottieChipStar;
    this.preview = preview;
    this.rlCatchDoll = rlCatchDoll;
    this.rvChat = rvChat;
    this.settleClock = settleClock;
    this.spAddressBottom = spAddressBottom;
    this.spAddressTop = spAddressTop;
    this.spaceBegin = spaceBegin;
    this.spaceBottom = spaceBottom;
    this.spaceLebi = spaceLebi;
    this.spaceQipao = spaceQipao;
    this.spaceTop = spaceTop;
    this.stFlipper = stFlipper;
    this.stSummerTips = stSummerTips;
    this.stVip = stVip;
    this.svAddress = svAddress;
    this.tvAnimation = tvAnimation;
    this.tvAnnounce = tvAnnounce;
    this.tvBeginLeft = tvBeginLeft;
    this.tvBeginRight = tvBeginRight;
    this.tvBeginSTip = tvBeginSTip;
    this.tvBeginText = tvBeginText;
    this.tvBjTotal = tvBjTotal;
    this.tvBjValue = tvBjValue;
    this.tvBuyLebi = tvBuyLebi;
    this.tvCatchCount = tvCatchCount;
    this.tvChipCount = tvChipCount;
    this.tvCount = tvCount;
    this.tvCredit = tvCredit;
    this.tvMachineDownTip = tvMachineDownTip;
    this.tvNick = tvNick;
    this.tvPlaying = tvPlaying;
    this.tvRoom = tvRoom;
    this.tvRoomNum = tvRoomNum;
    this.tvThisPay = tvThisPay;
    this.tvWelfareBottom = tvWelfareBottom;
    this.tvWelfareTop = tvWelfareTop;
    this.tvYfs = tvYfs;
    this.tvYfsCount = tvYfsCount;
    this.tvYue = tvYue;
    this.tvYue2 = tvYue2;
    this.txVideoView = txVideoView;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, which is the same object as base. The covariant ConstraintLayout
    // return type narrows ViewBinding's View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FrWawaRoomNewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root's layout_ attributes are therefore
    // not turned into LayoutParams, and a container the view is later added to applies its own
    // defaults unless the caller supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrWawaRoomNewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot fixed at false even when attaching is requested, so
    // LayoutInflater returns the layout's own root rather than the parent. A non-null parent still
    // supplies LayoutParams built from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.fr_wawa_room_new_v2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly with no check.
    if (attachToParent) {
      // Adding after inflation gives the same tree as attaching during inflate. The view keeps the
      // LayoutParams produced by the inflate call above.
      parent.addView(root);
    }
    // bind runs on root, not on parent, so the lookups search only this layout even after it joins
    // a larger tree. If an id is missing, the throw happens after the view may already have been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FrWawaRoomNewV2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read the last id
    // tried when a lookup fails.
    int id;
    // Any break missingId jumps past the return to the exception below. The block ends in a
    // return, so falling out of it normally is impossible.
    missingId: {
      // The root itself is the base view, so it needs no lookup. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException instead of the missing-view
      // exception.
      ConstraintLayout base = (ConstraintLayout) rootView;

      // Each step stores its id before searching, so on failure id names exactly that view.
      // Lookups run in this fixed order and stop at the first miss. For example, if chip_base
      // resolves but chip_img does not, id holds R.id.chip_img when the break fires.
      id = R.id.chip_base;
      // findChildViewById searches the views below rootView and returns null when no descendant
      // carries the id. The null check turns that case into the break.
      View chipBase = ViewBindings.findChildViewById(rootView, id);
      if (chipBase == null) {
        break missingId;
      }

      id = R.id.chip_img;
      // The lookup is generic, so the result is cast to the local's declared type at this
      // assignment. A view of another class under chip_img throws ClassCastException here instead
      // of reaching the null check.
      CusImageView chipImg = ViewBindings.findChildViewById(rootView, id);
      if (chipImg == null) {
        break missingId;
      }

      id = R.id.chip_space;
      // Kept as View, so any widget class under chip_space satisfies this step and only a missing
      // id can fail it.
      View chipSpace = ViewBindings.findChildViewById(rootView, id);
      if (chipSpace == null) {
        break missingId;
      }

      id = R.id.chip_title;
      View chipTitle = ViewBindings.findChildViewById(rootView, id);
      if (chipTitle == null) {
        break missingId;
      }

      id = R.id.cl_address;
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.cl_bottom1;
      ConstraintLayout clBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (clBottom1 == null) {
        break missingId;
      }

      id = R.id.cl_bottom2;
      ConstraintLayout clBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (clBottom2 == null) {
        break missingId;
      }

      id = R.id.cl_catch_doll;
      ConstraintLayout clCatchDoll = ViewBindings.findChildViewById(rootView, id);
      if (clCatchDoll == null) {
        break missingId;
      }

      id = R.id.cl_chip;
      ConstraintLayout clChip = ViewBindings.findChildViewById(rootView, id);
      if (clChip == null) {
        break missingId;
      }

      id = R.id.cl_vip_price;
      ConstraintLayout clVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (clVipPrice == null) {
        break missingId;
      }

      id = R.id.cl_welfare;
      ConstraintLayout clWelfare = ViewBindings.findChildViewById(rootView, id);
      if (clWelfare == null) {
        break missingId;
      }

      id = R.id.clock_frame;
      // The cast to LinearLayout happens here, so the view at clock_frame must be a LinearLayout
      // or a subclass whatever its name suggests.
      LinearLayout clockFrame = ViewBindings.findChildViewById(rootView, id);
      if (clockFrame == null) {
        break missingId;
      }

      id = R.id.cpv_baojia;
      CircleProgressView cpvBaojia = ViewBindings.findChildViewById(rootView, id);
      if (cpvBaojia == null) {
        break missingId;
      }

      id = R.id.ctv_vip_price;
      ComposeTextView ctvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (ctvVipPrice == null) {
        break missingId;
      }

      id = R.id.cv_avatar;
      CircleImageView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.iv_address_button;
      ImageView ivAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressButton == null) {
        break missingId;
      }

      id = R.id.iv_address_close;
      ImageView ivAddressClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressClose == null) {
        break missingId;
      }

      id = R.id.iv_address_press;
      View ivAddressPress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressPress == null) {
        break missingId;
      }

      id = R.id.iv_address_tip;
      ImageView ivAddressTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressTip == null) {
        break missingId;
      }

      id = R.id.iv_audience1;
      CircleImageView ivAudience1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAudience1 == null) {
        break missingId;
      }

      id = R.id.iv_audience2;
      CircleImageView ivAudience2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAudience2 == null) {
        break missingId;
      }

      id = R.id.iv_audience3;
      CircleImageView ivAudience3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAudience3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      ShapeView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_baojia_back;
      ShapeView ivBaojiaBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBaojiaBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_biankuang;
      ImageView ivBiankuang = ViewBindings.findChildViewById(rootView, id);
      if (ivBiankuang == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_buy_lebi_tips;
      ImageView ivBuyLebiTips = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyLebiTips == null) {
        break missingId;
      }

      id = R.id.iv_chip;
      ImageView ivChip = ViewBindings.findChildViewById(rootView, id);
      if (ivChip == null) {
        break missingId;
      }

      id = R.id.iv_detail;
      CusImageView ivDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_detail_bg;
      ImageView ivDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailBg == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_highlight;
      ImageView ivHighlight = ViewBindings.findChildViewById(rootView, id);
      if (ivHighlight == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_qipao;
      ImageView ivQipao = ViewBindings.findChildViewById(rootView, id);
      if (ivQipao == null) {
        break missingId;
      }

      id = R.id.iv_ready_go;
      ImageView ivReadyGo = ViewBindings.findChildViewById(rootView, id);
      if (ivReadyGo == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_room;
      ImageView ivRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivRoom == null) {
        break missingId;
      }

      id = R.id.iv_room_yfs;
      ImageView ivRoomYfs = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomYfs == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_welfare;
      ImageView ivWelfare = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfare == null) {
        break missingId;
      }

      id = R.id.iv_welfrare_close;
      ImageView ivWelfrareClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfrareClose == null) {
        break missingId;
      }

      id = R.id.ll_back;
      // Looked up as ImageView, matching the field. An ImageView subclass at ll_back passes, and a
      // layout container there fails the cast.
      ImageView llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_catch_head;
      // AdapterViewFlipper is a framework class from android.widget. It is resolved like the
      // others, with no adapter check at bind time.
      AdapterViewFlipper llCatchHead = ViewBindings.findChildViewById(rootView, id);
      if (llCatchHead == null) {
        break missingId;
      }

      id = R.id.lottie_chip;
      LottieAnimationView lottieChip = ViewBindings.findChildViewById(rootView, id);
      if (lottieChip == null) {
        break missingId;
      }

      id = R.id.lottie_chip_star;
      LottieAnimationView lottieChipStar = ViewBindings.findChildViewById(rootView, id);
      if (lottieChipStar == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.rl_catch_doll;
      ImageView rlCatchDoll = ViewBindings.findChildViewById(rootView, id);
      if (rlCatchDoll == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.settle_clock;
      CircleClock settleClock = ViewBindings.findChildViewById(rootView, id);
      if (settleClock == null) {
        break missingId;
      }

      id = R.id.sp_address_bottom;
      Space spAddressBottom = ViewBindings.findChildViewById(rootView, id);
      if (spAddressBottom == null) {
        break missingId;
      }

      id = R.id.sp_address_top;
      Space spAddressTop = ViewBindings.findChildViewById(rootView, id);
      if (spAddressTop == null) {
        break missingId;
      }

      id = R.id.space_begin;
      Space spaceBegin = ViewBindings.findChildViewById(rootView, id);
      if (spaceBegin == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_lebi;
      Space spaceLebi = ViewBindings.findChildViewById(rootView, id);
      if (spaceLebi == null) {
        break missingId;
      }

      id = R.id.space_qipao;
      Space spaceQipao = ViewBindings.findChildViewById(rootView, id);
      if (spaceQipao == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.st_flipper;
      ShapeText stFlipper = ViewBindings.findChildViewById(rootView, id);
      if (stFlipper == null) {
        break missingId;
      }

      id = R.id.st_summer_tips;
      ShapeText stSummerTips = ViewBindings.findChildViewById(rootView, id);
      if (stSummerTips == null) {
        break missingId;
      }

      id = R.id.st_vip;
      ShapeText stVip = ViewBindings.findChildViewById(rootView, id);
      if (stVip == null) {
        break missingId;
      }

      id = R.id.sv_address;
      ShapeView svAddress = ViewBindings.findChildViewById(rootView, id);
      if (svAddress == null) {
        break missingId;
      }

      id = R.id.tv_animation;
      TextView tvAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimation == null) {
        break missingId;
      }

      id = R.id.tv_announce;
      ExpandTextView tvAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnounce == null) {
        break missingId;
      }

      id = R.id.tv_begin_left;
      ShapeText tvBeginLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginLeft == null) {
        break missingId;
      }

      id = R.id.tv_begin_right;
      ShapeText tvBeginRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginRight == null) {
        break missingId;
      }

      id = R.id.tv_begin_s_tip;
      TextView tvBeginSTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginSTip == null) {
        break missingId;
      }

      id = R.id.tv_begin_text;
      TextView tvBeginText = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginText == null) {
        break missingId;
      }

      id = R.id.tv_bj_total;
      TextView tvBjTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvBjTotal == null) {
        break missingId;
      }

      id = R.id.tv_bj_value;
      TextView tvBjValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBjValue == null) {
        break missingId;
      }

      id = R.id.tv_buy_lebi;
      ImageView tvBuyLebi = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLebi == null) {
        break missingId;
      }

      id = R.id.tv_catch_count;
      TextView tvCatchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCatchCount == null) {
        break missingId;
      }

      id = R.id.tv_chip_count;
      TextView tvChipCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChipCount == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_machine_down_tip;
      ShapeText tvMachineDownTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMachineDownTip == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_playing;
      TextView tvPlaying = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaying == null) {
        break missingId;
      }

      id = R.id.tv_room;
      TextView tvRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom == null) {
        break missingId;
      }

      id = R.id.tv_room_num;
      TextView tvRoomNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNum == null) {
        break missingId;
      }

      id = R.id.tv_this_pay;
      ComposeTextView tvThisPay = ViewBindings.findChildViewById(rootView, id);
      if (tvThisPay == null) {
        break missingId;
      }

      id = R.id.tv_welfare_bottom;
      TextView tvWelfareBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareBottom == null) {
        break missingId;
      }

      id = R.id.tv_welfare_top;
      TextView tvWelfareTop = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareTop == null) {
        break missingId;
      }

      id = R.id.tv_yfs;
      TextView tvYfs = ViewBindings.findChildViewById(rootView, id);
      if (tvYfs == null) {
        break missingId;
      }

      id = R.id.tv_yfs_count;
      // This cast is stricter than the TextView casts around it. A plain TextView placed at
      // tv_yfs_count throws ClassCastException at this line and never reaches the null check
      // below.
      AppCompatTextView tvYfsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvYfsCount == null) {
        break missingId;
      }

      id = R.id.tv_yue;
      ComposeTextView tvYue = ViewBindings.findChildViewById(rootView, id);
      if (tvYue == null) {
        break missingId;
      }

      id = R.id.tv_yue_2;
      TextView tvYue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvYue2 == null) {
        break missingId;
      }

      id = R.id.tx_video_view;
      // Found like any other view. A missing video view fails the bind with the same exception as
      // a missing text view, so bind treats no child view as optional.
      TXCloudVideoView txVideoView = ViewBindings.findChildViewById(rootView, id);
      if (txVideoView == null) {
        break missingId;
      }

      id = R.id.v_bg;
      // The last lookup. Getting past this check means every id resolved, so the return below is
      // the only exit that yields a binding.
      FrameLayout vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The cast root appears once as rootView and again as base, the same object under two names.
      // The remaining arguments follow the constructor's parameter order, which matches the field
      // declaration order.
      return new FrWawaRoomNewV2Binding((ConstraintLayout) rootView, base, chipBase, chipImg,
          chipSpace, chipTitle, clAddress, clBottom1, clBottom2, clCatchDoll, clChip, clVipPrice,
          clWelfare, clockFrame, cpvBaojia, ctvVipPrice, cvAvatar, ivAddressButton, ivAddressClose,
          ivAddressPress, ivAddressTip, ivAudience1, ivAudience2, ivAudience3, ivAvatarBg,
          ivBaojiaBack, ivBg, ivBiankuang, ivBottom, ivBuyLebiTips, ivChip, ivDetail, ivDetailBg,
          ivGo, ivHighlight, ivLeft, ivMusic, ivPlay, ivQipao, ivReadyGo, ivRight, ivRoom,
          ivRoomYfs, ivService, ivUp, ivVip, ivWelfare, ivWelfrareClose, llBack, llCatchHead,
          lottieChip, lottieChipStar, preview, rlCatchDoll, rvChat, settleClock, spAddressBottom,
          spAddressTop, spaceBegin, spaceBottom, spaceLebi, spaceQipao, spaceTop, stFlipper,
          stSummerTips, stVip, svAddress, tvAnimation, tvAnnounce, tvBeginLeft, tvBeginRight,
          tvBeginSTip, tvBeginText, tvBjTotal, tvBjValue, tvBuyLebi, tvCatchCount, tvChipCount,
          tvCount, tvCredit, tvMachineDownTip, tvNick, tvPlaying, tvRoom, tvRoomNum, tvThisPay,
          tvWelfareBottom, tvWelfareTop, tvYfs, tvYfsCount, tvYue, tvYue2, txVideoView, vBg);
    }
    // Reached only through break missingId, so id still holds the resource that failed to resolve.
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.dorsavik.jugou:id/chip_base" when the first lookup fails. The local String can reuse
    // the label's name because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so a caller gets either a binding
    // with every field set or no binding at all. A mismatch between this class and the layout
    // shows up on the first bind call, not later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
