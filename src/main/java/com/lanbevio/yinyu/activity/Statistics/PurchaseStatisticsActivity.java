/*
 * Shows purchase statistics for the stored member between two dates, optionally filtered by
 * product and shop, as either a paged list or a horizontal bar chart. Each change of date, filter,
 * view mode or chart type sets pageIndex to 1 and calls getPurchaseStatisticsList. That method
 * posts the filters and page number, then passes the reply to the list adapter, reverse() and
 * showData(). Pull-to-refresh reloads page 1, and pull-up load-more asks for the next page while
 * the server reports more. The callbacks share pageIndex, isMore, menu, chartType and
 * purchaseStatisticsBeanList, and a reply for any page other than the current one is dropped.
 */
package com.lanbevio.yinyu.activity.Statistics;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.lanbevio.yinyu.activity.Main.ProductActivity;
import com.lanbevio.yinyu.activity.Main.PurchaseActivity;
import com.lanbevio.yinyu.activity.Main.ShopActivity;
import com.lanbevio.yinyu.adapter.PurchaseStatisticsAdapter;
import com.lanbevio.yinyu.entity.PurchaseStatistics;
import com.lanbevio.yinyu.entity.PurchaseStatisticsBean;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.utili.TimeUtils;
import com.lanbevio.yinyu.widgets.PtrClassicHeader;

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

