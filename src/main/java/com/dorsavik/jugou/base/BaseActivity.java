/*
 * Abstract base for the app's screens. onCreate fixes portrait orientation and the system-bar
 * flags, registers the instance on the EventBus, and sets the layout from getRoot() or
 * getContentView(). It then binds views, adds the activity to App, builds the loading dialog, and
 * only after that calls the subclass's initData. Most onEventMainThread handlers first check that
 * this instance is the current activity or the top of App's list. Game results, doll-change
 * notices, share results, network changes and mini program events become dialogs, payments or
 * server calls, and several of these handlers start MiniDialogActivity instead while the mini
 * program runs. The account is saved to the state bundle under "Account" and read back on restore.
 */
package com.dorsavik.jugou.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.talrera.compose.bean.AliPayH5Resp;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.IMSignalInfo;
import com.talrera.compose.bean.LogInfo;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.pay.ChinaPay;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.compose.pay.PayChannel;
import com.talrera.compose.pay.WxPay;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.HelperAdapter;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.EnterRoomInfo;
import com.dorsavik.jugou.bean.ErrorCode;
import com.dorsavik.jugou.bean.FlipCardJCInfo;
import com.dorsavik.jugou.bean.GameRestoreMode;
import com.dorsavik.jugou.bean.GameResultIq;
import com.dorsavik.jugou.bean.GiveUpKeepEntity;
import com.dorsavik.jugou.bean.NextDollChangeIq;
import com.dorsavik.jugou.bean.NextUserIq;
import com.dorsavik.jugou.bean.RegisterPackage;
import com.dorsavik.jugou.bean.ShareSuccessInfo;
import com.dorsavik.jugou.bean.WaWaListInfo;
import com.dorsavik.jugou.bean.WebShareParam;
import com.dorsavik.jugou.bean.WxFeedBackInfo;
import com.dorsavik.jugou.moudle.chipCompose.ComposeDollDialog;
import com.dorsavik.jugou.moudle.fanshang.FanShangSuccessDialog;
import com.dorsavik.jugou.moudle.flipCard.FlipCardDialog;
import com.dorsavik.jugou.moudle.flipCard.FlipCardResultDialog;
import com.dorsavik.jugou.moudle.login.LoginActivity;
import com.dorsavik.jugou.moudle.login.PhoneLoginActivity;
import com.dorsavik.jugou.moudle.login.WelcomeActivity;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.moudle.main.WebViewActivity;
import com.dorsavik.jugou.moudle.main.dialog.BuyPurchaseDialog;
import com.dorsavik.jugou.moudle.main.dialog.GameRestoreDialog;
import com.dorsavik.jugou.moudle.room.DollsDetailDialog;
import com.dorsavik.jugou.moudle.room.FanSuccessFailDialog;
import com.dorsavik.jugou.moudle.room.GameState;
import com.dorsavik.jugou.moudle.room.ITwoBtnClickListener;
import com.dorsavik.jugou.moudle.room.MiniDialogActivity;
import com.dorsavik.jugou.moudle.room.ShareDialog;
import com.dorsavik.jugou.moudle.room.SuccessFailDialog;
import com.dorsavik.jugou.moudle.room.WaWaFragment;
import com.dorsavik.jugou.moudle.room.WaWaLiveRoomActivity;
import com.dorsavik.jugou.service.LogService;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.EventTypes;
import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.util.MyConstants;
import com.dorsavik.jugou.util.MyContext;
import com.dorsavik.jugou.util.QuietLoginRunner;
import com.dorsavik.jugou.view.EasyDialog;
import com.dorsavik.jugou.view.MessageDialog;
import com.dorsavik.minisdk.MiniEvent;
import com.dorsavik.minisdk.MiniLogInfo;
import com.dorsavik.minisdk.MiniManager;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 界面的基类
 */
public abstract class BaseActivity extends AppCompatActivity implements ITwoBtnClickListener {

	/**
	 * Cache returned by getApi. It is reassigned on every call while App.retrofit is non-null and
	 * otherwise keeps the last created instance.
	 */
	private DollService mDollService;
	/**
	 * Built once in onCreate by initProgressDialog and reused by showProgress and dismissProgress,
	 * so those must not be called before onCreate has run it.
	 */
	private EasyDialog progressDialog;

	/**
	 * The two spinner images inside the loading dialog, each driven by its own rotation animation
	 * below.
	 */
	private ImageView iv_loading1;
	private ImageView iv_loading2;
	private Animation operatingAnim1;
	private Animation operatingAnim2;

	/**
	 * Set by showResultDialog and read by onClickLeftBtn and onClickRightBtn to decide whether
	 * this screen closes after the player picks a button.
	 */
	private boolean needFinish;


	/**
	 * 请求小程序资源包的md5，然后重新打开小程序
	 */
	private void checkMiniMd5() {
		// The package name is the text after the last slash, e.g. ".../dir/app.wgt" gives
		// "app.wgt". A URL without a slash gives lastIndexOf -1, so the whole string is used. An
		// empty URL skips both the request and the reopen.
		String miniUrl = MiniManager.getInstance().getWgtUrl();
		if (!TextUtils.isEmpty(miniUrl)) {
			LogUtil.dx("小程序更新事件，请求md5值并下载");
			String appName = miniUrl.substring(miniUrl.lastIndexOf("/") + 1);
			MiniManager.getInstance().setAppName(appName);
			App.phpRetrofit.create(DollService.class).reqMiniMd5(appName).enqueue(new Tcallback<BaseEntity<String>>() {
				@Override
				public void onCallback(BaseEntity<String> response, int code) {
					// The md5 is stored only on a positive code, but openRemoteUni runs either
					// way, so a failed request still reopens the mini program.
					if (code > 0) {
						MiniManager.getInstance().setRealFileMD5(response.data);
					}
					MiniManager.getInstance().openRemoteUni();
				}
			}.acceptNullData(true));
		}
	}

	/**
	 * Shared path for a kicked or expired session: show the message, then log off through AppUtils
	 * with this activity.
	 */
	private void handleKickOrInvalid(String msg) {
		ToastUtil.show(msg);
		AppUtils.logoff(this);
	}

