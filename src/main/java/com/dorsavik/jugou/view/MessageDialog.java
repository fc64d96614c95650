/*
 * A configurable confirm dialog fragment built with chained setters. Callers set text, colors,
 * images, layout and listeners before it is shown, and onViewCreated applies them to whichever
 * expected view ids the inflated layout contains. Where a button id is missing, a detached view is
 * created, so the wiring code has no null checks. A click on any of the three buttons runs that
 * button's listener, logs a line prefixed with the title or message, and dismisses the dialog. An
 * optional countdown relabels the positive button every second; when it runs out, it acts as a
 * negative click and dismisses, and onDestroy cancels it.
 */
package com.dorsavik.jugou.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ExposedDialogFragment;

import com.talrera.compose.util.LogUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.util.MyContext;

public class MessageDialog extends ExposedDialogFragment implements View.OnClickListener {
	public static final String NewGameConfirm = "MD_1";
	/**
	 * Defaults to empty so that onViewCreated can call toString on it. The message view is hidden
	 * when it is empty.
	 */
	private CharSequence msg = "";
	private CharSequence title;
	private CharSequence positiveText;
	private CharSequence negativeText;
	private View.OnClickListener positiveListener;
	private View.OnClickListener closeListener;
	private View.OnClickListener negativeListener;
	private Integer imageRes;
	/**
	 * 0 means onCreateView falls back to R.layout.dialog_msg.
	 */
	private int layoutRes = 0;
	private boolean showCloseButton;
	private Integer msgGravity;
	private float lineSpacing;
	private int positiveColor;
	private int negativeColor;
	private boolean useHtmlMsg = false;
	public long getTime() {
		return time;
	}

	private int msgMaxLine = 0;
	/**
	 * Countdown length in seconds. While the countdown runs, this is overwritten with the seconds
	 * left, which getTime then reports.
	 */
	private long time;
	public MessageType type = MessageType.OTHER;

	private long nextTime;

	private boolean singleButton;

	private boolean hidePositive;

	private CountDownTimer countDownTimer;
	private OneShotRunner oneShotRunner;
	/**
	 * Set in onViewCreated from the message, then replaced by the title if one is shown. Click log
	 * lines use it as their prefix.
	 */
	private String logTitle;

	/**
	 * Runs once, from the first onResume, with the dialog's root view, and is then dropped.
	 */
	interface OneShotRunner {
		/**
		 * @param v view
		 */
		void onResume(View v);
	}

	/**
	 * 清除消息弹窗 其他无用按钮清除
	 *
	 * @param resId 布局
	 * @return dialog
	 */
	public static MessageDialog newCleans(@LayoutRes int resId) {

		// Sets the layout directly and, unlike newInstance, attaches no arguments bundle.
		MessageDialog cf = new MessageDialog();
		cf.layoutRes = resId;
		return cf;
	}

	public MessageDialog hidePositiveButton() {
		this.hidePositive = true;
		return this;
	}

	public static MessageDialog newInstance() {

		Bundle args = new Bundle();

		MessageDialog fragment = new MessageDialog();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		// Each branch calls the caller's listener before it builds the log text. The dialog is
		// dismissed whichever branch runs, and an id outside the three logs an empty string.
		String msg = "";
		if (i == R.id.positive) {
			if (positiveListener != null) positiveListener.onClick(v);
			if (type == MessageType.SETDOLL) {
				msg = logTitle + "：点击召唤小哥哥";
			} else if (type==MessageType.BAJI_OVER_TIME) {
				msg = logTitle + "：点击购买乐币";
			}else{
				if (positiveText!=null){
					msg = logTitle + "："+positiveText.toString();
				}else{
					msg = "";
				}
			}
		} else if (i == R.id.negative) {
			if (negativeListener != null) negativeListener.onClick(v);
			if (type==MessageType.BAJI_OVER_TIME) {
				msg = logTitle + "：点击邀请好友";
			}else{
				if (negativeText!=null){
					msg = logTitle + "："+negativeText.toString();
				}else{
					msg = "";
				}
			}
		} else if (i == R.id.close) {
			if (closeListener != null) closeListener.onClick(v);
			// Only dialogs whose type is not OTHER log a close line.
			if (type!=MessageType.OTHER){
				msg = logTitle + "：点击关闭";
			}else{
				msg = "";
			}
		}
		LogUtil.dx(msg);
		// The state-loss variant lets a click that arrives after the state is saved still dismiss
		// the dialog without throwing.
		dismissAllowingStateLoss();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style must be set in onCreate, before the dialog window is built.
		setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view;
		if (layoutRes == 0) {
			layoutRes = R.layout.dialog_msg;
		}
		view = inflater.inflate(layoutRes, container, false);
		return view;
	}


