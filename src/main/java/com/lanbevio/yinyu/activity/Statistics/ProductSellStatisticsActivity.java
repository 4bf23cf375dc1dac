/*
 * Shows a product sales ranking for a chosen date range, either as a horizontal bar chart or as a
 * paged list, fetched from a remote ranking service. BaseActivity's lifecycle hooks set the fonts,
 * read the stored member id and wire pull-to-refresh. onResume, tab clicks, menu toggles, date
 * picks and paging each reset or advance pageIndex and then call getSellStatisticsList. Its
 * response replaces or extends productRankingBeans, which the list adapter, the chart entries and
 * the axis labels in dataMap all read. In chart mode the list is held in reversed order, so a
 * later page first undoes that reversal before appending.
 */
package com.lanbevio.yinyu.activity.Statistics;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.adapter.ProductRankingAdapter;
import com.lanbevio.yinyu.entity.ProductRanking;
import com.lanbevio.yinyu.entity.ProductRankingBean;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.utili.TimeUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销售统计
 */

public class ProductSellStatisticsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.lv_statistics)
    ListView lv_statistics;
    @BindView(R.id.view_cover)
    View view_cover;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ll_choose_menu)
    LinearLayout ll_choose_menu;
    @BindView(R.id.ll_profit)
    LinearLayout ll_profit;
    @BindView(R.id.ll_amount)
    LinearLayout ll_amount;
    @BindView(R.id.ll_sell_quantity)
    LinearLayout ll_sell_quantity;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.barChart)
    HorizontalBarChart barChart;
    @BindView(R.id.tv_sell_quantity)
    TextView tv_sell_quantity;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_profit)
    TextView tv_profit;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.ll_chart)
    LinearLayout ll_chart;

    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;

    private TimePickerView pvTime;
    /**
     * Read once from shared preferences, defaulting to 0 when nothing is stored, and sent with
     * every request.
     */
    private int memberId;
    /**
     * Holds server order in list mode and reversed order in chart mode after each response; page 1
     * replaces the list object, and later pages append to it.
     */
    private List<ProductRankingBean> productRankingBeans = new ArrayList<>();
    private ProductRankingAdapter productRankingAdapter;
    /**
     * 1-based page sent to the server; every action that starts a fresh query resets it to 1, and
     * only load-more increments it.
     */
    private int pageIndex = 1;
    private int state = 0;// 0收起 1展开
    private int menu = 0; //0 图 1列表
    /**
     * Sent with every request; nothing shown here changes it from 0.
     */
    private int shopId = 0;
    /**
     * Also sent as the request's type parameter and passed to the adapter, so each tab fetches its
     * own figures.
     */
    private int chartType = 0; // 0 销量 1 金额 2 利润
    Typeface tf;
    /**
     * Maps a bar's x index to the product name shown as its axis label; setData fills it.
     */
    private Map<Integer, String> dataMap = new HashMap<>();
    /**
     * Copied from the server's IsMore flag and used to allow or block load-more.
     */
    private boolean isMore = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_product_sell_statistics);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        tv_start_date.setTypeface(tf);
        tv_end_date.setTypeface(tf);
        tv_profit.setTypeface(tf);
        tv_sell_quantity.setTypeface(tf);
        tv_amount.setTypeface(tf);
        tv_profit.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        ll_choose_menu.setVisibility(View.GONE);
        //开始时间
        tv_start_date.setText("2018-11-24");
        // The end date defaults to today, in the same yyyy-MM-dd form that the request sends and
        // the picker parses.
        tv_end_date.setText(TimeUtils.getStringDate(new Date(), "yyyy-MM-dd"));
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer is shown only while the last response reported further pages, and
                // returning false stops load-more from starting.
                if (isMore) {
                    footer.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptr) {
                // Advanced before the request; onError rolls it back if this page fails.
                pageIndex++;
                getSellStatisticsList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptr) {
                // Refresh always restarts at page 1, which replaces the whole list.
                pageIndex = 1;
                getSellStatisticsList();
                ptr.refreshComplete();
            }
        });
        // The first query goes through clickTab, which highlights the tab for chartType 0 before
        // fetching.
        clickTab();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_start_date, R.id.tv_end_date,
            R.id.view_cover, R.id.iv_search, R.id.ll_profit,
            R.id.ll_amount, R.id.ll_sell_quantity, R.id.iv_menu})
    public void onClickEvent(View view) {
        // Each tab case sets chartType and then calls clickTab, which restyles the tabs and
        // reloads page 1.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_date:
                chooseDateTime(tv_start_date);
                break;
            case R.id.view_cover:
                hideCover();
                break;
            case R.id.tv_end_date:
                chooseDateTime(tv_end_date);
                break;
            case R.id.iv_search:
                clickSearch();
                break;
            case R.id.ll_sell_quantity:
                chartType = 0;
                clickTab();
                break;
            case R.id.ll_amount:
                chartType = 1;
                clickTab();
                break;
            case R.id.ll_profit:
                chartType = 2;
                clickTab();
                break;
            case R.id.iv_menu:
                clickMenu();
                break;
        }
    }

    /**
     * 选择开始和结束日期
     */
    private void chooseDateTime(final TextView tv) {

        //时间选择器
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker has only year, month and day wheels and opens at the date currently
                // shown in tv. A pick writes back yyyy-MM-dd, closes the search panel and cover,
                // and re-queries from page 1.
                String time = TimeUtils.getStringDate(date, "yyyy-MM-dd");
                tv.setText(time);
                pageIndex = 1;
                hideSearch();
                hideCover();
                getSellStatisticsList();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDate(TimeUtils.stringToCalendar(tv.getText().toString().trim()))
                .setSubmitColor(Color.parseColor("#00abb5"))
                .setCancelColor(Color.parseColor("#666666"))
                .build();
        pvTime.show();
    }

    /**
     * 图和列表切换
     */
    private void clickMenu() {
        // Flips between chart (menu 0) and list (menu 1) and refetches page 1, because the stored
        // list order differs between the two modes.
        if (menu == 1) {
            iv_menu.setImageResource(R.mipmap.bar_chart);
            menu = 0;
        } else {
            iv_menu.setImageResource(R.mipmap.icon_menu);
            menu = 1;
        }
        pageIndex = 1;
        getSellStatisticsList();
    }

    private void clickSearch() {
        // state records whether the search panel is open; the cover opens with it, so a tap
        // outside the panel closes both through hideCover.
        if (state == 0) {
            ll_choose_menu.setVisibility(View.VISIBLE);
            view_cover.setVisibility(View.VISIBLE);
            state = 1;
        } else {
            ll_choose_menu.setVisibility(View.GONE);
            view_cover.setVisibility(View.GONE);
            state = 0;
        }
    }

    /**
     * Closes only the panel and leaves the cover as it is; chooseDateTime calls hideCover right
     * after this.
     */
    private void hideSearch() {
        ll_choose_menu.setVisibility(View.GONE);
        state = 0;
    }

    private void hideCover() {
        view_cover.setVisibility(View.GONE);
        ll_choose_menu.setVisibility(View.GONE);
        state = 0;
    }

    /**
     * 查询销售数据
     */
    private void getSellStatisticsList() {
        // Both dates are sent exactly as the texts shown on screen.
        String startDate = tv_start_date.getText().toString().trim();
        String endDate = tv_end_date.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("memberId", String.valueOf(memberId));
        map.put("start", startDate);
        map.put("end", endDate);
        map.put("type", String.valueOf(chartType));
        map.put("shopId", String.valueOf(shopId));
        map.put("pageIndex", String.valueOf(pageIndex));
        // Records which page this request is for, so the callbacks can tell whether a later action
        // has moved pageIndex.
        final int requestPage = pageIndex;
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/ProductRanking", map,
                new MyResultCallback<ProductRanking>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ptr.refreshComplete();
                        // Undoes a failed load-more increment only when no other action changed
                        // the page meanwhile; e.g. page 3 fails while pageIndex is still 3, so it
                        // drops to 2 and the next load-more asks for 3 again.
                        if (requestPage > 1 && requestPage == pageIndex) pageIndex--;
                        showToast("服务器异常");
                    }

                    @Override
                    public void onResponse(ProductRanking productRanking) {
                        ptr.refreshComplete();
                        // Drops a reply whose page no longer matches pageIndex, e.g. a page-2
                        // reply that arrives after a refresh reset the page to 1. Only the page
                        // number is compared.
                        if (requestPage != pageIndex) return;
                        Log.i(className, productRanking.toString());
                        // A non-zero Code leaves the current data and views unchanged.
                        if (productRanking.Code == 0) {
                            isMore = productRanking.IsMore;
                            if (pageIndex == 1) {
                                productRankingBeans = productRanking.List;
                            } else {
                                // In chart mode the list still holds the reversed order from the
                                // last reverse(), so it is restored to server order before
                                // appending. Trace: the shown list [C,B,A] becomes [A,B,C], page 2
                                // adds [D,E], and reverse() then gives [E,D,C,B,A].
                                if (menu == 0) Collections.reverse(productRankingBeans);
                                productRankingBeans.addAll(productRanking.List);
                            }
                            // Read before setAdapter resets the scroll, so an appended page keeps
                            // the user's place in the list.
                            int position = lv_statistics.getFirstVisiblePosition();
                            productRankingAdapter = new ProductRankingAdapter(mContext, productRankingBeans, chartType);
                            lv_statistics.setAdapter(productRankingAdapter);
                            if (pageIndex > 1) lv_statistics.setSelection(position);
                            // Reverses the list in chart mode and rebuilds the chart; showData
                            // then picks the chart, the list or the empty-data image.
                            reverse();
                            showData();
                        }
                    }
                });
    }

    /**
     * 点击tab切换
     */
    private void clickTab() {
        // chartType 0 highlights quantity, 1 highlights amount and any other value highlights
        // profit; only the active tab's underline stays visible.
        if (chartType == 0) {
            tv_sell_quantity.setTextColor(getResources().getColor(R.color.bg_color));
            tv_amount.setTextColor(getResources().getColor(R.color.font_gray));
            tv_profit.setTextColor(getResources().getColor(R.color.font_gray));
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);

        } else if (chartType == 1) {
            tv_sell_quantity.setTextColor(getResources().getColor(R.color.font_gray));
            tv_amount.setTextColor(getResources().getColor(R.color.bg_color));
            tv_profit.setTextColor(getResources().getColor(R.color.font_gray));
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
            line3.setVisibility(View.GONE);
        } else {
            tv_sell_quantity.setTextColor(getResources().getColor(R.color.font_gray));
            tv_amount.setTextColor(getResources().getColor(R.color.font_gray));
            tv_profit.setTextColor(getResources().getColor(R.color.bg_color));
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.VISIBLE);
        }
        // Every tab change restarts paging, because each type returns different figures.
        pageIndex = 1;
        getSellStatisticsList();
    }

    private void showData() {
        // An empty result hides both the chart and the list and shows iv_nodata instead.
        if(productRankingBeans.size()>0){
            if (menu == 0) {
                barChart.setVisibility(View.VISIBLE);
                ll_chart.setVisibility(View.VISIBLE);
                ll_list.setVisibility(View.GONE);
            } else {
                barChart.setVisibility(View.GONE);
                ll_list.setVisibility(View.VISIBLE);
                lv_statistics.setVisibility(View.VISIBLE);
            }
            iv_nodata.setVisibility(View.GONE);
        }else{
            lv_statistics.setVisibility(View.GONE);
            barChart.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 0 倒序 1 正序
     */
    private void reverse() {
        // Only chart mode reverses the list before the entries are built, so bar indices run
        // opposite to the server's order.
        if (menu == 0) {
            Collections.reverse(productRankingBeans);
        }
        setChart();
        setData();
        barChart.invalidate();
    }

    @Override
    public void onResume() {
        super.onResume();
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        // Fetches page 1 again on every resume using the current dates and tab.
        pageIndex = 1;
        getSellStatisticsList();
    }

    /**
     * 设置图相关设置
     */
    private void setChart() {

        // 不显示描述文本
        barChart.getDescription().setEnabled(false);
        // 是否可以缩放
        barChart.setPinchZoom(false);

        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        barChart.setNoDataText("暂无数据");
        barChart.setNoDataTextTypeface(tf);

        // 数值显示在柱子顶部
        barChart.setDrawValueAboveBar(true);
        // 获取到X轴设置相应的属性
        XAxis xAxis = barChart.getXAxis();
        // 设置x轴的位置到底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 设置x轴的网格线
        xAxis.setDrawGridLines(false);
        // X轴刻度区间之间的最小间隔
        xAxis.setGranularity(1f);
        // 自定义X轴显示的值

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            // Granularity 1 keeps the ticks on whole indices, so casting the value to int finds
            // the name that setData stored for that bar.
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return dataMap.get((int) value);
            }
        });
        // 设置Y轴的网格线
        barChart.getAxisLeft().setDrawGridLines(false);
        // Y轴方向动画
        barChart.animateY(2000);
        // 取消一些选项，首先获取Chart的元素说明，然后根据具体情况进行相应的显示，或取消显示。
        Legend l = barChart.getLegend();
        l.setEnabled(false);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
    }

    private void setData() {
        // One bar per entry at x equal to its list position, so bar i and dataMap key i name the
        // same product; e.g. three products sit at 0, 1 and 2.
        List<BarEntry> yVals = new ArrayList<>();
        for (int i = 0; i < productRankingBeans.size(); i++) {
            ProductRankingBean bean = productRankingBeans.get(i);
            // 设置图的点
            yVals.add(new BarEntry((float) i, Float.valueOf(bean.RankResult)));
            // 自定义X轴显示的值
            dataMap.put(i, bean.ProductName);
        }
        String str = "";
        if (chartType == 0) {
            str = "销量";
        } else if (chartType == 1) {
            str = "金额";
        } else {
            str = "利润";
        }
        BarDataSet set = new BarDataSet(yVals, str);
        // The template's colors are cycled across the bars in order.
        set.setColors(ColorTemplate.VORDIPLOM_COLORS);
        // 设置是否显示在顶部值上显示值
        set.setDrawValues(true);
        BarData barData = new BarData(set);
        barChart.setData(barData);
        barChart.invalidate();
    }
}