	private void initProgressDialog() {
		// Both spinners get a LinearInterpolator, so they rotate at constant speed instead of
		// easing in and out.
		progressDialog = new EasyDialog(this, R.layout.base_waiting_progress_toast, false);
		iv_loading1 = (ImageView) progressDialog.getView(R.id.iv_loading1);
		operatingAnim1 = AnimationUtils.loadAnimation(this, R.anim.loading_rotate_anim1);
		LinearInterpolator lin1 = new LinearInterpolator();
		operatingAnim1.setInterpolator(lin1);

		iv_loading2 = (ImageView) progressDialog.getView(R.id.iv_loading2);
		operatingAnim2 = AnimationUtils.loadAnimation(this, R.anim.loading_rotate_anim2);
		LinearInterpolator lin2 = new LinearInterpolator();
		operatingAnim2.setInterpolator(lin2);
	}

	@Deprecated
	public static boolean isTopActivity(Activity activity) {
		// Reads only the single top task from getRunningTasks(1) and checks whether its top class
		// name contains this activity's simple name, e.g. "com.a.MainActivity" contains
		// "MainActivity".
		ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
		String cmpName = runningTaskInfo.get(0).topActivity.getClassName();
		return cmpName.contains(activity.getClass().getSimpleName());
	}

	protected void clearExistFragments() {
		// Removes every attached fragment in one transaction except Glide's
		// SupportRequestManagerFragment. commitNow applies the removal at once, so fragments
		// restored by the system are gone before onCreate sets the layout. An empty list returns
		// without opening a transaction.
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (fragments.isEmpty()) { return; }
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (Fragment fragment : fragments) {
			if (fragment instanceof SupportRequestManagerFragment) {
				continue;
			}
			ft.remove(fragment);
		}
		ft.commitNow();
	}

	public void dismissLoadingProgress() {
		dismissProgress();
	}

