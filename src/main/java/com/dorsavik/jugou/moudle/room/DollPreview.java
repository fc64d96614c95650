/*
 * Plays a short intro for a room's doll: the name slides up from the bottom and the image drops
 * from the top, then a bubble fades in, the image wiggles, and the fragment removes itself. Three
 * events must all happen before the slides start: the image finishes loading, and the name and
 * image views each finish their first layout. Each event hands the runner the result of
 * runner.add(). If the image fails to load, the runner never fires and the fragment only removes
 * itself after 3 seconds.
 */
package com.dorsavik.jugou.moudle.room;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.CompatFragment;
import com.dorsavik.jugou.bean.EnterRoomInfo;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.ConditionRunner;

public class DollPreview extends CompatFragment {

    @BindView(R.id.iv_pv_doll)
    ImageView ivPvDoll;
    @BindView(R.id.tv_pv_doll)
    TextView tvPvDoll;
    @BindView(R.id.v_bubble)
    View vBubble;
    Unbinder unbinder;

    /**
     * Both slide animators are null until the matching layout listener runs, because their end
     * positions come from the laid-out top.
     */
    ObjectAnimator tvSlideAnimator;
    ObjectAnimator ivSlideAnimator;

    /**
     * Carries the delayed dismiss and the runner steps. onDestroy clears all of them.
     */
    private Handler handler = new Handler();

    /**
     * Given a count of 3 and fed exactly three add() results. conditionRun uses both slide
     * animators, so it must not run before both layout listeners have created them.
     */
    private ConditionRunner runner = new ConditionRunner(3) {
        @Override
        public void conditionRun() {
            // Restores full opacity just as the slides begin.
            tvPvDoll.setAlpha(1f);
            ivPvDoll.setAlpha(1f);
            tvSlideAnimator.start();
            ivSlideAnimator.start();
            // The fragment removes itself 3 seconds after the slides start.
            handler.postDelayed(()->dismissFragment(),3000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.frag_doll_preview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending dismiss or runner step so none runs against a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("WrongConstant")
    private void dismissFragment(){
        // Does nothing once the fragment is detached. The state-loss commit avoids an exception if
        // the activity has already saved its state.
        if(getActivity()!=null){
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .remove(this)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Expects the RoomInfo that newInstance stored under "data".
        EnterRoomInfo.RoomInfo roomInfo = (EnterRoomInfo.RoomInfo) getArguments().getSerializable("data");
        tvPvDoll.setText(roomInfo.name);

        String dollCover = roomInfo.dollCover;

        // Falls back to the room icon when the doll cover is null or empty.
        if(TextUtils.isEmpty(dollCover)){
            dollCover = roomInfo.icon;
        }

        Glide.with(getContext())
                .load(AppUtils.getImgUrl(dollCover))
                .into(new DrawableImageViewTarget(ivPvDoll){
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        handler.postDelayed(()->dismissFragment(),3000);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        // Counts the loaded image as one of the runner's three conditions.
                        handler.post(runner.add());
                    }
                });
        tvPvDoll.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed at once so the animator is built only from the first layout.
                v.removeOnLayoutChangeListener(this);
                // Slides the name from the fragment root's bottom edge to its laid-out top. For
                // example, with the root bottom at 1920 and the top at 1200, y runs 1920 to 1200
                // over 600 ms.
                tvSlideAnimator = ObjectAnimator.ofFloat(tvPvDoll, "y", getView().getBottom(), top);
                tvSlideAnimator.setInterpolator(new DecelerateInterpolator());
                tvSlideAnimator.setDuration(600);
                handler.postDelayed(runner.add(),200);
            }
        });

        ivPvDoll.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                // Starts the image one full height above y 0, so it begins off the top edge, then
                // lands at its laid-out top.
                ivSlideAnimator = ObjectAnimator.ofFloat(ivPvDoll, "y", -(v.getHeight()), top);
                ivSlideAnimator.setDuration(600);
                ivSlideAnimator.setInterpolator(new DecelerateInterpolator());
                ivSlideAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ObjectAnimator bubbleAnim = ObjectAnimator.ofFloat(vBubble, "alpha", 0, 1);
                        bubbleAnim.setInterpolator(new DecelerateInterpolator());
                        bubbleAnim.setDuration(500);
                        bubbleAnim.start();

                        // Rotation goes 0, -13, 0, 13 and back to 0 degrees at the quarter points.
                        PropertyValuesHolder pvRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                                Keyframe.ofFloat(0f, 0),
                                Keyframe.ofFloat(.25f, -13),
                                Keyframe.ofFloat(.5f, 0),
                                Keyframe.ofFloat(.75f, 13),
                                Keyframe.ofFloat(1f, 0)
                        );
                        ValueAnimator rotateAnim = ObjectAnimator.ofPropertyValuesHolder(ivPvDoll,pvRotation);
                        rotateAnim.setDuration(300);
                        // A repeat count of 2 plays the 300 ms wiggle three times, 900 ms in all.
                        rotateAnim.setRepeatCount(2);
                        rotateAnim.setInterpolator(new LinearInterpolator());
                        rotateAnim.start();
                    }
                });
                handler.postDelayed(runner.add(),200);
            }
        });
    }

    public static DollPreview newInstance(EnterRoomInfo.RoomInfo roomInfo) {

        Bundle args = new Bundle();
        args.putSerializable("data",roomInfo);
        DollPreview fragment = new DollPreview();
        fragment.setArguments(args);
        return fragment;
    }

}
