/*
 * Holds typed references to the views with IDs that the fr_wawa_room_full layout must contain, so
 * callers reach them through fields instead of repeated ID lookups. Callers either inflate the
 * layout through one of the two inflate methods, which hand the new root to bind, or pass an
 * already inflated root straight to bind. bind looks up each ID beneath the root in a fixed order
 * and stops at the first one that is absent. When all are found, it passes them to the private
 * constructor, which stores them in final fields. The object keeps no other state, and getRoot
 * returns the root layout that bind received.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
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
 * The binding only points into a view hierarchy whose lifetime the caller controls, so keeping an
 * instance alive also keeps every referenced view reachable and out of garbage collection.
 */
public final class FrWawaRoomFullBinding implements ViewBinding {
  /**
   * Private, unlike the other fields, and exposed only through getRoot; it is the cast rootView
   * from bind, so every other field refers to a view found somewhere beneath it.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Held only as a plain View, so just View members such as visibility, alpha and click listeners
   * are reachable through it without a cast.
   */
  @NonNull
  public final View chipBase;

  @NonNull
  public final CusImageView chipImg;

  /**
   * Also a plain View; code that casts it to a narrower type throws ClassCastException if the
   * layout element under chip_space is not of that type.
   */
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
  public final ConstraintLayout clChatBottom;

  @NonNull
  public final ConstraintLayout clChip;

  @NonNull
  public final ConstraintLayout clVipPrice;

  @NonNull
  public final ConstraintLayout clWelfare;

  /**
   * Typed as a LinearLayout, so children added to it at run time are stacked along its orientation
   * rather than positioned by constraints.
   */
  @NonNull
  public final LinearLayout clockFrame;

  @NonNull
  public final CircleProgressView cpvBaojia;

  @NonNull
  public final ComposeTextView ctvVipPrice;

  @NonNull
  public final CircleImageView cvAvatar;

  /**
   * The message input; its current text is read through getText, which returns an Editable and not
   * a String.
   */
  @NonNull
  public final EditText editMessage;

  @NonNull
  public final ImageView ivAddressButton;

  @NonNull
  public final ImageView ivAddressClose;

  /**
   * Declared only as View, not ImageView, so ImageView methods such as setImageResource are not
   * available here without a cast.
   */
  @NonNull
  public final View ivAddressPress;

  @NonNull
  public final ImageView ivAddressTip;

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
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivBottomPic;

  @NonNull
  public final ImageView ivBuyLebiTips;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivChatBg;

  @NonNull
  public final ImageView ivChip;

  @NonNull
  public final CusImageView ivDetail;

  @NonNull
  public final CusImageView ivDetail2;

  @NonNull
  public final ImageView ivDetail2Icon;

  @NonNull
  public final ImageView ivDetailBg;

  @NonNull
  public final ImageView ivDianpian;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivHighlight;

  @NonNull
  public final ImageView ivJt;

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
  public final ImageView ivRun;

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

  /**
   * Held as an ImageView despite the ll prefix, so layout methods such as addView cannot be called
   * on it.
   */
  @NonNull
  public final ImageView llBack;

  /**
   * AdapterViewFlipper takes its children from an Adapter, so it shows nothing until the caller
   * sets one; the binding only supplies the reference.
   */
  @NonNull
  public final AdapterViewFlipper llCatchHead;

  @NonNull
  public final LinearLayout llSure;

  /**
   * The binding only finds this animation view; loading a composition and starting playback are
   * left to the caller.
   */
  @NonNull
  public final LottieAnimationView lottieChip;

  @NonNull
  public final LottieAnimationView lottieChipStar;

  @NonNull
  public final ImageView preview;

  /**
   * An ImageView despite the rl prefix; it has no children and cannot be treated as a container.
   */
  @NonNull
  public final ImageView rlCatchDoll;

  /**
   * A RecyclerView draws no items until the caller attaches both a LayoutManager and an Adapter;
   * this field only locates it.
   */
  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final CircleClock settleClock;

