/*
 * Extends ListView with a text header and a text footer. A refresh starts when the list shows its
 * first position and a touch is released lower than where it went down by more than the header's
 * height. A load starts when the footer is tapped or when scrolling stops with the last row
 * visible. The refreshing and loading flags block a second listener call until stopRefresh or
 * stopLoadMore clears them and restores the row text.
 */
package com.lanbevio.yinyu.widgets.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with one header row (pull down at the top to refresh) and, while load-more is on,
 * a footer row "加载更多" that loads the next page when tapped or scrolled to.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private final TextView header, footer;
    private IXListViewListener listener;
    private boolean pullLoadEnable, refreshing, loading;
    private float downY;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = row("下拉刷新");
        // The header is added here, before any adapter is set, and it cannot be selected.
        addHeaderView(header, null, false);
        footer = row("加载更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        setOnScrollListener(this);
    }

    private TextView row(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 30, 0, 30);
        return view;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        // Comparing with the current flag keeps the footer from being added or removed twice.
        if (enable && !pullLoadEnable) {
            addFooterView(footer, null, false);
        } else if (!enable && pullLoadEnable) {
            removeFooterView(footer);
        }
        pullLoadEnable = enable;
    }

    public void stopRefresh() {
        refreshing = false;
        header.setText("下拉刷新");
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("加载更多");
    }

    private void startLoadMore() {
        // No load starts while load-more is off, while one is already running, or when no listener
        // is set.
        if (pullLoadEnable && !loading && listener != null) {
            loading = true;
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && getFirstVisiblePosition() == 0
                && ev.getY() - downY > header.getHeight() && !refreshing && listener != null) {
            refreshing = true;
            header.setText("正在刷新...");
            listener.onRefresh();
        }
        // The event still goes to ListView, so scrolling and item clicks work alongside the pull
        // check.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so with the footer attached the last
        // position is the footer itself.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