public class PurchaseStatisticsActivity extends BaseActivity {
    /**
     * One-based page sent to the server. Load-more raises it, every other reload sets it back to
     * 1, and each reply is checked against the page its own request asked for.
     */
    private int pageIndex = 1;
    /**
     * 1 while the filter menu and cover are shown, 0 while they are hidden; clickSearch decides
     * which way to toggle from this value.
     */
    private int state = 0;
    /**
     * 0 means no product filter and is sent as an empty string; it is set from the product
     * picker's result.
     */
    private int productId = 0;
    private String productName = "";
    /**
     * Shop filter that works like productId; it is also passed to PurchaseActivity when a row is
     * tapped.
     */
    private int shopId = 0;
    private String shopName = "";
    /**
     * 1 shows the list and 0 shows the bar chart; clickMenu flips it and showData reads it.
     */
    private int menu = 1;
    /**
     * 1 charts each row's ProductCount and 2 charts its SumPurchasePrice; the value also picks
     * which chart tab is highlighted.
     */
    private int chartType = 1;
    /**
     * Maps a bar's x index to that row's Date so the x-axis formatter can label the bars; setData
     * writes keys 0 to size-1 on each response.
     */
    private Map<Integer, String> dataMap = new HashMap<>();
    /**
     * Last IsMore flag from the server; it gates load-more and decides whether the footer is
     * shown.
     */
    private boolean isMore = false;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.view_cover)
    View view_cover;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.tv_choose_product)
    TextView tv_choose_product;
    @BindView(R.id.tv_product_quantity)
    TextView tv_product_quantity;
    @BindView(R.id.tv_input_product_quantity)
    TextView tv_input_product_quantity;
    @BindView(R.id.tv_purchase_amount)
    TextView tv_purchase_amount;
    @BindView(R.id.tv_input_purchase_amount)
    TextView tv_input_purchase_amount;
    @BindView(R.id.tv_choose_shop)
    TextView tv_choose_shop;
    @BindView(R.id.tv_amount_chart)
    TextView tv_amount_chart;
    @BindView(R.id.tv_product_chart)
    TextView tv_product_chart;
    @BindView(R.id.tv_dao)
    TextView tv_dao;
    @BindView(R.id.barChart)
    HorizontalBarChart barChart;
    @BindView(R.id.ll_chart)
    LinearLayout ll_chart;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.ll_statistics_data)
    LinearLayout ll_statistics_data;
    @BindView(R.id.ll_choose_menu)
    LinearLayout ll_choose_menu;
    @BindView(R.id.lv_statistics)
    ListView lv_statistics;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;

    Typeface tf;
    private int memberId;
    private TimePickerView pvTime;
    /**
     * After each reply this list holds its rows in reversed order, because reverse() flips it in
     * place once the adapter has been set.
     */
    private List<PurchaseStatisticsBean> purchaseStatisticsBeanList;

    private PurchaseStatisticsAdapter purchaseStatisticsAdapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_purchase_statistics);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf = FontUtils.GetFontType(this,"founder_lantingxihei.ttf");
        // Member id read from shared preferences, or 0 if none is stored; it is sent with every
        // request.
        memberId = (int) SPUtils.get(mContext,"MemberId",0);
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        tv_start_date.setTypeface(tf);
        tv_end_date.setTypeface(tf);
        tv_choose_product.setTypeface(tf);
        tv_product_quantity.setTypeface(tf);
        tv_input_product_quantity.setTypeface(tf);
        tv_purchase_amount.setTypeface(tf);
        tv_input_purchase_amount.setTypeface(tf);
        tv_choose_shop.setTypeface(tf);
        tv_amount_chart.setTypeface(tf);
        tv_product_chart.setTypeface(tf);
        tv_dao.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The default start date comes from passing today through TimeUtils.offset with MONTH -1,
        // formatting the result, and offsetting again with DAY_OF_WEEK +1. The end date defaults
        // to today.
        String startDate = TimeUtils.offset(TimeUtils.dateFormat(TimeUtils.offset(new Date(), TimeUtils.DateField.MONTH, -1, "yyyy-MM-dd")), TimeUtils.DateField.DAY_OF_WEEK, 1, "yyyy-MM-dd");
        String stringDate = TimeUtils.getStringDate(new Date(), "yyyy-MM-dd");
        tv_start_date.setText(startDate);
        tv_end_date.setText(stringDate);

        PtrClassicHeader header = new PtrClassicHeader(mContext);
        ptr.setHeaderView(header);
        // The header is registered as both the header view and a UI handler so it can follow the
        // pull progress.
        ptr.addPtrUIHandler(header);
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer is shown only while the last reply reported more pages.
                if(isMore){
                    footer.setVisibility(View.VISIBLE);
                }else{
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is raised before the call so the request carries the next page; onError
                // lowers it again if that page fails.
                pageIndex++;
                getPurchaseStatisticsList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the content is scrolled to its top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Paging starts over from page 1, so the reply replaces the list instead of
                // extending it.
                pageIndex = 1;
                getPurchaseStatisticsList();
                // The refresh indicator is closed at once; the response callbacks also call
                // refreshComplete.
                frame.refreshComplete();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.iv_search, R.id.view_cover, R.id.tv_start_date, R.id.tv_end_date, R.id.tv_choose_product, R.id.tv_choose_shop,
    R.id.tv_amount_chart,R.id.tv_product_chart})
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                clickMenu();
                break;
            case R.id.iv_search:
                clickSearch();
                break;
            case R.id.view_cover:
                hideCover();
                break;
            case R.id.tv_start_date:
                chooseDateTime(tv_start_date);
                break;
            case R.id.tv_end_date:
                chooseDateTime(tv_end_date);
                break;
            case R.id.tv_choose_product:
                chooseProduct();
                break;
            case R.id.tv_choose_shop:
                chooseShop();
                break;
            case R.id.tv_amount_chart:
                // Switches to the amount chart; pageIndex goes back to 1 so the reload replaces
                // the list rather than appending to it.
                chartType = 2;
                pageIndex = 1;
                getPurchaseStatisticsList();
                break;
            case R.id.tv_product_chart:
                chartType = 1;
                pageIndex = 1;
                getPurchaseStatisticsList();
                break;

        }
    }

    /**
     * 点击菜单按钮
     */
    private void clickMenu() {
        // Going from list mode (1) to chart mode (0) only swaps the icon here; showData makes the
        // chart visible once data arrives. Going back hides the chart container at once.
        if(menu == 1){
            iv_menu.setImageResource(R.mipmap.bar_chart);
            menu = 0;
        }else{
            iv_menu.setImageResource(R.mipmap.icon_menu);
            ll_chart.setVisibility(View.GONE);
            menu = 1;
        }
        // A mode change reloads page 1 so that showData lays out the new mode with fresh rows.
        pageIndex = 1;
        getPurchaseStatisticsList();
    }

    /**
     * 选择日期时间
     */
    private void chooseDateTime(final TextView tv) {
        // A new picker is built on each tap, shows only year, month and day, opens on the date
        // already in tv, and writes the chosen date back into that same TextView. This lets one
        // method serve both the start and end fields.
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                String stringDate = TimeUtils.getStringDate(date, "yyyy-MM-dd");
                tv.setText(stringDate);
                // Changing either date restarts paging and closes the filter menu and cover before
                // the reload.
                pageIndex = 1;

                hideSearch();
                hideCover();
                getPurchaseStatisticsList();
            }
        }).setType(new boolean[]{true,true,true,false,false,false})
                .setLabel("年","月","日","","","")
                .setDate(TimeUtils.stringToCalendar(tv.getText().toString().trim()))
                .setSubmitColor(Color.parseColor("#00abb5"))
                .setCancelColor(Color.parseColor("#666666"))
                .build();

        pvTime.show();
    }

    /**
     * 隐藏遮罩和筛选菜单
     */
    private void hideCover(){
        view_cover.setVisibility(View.GONE);
        ll_choose_menu.setVisibility(View.GONE);
        // Setting state to 0 keeps clickSearch in step, so the next tap on search opens the menu
        // again.
        state = 0;
    }

    /**
     * 选择商品
     */
    private void chooseProduct() {
        Intent intent = new Intent(mContext,ProductActivity.class);
        intent.putExtra("isChoose",true);
        intent.putExtra("isSearch",true);
        // Request code 1601 marks a product pick in onActivityResult; the extras ask
        // ProductActivity to run in choose and search mode.
        startActivityForResult(intent,1601);
    }

    /**
     * 选择店铺
     */
    private void chooseShop() {
        Intent intent = new Intent(mContext,ShopActivity.class);
        intent.putExtra("isChoose",true);
        intent.putExtra("isSearch",true);
        // Request code 1602 marks a shop pick in onActivityResult.
        startActivityForResult(intent,1602);
    }

    /**
     * 进货统计列表接口
     */
    private void getPurchaseStatisticsList(){
        String startDate = tv_start_date.getText().toString().trim();
        String endDate = tv_end_date.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("memberId",String.valueOf(memberId));
        map.put("start",startDate);
        map.put("end",endDate);
        // An id of 0 means no filter and is sent as an empty value rather than "0".
        if(productId == 0){
            map.put("productId","");
        }else{
            map.put("productId",String.valueOf(productId));
        }
        if(shopId == 0){
            map.put("shopId","");
        }else{
            map.put("shopId",String.valueOf(shopId));
        }
        map.put("pageIndex",String.valueOf(pageIndex));
        // The page this request is for is captured here so the callbacks can tell whether a newer
        // reload has changed pageIndex since.
        final int requestPage = pageIndex;
        OkHttpClientManager.postAsyn("http://appservice.shop.example/AppService.svc/StatisticsPurchaseInfo", map, new MyResultCallback<PurchaseStatistics>() {
            @Override
            public void onError(Request request, Exception e) {
                ptr.refreshComplete();
                // A failed load-more is rolled back only if nothing has moved pageIndex since. For
                // example, if page 3 fails while pageIndex is still 3, it drops to 2 and the next
                // pull asks for 3 again. A failed page-1 request leaves pageIndex alone.
                if(requestPage > 1 && requestPage == pageIndex){
                    pageIndex--;
                }
                showToast("服务器异常");
            }

            @Override
            public void onResponse(PurchaseStatistics response) {
                ptr.refreshComplete();
                // Stale replies are dropped. If a refresh sets pageIndex to 1 while page 2 is
                // still in flight, the page-2 reply is ignored.
                if(requestPage != pageIndex){
                    return;
                }
                Log.i(className, response.toString());
                // Only Code 0 updates the screen; any other code leaves the current display as it
                // was.
                if(response.Code == 0){
                    isMore = response.IsMore;
                    if(response.List.size() > 0){
                        // The totals come from the response's Z fields rather than from the loaded
                        // rows, so they do not depend on how many pages have been fetched.
                        tv_input_purchase_amount.setText(String.valueOf(response.ZSumPurchasePrice));
                        tv_input_product_quantity.setText(String.valueOf(response.ZProductCount));
                        ll_statistics_data.setVisibility(View.VISIBLE);
                        lv_statistics.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    }else{
                        ll_statistics_data.setVisibility(View.GONE);
                        lv_statistics.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                    // Page 1 replaces the list. For later pages the stored list is still reversed
                    // from the previous reply, so it is flipped back to server order before the
                    // new rows are appended, and reverse() below flips the combined list again.
                    // For example, stored [B,A] plus new page [C] becomes [A,B], then [A,B,C],
                    // then [C,B,A].
                    if(pageIndex == 1){
                        purchaseStatisticsBeanList = response.List;
                    }else{
                        Collections.reverse(purchaseStatisticsBeanList);
                        purchaseStatisticsBeanList.addAll(response.List);
                    }
                    // The scroll position is saved before the adapter is replaced, so a load-more
                    // keeps the user's place instead of jumping to the top.
                    int position = lv_statistics.getFirstVisiblePosition();
                    purchaseStatisticsAdapter = new PurchaseStatisticsAdapter(mContext,purchaseStatisticsBeanList);
                    lv_statistics.setAdapter(purchaseStatisticsAdapter);
                    if(pageIndex > 1) lv_statistics.setSelection(position);
                    lv_statistics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(mContext,PurchaseActivity.class);
                            intent.putExtra("isStatistics",true);
                            // The Date is read from the shared list when the row is tapped, which
                            // is after reverse() has flipped it.
                            intent.putExtra("Date",purchaseStatisticsBeanList.get(position).Date);
                            intent.putExtra("shopId",shopId);
                            intent.putExtra("shopName",shopName);
                            startActivity(intent);
                        }
                    });
                    // reverse() runs after the adapter is given the list and flips that same list
                    // object in place.
                    reverse();
                    showData();
                }
            }
        });
    }

    /**
     * 反转List并刷新图表
     */
    private void reverse() {
        // The shared list is flipped in place, so chart x indexes and later page merges both work
        // on the reversed order.
        Collections.reverse(purchaseStatisticsBeanList);
        setChart();
        setData();
        // Forces the chart to redraw with the new data set.
        barChart.invalidate();
    }

    /**
     * 显示数据
     */
    private void showData() {
        // With no rows, only the no-data image is shown, whatever the mode.
        if(purchaseStatisticsBeanList.size() > 0){
            if(menu == 0){
                barChart.setVisibility(View.VISIBLE);
                ll_chart.setVisibility(View.VISIBLE);
                ll_list.setVisibility(View.GONE);
                // The active tab gets bg_color and its underline: line1 belongs to the product
                // chart and line2 to the amount chart.
                if(chartType == 1){
                    tv_product_chart.setTextColor(getResources().getColor(R.color.bg_color));
                    tv_amount_chart.setTextColor(getResources().getColor(R.color.font_gray));
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                }else if(chartType == 2){
                    tv_product_chart.setTextColor(getResources().getColor(R.color.font_gray));
                    tv_amount_chart.setTextColor(getResources().getColor(R.color.bg_color));
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                }
            }else{
                // List mode hides both chart views and shows the totals block together with the
                // list.
                barChart.setVisibility(View.GONE);
                ll_chart.setVisibility(View.GONE);
                ll_list.setVisibility(View.VISIBLE);
                lv_statistics.setVisibility(View.VISIBLE);
                ll_statistics_data.setVisibility(View.VISIBLE);
            }
            iv_nodata.setVisibility(View.GONE);
        }else{
            ll_list.setVisibility(View.VISIBLE);
            ll_statistics_data.setVisibility(View.GONE);
            lv_statistics.setVisibility(View.GONE);
            barChart.setVisibility(View.GONE);
            ll_chart.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置图表
     */
    private void setChart(){
        // This runs on every reply through reverse(), so the settings are applied again each time.
        barChart.getDescription().setEnabled(false);

        barChart.setPinchZoom(false);

        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        barChart.setNoDataText("暂无数据");
        barChart.setNoDataTextTypeface(tf);
        barChart.setDrawValueAboveBar(true);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps one label per bar index, so labels line up with the keys in
        // dataMap.
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Axis values are bar indexes, and the cast truncates a float such as 2.0 to key
                // 2; an index with no entry yields null.
                return dataMap.get((int)value);
            }
        });

        barChart.getAxisLeft().setDrawGridLines(false);

        // The bars grow over 2000 ms each time data is loaded.
        barChart.animateY(2000);

        Legend legend = barChart.getLegend();
        legend.setEnabled(false);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
    }

    /**
     * 向图表提供数据
     */
    private void setData() {

        List<BarEntry> yVals1 = new ArrayList<>();
        // Bar index i is the row's position in the reversed list, so bar 0 is the last row the
        // server sent.
        for (int i = 0; i < purchaseStatisticsBeanList.size(); i++) {
            PurchaseStatisticsBean purchaseStatisticsBean = purchaseStatisticsBeanList.get(i);
            // Both chart types store the same Date label and differ only in the y value.
            if(chartType == 1){
                yVals1.add(new BarEntry(i, purchaseStatisticsBean.ProductCount));
                dataMap.put(i,purchaseStatisticsBean.Date);
            }
            if(chartType == 2){
                // The amount is converted with floatValue because chart entries take floats.
                yVals1.add(new BarEntry(i, purchaseStatisticsBean.SumPurchasePrice.floatValue()));
                dataMap.put(i,purchaseStatisticsBean.Date);
            }
        }
        String label = "";
        if(chartType == 1){
            label = "商品数量";
        }else if(chartType == 2){
            label = "进货金额";
        }
        BarDataSet set;
        set = new BarDataSet(yVals1, label);
        // The bars cycle through the VORDIPLOM palette.
        set.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set.setDrawValues(true);

        BarData data = new BarData(set);

        barChart.setData(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads the first page, including after a picker closes.
        pageIndex = 1;
        getPurchaseStatisticsList();
    }

    /*回调数据*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1601 and 1602 come from chooseProduct and chooseShop.
        switch (requestCode){
            case 1601:
                // When the picker returns no Intent, the previous product filter stays in place.
                if(data != null){
                    productId = data.getIntExtra("productId",0);
                    productName = data.getStringExtra("productName");
                    tv_choose_product.setText(productName);

                    hideSearch();
                    hideCover();
                    pageIndex = 1;
                    getPurchaseStatisticsList();
                }
                break;
            case 1602:
                // When the picker returns no Intent, the previous shop filter stays in place.
                if(data != null){
                    shopId = data.getIntExtra("shopId",0);
                    shopName = data.getStringExtra("shopName");
                    tv_choose_shop.setText(shopName);

                    hideSearch();
                    hideCover();
                    pageIndex = 1;
                    getPurchaseStatisticsList();
                }
                break;
        }
    }

    /**
     * 点击搜索按钮
     */
    private void clickSearch() {
        // The first tap opens the filter menu over a dim cover; the next tap closes both.
        if(state == 0){
            ll_choose_menu.setVisibility(View.VISIBLE);
            view_cover.setVisibility(View.VISIBLE);
            state = 1;
        }else{
            ll_choose_menu.setVisibility(View.GONE);
            // hideCover already sets state to 0, so the assignment below repeats it.
            hideCover();
            state = 0;
        }
    }

    /**
     * 隐藏筛选菜单
     */
    private void hideSearch() {
        // Unlike hideCover, this leaves the cover view visible or hidden as it was.
        ll_choose_menu.setVisibility(View.GONE);
        state = 0;
    }
}
