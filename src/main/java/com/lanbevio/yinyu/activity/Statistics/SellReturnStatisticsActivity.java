/*
 * Shows sales-return statistics for a date range, with optional product, shop and payment-method
 * filters, as a paged list or a horizontal bar chart. onResume, every filter change, the chart
 * toggles and pull-to-refresh reset pageIndex to 1 and call getSellReturnStatisticsList; load-more
 * increments it first. The async callback merges the returned page into
 * sellReturnStatisticsBeanList, rebuilds the list adapter, and then reverse, setChart, setData and
 * showData redraw the chart and switch visibility. The shared flags pageIndex, menu, chartType and
 * state decide what each request sends and how its reply is shown. In chart mode the stored list
 * is kept reversed, so appending a page first restores page order.
 */
package com.lanbevio.yinyu.activity.Statistics;

import android.content.Intent;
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
import com.lanbevio.yinyu.activity.Main.ProductActivity;
import com.lanbevio.yinyu.activity.Main.ShopActivity;
import com.lanbevio.yinyu.activity.Sell.PaymentMethodActivity;
import com.lanbevio.yinyu.adapter.SellReturnStatisticsAdapter;
import com.lanbevio.yinyu.entity.StatisticsSalesReturn;
import com.lanbevio.yinyu.entity.StatisticsSalesReturnBean;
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

public class SellReturnStatisticsActivity extends BaseActivity{
    //退货量/退货金额
    @BindView(R.id.tv_product_quantity) TextView tv_product_quantity; //商品数量
    @BindView(R.id.tv_return_amount) TextView tv_return_amount; //退货金额
    @BindView(R.id.tv_input_product_quantity) TextView tv_input_product_quantity; //商品数量
    @BindView(R.id.tv_input_return_amount) TextView tv_input_return_amount; //退货金额

    //筛选条件
    @BindView(R.id.tv_start_date) TextView tv_start_date; //开始日期
    @BindView(R.id.tv_end_date) TextView tv_end_date; //结束日期
    @BindView(R.id.tv_choose_product) TextView tv_choose_product; //选择商品
    @BindView(R.id.tv_choose_shop) TextView tv_choose_shop; //选择店铺
    @BindView(R.id.tv_choose_paytype) TextView tv_choose_paytype; //选择付款方式
    @BindView(R.id.tv_dao) TextView tv_dao; //“至”

    //小标题
    @BindView(R.id.tv_title) TextView tv_title; //小标题
    @BindView(R.id.iv_menu) ImageView iv_menu; //切换柱状图/列表按钮
    @BindView(R.id.iv_search) ImageView iv_search; //查询按钮

    @BindView(R.id.tv_order_chart) TextView tv_order_chart; //订单数量
    @BindView(R.id.tv_amount_chart) TextView tv_amount_chart; //金额
    @BindView(R.id.line1) View line1; //线1
    @BindView(R.id.line2) View line2; //线2

    /**
     * One-based page number sent to the service. Callbacks compare it with the page they requested
     * so that replies overtaken by a newer request are dropped.
     */
    private int pageIndex = 1;
    /**
     * 0 means the filter menu and cover are hidden and 1 means they are shown. clickSearch toggles
     * it, and hideCover and hideSearch reset it to 0.
     */
    private int state = 0; //查询状态
    /**
     * 1 is list mode, the initial state, and 0 is bar-chart mode. In chart mode
     * getSellReturnStatisticsList and reverse keep sellReturnStatisticsBeanList in reversed order.
     */
    private int menu = 1; //列表/柱状图切换状态
    /**
     * 1 plots ReturnsCount under the label 商品数量, and 2 plots SumOrderPrice under the label 退货金额.
     * Any other value makes setData build an empty set.
     */
    private int chartType = 1; //图表数据

    //遮罩层和查询条件
    @BindView(R.id.view_cover) View view_cover; //遮罩层
    @BindView(R.id.ll_choose_menu) LinearLayout ll_choose_menu; //选择筛选条件菜单

    //统计数据
    @BindView(R.id.ll_statistics_data) LinearLayout ll_statistics_data; //分析数据
    @BindView(R.id.ll_chart) LinearLayout ll_chart; //柱状图
    @BindView(R.id.ll_list) LinearLayout ll_list; //列表

