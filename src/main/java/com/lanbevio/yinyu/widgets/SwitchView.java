/*
 * Draws an on/off switch as a rounded track with a white knob at one end. A click toggles the
 * state through setOpened, which stores it and redraws.
 */
package com.lanbevio.yinyu.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanbevio.yinyu.R;

/**
 * An on/off switch. A tap flips it before the click listener runs, so the listener reads the new state.
 */
public class SwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without being clickable the view would not turn a tap into performClick.
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    public boolean performClick() {
        setOpened(!opened);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 by 28 density-independent pixels; at a density of 2 that is 96 by 56 pixels,
        // which resolveSize then fits to the parent's measure spec.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), r = h / 2;
        rect.set(0, 0, getWidth(), h);
        // The track colour comes from resources on every draw, main when open and gray when
        // closed.
        paint.setColor(getResources().getColor(opened ? R.color.main : R.color.gray));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(getResources().getColor(R.color.white));
        // The knob's radius is half the height less 3 pixels, and its centre is r from the right
        // edge when open and r from the left edge when closed.
        canvas.drawCircle(opened ? getWidth() - r : r, r, r - 3, paint);
    }
}