  /**
   * Space draws nothing, so changing the size or visibility of this and the other Space fields
   * only shifts the views positioned relative to them.
   */
  @NonNull
  public final Space spAddressBottom;

  @NonNull
  public final Space spAddressTop;

  @NonNull
  public final Space spBuyLebi;

  @NonNull
  public final Space spDianpian;

  @NonNull
  public final Space spaceLebi;

  @NonNull
  public final Space spaceQipao;

  @NonNull
  public final ShapeText stFlipper;

  @NonNull
  public final ShapeText stGkDjs;

  @NonNull
  public final ShapeText stSummerTips;

  @NonNull
  public final ShapeText stVip;

  @NonNull
  public final ShapeView svAddress;

  @NonNull
  public final TextView tvAnimation;

  /**
   * Custom text type from the app's view package; any expand or collapse behaviour comes from that
   * class, not from the binding.
   */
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

  /**
   * An ImageView despite the tv prefix, so TextView calls such as setText do not exist on it.
   */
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
  public final ShapeText tvMessageSend;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPlaying;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final TextView tvRoomNum;

  @NonNull
  public final TextView tvSureSecond;

  @NonNull
  public final TextView tvSureTips;

  @NonNull
  public final ComposeTextView tvThisPay;

  @NonNull
  public final TextView tvWelfareBottom;

  @NonNull
  public final TextView tvWelfareTop;

  @NonNull
  public final TextView tvYfs;

  /**
   * The only field typed as AppCompatTextView; that class extends TextView, so every TextView call
   * also works on it.
   */
  @NonNull
  public final AppCompatTextView tvYfsCount;

  @NonNull
  public final ComposeTextView tvYue;

  @NonNull
  public final TextView tvYue2;

  /**
   * Render surface type from the TXCloudVideoView library; the binding only locates it and does
   * not start any stream or player.
   */
  @NonNull
  public final TXCloudVideoView txVideoView;

  @NonNull
  public final View vTop;

  @NonNull
  public final View viewFront;

