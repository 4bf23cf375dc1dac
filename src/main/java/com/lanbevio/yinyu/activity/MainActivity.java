/*
 * Hosts the four main pages, each built into its own FrameLayout by a view holder, and switches
 * between them from a row of tab labels. Home and statistics are built once. The sell page is
 * built at start and rebuilt whenever a result with data returns. The more page is rebuilt on
 * every resume.
 */
package com.lanbevio.yinyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.view.MainViewHolder;
import com.lanbevio.yinyu.view.MoreViewHolder;
import com.lanbevio.yinyu.view.SellViewHolder;
import com.lanbevio.yinyu.view.StatisticsViewHolder;

/**
 * 主页：首页、销售、统计、更多四个页签，每页各有容器
 */
public class MainActivity extends BaseActivity {
    /**
     * tabs and containers are parallel: the tab at index i shows the container at index i, so both
     * arrays must keep the same order and length.
     */
    private final int[] tabs = {R.id.tab_home, R.id.tab_sell, R.id.tab_statistics, R.id.tab_more};
    private final int[] containers = {R.id.fl_home, R.id.fl_sell, R.id.fl_statistics, R.id.fl_more};
    private FrameLayout fl_sell, fl_more;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
        for (int tab : tabs) {
            ((TextView) findViewById(tab)).setTypeface(tf);
            findViewById(tab).setOnClickListener(this);
        }
        fl_sell = (FrameLayout) findViewById(R.id.fl_sell);
        fl_more = (FrameLayout) findViewById(R.id.fl_more);
    }

    @Override
    public void dealLogicAfterInitView() {
        new MainViewHolder(this).createView(R.layout.view_home, (FrameLayout) findViewById(R.id.fl_home));
        loadSell();
        new StatisticsViewHolder(this).createView(R.layout.view_statistics, (FrameLayout) findViewById(R.id.fl_statistics));
    }

    @Override
    public void onClickEvent(View view) {
        // Every pass sets all four tabs: tapping tab_sell (index 1) makes fl_sell visible and
        // colours its label with the main colour, and it hides the other three containers and
        // greys their labels.
        for (int i = 0; i < tabs.length; i++) {
            boolean chosen = tabs[i] == view.getId();
            findViewById(containers[i]).setVisibility(chosen ? View.VISIBLE : View.GONE);
            ((TextView) findViewById(tabs[i])).setTextColor(getResources().getColor(chosen ? R.color.main : R.color.font_gray));
        }
    }

    //更多页显示当前的名称和头像
    @Override
    public void onResume() {
        super.onResume();
        fl_more.removeAllViews();
        new MoreViewHolder(this).createView(R.layout.view_more, fl_more);
    }

    //选择器的结果已由BaseActivity保存，销售页按保存的筛选条件重新加载
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked: any result carrying an Intent reloads the
        // sell page, while a result with null data leaves it unchanged.
        if (data != null) {
            loadSell();
        }
    }

    private void loadSell() {
        // Clearing first keeps each rebuild from stacking a new page on top of the old one.
        fl_sell.removeAllViews();
        new SellViewHolder(this).createView(R.layout.view_sell, fl_sell);
    }
}