    @BindView(R.id.lv_statistics) ListView lv_statistics;
    private SellReturnStatisticsAdapter adapter;
    /**
     * The filter ids stay 0 until a chooser returns a result, and they are sent to the service as
     * "0" in that case.
     */
    private int productId;
    private String productName;
    private int shopId;
    private String shopName;
    private int paymentMethodId;
    private String paymentMethodName;
    @BindView(R.id.iv_nodata) ImageView iv_nodata; //无数据显示

    @BindView(R.id.barChart) HorizontalBarChart barChart; //柱状图
    /**
     * Maps a bar index to the bean's Date string. setData writes it and the x-axis formatter reads
     * it.
     */
    private Map<Integer, String> dataMap = new HashMap();

    /**
     * Holds every page loaded since the last page-1 reply. A page-1 reply replaces the list
     * outright and later pages are appended.
     */
    private List<StatisticsSalesReturnBean> sellReturnStatisticsBeanList = new ArrayList<>();

    private TimePickerView pvTime; //时间选择器
    /**
     * Copied from IsMore in the last successful reply. It gates the pull-up load-more gesture and
     * footer.
     */
    private boolean isMore = false;

    @BindView(R.id.iv_back) ImageView iv_back; //返回
    private int memberId;
    private Typeface tf;
    @BindView(R.id.ptr) PtrClassicFrameLayout ptr; //下拉刷新

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_sell_return_statistics);

        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Falls back to 0 when no "MemberId" is stored. The value is sent with every statistics
        // request.
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        tf = getLantingXihei();
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        tv_start_date.setTypeface(tf);
        tv_dao.setTypeface(tf);
        tv_end_date.setTypeface(tf);
        tv_choose_product.setTypeface(tf);
        tv_choose_shop.setTypeface(tf);
        tv_choose_paytype.setTypeface(tf);
        tv_product_quantity.setTypeface(tf);
        tv_input_product_quantity.setTypeface(tf);
        tv_return_amount.setTypeface(tf);
        tv_input_return_amount.setTypeface(tf);
        tv_order_chart.setTypeface(tf);
        tv_amount_chart.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The default range is built by moving today back one month with TimeUtils and then
        // shifting that date by 1 in the DAY_OF_WEEK field. The end date is today, and both use
        // yyyy-MM-dd. These TextViews are the only place the request reads the range from.
        String startDate = TimeUtils.offset(TimeUtils.dateFormat(TimeUtils.offset(new Date(), TimeUtils.DateField.MONTH, -1, "yyyy-MM-dd")), TimeUtils.DateField.DAY_OF_WEEK, 1, "yyyy-MM-dd");
        String endDate = TimeUtils.getStringDate(new Date(), "yyyy-MM-dd");
        tv_start_date.setText(startDate);
        tv_end_date.setText(endDate);

        PtrClassicHeader header = new PtrClassicHeader(mContext);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        // PtrHandler2 serves both the pull-down refresh and the pull-up load-more gestures on the
        // same frame.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer is visible only while the server reports more pages. Returning false
                // blocks the load-more gesture.
                if (isMore) {
                    footer.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Moves to the next page before requesting it, so the reply is appended. onError
                // rolls the increment back if it is still current.
                pageIndex++;
                getSellReturnStatisticsList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the content can be pulled down, that is, when it is
                // scrolled to the top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                getSellReturnStatisticsList();
                // refreshComplete runs right after the async request is started, so the header
                // closes before data arrives. The callbacks also call it.
                frame.refreshComplete();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the return from a chooser, so the list reloads
        // from page 1.
        pageIndex = 1;
        getSellReturnStatisticsList();
    }

    @Override
    @OnClick({R.id.iv_back,R.id.tv_start_date,R.id.tv_end_date,R.id.iv_menu,R.id.tv_order_chart,R.id.tv_amount_chart,R.id.tv_choose_product,R.id.iv_search,R.id.tv_choose_shop,R.id.tv_choose_paytype,R.id.view_cover})
    public void onClickEvent(View view) {
        // Every filter action below ends by reloading from page 1, so a result never mixes pages
        // fetched under different filters.
        switch(view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu: //切换柱状图/列表
                clickMenu();
                break;
            case R.id.iv_search: //查询
                clickSearch();
                break;
            case R.id.tv_start_date: //点击开始日期
                chooseDateTime(tv_start_date);
                break;
            case R.id.tv_end_date: //点击结束日期
                chooseDateTime(tv_end_date);
                break;
            case R.id.tv_choose_product: //选择商品
                chooseProduct();
                break;
            case R.id.tv_choose_shop: //选择店铺
                chooseShop();
                break;
            case R.id.tv_choose_paytype: //选择付款方式
                choosePayType();
                break;
            case R.id.view_cover: //遮罩层
                hideCover();
                break;
            case R.id.tv_order_chart: //点击订单数量按钮
                // Switching the chart metric reloads from page 1 instead of re-plotting the loaded
                // list, so the chart restarts from the first page.
                chartType = 1;
                pageIndex = 1;
                getSellReturnStatisticsList();
                break;
            case R.id.tv_amount_chart: //点击金额按钮
                chartType = 2;
                pageIndex = 1;
                getSellReturnStatisticsList();
                break;
            default:
                break;
        }
    }

    //选择商品
    private void chooseProduct() {
        Intent intent = new Intent(mContext, ProductActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch", true); //搜索
        // The request codes 1601, 351 and 1602 are matched in onActivityResult. Each chooser gets
        // the isChoose and isSearch extras.
        startActivityForResult(intent, 1601);
    }

    //选择付款方式
    private void choosePayType() {
        Intent intent = new Intent(mContext, PaymentMethodActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch", true); //搜索
        startActivityForResult(intent, 351);
    }

    //选择店铺
    private void chooseShop() {
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch", true); //搜索
        startActivityForResult(intent, 1602);
    }

    //设置时间选择器
    private void chooseDateTime(final TextView tv) {
        // The picker opens at the date currently shown in the tapped field. On confirm it writes
        // the new date back, closes the menu and cover, and reloads page 1.
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = TimeUtils.getStringDate(date, "yyyy-MM-dd");
                tv.setText(time);
                pageIndex = 1;
                hideSearch();
                hideCover();
                getSellReturnStatisticsList();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "", "", "")
                .setDate(TimeUtils.stringToCalendar(tv.getText().toString().trim()))
                .setSubmitColor(Color.parseColor("#00abb5"))
                .setCancelColor(Color.parseColor("#666666"))
                .build();
        pvTime.show();
    }

    //处理选择返回的数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch reads the chooser's id extra (defaulting to 0) and its name, shows the name
        // on the filter button, closes the menu and cover, and reloads from page 1. A null Intent
        // leaves the current filter unchanged.
        switch (requestCode) {
            case 351: //选择付款方式
                if (data != null) {
                    paymentMethodId = data.getIntExtra("paymentMethodId", 0);
                    paymentMethodName = data.getStringExtra("paymentMethodName");
                    tv_choose_paytype.setText(paymentMethodName);
                    hideSearch(); //隐藏查询菜单
                    hideCover(); //隐藏遮罩层
                    pageIndex = 1;
                    getSellReturnStatisticsList();
                }
                break;
            case 1601: //选择商品
                if(data != null){
                    productId = data.getIntExtra("productId", 0);
                    productName = data.getStringExtra("productName");
                    tv_choose_product.setText(productName);
                    hideSearch(); //隐藏查询菜单
                    hideCover(); //隐藏遮罩层
                    pageIndex = 1;
                    getSellReturnStatisticsList();
                }
                break;
            case 1602: //选择店铺
                if(data != null){
                    shopId = data.getIntExtra("shopId", 0);
                    shopName = data.getStringExtra("shopName");
                    tv_choose_shop.setText(shopName);
                    hideSearch(); //隐藏查询菜单
                    hideCover(); //隐藏遮罩层
                    pageIndex = 1;
                    getSellReturnStatisticsList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏遮罩层
     */
    private void hideCover() {
        // Hides both the cover and the menu and resets state, so the next tap on search opens the
        // menu again.
        view_cover.setVisibility(View.GONE);
        ll_choose_menu.setVisibility(View.GONE);
        state = 0;
    }

    /**
     * 点击查询
     */
    private void clickSearch() {
        // Toggles the filter menu and the dimming cover together, keeping state in step with their
        // visibility.
        if(state == 0){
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
     * 柱状图和列表切换
     */
    private void clickMenu() {
        // When menu is 1, switches to chart mode and shows the bar_chart icon; otherwise switches
        // back to list mode and hides the chart container. Reloading page 1 afterwards rebuilds
        // the list in the order the new mode expects, rather than reversing the loaded list in
        // place.
        if(menu == 1){
            iv_menu.setImageResource(R.mipmap.bar_chart);
            menu = 0;
        } else {
            iv_menu.setImageResource(R.mipmap.icon_menu);
            ll_chart.setVisibility(View.GONE);
            menu = 1;
        }
        pageIndex = 1;
        getSellReturnStatisticsList();
    }


    /**
     * 隐藏查询菜单
     */
    private void hideSearch() {
        ll_choose_menu.setVisibility(View.GONE);
        state = 0;
    }

    /**
     * 加载退货统计
     */
    private void getSellReturnStatisticsList() {
        // Every parameter is sent as a string, and the date range is read from the two date
        // TextViews at call time.
        String start = tv_start_date.getText().toString().trim();
        String end = tv_end_date.getText().toString().trim();
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", String.valueOf(memberId));
        params.put("start", start);
        params.put("end", end);
        params.put("productId", String.valueOf(productId));
        params.put("shopId", String.valueOf(shopId));
        params.put("payType", String.valueOf(paymentMethodId));
        params.put("pageIndex", String.valueOf(pageIndex)); //页码
        // Captures the page at send time, so the callbacks can tell whether a newer request has
        // changed pageIndex since.
        final int requestPage = pageIndex;
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/StatisticsSalesReturns", params, new MyResultCallback<StatisticsSalesReturn>() {
            @Override
            public void onError(Request request, Exception e) {
                ptr.refreshComplete();
                // Rolls back only a load-more that is still current. For example, if page 3 fails
                // while pageIndex is still 3, it drops to 2 and the next pull retries page 3. Page
                // 1 is never decremented.
                if (requestPage > 1 && requestPage == pageIndex) pageIndex--;
                showToast("服务器异常");
            }

            @Override
            public void onResponse(StatisticsSalesReturn statistics) {
                ptr.refreshComplete();
                // Drops stale replies. If a page-2 load-more is overtaken by a refresh that resets
                // pageIndex to 1, the page-2 reply has requestPage 2, which is not 1, so it is
                // ignored.
                if (requestPage != pageIndex) return;
                Log.i(className, statistics.toString());
                // Only Code 0 updates the data. Any other code leaves the list, chart and totals
                // as they were.
                if (statistics.Code == 0) {
                    isMore = statistics.IsMore;
                    if (pageIndex == 1) {
                        sellReturnStatisticsBeanList = statistics.List;
                    } else {
                        // In chart mode the stored list is reversed, so it is flipped back to page
                        // order before appending; reverse() then flips it again. For example,
                        // [b,a] becomes [a,b], page [c] makes it [a,b,c], and reverse() yields
                        // [c,b,a].
                        if (menu == 0) Collections.reverse(sellReturnStatisticsBeanList);
                        sellReturnStatisticsBeanList.addAll(statistics.List);
                    }
                    if (sellReturnStatisticsBeanList.size() > 0) {
                        // The totals come from the reply's ZReturnsCount and ZReturnsPrice and are
                        // set only when the list is non-empty. An empty result leaves the earlier
                        // totals on screen.
                        tv_input_product_quantity.setText(String.valueOf(statistics.ZReturnsCount + ""));
                        tv_input_return_amount.setText(String.valueOf(statistics.ZReturnsPrice));
                        lv_statistics.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    } else {
                        lv_statistics.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                    // Setting a new adapter resets the scroll position. The first visible row is
                    // saved beforehand and restored for pages after the first, so appending a page
                    // does not jump the list to the top.
                    int position = lv_statistics.getFirstVisiblePosition();
                    adapter = new SellReturnStatisticsAdapter(mContext, sellReturnStatisticsBeanList);
                    lv_statistics.setAdapter(adapter);
                    if (pageIndex > 1) lv_statistics.setSelection(position);
                    reverse();
                    showData();
                }
            }
        });
    }

    //柱状图时倒序排列，然后刷新图表
    private void reverse() {
        // Flips the order only in chart mode, then rebuilds the chart configuration and data from
        // the list. invalidate makes the chart redraw with the new data.
        if(menu == 0){ //柱状图
            Collections.reverse(sellReturnStatisticsBeanList);
        }
        setChart();
        setData();
        barChart.invalidate();
    }

    //根据数据判断显示柱状图还是列表
    private void showData() {
        // An empty list hides the data area and chart and shows the no-data image. Otherwise menu
        // picks chart or list, and in chart mode chartType decides which tab gets the bg_color
        // text and its underline.
        if (sellReturnStatisticsBeanList.size() > 0) {
            ll_statistics_data.setVisibility(View.VISIBLE);
            if (menu == 0) { //柱状图
                barChart.setVisibility(View.VISIBLE);
                ll_chart.setVisibility(View.VISIBLE);
                ll_list.setVisibility(View.GONE);
                if (chartType == 1) { //数量
                    tv_order_chart.setTextColor(getResources().getColor(R.color.bg_color));
                    tv_amount_chart.setTextColor(getResources().getColor(R.color.font_gray));
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                } else if (chartType == 2) { //金额
                    tv_order_chart.setTextColor(getResources().getColor(R.color.font_gray));
                    tv_amount_chart.setTextColor(getResources().getColor(R.color.bg_color));
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                }
            } else {
                barChart.setVisibility(View.GONE);
                ll_chart.setVisibility(View.GONE);
                ll_list.setVisibility(View.VISIBLE);
                lv_statistics.setVisibility(View.VISIBLE);
            }
            iv_nodata.setVisibility(View.GONE);
        } else {
            ll_statistics_data.setVisibility(View.GONE);
            lv_statistics.setVisibility(View.GONE);
            barChart.setVisibility(View.GONE);
            ll_chart.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
    }

    //设置图表
    private void setChart() {
        // This configuration is applied again on every successful load, so the two-second Y
        // animation replays each time.
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        barChart.setNoDataText("暂无数据");
        barChart.setNoDataTextTypeface(tf);
        barChart.setDrawValueAboveBar(true);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//设置网格线
        xAxis.setGranularity(1f); // 设置最小间隔，防止当放大时，出现重复标签。
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is cast to an int bar index and looked up in dataMap. A value
                // with no entry yields null from the map.
                return dataMap.get((int) value);
            }
        });
        barChart.getAxisLeft().setDrawGridLines(false);//设置左侧网格线
        barChart.animateY(2000);
        barChart.getLegend().setEnabled(false);
        barChart.getLegend().setOrientation(Legend.LegendOrientation.HORIZONTAL);
    }

    //设置图表数据
    private void setData() {
        List<BarEntry> list = new ArrayList<>();
        // Each bar's x position is its list index, which is the same key written into dataMap, so
        // the axis labels show that bean's Date.
        for (int i = 0; i < sellReturnStatisticsBeanList.size(); i++) {
            StatisticsSalesReturnBean bean = sellReturnStatisticsBeanList.get(i);
            if (chartType == 1) { //商品数量
                list.add(new BarEntry(i, bean.ReturnsCount));
                dataMap.put(i, bean.Date);
            }
            if (chartType == 2) { //退货金额
                // The amount goes through Float.valueOf because BarEntry takes a float y value.
                list.add(new BarEntry(i, Float.valueOf(bean.SumOrderPrice)));
                dataMap.put(i, bean.Date);
            }
        }
        // The label names the data set only. The legend is disabled in setChart, so the label is
        // not drawn.
        String label = "";
        if (chartType == 1) { //商品数量
            label = "商品数量";
        } else if (chartType == 2) { //退货金额
            label = "退货金额";
        }
        BarDataSet set = new BarDataSet(list, label);
        // The bars take their colours in turn from the library's VORDIPLOM_COLORS palette.
        set.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set.setDrawValues(true);
        BarData data = new BarData(set);
        // Replaces any earlier chart data. The caller reverse() then invalidates the chart so it
        // redraws.
        barChart.setData(data);
    }
}
