/*
 * Provides a pull-to-refresh header that plays a frame animation while a refresh runs. Every
 * constructor inflates the header layout into this view and captures the image's
 * AnimationDrawable. PtrFrameLayout then drives it through the PtrUIHandler callbacks: begin
 * starts the animation, while prepare and complete stop it. Position changes are checked for the
 * pull crossing the refresh offset while still touched in prepare status, and each crossing
 * direction goes to its own private hook.
 */
package com.lanbevio.yinyu.widgets;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanbevio.yinyu.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrClassicHeader extends FrameLayout implements PtrUIHandler {

    private ImageView mPush;
    /**
     * Shared by the refresh callbacks. It is set once in initView, which every constructor calls.
     */
    AnimationDrawable animationDrawable=null;


    public PtrClassicHeader(Context context) {
        super(context);
        initView();
    }

    public PtrClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PtrClassicHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.ptr_classic_header, this);
        mPush = (ImageView) header.findViewById(R.id.iv_animation);

        // The image must be set before getDrawable is read, and the resource has to be an
        // animation list, or the cast below throws ClassCastException.
        mPush.setImageResource(R.drawable.animation_refresh_clockwise);
        animationDrawable=(AnimationDrawable)mPush.getDrawable();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Stopping here halts any animation still running when a new pull starts, so it plays only
     * between begin and complete.
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        animationDrawable.stop();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        animationDrawable.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isSuccess) {
        animationDrawable.stop();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int maxOffset = frame.getOffsetToRefresh();
        final int curOffset = ptrIndicator.getCurrentPosY();
        final int lastOffset = ptrIndicator.getLastPosY();
        // Example with a refresh offset of 120: last 130 and current 110 counts as moving back up
        // past it; last 100 and current 125 counts as crossing down. Because one comparison is
        // inclusive, a pull resting exactly at 120 triggers neither branch.
        if (curOffset < maxOffset && lastOffset >= maxOffset) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                crossRotateLineFromBottomUnderTouch(frame);
            }
        } else if (curOffset > maxOffset && lastOffset <= maxOffset) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                crossRotateLineFromTopUnderTouch(frame);
            }
        }
    }

    private void crossRotateLineFromTopUnderTouch(PtrFrameLayout frame) {
    }

    private void crossRotateLineFromBottomUnderTouch(PtrFrameLayout frame) {
    }

}