	@Override
	public void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (oneShotRunner != null) {
			oneShotRunner.onResume(getView());
			oneShotRunner = null;
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		TextView textView = view.findViewById(R.id.message);
		if (textView != null) {
			// An empty message hides the view, but its text is still set below.
			if (TextUtils.isEmpty(msg)) {
				textView.setVisibility(View.GONE);
			}
			if (useHtmlMsg) {
				// Parses msg as HTML after toString, so any spans already on a CharSequence msg
				// are lost.
				textView.setText(Html.fromHtml(msg.toString()));
			} else {
				textView.setText(msg);
			}
			if (lineSpacing > 0) {
				// Sets a multiplier only, with extra spacing 0, so 1.5 gives one-and-a-half line
				// height.
				textView.setLineSpacing(0, lineSpacing);
			}

			if (msgMaxLine > 0) {
				textView.setMaxLines(msgMaxLine);
			}

			if (msgGravity != null) {
				textView.setGravity(msgGravity);
			}
			logTitle = msg.toString();

		}
		TextView title = view.findViewById(R.id.title);
		if (title != null && !TextUtils.isEmpty(this.title)) {
			title.setText(this.title);
			logTitle = this.title.toString();
		}

		TextView negativeView = view.findViewById(R.id.negative);
		TextView positiveView = view.findViewById(R.id.positive);
		ImageView close = view.findViewById(R.id.close);
		// Layouts without these ids get detached views, so the listeners, colors and texts below
		// go onto views that are never displayed.
		final TextView negative = negativeView == null ? new TextView(getContext()) : negativeView;
		final TextView positive = positiveView == null ? new TextView(getContext()) : positiveView;
		if (close == null) close = new ImageButton(getContext());
		if (imageRes != null) {
			ImageView iv = view.findViewById(R.id.iv_head);
			if (iv != null) {
				iv.setImageResource(imageRes);
			}
		}
		if (this.titleImageRes!=null){
			ImageView imageView = view.findViewById(R.id.iv_title);
			if (imageView!=null){
				imageView.setImageResource(titleImageRes);
			}
		}

		negative.setOnClickListener(this);
		positive.setOnClickListener(this);
		close.setOnClickListener(this);
		// The close button is hidden unless setShowCloseButton(true) was called.
		close.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
		// A color of 0 (unset) leaves the layout's own color.
		if (negativeColor != 0) negative.setTextColor(negativeColor);
		if (positiveColor != 0) positive.setTextColor(positiveColor);

		if (negativeText != null) negative.setText(negativeText);
		if (positiveText != null) positive.setText(positiveText);
		// With the positive button hidden, the negative button widens to the same percentage width
		// at a 194:38 aspect ratio. The cast assumes ConstraintLayout parameters.
		if (hidePositive) {
			positive.setVisibility(View.GONE);
			ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) negative.getLayoutParams();
			if (params != null) {
				params.matchConstraintPercentWidth = 0.692f; //194*2/560
				params.dimensionRatio = "194:38";
				negative.setLayoutParams(params);
			}
		}
		// Applies the same widening to the positive button when it is the only one left.
		if (singleButton) {
			negative.setVisibility(View.GONE);
			ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) positive.getLayoutParams();
			params.matchConstraintPercentWidth = 0.692f; //194*2/560
			params.dimensionRatio = "194:38";
			positive.setLayoutParams(params);
		}
		if (time > 0) {
			// The label puts the seconds left after the positive text, so "OK" with time 10 shows
			// "OK 10s".
			positive.setText(String.format("%s %ds", positiveText, time));
			// Ticks every second over time*1000 ms. onTick writes the whole seconds left back into
			// time, rounding down.
			countDownTimer = new CountDownTimer(time * 1000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					time = millisUntilFinished / 1000;
					positive.setText(String.format("%s %ds", positiveText, time));
				}

				@Override
				public void onFinish() {
					// On expiry, sets a shared flag and then treats the timeout as a negative
					// click, passing the negative button view.
					MyContext.isBjRestoreTimeOut = true;
					if (negativeListener!=null){
						negativeListener.onClick(negative);
					}
					dismissAllowingStateLoss();
				}
			}.start();
		}
	}

	/**
	 * The first argument is the negative (cancel) label and the second is the positive label.
	 */
	public MessageDialog setButton(CharSequence cancel, CharSequence confirm) {
		this.negativeText = cancel;
		this.positiveText = confirm;
		return this;
	}

	/**
	 * Uses the same argument order as setButton: the cancel color comes first.
	 */
	public MessageDialog setButtonColor(int cancel, int confirm) {
		this.positiveColor = confirm;
		this.negativeColor = cancel;
		return this;
	}

	public MessageDialog setImageSrc(int imageRes) {
		this.imageRes = imageRes;
		return this;
	}
	private Integer titleImageRes;
	public MessageDialog setImageTitle(Integer imageRes){
		this.titleImageRes = imageRes;
		return this;
	}
	public MessageDialog setLayoutRes(int layoutRes) {
		this.layoutRes = layoutRes;
		return this;
	}

	public MessageDialog setLineSpace(float spaceMulti) {
		this.lineSpacing = spaceMulti;
		return this;
	}

	public MessageDialog setMsg(CharSequence msg) {
		this.msg = msg;
		return this;
	}

	public MessageDialog setMsgGravity(int gravity) {
		this.msgGravity = gravity;
		return this;
	}

	public MessageDialog setMsgMaxLine(int msgMaxLine) {
		this.msgMaxLine = msgMaxLine;
		return this;
	}


	public MessageDialog setNegativeListener(View.OnClickListener onClickListener) {
		this.negativeListener = onClickListener;

		return this;
	}

	public MessageDialog setNextTime(long time){
		this.nextTime = time;
		return this;
	}

	public MessageDialog setOnClickListener(View.OnClickListener onClickListener) {
		// Despite its name, this sets the listener for the positive button.
		this.positiveListener = onClickListener;

		return this;
	}

	public MessageDialog setOnCloseListener(View.OnClickListener onClickListener) {
		this.closeListener = onClickListener;
		return this;
	}

	public MessageDialog setOneShotRunner(OneShotRunner oneShotRunner) {
		this.oneShotRunner = oneShotRunner;
		return this;
	}

	public MessageDialog setShowCloseButton(boolean showCloseButton) {
		this.showCloseButton = showCloseButton;
		return this;
	}

	public MessageDialog setTime(long time) {
		this.time = time;
		return this;
	}

	public MessageDialog setTitle(CharSequence title) {
		this.title = title;
		return this;
	}

	public MessageDialog setType(MessageType type) {
		this.type = type;
		return this;
	}

	public MessageDialog setUseHtmlMsg(boolean bool) {
		this.useHtmlMsg = bool;
		return this;
	}

	public MessageDialog singleButton() {
		this.singleButton = true;
		return this;
	}

	public static MessageDialog newCleans() {
		MessageDialog cf = new MessageDialog();
		// Uses the dialog_msg_clean layout.
		cf.layoutRes = R.layout.dialog_msg_clean;
		return cf;
	}
	public enum MessageType {
		PAY, SETDOLL, PLAYING_OUT, OTHER,BAJI_OVER_TIME
	}
}