	public void dismissProgress() {
		// Each step has its own try, so a failure clearing one animation still lets the other
		// clear and the dialog dismiss. A null progressDialog throws inside the outer try, where
		// the exception is caught and printed.
		try {
			if (iv_loading1 != null) {
				iv_loading1.clearAnimation();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			try {
				if (iv_loading2 != null) {
					iv_loading2.clearAnimation();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			progressDialog.dismissDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates a fresh DollService from App.retrofit on every call. If App.retrofit is null, the
	 * last created instance is returned, which is null when none was ever created.
	 */
	public DollService getApi() {
		if (App.retrofit != null) {
			mDollService = App.retrofit.create(DollService.class);
		}
		return mDollService;
	}

	public void giveUpGame(String machineId, String dollId) {
		// An empty or null machineId returns before any request is made.
		if (TextUtils.isEmpty(machineId)) {
			return;
		}

		// The list holding 1313 is handed to setIgnoreCode on the callback. The callback body is
		// empty, so the giveUp response is not used here.
		List<Integer> list = new ArrayList<>();
		list.add(1313);

		App.dollRetrofit.create(DollService.class).giveUp(machineId).enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
			@Override
			public void onCallback(BaseEntity<GiveUpKeepEntity> response, int code) {
			}
		}.setIgnoreCode(list));
	}

	public void handleComposeSuccess() {
		// Tells the mini program the merge succeeded, then closes this screen.
		MiniManager.getInstance().sendEvent("mergeFragmentSucc", "");
		finish();
	}

	public void handleFlipSuccess() {
		// Asks the mini program to refresh its list and posts a main-page refresh message on the
		// EventBus.
		MiniManager.getInstance().sendEvent("refreshDollsList", "");
		EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_MAIN_FLUSH_ONLY_CURRENT));
	}
	public void handleOpenLotterySuccess() {
		LogUtil.d("小程序：已发送开赏成功通知");
		MiniManager.getInstance().sendEvent("openLotterySucc", "");
	}

	public void hideView(View... views) {
		for (View view : views) {
			view.setVisibility(View.GONE);
		}
	}

	public boolean isTopMyActivity(Activity activity) {
		if (activity == null) {
			return false;
		}

		// True when the activity is the last entry of App.myActivities, e.g. size 3 and index 2.
		// If the activity is absent, indexOf gives -1, which matches only when the list is empty.
		return App.myActivities.size() - 1 == App.myActivities.indexOf(activity);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 9988 posts a new, empty AliPayH5Resp on the EventBus whatever the
		// resultCode.
		if (requestCode == 9988) {
			AliPayH5Resp aliPayH5Resp = new AliPayH5Resp();
			EventBus.getDefault().post(aliPayH5Resp);
		}
	}

	@Override
	public void onClickLeftBtn(int id, DialogFragment dialog) {
		// Gives up the machine recorded in MyContext.gameState before clearing its local game
		// info, since giveUpGame reads machineId from that info.
		giveUpGame();
		MyContext.gameState.clearLocalGameInfo();
		if (needFinish) {
			finish();
		}
	}

	@Override
	public void onClickRightBtn(int id, DialogFragment dialog) {
		// The game info is read and flagged autoStart before clearLocalGameInfo runs, and the room
		// is started with that same object. needFinish from showResultDialog decides whether this
		// screen closes too.
		WaWaListInfo gameInfo = MyContext.gameState.gameInfo;
		gameInfo.autoStart = true;
		WaWaLiveRoomActivity.start(this, gameInfo);
		MyContext.gameState.clearLocalGameInfo();
		dialog.dismissAllowingStateLoss();

		if (needFinish) {
			finish();
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An activity relaunched from the recent-tasks history closes at once, and the rest of
		// setup is skipped.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
			finish();
			return;
		}

		// A non-null bundle means the system recreated this activity, so restore work runs before
		// the layout is set.
		if (savedInstanceState != null) {
			onCreateWithSavedState(savedInstanceState);
		}

		AppUtils.buildAccountIsNull();

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The layout goes full-screen under the status bar with dark status icons. When
		// AppUtils.isXiaoMi() holds, the navigation bar is also hidden in sticky immersive mode.
		int defaultFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		if (AppUtils.isXiaoMi()) {
			defaultFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}
		final int sdkInt = Build.VERSION.SDK_INT;
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | defaultFlags);

		if (sdkInt >= Build.VERSION_CODES.N) {
			// 去掉系统状态栏的半透明背景色
			try {
				// Reflection sets a hidden DecorView field to transparent. Any failure, such as a
				// missing field, is swallowed and the default tint stays.
				Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
				Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
				field.setAccessible(true);
				field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
			} catch (Exception e) {
			}
		}
		MyContext.init(this);
		// Guarded because onCreateWithSavedState may already have registered this instance, and
		// EventBus throws on a second registration.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// A subclass may supply a ready View through getRoot; otherwise its getContentView layout
		// id is used. ButterKnife.bind must follow setContentView so the views exist.
		if (getRoot() != null) {
			setContentView(getRoot());
		} else {
			setContentView(getContentView());
		}
		ButterKnife.bind(this);
		App.addActivity(this);
		initProgressDialog();
		// initData runs after the loading dialog is built, so subclasses may call showProgress
		// from it. The toolbar is looked up after initData, and its navigation button closes the
		// screen.
		initData();

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
			if (getSupportActionBar() != null) {
				getSupportActionBar().setDisplayShowTitleEnabled(false);
			}
			toolbar.setNavigationOnClickListener(v -> finish());
		}
	}

	protected void onCreateWithSavedState(Bundle savedInstanceState) {
		LogUtil.dx("恢复页面");
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Reads back the account that onSaveInstanceState stored under "Account". The code then
		// removes restored fragments, disconnects IM and calls App.mContext.onAfterHandler.
		App.myAccount = (Account) savedInstanceState.getSerializable("Account");

		clearExistFragments();
		ComposeManager.disconnectIM();
		App.mContext.onAfterHandler();
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy so EventBus stops delivering to a screen that is
		// being destroyed. App.remove then drops it from App's activity list.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
		App.remove(this);
	}

	public void onEventMainThread(ErrorCode errorCode) {
		// Only the current activity reacts. Code 304 logs off, showing the server message or a
		// default "login expired, please log in again" text. Code 300 only shows the message, and
		// other codes are ignored.
		if (!MyContext.isCurrentAct(this)) { return; }
		if (errorCode == null) {
			return;
		}

		if (errorCode.getCode() == 304) {
			handleKickOrInvalid(!TextUtils.isEmpty(errorCode.msg) ? errorCode.msg : "登录失效,请重新登录");
		} else if (errorCode.getCode() == 300) {
			ToastUtil.show(errorCode.msg);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MyContext.onPause(this);
	}

	/**
	 * 在进程被回收，从新恢复activity
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		try {
			// Same restore as in onCreateWithSavedState. A failed read or cast is caught and
			// printed, so restoring the state still completes.
			App.myAccount = (Account) savedInstanceState.getSerializable("Account");
			LogUtil.d("--Login--get account-" + App.myAccount);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MyContext.onResume(this);
	}

	/**
	 * 当activity被回收时调用，对临时数据进行缓存
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		LogUtil.i("BaseActivity- 回收：");

		// The account is written so that onCreateWithSavedState and onRestoreInstanceState can
		// read it back after the process is killed, which requires it to be Serializable.
		try {
			// 保存账户数据
			outState.putSerializable("Account", App.myAccount);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void pay(PayReqV2 payReqV2) {
		// Success refreshes the balance and sends "paySuccess" to the mini program; failure sends
		// "payFail". In both cases any activity stored in App.mContext.hfActivity by
		// showHandleHFAlipayNext is finished and cleared.
		ComposeManager.payV2(this, payReqV2, new PayAdapter() {

			@Override
			public void onPayDone(boolean isSuccess, @Nullable String productId, @Nullable QueryOrderResp productDetail) {
				super.onPayDone(isSuccess, productId, productDetail);
				if (isSuccess) {
					EventBus.getDefault().post(MsgEvent.obtain(MyConstants.REFRESH_AMOUNT));
					MiniManager.getInstance().sendEvent("paySuccess", "");
				} else {
					MiniManager.getInstance().sendEvent("payFail", "");
				}
				if (App.mContext.hfActivity != null) {
					App.mContext.hfActivity.finish();
					App.mContext.hfActivity = null;
				}
			}
		});
	}

	public void setViewVisible(View view, boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void showBuyPurchaseDialog() {
		if (App.buyActInfo == null) {
			return;
		}
		// Nothing shows without App.buyActInfo, and closing the dialog closes this screen.
		BuyPurchaseDialog.newInstance(App.buyActInfo).setOnDismissListening(dialog -> this.finish()).showAllowingLoss(getSupportFragmentManager(), null);
	}

	public void showCheckOrderMaxDialog(String orderId, boolean finishOnClose) {
		// The "feedback" tag keeps a second copy from showing. The feedback button requests a link
		// for orderId and opens it in WebViewActivity only on a positive code.
		MessageDialog feedBackDialog = (MessageDialog) getSupportFragmentManager().findFragmentByTag("feedback");
		if (feedBackDialog != null) {
			return;
		}

		feedBackDialog = MessageDialog.newInstance().setMsg("请求超时！若您已成功支付，却始终未收到充值到账信息，可向我们反馈。").setButton("未支付", "去反馈").setOnClickListener(v -> {
			App.dollRetrofit.create(DollService.class).reqPayWxError(orderId).enqueue(new Tcallback<BaseEntity<WxFeedBackInfo>>() {
				@Override
				public void onCallback(BaseEntity<WxFeedBackInfo> response, int code) {
					if (code > 0) {
						WebViewActivity.toWebView(BaseActivity.this, response.data.qwUrl);
						return;
					}
				}
			});
		});
		feedBackDialog.setOnDismissListening(dialog -> {
			if (finishOnClose) {
				finish();
			}
		}).showAllowingLoss(getSupportFragmentManager(), "feedback");
	}

	public void showChipComposeDialog(String chipId) {
		ComposeDollDialog composeDollDialog = ComposeDollDialog.newInstance(chipId, 1);
		composeDollDialog.showAllowingLoss(getSupportFragmentManager(), null);
	}

	public void showEnterThirdDialog(String url) {
		AppUtils.jumpUrl(this, url);
	}

	public void showFanShangDialog(String dollId) {
		EnterRoomInfo.RoomInfo roomInfo = new EnterRoomInfo.RoomInfo();
		roomInfo.catchType = 6;
		roomInfo.dollId = dollId;
		// Detail dialog for a doll with catchType 6. Both button callbacks do nothing, and
		// dismissing the dialog finishes this screen.
		DollsDetailDialog detailDialog = DollsDetailDialog.newInstance(roomInfo, new ITwoBtnClickListener() {
			@Override
			public void onClickLeftBtn(int id, DialogFragment dialog) {

			}

			@Override
			public void onClickRightBtn(int id, DialogFragment dialog) {

			}
		});
		detailDialog.setOnDismissListening(dialog -> finish()).showAllowingLoss(getSupportFragmentManager(), null);
	}

	public void showFlipResultDialog(String bagId) {
		// The spinner stays up until the response arrives. A failed request closes the screen
		// instead of showing the result dialog.
		showLoadingProgress();
		App.dollRetrofit.create(DollService.class).reqOpenBagFlip(bagId).enqueue(new Tcallback<BaseEntity<FlipCardJCInfo>>() {
			@Override
			public void onCallback(BaseEntity<FlipCardJCInfo> response, int code) {
				dismissLoadingProgress();
				if (code > 0) {
					FlipCardResultDialog.newInstance(response.data, null).showAllowingLoss(getSupportFragmentManager(), null);
				} else {
					finish();
				}
			}
		});
	}

	public void showHandleHFAlipayNext() {
		// Stores this activity in App.mContext.hfActivity so pay's completion callback can finish
		// it. Nothing happens when App.helperAdapter is null.
		HelperAdapter helperAdapter = App.helperAdapter;
		if (helperAdapter != null) {
			helperAdapter.onAlipayHFMiddle(this);
			App.mContext.hfActivity = this;
		}
	}

	public void showLoadingProgress() {
		showProgress();
	}

	public void showNextDollChange(NextDollChangeIq resp, boolean finishOnClose) {
		if (nextDollChangeDialog != null) {
			nextDollChangeDialog.dismissAllowingStateLoss();
		}

		// Only req values other than 0 and 1 reach showOtherChange, and with pickUp false only req
		// 3 builds a dialog there; req 4 or 5 shows nothing on this path.
		if (resp.query.req != 0) {
			if (resp.query.req != 1) {
				showOtherChange(resp, false, false);
			}
		}
		// If the field holds a dialog, its dismiss listener clears the field and finishes the
		// screen when finishOnClose is set.
		if (nextDollChangeDialog == null) { return; }
		nextDollChangeDialog.setOnDismissListening(dialog -> {
			nextDollChangeDialog = null;
			if (finishOnClose) {
				finish();
			}
		});
	}

	public void showOtherChange(NextDollChangeIq resp, boolean pickUp, boolean needReEnter) {
		int req = resp.query.req;
		// req 3 always builds a dialog, req 4 or 5 builds one only when pickUp is true, and req 2
		// or any other value never does. With pickUp true, the dismiss listener also clears the
		// field.
		if (req != 2 && (req == 3 || ((req == 4 || req == 5) && pickUp))) {
			nextDollChangeDialog = showReserveCannotPlayDialog(resp, pickUp, needReEnter);
		}

		if (!pickUp) { return; }
		nextDollChangeDialog.setOnDismissListening(dialog -> {
			nextDollChangeDialog = null;
		});
	}

	public void showProgress() {
		// The dialog is shown first, and the two animations start 50 ms later through a Handler;
		// dismissProgress clears them again.
		LogUtil.d("SSSSSStart " + progressDialog.isShowing());
		progressDialog.showDialog();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (iv_loading2 != null) {
					iv_loading2.startAnimation(operatingAnim2);
				}
				if (iv_loading1 != null) {
					iv_loading1.startAnimation(operatingAnim1);
				}
			}
		}, 50);
	}

	/**
	 * Holds the last doll-change dialog. showOtherChange sets it, and the dismiss listeners
	 * attached in showNextDollChange and showOtherChange clear it.
	 */
	public MessageDialog nextDollChangeDialog;

	public MessageDialog showReserveCannotPlayDialog(NextDollChangeIq resp, boolean clearAllOnDismiss, boolean needReEnter) {
		String msg = "";
		if (resp != null) {
			NextUserIq query = resp.query;

			// Message by req: 5 or a null resp gives the room out-of-stock text, 4 gives the
			// sold-out text naming query.dollName, and any other value gives the queue-cancelled
			// text.
			msg = query.req == 5 ? "当前房间的商品库存不足\n请选择其他房间继续游戏" : query.req == 4 ? "娃娃都被抓光～别走开～\n" + query.dollName + "即将上线" : "您预约上机的商品库存不足\n系统已为您取消排队";

		} else {
			msg = "当前房间的商品库存不足\n请选择其他房间继续游戏";
		}

		MessageDialog cannotPlayDialog = MessageDialog.newCleans().setMsg(msg).singleButton().setButton("", "我知道了").setOnClickListener(v -> {
			// With clearAllOnDismiss set, req 4 re-enters the room only when needReEnter is also
			// set, while any other req or a null resp finishes the screen.
			if (clearAllOnDismiss) {
				if (resp != null && resp.query.req == 4) {
					if (needReEnter) {
						reEnterRoom(resp);
					}
				} else {
					finish();
				}
			}
		});
		cannotPlayDialog.showAllowingLoss(getSupportFragmentManager(), null);
		return cannotPlayDialog;
	}

	private void reEnterRoom(NextDollChangeIq resp) {
		// Builds a minimal room entry from query.roomId and query.changeDollId and starts the live
		// room with it.
		WaWaListInfo info = new WaWaListInfo();
		NextUserIq query = resp.query;
		info.roomId = query.roomId;
		info.dollId = query.changeDollId;
		WaWaLiveRoomActivity.start(this, info);
	}

	protected void showResultDialog(GameResultIq iq, boolean needFinish) {
		// Stored so the button callbacks know whether to finish after the player's choice.
		this.needFinish = needFinish;

		int resultType;

		// A guaranteed catch (tradingCatch 1) counts as a hit even when hit.ret is false. Dialog
		// choice: catchType 6 goes to FanSuccessFailDialog on a miss and FanShangSuccessDialog on
		// a hit. catchType 8 goes to FlipCardDialog either way, and everything else to
		// SuccessFailDialog.
		boolean hit = iq.guaranteeCatch.tradingCatch == 1 || iq.hit.ret;

		if (hit) {
			resultType = 0;
		} else {
			resultType = 1;
		}
		if (!hit && iq.hit.catchType == 6) {
			FanSuccessFailDialog successFailDialog = FanSuccessFailDialog.newInstance(iq, this);
			successFailDialog.setLeftTime(iq.leftTime);
			successFailDialog.showAllowingLoss(getSupportFragmentManager(), null);
		}else {
			if (iq.hit.catchType==6){
				FanShangSuccessDialog fanShangSuccessDialog = FanShangSuccessDialog.newInstance(iq);
				fanShangSuccessDialog.setOutResult(true);
				fanShangSuccessDialog.setLeftTime(iq.leftTime);
				fanShangSuccessDialog.showAllowingLossFixed(fanShangSuccessDialog,getSupportFragmentManager(), null);
			}else if (iq.hit.catchType == 8) {
				EnterRoomInfo.RoomInfo roomInfo = new EnterRoomInfo.RoomInfo();
				roomInfo.dollId = iq.hit.dollId;
				roomInfo.totalTradingValue = iq.guaranteeCatch.totalTradingValue;
				FlipCardDialog flipDialog = FlipCardDialog.newInstance(roomInfo, iq.leftTime, iq.guaranteeCatch.tradingCatch);
				flipDialog.setBtnClick2Listener(this);
				flipDialog.showAllowingLoss(getSupportFragmentManager(), null);
			} else {
				switch (resultType) {
					case 0:
						// A guaranteed catch becomes type 11. For example, hit.ret false with
						// tradingCatch 1 gives hit true, then resultType 0, then 11; a plain hit
						// stays 0 and a miss stays 1.
						if (iq.guaranteeCatch.tradingCatch == 1) {
							resultType = 11;
						}
						break;
					case 1:
						break;
				}
				SuccessFailDialog successFailDialog = SuccessFailDialog.newInstance(resultType,this);
				successFailDialog.setButton("下次再战", "继续游戏");
				successFailDialog.setDollName(iq.hit.dollname);
				successFailDialog.setDollImage(iq.hit.dollicon);
				successFailDialog.setCatchType(iq.hit.catchType);
				successFailDialog.setCurCatchCount(iq.guaranteeCatch.currentTradingValue);
				successFailDialog.setTotalCatchCount(iq.guaranteeCatch.totalTradingValue);
				successFailDialog.setOutResult(true);
				successFailDialog.showAllowingLossFixed(successFailDialog,getSupportFragmentManager(), null);
			}
		}

	}

	public void showShareDialog(WebShareParam param, boolean finishOnClose) {
		// The icon is loaded first: on failure the share dialog opens without a custom icon, on
		// success with the bitmap. Either way, dismissing it finishes the screen only when
		// finishOnClose is set.
		ImageUtil.loadOnly(this, param.img, new ImageUtil.DownOnlyListener() {
			@Override
			public void failed() {
				ShareDialog.newInstance(BaseActivity.this, param).setOnDismissListening(dialog -> finishOnDismissFailed(finishOnClose, dialog)).showAllowingLoss
					(getSupportFragmentManager(), null);
			}

			private void finishOnDismissFailed(boolean finishOnClose, DialogInterface dialog) {
				if (finishOnClose) {
					finish();
				}
			}

			private void finishOnDismissSuccess(boolean finishOnClose, DialogInterface dialog) {
				if (finishOnClose) {
					finish();
				}
			}

			@Override
			public void success(Bitmap bitmap) {
				ShareDialog shareDialog = ShareDialog.newInstance(BaseActivity.this, param);
				shareDialog.setCustomIcon(bitmap);
				shareDialog.setOnDismissListening(dialog -> finishOnDismissSuccess(finishOnClose, dialog));

				shareDialog.showAllowingLoss(getSupportFragmentManager(), null);
			}
		});
	}

	public void showShareTipsDialog() {
		// Passes 0 and a callback that finishes this screen to AppUtils.showShareTipsDialog.
		AppUtils.showShareTipsDialog(0, this, () -> {
			finish();
		});
	}

	public void showView(View... views) {
		for (View view : views) {
			view.setVisibility(View.VISIBLE);
		}
	}

	public void showWxFeedBackDialog(HelperAdapter helperAdapter, boolean finishOnClose) {
		// Reads App.myAccount.data.switchData.miniName, so account data must already be loaded.
		// Both the single button and the negative action call helperAdapter.onClickCenterButton.
		// Dismissing clears App.helperAdapter and finishes when finishOnClose is set.
		MessageDialog messageDialog = (MessageDialog) MessageDialog.newInstance().setTitle("微信支付说明").setMsg(String.format("即将跳转抓娃娃平台的微信小程序（%s）授权支付", App.myAccount.data.switchData.miniName))
			.singleButton().setTime(5).setButton("", "前往微信支付").setOnClickListener(v -> helperAdapter.onClickCenterButton())
			.setNegativeListener(v -> helperAdapter.onClickCenterButton()).setOnDismissListening(dialog -> {
				App.helperAdapter = null;
				if (finishOnClose) {
					finish();
				}
			});
		messageDialog.showAllowingLoss(getSupportFragmentManager(), null);
	}

	public void onEventMainThread(IMSignalInfo info) {
		if (!MyContext.isCurrentAct(this)) { return; }
		// Code 0 logs off with a login-elsewhere message. Code 1 runs QuietLoginRunner with the
		// current sid on the disk IO executor. Code 2 asks for room re-entry only when a roomId is
		// held, and other codes are ignored.
		switch (info.code) {
			case 0:
				handleKickOrInvalid("您的帐号在异地登录，请检查登录环境！");
				break;
			case 1:
				AppExecutors.diskIO().execute(new QuietLoginRunner(Account.curSid()));
				break;
			case 2:
				if (!TextUtils.isEmpty(MyContext.gameState.roomId)) {
					EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_ENTERROOM_AGAIN));
				}
				break;
		}
	}

	//放弃当前游戏
	public void giveUpGame() {
		// Uses the game info held in MyContext.gameState; an empty machineId there makes the call
		// do nothing.
		WaWaListInfo gameInfo = MyContext.gameState.gameInfo;
		giveUpGame(gameInfo.machineId, gameInfo.dollId);
	}

	public void onEventMainThread(EventTypes.ClearNavigation item) {
		// When AppUtils.sdk(23) holds, hide-navigation and sticky immersive are added to the
		// current flags rather than replacing them, and the navigation bar is made translucent.
		if (AppUtils.sdk(23)) {
			int flags = getWindow().getDecorView().getSystemUiVisibility();
			flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			getWindow().getDecorView().setSystemUiVisibility(flags);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}

	public void onEventMainThread(LogInfo logInfo) {
		if (!MyContext.isCurrentAct(this)) { return; }
		// Only the current activity writes, so background screens do not write the same log line.
		LogService.writeLog(this, logInfo.message);
	}

	public void onEventMainThread(MiniLogInfo logInfo) {
		if (!MyContext.isCurrentAct(this)) { return; }
		LogService.writeLog(this, logInfo.message);
	}

	public void onEventMainThread(NextDollChangeIq resp) {
		if (resp == null) {
			return;
		}

		// Ignored when the sid is invalid or this screen is not the top of App's list.
		// WaWaLiveRoomActivity skips these notices, and a notice for another room is dropped; a
		// null liveInfo accepts any room.
		if (Account.isSidInvalid() || !isTopMyActivity(this)) {
			return;
		}
		//直播间不处理娃娃状态
		Class[] liveRoomArray = {WaWaLiveRoomActivity.class};
		for (int i = 0, size = 1; i < size; i++) {
			Class clz = liveRoomArray[i];
			if (BaseActivity.this.getClass().equals(clz)) {
				return;
			}
		}

		//不处理与当前房间不同的娃娃状态
		WaWaListInfo liveInfo = MyContext.gameState.liveInfo;
		boolean validRoomId = liveInfo == null || TextUtils.equals(resp.query.roomId, liveInfo.roomId);
		if (!validRoomId) {
			return;
		}


		// While the mini program runs, the notice goes to MiniDialogActivity with position 1
		// instead of a native dialog.
		if (MiniManager.getInstance().isRunning()) {
			Intent intent = new Intent(this, MiniDialogActivity.class);
			intent.putExtra("position", 1);//弹窗统一处理
			intent.putExtra("data", resp);
			MiniManager.getInstance().startActivityForUni(intent);
			return;
		}

		showNextDollChange(resp, false);
	}

	public void onEventMainThread(GameResultIq iq) {
		// Login and welcome screens, missing account data, a null result, a screen not on top,
		// another user's result and the live room all return before the game state is touched.
		if (this instanceof LoginActivity || this instanceof WelcomeActivity || this instanceof PhoneLoginActivity) {
			return;
		}
		if (App.myAccount.data == null) {
			return;
		}

		if (iq == null) {
			return;
		}


		if (!isTopMyActivity(this)) {
			return;
		}

		if (!TextUtils.equals(iq.hit.userid, App.myAccount.data.userId)) {
			return;

		}

		//直播间不处理娃娃状态
		Class[] liveRoomArray = {WaWaLiveRoomActivity.class};
		for (int i = 0, size = 1; i < size; i++) {
			Class clz = liveRoomArray[i];
			if (BaseActivity.this.getClass().equals(clz)) {
				return;
			}
		}
		// The game state goes IDLE before the flow check, so even a result that is not shown
		// resets it. An empty flow key returns at once, and a flow that does not match the key
		// gives up the current machine instead of showing the result.
		MyContext.gameState.setStatus(GameState.GameStatus.IDLE);
		if (TextUtils.isEmpty(MyContext.gameState.getFlowKey(iq))) {
			return;
		}

		if (!TextUtils.equals(iq.flow, MyContext.gameState.getFlowKey(iq))) {
			giveUpGame();
			return;
		}


		// While the mini program runs, the result goes to MiniDialogActivity with position 0.
		// Otherwise the native result dialog shows without finishing this screen.
		if (MiniManager.getInstance().isRunning()) {
			Intent intent = new Intent(this, MiniDialogActivity.class);
			intent.putExtra("position", 0);
			intent.putExtra("data", iq);
			MiniManager.getInstance().startActivityForUni(intent);
			return;
		}

		showResultDialog(iq, false);
	}

	/**
	 * 小程序通知app做相应的操作
	 */
	public void onEventMainThread(MiniEvent miniEvent) {
		// Only the top activity of App's list handles mini program events. Unknown event names are
		// ignored, and every case that reads obj casts it to a fastjson JSONObject.
		if (!isTopMyActivity(this)) {
			return;
		}
		LogUtil.dx("接收到小程序发过来的event--->" + miniEvent.event + "当前置顶页面为：" + getClass().getSimpleName());
		switch (miniEvent.event) {
			case "restart"://重启事件，请求md5后重新打开小程序
				checkMiniMd5();
				break;
			case "closeCurrent":
				MiniManager.getInstance().closeCurrentUni();
				break;
			case "navigateBack":
				MiniManager.getInstance().closeCurrentUni();
				// After closing, the cached web URL, if any, is reopened in WebViewActivity.
				if (!TextUtils.isEmpty(MyConstants.CACHE_WEB_URL)) {
					WebViewActivity.toWebView(this, MyConstants.CACHE_WEB_URL);
				}
				break;
			case "web"://跳转外部链接
				String url = ((JSONObject) miniEvent.obj).getString("url");
				// Links containing "miniProgram" go to MiniDialogActivity with position 13 when
				// the mini program runs and are dropped otherwise. Other URLs go to
				// AppUtils.jumpUrl.
				if (!TextUtils.isEmpty(url) && url.contains("miniProgram")) {
					if (MiniManager.getInstance().isRunning()) {
						Intent intent = new Intent(this, MiniDialogActivity.class);
						intent.putExtra("position", 13);
						intent.putExtra("content", url);
						MiniManager.getInstance().startActivityForUni(intent);
					}
					return;
				}
				AppUtils.jumpUrl(BaseActivity.this, url);
				break;
			case "pay"://跳转支付
				JSONObject jsonObject = (JSONObject) miniEvent.obj;
				String productId = jsonObject.getString("productId");//商品id
				String productType = jsonObject.getString("productType");//商品类型
				String couponId = jsonObject.getString("couponId");//优惠券id
				String payType = jsonObject.getString("payType");//支付类型
				String bannerId = jsonObject.getString("bannerId");//轮播图id
				jsonObject.getString("site");
				String addressId = jsonObject.getString("addressId");//地址id
				String orderIdList = jsonObject.getString("orderIdList");//订单id列表
				String coinPostageId = jsonObject.getString("coinPostageId");//金币包邮id
				String activityOrderIdList = jsonObject.getString("activityOrderIdList");//活动订单id列表
				// productType maps to itemType: vip 1, postage 2, holdMachineCoin 3, postageCoin
				// 4, anything else 0. A non-empty bannerId overrides this with type "6" and stores
				// the banner id.
				String itemType = "0";
				if (TextUtils.equals(productType, "vip")) {
					itemType = "1";
				} else if (TextUtils.equals(productType, "postage")) {
					itemType = "2";
				} else if (TextUtils.equals(productType, "holdMachineCoin")) {
					itemType = "3";
				} else if (TextUtils.equals(productType, "postageCoin")) {
					itemType = "4";
				}

				PayReqV2 payReqV2;
				if (!TextUtils.isEmpty(bannerId)) {
					payReqV2 = new PayReqV2(productId, "6", 3);
					payReqV2.bannerId = bannerId;
				} else {
					payReqV2 = new PayReqV2(productId, itemType, 3);
				}
				// Optional fields are copied only when non-empty, and coinPostageId replaces
				// productId. Example: productType "postage", payType "ali" and no banner give
				// PayReqV2(productId, "2", 3) with payType 0.
				payReqV2.couponRecordId = couponId;
				if (!TextUtils.isEmpty(addressId)) {
					payReqV2.addressId = addressId;
				}
				if (!TextUtils.isEmpty(orderIdList)) {
					payReqV2.orderIdList = orderIdList;
				}
				if (!TextUtils.isEmpty(coinPostageId)) {
					payReqV2.productId = coinPostageId;
				}
				if (!TextUtils.isEmpty(activityOrderIdList)) {
					payReqV2.activityOrderIdList = activityOrderIdList;
				}
				// payType "wx" gives 1, "wxMini" gives 3 and also copies productType, "ali" gives
				// 0 and "yun" gives 22. Both wx forms set username to the current uid, and any
				// other value keeps what the PayReqV2 constructor set.
				if (TextUtils.equals(payType, "wx")) {
					payReqV2.payType = 1;
					payReqV2.username = Account.curUid();
				}else if(TextUtils.equals(payType, "wxMini")){
					//微信小程序支付
					payReqV2.payType = 3;
					payReqV2.productType = productType;
					payReqV2.username = Account.curUid();
				} else if (TextUtils.equals(payType, "ali")) {
					payReqV2.payType = 0;
				} else if (TextUtils.equals(payType, "yun")) {
					//云闪付支付
					payReqV2.payType = 22;
				}

				// While the mini program runs, the order goes to MiniDialogActivity with position
				// 12; otherwise pay runs here.
				if (MiniManager.getInstance().isRunning()) {
					//去下单
					Intent intent = new Intent(this, MiniDialogActivity.class);
					intent.putExtra("position", 12);//弹窗统一处理
					intent.putExtra("data", payReqV2);
					MiniManager.getInstance().startActivityForUni(intent);
					return;
				}
				pay(payReqV2);
				break;
			case "changeUserInfo":
				// Updates the cached account in place; no request is sent.
				String avatar = ((JSONObject) miniEvent.obj).getString("avatar");
				App.myAccount.data.avatar = avatar;
				break;
			case "updateTeenModel":
				boolean teenModel = ((JSONObject) miniEvent.obj).getBoolean("isOpen");
				App.myAccount.data.switchData.userAppLock = teenModel;
				break;
			case "share":
				WebShareParam param = JSON.toJavaObject(((JSONObject) miniEvent.obj), WebShareParam.class);
				if (MiniManager.getInstance().isRunning()) {
					Intent intent = new Intent(this, MiniDialogActivity.class);
					intent.putExtra("position", 2);//弹窗统一处理
					intent.putExtra("data", param);
					MiniManager.getInstance().startActivityForUni(intent);
					return;
				}
				showShareDialog(param, false);
				break;
			case "clientLogin":
				// Sends the current account data as a JSON string back to the mini program under
				// the same event name.
				MiniManager.getInstance().sendEvent("clientLogin", JSON.toJSONString(App.myAccount.data));
				break;
			case "openPopup":
				// purchaseItems opens position 4 only when App.buyActInfo exists, and
				// showUploadTipsType opens position 8. Both need the mini program to be running.
				String popupType = ((JSONObject) miniEvent.obj).getString("popupType");//purchaseItems  showUploadTipsType
				if (TextUtils.equals(popupType, "purchaseItems")) {
					//去购买
					if (App.buyActInfo != null && MiniManager.getInstance().isRunning()) {
						Intent intent = new Intent(this, MiniDialogActivity.class);
						intent.putExtra("position", 4);
						MiniManager.getInstance().startActivityForUni(intent);
					}
				} else if (TextUtils.equals(popupType, "showUploadTipsType")) {
					if (MiniManager.getInstance().isRunning()) {
						Intent intent = new Intent(this, MiniDialogActivity.class);
						intent.putExtra("position", 8);//弹窗统一处理
						MiniManager.getInstance().startActivityForUni(intent);
					}
				}
				break;
				case "fanShangPop":
					String dollId = ((JSONObject) miniEvent.obj).getString("dollId");
					if (MiniManager.getInstance().isRunning()) {
						Intent intent = new Intent(this, MiniDialogActivity.class);
						intent.putExtra("position", 11);
						intent.putExtra("content", dollId);
						MiniManager.getInstance().startActivityForUni(intent);
					}
				break;
			case "wxOrder":
				// Asks the current pay channel to check its order only when it is a WxPay; the
				// yunOrder case does the same for ChinaPay.
				PayChannel wxPay = ComposeManager.getPayChannel();
				if (wxPay != null && wxPay instanceof WxPay) {
					wxPay.checkChinaPay();
				}
				break;
			case "openMergePopup":
				//打开合成弹窗
				String openMergeOrderId = ((JSONObject) miniEvent.obj).getString("orderId");
				if (MiniManager.getInstance().isRunning()) {
					Intent intent = new Intent(this, MiniDialogActivity.class);
					intent.putExtra("position", 10);//弹窗统一处理
					intent.putExtra("content", openMergeOrderId);
					MiniManager.getInstance().startActivityForUni(intent);
				}
				break;
			case "openFlipCard":
				//打开翻卡弹窗
				String orderId = ((JSONObject) miniEvent.obj).getString("orderId");
				if (MiniManager.getInstance().isRunning()) {
					Intent intent = new Intent(this, MiniDialogActivity.class);
					intent.putExtra("position", 12);//弹窗统一处理
					intent.putExtra("content", orderId);
					MiniManager.getInstance().startActivityForUni(intent);
				}
				break;
			case "refreshCoin":
				EventBus.getDefault().post(MsgEvent.obtain(MyConstants.REFRESH_AMOUNT));
				break;
			case "yunOrder":
				PayChannel chinaPay = ComposeManager.getPayChannel();
				if (chinaPay != null && chinaPay instanceof ChinaPay) {
					chinaPay.checkChinaPay();
				}
				break;
			case "update":
				// The incoming version is trimmed and compared with "V" plus the SDK's name. For
				// example, "V1.0.2" against name "1.0.2" matches and nothing happens, while any
				// difference starts checkMiniMd5.
				String miniUniVersion = ((JSONObject) miniEvent.obj).getString("version").trim();
				String currentUniVersion = "V"+MiniManager.getInstance().getMiniVersionInfo().optString("name");
				LogUtil.dx("uniapp 小程序update事件的version--->"+miniUniVersion +"---sdk获取到的name--："+currentUniVersion);
				if (!TextUtils.equals(miniUniVersion,currentUniVersion)) {
					checkMiniMd5();
				}
				break;
		}
	}

	public void onEventMainThread(ShareRespond event) {
		if (!isTopMyActivity(this) || event == null) {
			return;
		}

		HashMap<String, Object> params = new HashMap<>();
		// "qq" and "sina" get their own labels, and every other platform gets the third label.
		String shareType = TextUtils.equals(event.sharePlatform, "qq") ? "QQ分享" : TextUtils.equals(event.sharePlatform, "sina") ? "微博分享" : "微信分享";
		params.put("share_type", shareType);

		boolean success = false;
		// Only code 1 counts as success and notifies the server. Codes outside 1 to 5 show no
		// toast but are still recorded as failures.
		switch (event.code) { // 1分享成功, 2分享取消, 3,4,5分享失败
			case 1:
				success = true;
				ToastUtil.show("分享成功");

				HashMap<String, Object> paramsMap = new HashMap<>();
				// clickType 0 reports "WeChatFriend" and anything else "WeChatCircle"; shareValue
				// is sent only for shareType 1.
				paramsMap.put("share", MyContext.shareClickInfo.clickType == 0 ? "WeChatFriend" : "WeChatCircle");
				paramsMap.put("shareType", MyContext.shareClickInfo.shareType);
				if (MyContext.shareClickInfo.shareType == 1 && !TextUtils.isEmpty(MyContext.shareClickInfo.shareValue)) {
					paramsMap.put("shareValue", MyContext.shareClickInfo.shareValue);
				}
				App.dollRetrofit.create(DollService.class).notifyServerShared(paramsMap).enqueue(new Tcallback<BaseEntity<ShareSuccessInfo>>() {

					@Override
					public void onCallback(BaseEntity<ShareSuccessInfo> response, int code) {
						// A non-empty coinAmount updates the balance and reposts the account.
						// After any response, a shareType of 1 is reset to 0 with an empty value.
						if (code > 0) {
							if (!TextUtils.isEmpty(response.data.coinAmount)) {
								App.myAccount.data.amount = response.data.coinAmount;
								EventBus.getDefault().post(App.myAccount);
							}
						}
						if (MyContext.shareClickInfo.shareType == 1) {
							MyContext.shareClickInfo.shareType = 0;
							MyContext.shareClickInfo.shareValue = "";
						}
					}
				}.acceptNullData(true));
				break;
			case 2:
				ToastUtil.show("分享取消");
				break;

			case 3:
			case 4:
			case 5:
				ToastUtil.show("分享失败");
				break;
		}
		params.put("is_success", success);
		// A failed share also records event.msg as the reason.
		if (!success) { //分享失败的原因(如: 用户已取消)
			params.put("fail_reason", event.msg);
		}

		try {
			// In the live room, the WaWaFragment tagged "wawa" decides the event type, and its
			// shareType is reset to "nobody" for the next share. Other screens send no event type.
			if (this instanceof WaWaLiveRoomActivity) {
				Fragment fragment = getSupportFragmentManager().findFragmentByTag("wawa");
				String type = "游戏间空闲";
				if (fragment instanceof WaWaFragment) {
					WaWaFragment waWaFragment = (WaWaFragment) fragment;
					if (TextUtils.equals(waWaFragment.shareType, "someone")) {
						type = "游戏间他人游戏中";
					} else if (TextUtils.equals(waWaFragment.shareType, "catch")) {
						type = "抓中分享";
					}
					waWaFragment.shareType = "nobody";

				}
				params.put("event_type", type);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppUtils.eventPoint("ShareResult", params);
	}

	public void onEventMainThread(RegisterPackage registerPackage) {
		if (!isTopMyActivity(this)) { return; }
		// On the top screen, a registration package only triggers a balance refresh.
		EventBus.getDefault().post(MsgEvent.obtain(MyConstants.REFRESH_AMOUNT));
	}

	public void onEventMainThread(MsgEvent msg) {

		// A server restore check runs only for a network-change message whose obj is true, with a
		// valid sid, on the current screen when it is not the live room.
		if (msg.what == MyConstants.EVENT_NETWORK_CHANGE) {
			if (!(boolean) msg.obj) { return; }
			if (Account.isSidInvalid() || !MyContext.isCurrentAct(this)) { return; }
			if (this instanceof WaWaLiveRoomActivity) {
				return;
			}

			App.dollRetrofit.create(DollService.class).reqGameRestore().enqueue(new Tcallback<BaseEntity<GameRestoreMode>>() {
				@Override
				public void onCallback(BaseEntity<GameRestoreMode> response, int code) {
					if (code > 0) {
						// Statuses 3, 4, 5, 7 and 8 show the restore dialog, and the "GameRestore"
						// tag keeps a second copy from stacking.
						if ((response.data.status > 2 && response.data.status < 6) || response.data.status == 7 || response.data.status == 8) {
							GameRestoreDialog dialog = (GameRestoreDialog) getSupportFragmentManager().findFragmentByTag("GameRestore");
							if (dialog == null) {
								GameRestoreDialog.newInstance(response.data).showAllowingLoss(getSupportFragmentManager(), "GameRestore");
							}
						}
					}
				}
			});
		}
	}

	public Activity getActivity() {
		return this;
	}

	/**
	 * Layout id that onCreate uses when getRoot returns null.
	 */
	protected abstract int getContentView();

	public Context getContext() {
		return this;
	}

	/**
	 * Subclasses override this to supply a ready View; the default null makes onCreate use
	 * getContentView.
	 */
	protected View getRoot() {
		return null;
	}

	/**
	 * Called once from onCreate after the layout, view binding and loading dialog are set up, and
	 * before the toolbar is configured.
	 */
	protected abstract void initData();
}