  /**
   * Called only from bind, after every lookup has succeeded, so each argument is non-null. The
   * parameter order must match the argument list in bind exactly: many parameters share a type,
   * such as the ImageView group, and swapping two of them would still compile but wire fields to
   * the wrong views.
   */
  private FrWawaRoomFullBinding(@NonNull ConstraintLayout rootLayout, @NonNull View chipBase,
      @NonNull CusImageView chipImg, @NonNull View chipSpace, @NonNull View chipTitle,
      @NonNull ConstraintLayout clAddress, @NonNull ConstraintLayout clBottom1,
      @NonNull ConstraintLayout clBottom2, @NonNull ConstraintLayout clCatchDoll,
      @NonNull ConstraintLayout clChatBottom, @NonNull ConstraintLayout clChip,
      @NonNull ConstraintLayout clVipPrice, @NonNull ConstraintLayout clWelfare,
      @NonNull LinearLayout clockFrame, @NonNull CircleProgressView cpvBaojia,
      @NonNull ComposeTextView ctvVipPrice, @NonNull CircleImageView cvAvatar,
      @NonNull EditText editMessage, @NonNull ImageView ivAddressButton,
      @NonNull ImageView ivAddressClose, @NonNull View ivAddressPress,
      @NonNull ImageView ivAddressTip, @NonNull CircleImageView ivAudience1,
      @NonNull CircleImageView ivAudience2, @NonNull CircleImageView ivAudience3,
      @NonNull ShapeView ivAvatarBg, @NonNull ShapeView ivBaojiaBack, @NonNull ImageView ivBottom,
      @NonNull ImageView ivBottomPic, @NonNull ImageView ivBuyLebiTips, @NonNull ImageView ivChat,
      @NonNull ImageView ivChatBg, @NonNull ImageView ivChip, @NonNull CusImageView ivDetail,
      @NonNull CusImageView ivDetail2, @NonNull ImageView ivDetail2Icon,
      @NonNull ImageView ivDetailBg, @NonNull ImageView ivDianpian, @NonNull ImageView ivGo,
      @NonNull ImageView ivHighlight, @NonNull ImageView ivJt, @NonNull ImageView ivLeft,
      @NonNull ImageView ivMusic, @NonNull ImageView ivPlay, @NonNull ImageView ivQipao,
      @NonNull ImageView ivReadyGo, @NonNull ImageView ivRight, @NonNull ImageView ivRoom,
      @NonNull ImageView ivRoomYfs, @NonNull ImageView ivRun, @NonNull ImageView ivService,
      @NonNull ImageView ivUp, @NonNull ImageView ivVip, @NonNull ImageView ivWelfare,
      @NonNull ImageView ivWelfrareClose, @NonNull ImageView llBack,
      @NonNull AdapterViewFlipper llCatchHead, @NonNull LinearLayout llSure,
      @NonNull LottieAnimationView lottieChip, @NonNull LottieAnimationView lottieChipStar,
      @NonNull ImageView preview, @NonNull ImageView rlCatchDoll, @NonNull RecyclerView rvChat,
      @NonNull CircleClock settleClock, @NonNull Space spAddressBottom,
      @NonNull Space spAddressTop, @NonNull Space spBuyLebi, @NonNull Space spDianpian,
      @NonNull Space spaceLebi, @NonNull Space spaceQipao, @NonNull ShapeText stFlipper,
      @NonNull ShapeText stGkDjs, @NonNull ShapeText stSummerTips, @NonNull ShapeText stVip,
      @NonNull ShapeView svAddress, @NonNull TextView tvAnimation,
      @NonNull ExpandTextView tvAnnounce, @NonNull ShapeText tvBeginLeft,
      @NonNull ShapeText tvBeginRight, @NonNull TextView tvBeginSTip, @NonNull TextView tvBeginText,
      @NonNull TextView tvBjTotal, @NonNull TextView tvBjValue, @NonNull ImageView tvBuyLebi,
      @NonNull TextView tvCatchCount, @NonNull TextView tvChipCount, @NonNull TextView tvCount,
      @NonNull TextView tvCredit, @NonNull ShapeText tvMachineDownTip,
      @NonNull ShapeText tvMessageSend, @NonNull TextView tvNick, @NonNull TextView tvPlaying,
      @NonNull TextView tvRoom, @NonNull TextView tvRoomNum, @NonNull TextView tvSureSecond,
      @NonNull TextView tvSureTips, @NonNull ComposeTextView tvThisPay,
      @NonNull TextView tvWelfareBottom, @NonNull TextView tvWelfareTop, @NonNull TextView tvYfs,
      @NonNull AppCompatTextView tvYfsCount, @NonNull ComposeTextView tvYue,
      @NonNull TextView tvYue2, @NonNull TXCloudVideoView txVideoView, @NonNull View vTop,
      @NonNull View viewFront) {
    // Each parameter goes into the field of the same name with no checks, since bind has already
    // turned any absent view into an exception before reaching this constructor.
    this.rootLayout = rootLayout;
    this.chipBase = chipBase;
    this.chipImg = chipImg;
    this.chipSpace = chipSpace;
    this.chipTitle = chipTitle;
    this.clAddress = clAddress;
    this.clBottom1 = clBottom1;
    this.clBottom2 = clBottom2;
    this.clCatchDoll = clCatchDoll;
    this.clChatBottom = clChatBottom;
    this.clChip = clChip;
    this.clVipPrice = clVipPrice;
    this.clWelfare = clWelfare;
    this.clockFrame = clockFrame;
    this.cpvBaojia = cpvBaojia;
    this.ctvVipPrice = ctvVipPrice;
    this.cvAvatar = cvAvatar;
    this.editMessage = editMessage;
    this.ivAddressButton = ivAddressButton;
    this.ivAddressClose = ivAddressClose;
    this.ivAddressPress = ivAddressPress;
    this.ivAddressTip = ivAddressTip;
    this.ivAudience1 = ivAudience1;
    this.ivAudience2 = ivAudience2;
    this.ivAudience3 = ivAudience3;
    this.ivAvatarBg = ivAvatarBg;
    this.ivBaojiaBack = ivBaojiaBack;
    this.ivBottom = ivBottom;
    this.ivBottomPic = ivBottomPic;
    this.ivBuyLebiTips = ivBuyLebiTips;
    this.ivChat = ivChat;
    this.ivChatBg = ivChatBg;
    this.ivChip = ivChip;
    this.ivDetail = ivDetail;
    this.ivDetail2 = ivDetail2;
    this.ivDetail2Icon = ivDetail2Icon;
    this.ivDetailBg = ivDetailBg;
    this.ivDianpian = ivDianpian;
    this.ivGo = ivGo;
    this.ivHighlight = ivHighlight;
    this.ivJt = ivJt;
    this.ivLeft = ivLeft;
    this.ivMusic = ivMusic;
    this.ivPlay = ivPlay;
    this.ivQipao = ivQipao;
    this.ivReadyGo = ivReadyGo;
    this.ivRight = ivRight;
    this.ivRoom = ivRoom;
    this.ivRoomYfs = ivRoomYfs;
    this.ivRun = ivRun;
    this.ivService = ivService;
    this.ivUp = ivUp;
    this.ivVip = ivVip;
    this.ivWelfare = ivWelfare;
    this.ivWelfrareClose = ivWelfrareClose;
    this.llBack = llBack;
    this.llCatchHead = llCatchHead;
    this.llSure = llSure;
    this.lottieChip = lottieChip;
    this.lottieChipStar = lottieChipStar;
    this.preview = preview;
    this.rlCatchDoll = rlCatchDoll;
    this.rvChat = rvChat;
    this.settleClock = settleClock;
    this.spAddressBottom = spAddressBottom;
    this.spAddressTop = spAddressTop;
    this.spBuyLebi = spBuyLebi;
    this.spDianpian = spDianpian;
    this.spaceLebi = spaceLebi;
    this.spaceQipao = spaceQipao;
    this.stFlipper = stFlipper;
    this.stGkDjs = stGkDjs;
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
    this.tvMessageSend = tvMessageSend;
    this.tvNick = tvNick;
    this.tvPlaying = tvPlaying;
    this.tvRoom = tvRoom;
    this.tvRoomNum = tvRoomNum;
    this.tvSureSecond = tvSureSecond;
    this.tvSureTips = tvSureTips;
    this.tvThisPay = tvThisPay;
    this.tvWelfareBottom = tvWelfareBottom;
    this.tvWelfareTop = tvWelfareTop;
    this.tvYfs = tvYfs;
    this.tvYfsCount = tvYfsCount;
    this.tvYue = tvYue;
    this.tvYue2 = tvYue2;
    this.txVideoView = txVideoView;
    this.vTop = vTop;
    this.viewFront = viewFront;
  }

