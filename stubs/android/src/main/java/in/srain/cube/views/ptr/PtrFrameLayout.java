// Stand-in for the ultra-ptr load-more fork (in.srain.cube.views.ptr): the members this app calls.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Holds a header above its one content child and a footer below it. A drag down that the handler
 * allows starts a refresh, a drag up a load-more; refreshComplete() ends either.
 */
public class PtrFrameLayout extends FrameLayout {
    public final static byte PTR_STATUS_INIT = 1;
    public final static byte PTR_STATUS_PREPARE = 2;
    public final static byte PTR_STATUS_LOADING = 3;
    public final static byte PTR_STATUS_COMPLETE = 4;

    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private final PtrIndicator indicator = new PtrIndicator();
    private final int touchSlop;
    private PtrHandler handler;
    private View header, content;
    private final View footer;
    private byte status = PTR_STATUS_INIT;
    private int direction; // 1 pulling down, -1 pulling up
    private float downY;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setHeaderView(label("下拉刷新"));
        footer = label("上拉加载更多");
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 30, 0, 30);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && content == null; i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                content = child;
            }
        }
    }

    public void setHeaderView(View view) {
        removeView(header);
        header = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler uiHandler) {
        uiHandlers.add(uiHandler);
    }

    /**
     * Fixed at 60 dp in this stub. The library instead derives the refresh offset from the
     * header's height times a configurable ratio.
     */
    public int getOffsetToRefresh() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    /**
     * This stub tells the listeners of completion and reset in one go, and the content jumps
     * straight back. The library scrolls back with an animation and calls onUIReset only once the
     * top is reached.
     */
    public void refreshComplete() {
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        status = PTR_STATUS_COMPLETE;
        for (PtrUIHandler h : uiHandlers) h.onUIRefreshComplete(this, true);
        status = PTR_STATUS_INIT;
        moveTo(0, false);
        for (PtrUIHandler h : uiHandlers) h.onUIReset(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (handler == null || content == null) {
            return super.dispatchTouchEvent(e);
        }
        int dy = (int) (e.getY() - downY);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                direction = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (direction == 0 && status == PTR_STATUS_INIT && Math.abs(dy) > touchSlop && (dy > 0
                        ? handler.checkCanDoRefresh(this, content, header)
                        : handler instanceof PtrHandler2 && ((PtrHandler2) handler).checkCanDoLoadMore(this, content, footer))) {
                    direction = dy > 0 ? 1 : -1;
                    status = PTR_STATUS_PREPARE;
                    for (PtrUIHandler h : uiHandlers) h.onUIRefreshPrepare(this);
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (direction != 0) {
                    // This stub halves the drag distance. The library instead divides each move by
                    // a configurable resistance.
                    moveTo(direction > 0 ? Math.max(dy / 2, 0) : Math.min(dy / 2, 0), true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (direction != 0) {
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void release() {
        boolean down = direction > 0;
        direction = 0;
        if (Math.abs(indicator.getCurrentPosY()) < getOffsetToRefresh()) {
            status = PTR_STATUS_INIT;
            moveTo(0, false);
            for (PtrUIHandler h : uiHandlers) h.onUIReset(this);
            return;
        }
        status = PTR_STATUS_LOADING;
        moveTo(down ? header.getMeasuredHeight() : -footer.getMeasuredHeight(), false);
        for (PtrUIHandler h : uiHandlers) h.onUIRefreshBegin(this);
        if (down) {
            handler.onRefreshBegin(this);
        } else {
            ((PtrHandler2) handler).onLoadMoreBegin(this);
        }
    }

    /**
     * Positions change at once through a new layout, with no scrolling animation, unlike the
     * library.
     */
    private void moveTo(int posY, boolean underTouch) {
        indicator.setCurrentPos(posY);
        requestLayout();
        for (PtrUIHandler h : uiHandlers) h.onUIPositionChange(this, underTouch, status, indicator);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (content == null) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        int left = getPaddingLeft() + lp.leftMargin;
        int top = getPaddingTop() + lp.topMargin + indicator.getCurrentPosY();
        int bottom = top + content.getMeasuredHeight();
        content.layout(left, top, left + content.getMeasuredWidth(), bottom);
        header.layout(getPaddingLeft(), top - header.getMeasuredHeight(), getPaddingLeft() + header.getMeasuredWidth(), top);
        footer.layout(getPaddingLeft(), bottom, getPaddingLeft() + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
    }
}
