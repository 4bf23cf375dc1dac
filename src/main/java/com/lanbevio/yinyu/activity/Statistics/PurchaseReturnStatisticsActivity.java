/*
 * Shows purchase-return statistics for the logged-in member, either as a paged list with totals or
 * as a horizontal bar chart. The filters are the start and end dates held in two text views plus
 * the product and shop ids, and each change to them resets pageIndex to 1 and calls
 * getPurchaseStatisticsList, which posts them to the statistics service. Its callback drops
 * responses for pages no longer wanted and merges later pages into purchaseReturnBeans. It then
 * rebuilds the list adapter, lets reverse() feed the same list into the chart, and has showData
 * pick what is visible from menu and chartType. onResume reloads page 1 each time the screen comes
 * to the front.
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
import com.lanbevio.yinyu.activity.Main.PurchaseReturnsActivity;
import com.lanbevio.yinyu.activity.Main.ShopActivity;
import com.lanbevio.yinyu.adapter.PurchaseStatisticsReturnAdapter;
import com.lanbevio.yinyu.entity.StatisticsPurchaseReturnBean;
import com.lanbevio.yinyu.entity.StatisticsPurchaseReturns;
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

public class PurchaseReturnStatisticsActivity extends BaseActivity {

    /**
     * One-based page sent to the service. Load-more increments it, and every filter, tab or mode
     * change sets it back to 1.
     */
    private int pageIndex = 1;//页索引
    /**
     * Filter panel toggle: 0 means the panel is hidden and 1 means it is shown. Only clickSearch
     * and hideSearch change it.
     */
    private int state = 0;
    private TimePickerView pvTime;

    /**
     * Zero means no product filter and is sent as an empty string. shopId below follows the same
     * rule.
     */
    private int productId = 0;
    private String productName = "";
    private int shopId = 0;
    private String shopName = "";
    private int memberId;

    /**
     * After each successful response this list is kept in reversed order, because reverse() flips
     * it in place for the chart. The next page and item clicks both work on this same list.
     */
    private List<StatisticsPurchaseReturnBean> purchaseReturnBeans;
    private PurchaseStatisticsReturnAdapter adapter;

    /**
     * One means list mode and 0 means chart mode. showData reads it to choose which container is
     * visible.
     */
    private int menu = 1;
    //1商品数量 2进货金额
    private int chartType = 1;
    Typeface tf;


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_choose_product)
    TextView tv_choose_product;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.tv_product_quantity)
    TextView tv_product_quantity;
    @BindView(R.id.tv_purchase_amount)
    TextView tv_purchase_amount;
    @BindView(R.id.tv_dao)
    TextView tv_dao;
    @BindView(R.id.tv_input_product_quantity)
    TextView tv_input_product_quantity;
    @BindView(R.id.tv_input_purchase_amount)
    TextView tv_input_purchase_amount;
    @BindView(R.id.ll_statistics_data)
    LinearLayout ll_statistics_data;
    @BindView(R.id.ll_chart)
    LinearLayout ll_chart;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_product_chart)
    TextView tv_product_chart;
    @BindView(R.id.tv_amount_chart)
    TextView tv_amount_chart;
    @BindView(R.id.ll_choose_menu)
    LinearLayout ll_choose_menu;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.lv_statistics)
    ListView lv_statistics;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.barChart)
    HorizontalBarChart barChart;
    @BindView(R.id.tv_choose_shop)
    TextView tv_choose_shop;
    @BindView(R.id.view_cover)
    View view_cover;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;

    /**
     * Maps a bar's x index to its date label. Entries are overwritten by index and never removed,
     * so keys from an earlier, longer list remain.
     */
    private Map<Integer, String> dataMap = new HashMap<>();
    /**
     * Copied from the last accepted response; checkCanDoLoadMore returns it to allow or block
     * paging.
     */
    private boolean isMore = false;//是否有列表更多功能

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_purchase_return_statistics);
        // Binding has to follow setContentView, because the annotated views must already exist in
        // the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
        // Falls back to 0 when no member id is stored, and that value is still sent with every
        // request.
        memberId = (Integer) SPUtils.get(mContext, "MemberId", 0);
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
        // The default start date takes today, offsets it by -1 MONTH, formats and parses it, then
        // offsets it by +1 DAY_OF_WEEK, all through TimeUtils. The end date defaults to today.
        String startDate = TimeUtils.offset(TimeUtils.dateFormat(TimeUtils.offset(new Date(), TimeUtils.DateField.MONTH, -1,"yyyy-MM-dd")), TimeUtils.DateField.DAY_OF_WEEK, 1, "yyyy-MM-dd");
        String stringDate = TimeUtils.getStringDate(new Date(), "yyyy-MM-dd");
        tv_start_date.setText(startDate);
        tv_end_date.setText(stringDate);
        PtrClassicHeader header = new PtrClassicHeader(mContext);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer is shown only while the server reports more pages, so the pull-up
                // gesture stays hidden otherwise.
                if (isMore){
                    footer.setVisibility(View.VISIBLE);
                }else {
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is incremented before the request goes out. onError steps it back if
                // that request fails while it is still the current page.
                pageIndex++;
                getPurchaseStatisticsList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                getPurchaseStatisticsList();
                // This runs right after the asynchronous request starts, so the header closes
                // before data arrives. Both callbacks also call refreshComplete.
                frame.refreshComplete();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_end_date, R.id.tv_start_date, R.id.iv_menu, R.id.iv_search, R.id.tv_product_chart, R.id.tv_amount_chart, R.id.view_cover, R.id.tv_choose_product, R.id.tv_choose_shop})
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                clickMenu();
                break;
            case R.id.iv_search:
                clickSearch();
                break;
            case R.id.tv_end_date:
                chooseDateTime(tv_end_date);
                break;
            case R.id.tv_start_date:
                chooseDateTime(tv_start_date);
                break;
            case R.id.tv_choose_product:
                chooseProduct();
                break;
            case R.id.tv_choose_shop:
                chooseShop();
                break;
            case R.id.tv_amount_chart:
                // The chart tabs only switch chartType and reload page 1. The tab colours and
                // underline are updated in showData once the response arrives.
                chartType=2;
                pageIndex = 1;
                getPurchaseStatisticsList();
                break;
            case R.id.tv_product_chart:
                chartType=1;
                pageIndex = 1;
                getPurchaseStatisticsList();
                break;
            case R.id.view_cover:
                hideCover();
                break;
        }
    }
    private void clickMenu() {
        // Switching to chart mode shows the bar_chart icon; switching back restores the menu icon
        // and hides the chart container at once. Either way, page 1 is fetched again.
        if (menu == 1){
            iv_menu.setImageResource(R.mipmap.bar_chart);
            menu=0;
        }else {
            iv_menu.setImageResource(R.mipmap.icon_menu);
            ll_chart.setVisibility(View.GONE);
            menu=1;
        }
        pageIndex = 1;
        getPurchaseStatisticsList();
    }
    /**
     * Opens a date picker that writes its selection into the given text view. A selection closes
     * the filter panel and cover and reloads page 1. Nothing checks that the start date is not
     * after the end date.
     */
    private void chooseDateTime(final TextView tv) {
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String stringDate = TimeUtils.getStringDate(date, "yyyy-MM-dd");
                tv.setText(stringDate);
                pageIndex = 1;
                hideSearch();
                hideCover();
                getPurchaseStatisticsList();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDate(TimeUtils.stringToCalendar(tv.getText().toString().trim()))
                .setSubmitColor(Color.parseColor("#00abb5"))
                .setCancelColor(Color.parseColor("#666666"))
                .build();
        pvTime.show();
    }
    private void hideCover() {
        view_cover.setVisibility(View.GONE);
        ll_choose_menu.setVisibility(View.GONE);
    }

    private void chooseProduct() {
        Intent intent = new Intent(mContext, ProductActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch",true);
        // The 1601 request code is matched in onActivityResult, which reads productId and
        // productName from the returned intent.
        startActivityForResult(intent, 1601);
    }

    private void chooseShop() {
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch",true);
        // The 1602 request code is matched in onActivityResult for shopId and shopName.
        startActivityForResult(intent, 1602);
    }


    /**
     * Builds the form from the current filters and pageIndex and posts it. The callback updates
     * totals, the list, the chart and visibility only when Code is 0.
     */
    private void getPurchaseStatisticsList() {
        String startDate = tv_start_date.getText().toString().trim();
        String endDate = tv_end_date.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("memberId", String.valueOf(memberId));
        map.put("start", startDate);
        map.put("end", endDate);
        if (productId == 0) {
            map.put("productId", "");
        } else {
            map.put("productId", String.valueOf(productId));
        }
        if (shopId == 0){
            map.put("shopId","");
        }else {
            map.put("shopId",String.valueOf(shopId));
        }
        map.put("pageIndex", String.valueOf(pageIndex));
        // Captures the page this request asks for, so the callbacks can tell whether pageIndex has
        // moved on in the meantime.
        final int requestPage = pageIndex;
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/StatisticsPurchaseReturns", map, new MyResultCallback<StatisticsPurchaseReturns>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure the dialog is dismissed and a later page is stepped back so it is
                // asked for again. The list, totals and chart keep their earlier content.
                dismissProgressDialog();
                ptr.refreshComplete();
                if (requestPage > 1 && requestPage == pageIndex) {
                    pageIndex--;
                }
            }

            @Override
            public void onResponse(StatisticsPurchaseReturns response) {
                dismissProgressDialog();
                ptr.refreshComplete();
                // A response for a page that is no longer current is dropped. For example, if a
                // refresh resets the page to 1 while page 3 is loading, the page-3 result is
                // ignored.
                if (requestPage != pageIndex) return;
                Log.i(className, response.toString());
                if (response.Code == 0) {
                    isMore = response.IsMore;
                    // Totals are written only when this page has rows. An empty page hides the
                    // totals block and leaves the old numbers in the views.
                    if (response.List.size()>0){
                        tv_input_purchase_amount.setText(response.ZReturnsPrice);
                        tv_input_product_quantity.setText(String.valueOf(response.ZProductCount));
                        ll_statistics_data.setVisibility(View.VISIBLE);
                        lv_statistics.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    }else {
                        ll_statistics_data.setVisibility(View.GONE);
                        lv_statistics.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }

                    // For page 1 the response list becomes the data outright. For later pages the
                    // stored list is first un-reversed back to server order and then extended.
                    if (pageIndex==1){
                        purchaseReturnBeans = response.List;
                    }else {
                        // Example: page 1 returns [A,B], which is stored as [B,A] after reverse().
                        // Page 2 returns [C,D]: un-reversing gives [A,B], appending gives
                        // [A,B,C,D], and reverse() below makes it [D,C,B,A].
                        Collections.reverse(purchaseReturnBeans);
                        purchaseReturnBeans.addAll(response.List);
                    }
                    // A new adapter is set on every response, which would scroll the list to the
                    // top. For later pages the first visible row is restored so the user keeps
                    // their place.
                    int position = lv_statistics.getFirstVisiblePosition();
                    adapter = new PurchaseStatisticsReturnAdapter(mContext, purchaseReturnBeans);
                    lv_statistics.setAdapter(adapter);
                    if (pageIndex > 1) lv_statistics.setSelection(position);
                    lv_statistics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(mContext, PurchaseReturnsActivity.class);
                            intent.putExtra("isStatistics", true);
                            // The date is read from the shared list at click time. It is passed
                            // together with the current shop filter to the detail screen.
                            intent.putExtra("Date", purchaseReturnBeans.get(position).Date);
                            intent.putExtra("shopId",shopId);
                            intent.putExtra("shopName",shopName);
                            startActivity(intent);
                        }
                    });
                    // reverse() runs after the adapter is set, and it reorders the same list
                    // object in place before building the chart.
                    reverse();
                    showData();
                }
            }
        });
    }

    private void reverse() {
        Collections.reverse(purchaseReturnBeans);
        setChart();
        setData();
        barChart.invalidate();
    }

    /**
     * Picks the visible containers from the merged list rather than from the last page. Chart mode
     * hides the list and totals and highlights the active tab. List mode shows the list and
     * totals. An empty list shows the no-data image instead.
     */
    private void showData() {
        if (purchaseReturnBeans.size()>0){
            if (menu == 0) {
                barChart.setVisibility(View.VISIBLE);
                ll_chart.setVisibility(View.VISIBLE);
                ll_list.setVisibility(View.GONE);
                ll_statistics_data.setVisibility(View.GONE);
                if (chartType == 1) {
                    tv_product_chart.setTextColor(getResources().getColor(R.color.bg_color));
                    tv_amount_chart.setTextColor(getResources().getColor(R.color.font_gray));
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                } else if (chartType == 2) {
                    tv_product_chart.setTextColor(getResources().getColor(R.color.font_gray));
                    tv_amount_chart.setTextColor(getResources().getColor(R.color.bg_color));
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                }
            } else {
                barChart.setVisibility(View.GONE);
                ll_chart.setVisibility(View.GONE);
                ll_list.setVisibility(View.VISIBLE);
                lv_statistics.setVisibility(View.VISIBLE);
                ll_statistics_data.setVisibility(View.VISIBLE);
            }
            iv_nodata.setVisibility(View.GONE);
        }else {
            ll_list.setVisibility(View.VISIBLE);
            ll_statistics_data.setVisibility(View.GONE);
            lv_statistics.setVisibility(View.GONE);
            barChart.setVisibility(View.GONE);
            ll_chart.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reapplied on every response. It turns off the description, legend and grid and installs the
     * date-label formatter for the x axis.
     */
    private void setChart() {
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
        xAxis.setGranularity(1);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Returns the date stored for that bar index. An index with no entry yields null.
                return dataMap.get((int) value);
            }
        });

        barChart.getAxisLeft().setDrawGridLines(false);
        // The 2000 ms vertical animation is replayed on every response, including after load-more.
        barChart.animateY(2000);

        Legend legend = barChart.getLegend();
        legend.setEnabled(false);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
    }

    /**
     * Builds one bar per row at x index i, using ProductCount for chartType 1 or SumReturnsPrice
     * for chartType 2. The date for each index is recorded in dataMap as its axis label.
     */
    private void setData() {
        List<BarEntry> list = new ArrayList<>();
        for (int i = 0; i < purchaseReturnBeans.size(); i++) {
            StatisticsPurchaseReturnBean bean = purchaseReturnBeans.get(i);
            if (chartType == 1) {
                list.add(new BarEntry(i, bean.ProductCount));
                dataMap.put(i, bean.Date);
            }
            if (chartType == 2) {
                // The amount arrives as a string and is parsed here. A non-numeric value throws
                // NumberFormatException.
                list.add(new BarEntry(i, Float.valueOf(bean.SumReturnsPrice)));
                dataMap.put(i, bean.Date);
            }

        }

        // The data set label follows chartType, although the legend that would show it is disabled
        // in setChart.
        String title = "";
        if (chartType == 1) {
            title = "商品数量";
        } else if (chartType == 2) {
            title = "进货金额";
        }
        BarDataSet barDataSet = new BarDataSet(list, title);
        barDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
        barDataSet.setDrawValues(true);

        BarData barData = new BarData(barDataSet);
        barChart.setData(barData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first start and after returning from any screen, so the data always starts again
        // from page 1 with the current filters.
        pageIndex = 1;
        getPurchaseStatisticsList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1601:
                if (data != null){
                    // A missing extra gives 0, which getPurchaseStatisticsList treats as no
                    // product filter.
                    productId = data.getIntExtra("productId", 0);
                    productName = data.getStringExtra("productName");
                    tv_choose_product.setText(productName);
                    hideSearch();
                    hideCover();
                    pageIndex = 1;
                    getPurchaseStatisticsList();
                }
                break;
            case 1602:
                if (data != null){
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

    private void clickSearch() {
        // Flips the filter panel and keeps state in step with it. hideCover hides the panel
        // without resetting state.
        if (state == 0) {
            ll_choose_menu.setVisibility(View.VISIBLE);
            state = 1;
        } else {
            ll_choose_menu.setVisibility(View.GONE);
            state = 0;
        }
    }

    /**
     * Forces the panel closed and resets state, so the next search click opens it again.
     */
    private void hideSearch() {
        ll_choose_menu.setVisibility(View.GONE);
        state = 0;
    }
}