  /**
   * Returns the same root instance on every call. After the one-argument inflate, this root has no
   * parent yet, and the caller must add it to a container before it is shown.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the inflater creates no LayoutParams
   * for the root, and the root's layout_ attributes take effect only once the caller adds it to a
   * container.
   */
  @NonNull
  public static FrWawaRoomFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches manually when asked, so the value handed
   * to bind is the layout's own root and never the parent. A non-null parent still supplies the
   * LayoutParams.
   */
  @NonNull
  public static FrWawaRoomFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams from the root element's layout_
    // attributes without attaching. Using false here keeps the return value the inflated root
    // itself.
    View root = inflater.inflate(R.layout.fr_wawa_room_full, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView runs on null and throws
    // NullPointerException. The root is added before bind runs, so if bind then throws for a
    // missing ID, the root is already inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw, and both inflate methods let that exception propagate
    // unchanged.
    return bind(root);
  }

  /**
   * Also accepts a root that was inflated elsewhere. rootView must be a ConstraintLayout, or the
   * cast at the final return throws ClassCastException, and that happens only after every lookup
   * has already succeeded.
   */
  @NonNull
  public static FrWawaRoomFullBinding bind(@NonNull View rootView) {
    // id always holds the ID most recently tried, so when a lookup fails it identifies the absent
    // view. It is declared outside the labeled block so the code after the block can still read
    // it.
    int id;
    // Labeled block: every break missingId skips the return at its end and continues at the
    // resource-name lookup and throw below, replacing a deep chain of nested ifs with flat checks.
    missingId: {
      // Lookups run in a fixed order and stop at the first absent view, so only that one is
      // reported. For example, if chip_base exists but chip_img does not, id equals R.id.chip_img
      // at the break and the message names chip_img, even if later IDs are missing too.
      id = R.id.chip_base;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so an ID set on the root element would not be found here.
      View chipBase = ViewBindings.findChildViewById(rootView, id);
      if (chipBase == null) {
        break missingId;
      }

      id = R.id.chip_img;
      // The generic result is assigned to CusImageView by an unchecked cast. A view of an
      // unrelated class under this ID throws ClassCastException here instead of breaking to
      // missingId.
      CusImageView chipImg = ViewBindings.findChildViewById(rootView, id);
      if (chipImg == null) {
        break missingId;
      }

      id = R.id.chip_space;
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

      id = R.id.cl_chat_bottom;
      ConstraintLayout clChatBottom = ViewBindings.findChildViewById(rootView, id);
      if (clChatBottom == null) {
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

      // Found as a LinearLayout; if the layout element under clock_frame is some other ViewGroup,
      // the assignment throws ClassCastException rather than being reported as missing.
      id = R.id.clock_frame;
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

      id = R.id.edit_message;
      EditText editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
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
      // Looked up only as View, matching the field type, so any view class under iv_address_press
      // is accepted here.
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

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_bottom_pic;
      ImageView ivBottomPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomPic == null) {
        break missingId;
      }

      id = R.id.iv_buy_lebi_tips;
      ImageView ivBuyLebiTips = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyLebiTips == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_chat_bg;
      ImageView ivChatBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChatBg == null) {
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

      id = R.id.iv_detail2;
      CusImageView ivDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail2 == null) {
        break missingId;
      }

      id = R.id.iv_detail2_icon;
      ImageView ivDetail2Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivDetail2Icon == null) {
        break missingId;
      }

      id = R.id.iv_detail_bg;
      ImageView ivDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailBg == null) {
        break missingId;
      }

      id = R.id.iv_dianpian;
      ImageView ivDianpian = ViewBindings.findChildViewById(rootView, id);
      if (ivDianpian == null) {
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

      id = R.id.iv_jt;
      ImageView ivJt = ViewBindings.findChildViewById(rootView, id);
      if (ivJt == null) {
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

      id = R.id.iv_run;
      ImageView ivRun = ViewBindings.findChildViewById(rootView, id);
      if (ivRun == null) {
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
      // Assigned to an ImageView; if the element under ll_back were a layout container, this
      // assignment would throw ClassCastException at bind time.
      ImageView llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_catch_head;
      // The flipper is only located here; no adapter is set during binding.
      AdapterViewFlipper llCatchHead = ViewBindings.findChildViewById(rootView, id);
      if (llCatchHead == null) {
        break missingId;
      }

      id = R.id.ll_sure;
      LinearLayout llSure = ViewBindings.findChildViewById(rootView, id);
      if (llSure == null) {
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
      // The list is only located here; a null check is the only test, and the list may still have
      // no adapter when bind returns.
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      // Custom clock type from the app's view package; a null result breaks out just like a
      // standard widget would.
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

      id = R.id.sp_buy_lebi;
      Space spBuyLebi = ViewBindings.findChildViewById(rootView, id);
      if (spBuyLebi == null) {
        break missingId;
      }

      id = R.id.sp_dianpian;
      Space spDianpian = ViewBindings.findChildViewById(rootView, id);
      if (spDianpian == null) {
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

      // The ShapeText lookups follow the same rule as all the others: a null result ends binding
      // with that ID reported.
      id = R.id.st_flipper;
      ShapeText stFlipper = ViewBindings.findChildViewById(rootView, id);
      if (stFlipper == null) {
        break missingId;
      }

      id = R.id.st_gk_djs;
      ShapeText stGkDjs = ViewBindings.findChildViewById(rootView, id);
      if (stGkDjs == null) {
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
      // Assigned to ImageView despite the tv prefix, matching the field type; a TextView under
      // tv_buy_lebi would not match this type.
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

      id = R.id.tv_message_send;
      ShapeText tvMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSend == null) {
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

      id = R.id.tv_sure_second;
      TextView tvSureSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSureSecond == null) {
        break missingId;
      }

      id = R.id.tv_sure_tips;
      TextView tvSureTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSureTips == null) {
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

      // The only lookup typed as AppCompatTextView; a plain TextView under tv_yfs_count would fail
      // this cast, since not every TextView is an AppCompatTextView.
      id = R.id.tv_yfs_count;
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
      // The video surface is found like any other view; nothing here starts playback.
      TXCloudVideoView txVideoView = ViewBindings.findChildViewById(rootView, id);
      if (txVideoView == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.view_front;
      // Last lookup in the sequence; passing it is the only way control reaches the constructor
      // call below.
      View viewFront = ViewBindings.findChildViewById(rootView, id);
      if (viewFront == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast of rootView to ConstraintLayout
      // happens here, and the arguments must stay in the same order as the constructor's
      // parameters.
      return new FrWawaRoomFullBinding((ConstraintLayout) rootView, chipBase, chipImg, chipSpace,
          chipTitle, clAddress, clBottom1, clBottom2, clCatchDoll, clChatBottom, clChip, clVipPrice,
          clWelfare, clockFrame, cpvBaojia, ctvVipPrice, cvAvatar, editMessage, ivAddressButton,
          ivAddressClose, ivAddressPress, ivAddressTip, ivAudience1, ivAudience2, ivAudience3,
          ivAvatarBg, ivBaojiaBack, ivBottom, ivBottomPic, ivBuyLebiTips, ivChat, ivChatBg, ivChip,
          ivDetail, ivDetail2, ivDetail2Icon, ivDetailBg, ivDianpian, ivGo, ivHighlight, ivJt,
          ivLeft, ivMusic, ivPlay, ivQipao, ivReadyGo, ivRight, ivRoom, ivRoomYfs, ivRun, ivService,
          ivUp, ivVip, ivWelfare, ivWelfrareClose, llBack, llCatchHead, llSure, lottieChip,
          lottieChipStar, preview, rlCatchDoll, rvChat, settleClock, spAddressBottom, spAddressTop,
          spBuyLebi, spDianpian, spaceLebi, spaceQipao, stFlipper, stGkDjs, stSummerTips, stVip,
          svAddress, tvAnimation, tvAnnounce, tvBeginLeft, tvBeginRight, tvBeginSTip, tvBeginText,
          tvBjTotal, tvBjValue, tvBuyLebi, tvCatchCount, tvChipCount, tvCount, tvCredit,
          tvMachineDownTip, tvMessageSend, tvNick, tvPlaying, tvRoom, tvRoomNum, tvSureSecond,
          tvSureTips, tvThisPay, tvWelfareBottom, tvWelfareTop, tvYfs, tvYfsCount, tvYue, tvYue2,
          txVideoView, vTop, viewFront);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, in the form package:type/entry; for example, a missing tv_nick gives a name ending in
    // id/tv_nick, which reads better in a crash log than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout without a required ID fails right away at bind, instead of
    // leaving a null field to fail later at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
