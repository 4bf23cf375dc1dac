/*
 * Loads profit statistics for a date range and an optional shop, then shows server totals plus
 * per-shop rows as either a list or a grouped horizontal bar chart. Resuming the screen, changing
 * a filter, pulling to refresh and loading more all set pageIndex and then call
 * getProfitStatisticsList. Its response handler fills the totals, replaces or extends
 * profitStatisticsList, rebuilds the adapter and calls showData, which picks the list or the chart
 * by the menu field. The shared fields pageIndex, isMore, profitStatisticsList, menu and dataMap
 * carry state between these steps and the pull-to-refresh callbacks.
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
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.activity.Main.ShopActivity;
import com.lanbevio.yinyu.adapter.ProfitStatisticsAdapter;
import com.lanbevio.yinyu.entity.ProfitStatistics;
import com.lanbevio.yinyu.entity.ProfitStatisticsBean;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.utili.TimeUtils;
import com.lanbevio.yinyu.widgets.PtrClassicHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfitStatisticsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.lv_statistics)
    ListView lv_statistics;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.tv_choose_shop)
    TextView tv_choose_shop;
    @BindView(R.id.tv_sale)
    TextView tv_sale;
    @BindView(R.id.item_sale)
    TextView item_sale;
    @BindView(R.id.tv_sale_return)
    TextView tv_sale_return;
    @BindView(R.id.item_sale_return)
    TextView item_sale_return;
    @BindView(R.id.tv_purchase)
    TextView tv_purchase;
    @BindView(R.id.item_purchase)
    TextView item_purchase;
    @BindView(R.id.tv_purchase_return)
    TextView tv_purchase_return;
    @BindView(R.id.item_purchase_return)
    TextView item_purchase_return;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.item_collect)
    TextView item_collect;
    @BindView(R.id.tv_expense)
    TextView tv_expense;
    @BindView(R.id.item_expense)
    TextView item_expense;
    @BindView(R.id.tv_profit)
    TextView tv_profit;
    @BindView(R.id.item_profit)
    TextView item_profit;
    @BindView(R.id.ll_choose_menu)
    LinearLayout ll_choose_menu;
    @BindView(R.id.view_cover)
    View view_cover;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.ll_statistics_data)
    LinearLayout ll_statistics_data;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.barChart)
    HorizontalBarChart barChart;

    private TimePickerView pvTime;
    private ProfitStatisticsAdapter adapter;
    private List<ProfitStatisticsBean> profitStatisticsList;
    /**
     * Page sent to the server: 1 after any reset, raised by one on each load-more and lowered
     * again if that load fails.
     */
    private int pageIndex = 1;
    /**
     * Sent as the shopId parameter; stays 0 until ShopActivity returns a choice.
     */
    private int shopId=0;
    /**
     * 0 means the filter menu is hidden and 1 means it is shown. clickSearch, hideSearch and
     * hideCover change it.
     */
    private int state=0;
    private String shopName="";
    /**
     * Display mode read by showData: 1 shows the list and its header row, 0 shows the bar chart;
     * clickMenu flips it.
     */
    private int menu=1;
    private int chartType=1;

    Typeface tf;
    /**
     * Maps a bar's x index to the shop name that the x-axis formatter in setChart prints as its
     * label; setData fills it.
     */
    private Map<Integer,String> dataMap=new HashMap<>();
    private int memberId;
    /**
     * Copied from the server's IsMore flag and returned by checkCanDoLoadMore, so load-more is
     * offered only while the server reports more pages.
     */
    private boolean isMore = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_profit_statistics);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {

        tf=FontUtils.GetFontType(this,"founder_lantingxihei.ttf");
        // Member id from SPUtils, defaulting to 0, and sent with every statistics request.
        memberId = (int) SPUtils.get(mContext,"MemberId",0);

    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);

        tv_start_date.setTypeface(tf);
        tv_end_date.setTypeface(tf);
        tv_choose_shop.setTypeface(tf);

        tv_sale.setTypeface(tf);
        item_sale.setTypeface(tf);
        tv_sale_return.setTypeface(tf);
        item_sale_return.setTypeface(tf);
        tv_purchase.setTypeface(tf);
        item_purchase.setTypeface(tf);
        tv_purchase_return.setTypeface(tf);
        item_purchase_return.setTypeface(tf);
        tv_collect.setTypeface(tf);
        item_collect.setTypeface(tf);
        tv_expense.setTypeface(tf);
        item_expense.setTypeface(tf);
        tv_profit.setTypeface(tf);
        item_profit.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        ll_choose_menu.setVisibility(View.GONE);

        // The start date is today moved back one month, formatted and parsed again, then moved by
        // one unit of the day-of-week field through TimeUtils. Both dates live only as yyyy-MM-dd
        // text in the two fields, which getProfitStatisticsList reads back.
        String startTime = TimeUtils.offset(TimeUtils.dateFormat(TimeUtils.offset(new Date(), TimeUtils.DateField.MONTH,-1,"yyyy-MM-dd")), TimeUtils.DateField.DAY_OF_WEEK,1,"yyyy-MM-dd");
        String endTime = TimeUtils.getStringDate(new Date(), "yyyy-MM-dd");

        tv_start_date.setText(startTime);
        tv_end_date.setText(endTime);

        PtrClassicHeader header = new PtrClassicHeader(mContext);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        ptr.setPtrHandler(new PtrHandler2() {

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer's visibility follows isMore, so it is hidden once the last page has
                // arrived.
                if (isMore) {
                    footer.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raised before the request; onError lowers it again so a failed page is requested
                // once more next time.
                pageIndex++;
                getProfitStatisticsList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Uses the library's default test of whether the content is scrolled to its top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                getProfitStatisticsList();
                // Closes the header as soon as the request is sent; both response callbacks call
                // refreshComplete again when the request ends.
                frame.refreshComplete();
            }
        });
    }

    @OnClick({R.id.iv_back,R.id.iv_search,R.id.iv_menu,R.id.tv_start_date,R.id.tv_end_date,R.id.tv_choose_shop,R.id.view_cover})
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
            case R.id.tv_start_date:
                chooseDateTime(tv_start_date);
                break;
            case R.id.tv_end_date:
                chooseDateTime(tv_end_date);
                break;
            case R.id.tv_choose_shop:
                chooseShop();
                break;
            case R.id.view_cover:
                hideCover();
                break;
        }
    }

    /**
     * Switches between list mode (1) and chart mode (0) and swaps the icon to match. It closes the
     * filter panel and reloads page 1 so showData draws the new mode from fresh data.
     */
    private void clickMenu(){
        if(menu==1){
            iv_menu.setImageResource(R.mipmap.bar_chart);
            hideSearch();
            hideCover();
            menu=0;
        }else {
            iv_menu.setImageResource(R.mipmap.icon_menu);
            hideSearch();
            hideCover();
            menu=1;
        }
        pageIndex=1;
        getProfitStatisticsList();
    }
    /**
     * Opens a year-month-day picker that starts at the date already in the given field. A chosen
     * date is written back as yyyy-MM-dd, the filter panel is closed and page 1 is reloaded with
     * the new range.
     */
    private void chooseDateTime(final TextView tv){
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time=TimeUtils.getStringDate(date,"yyyy-MM-dd");
                tv.setText(time);
                pageIndex=1;
                hideSearch();
                hideCover();
                getProfitStatisticsList();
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
     * Toggles the filter panel and the dim cover behind it; state records which way the next tap
     * goes.
     */
    private void clickSearch(){
        if(state==0){
            ll_choose_menu.setVisibility(View.VISIBLE);
            view_cover.setVisibility(View.VISIBLE);
            state=1;
        }else {
            ll_choose_menu.setVisibility(View.GONE);
            hideSearch();
            hideCover();
            state=0;
        }
    }
    private void hideSearch(){
        ll_choose_menu.setVisibility(View.GONE);
        state=0;
    }
    /**
     * Hides the panel as well as the cover, so a tap on the cover closes the whole filter.
     */
    private void hideCover(){
        view_cover.setVisibility(View.GONE);
        ll_choose_menu.setVisibility(View.GONE);
        state=0;
    }
    /**
     * Opens ShopActivity in choose mode; request code 1602 is the one onActivityResult checks to
     * read the chosen shopId and shopName.
     */
    private void chooseShop(){
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("isChoose",true);
        intent.putExtra("isSearch",true);
        startActivityForResult(intent,1602);
    }

    private void getProfitStatisticsList(){
        String startTime=tv_start_date.getText().toString().trim();
        String endTime=tv_end_date.getText().toString().trim();

        Map<String,String> params = new HashMap<>();
        params.put("memberId",String.valueOf(memberId));
        params.put("start",startTime);
        params.put("end",endTime);
        params.put("shopId",String.valueOf(shopId));
        params.put("pageIndex",String.valueOf(pageIndex));

        // Holds the page this request was for. If pageIndex has moved on when the reply arrives,
        // the reply is stale. Example: a load-more sends page 2, then a pull-to-refresh resets
        // pageIndex to 1; the late page-2 reply sees 2 != 1 and is dropped instead of being added
        // to the fresh list.
        final int requestPage = pageIndex;
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/StatisticsProfit", params,new MyResultCallback<ProfitStatistics>(){

            @Override
            public void onError(Request request, Exception e) {
                ptr.refreshComplete();
                // Rolls back only a failed load-more that is still the current page. Example: page
                // 3 fails while pageIndex is 3, so pageIndex becomes 2 and the next load-more asks
                // for 3 again. A failed page 1, or a page the user has already reset past, is left
                // alone.
                if(requestPage>1 && requestPage==pageIndex) pageIndex--;
                showToast("服务器异常");
            }

            @Override
            public void onResponse(ProfitStatistics response) {
                ptr.refreshComplete();
                if(requestPage!=pageIndex) return;
                Log.i(className,response.toString());
                if(response.Code==0){
                    isMore = response.IsMore;
                    item_sale.setText(response.ZIncome);
                    // Each amount except ZIncome goes through BigDecimal with scale 0 and
                    // ROUND_DOWN, which cuts toward zero: 123.99 shows as 123 and -5.7 as -5.
                    item_sale_return.setText(""+new BigDecimal(response.ZSalesReturnsPrices).setScale(0, BigDecimal.ROUND_DOWN));
                    item_purchase.setText(""+new BigDecimal(response.ZPurchasePrices).setScale(0, BigDecimal.ROUND_DOWN));
                    item_purchase_return.setText(""+new BigDecimal(response.ZPurchaseMasterPrices).setScale(0, BigDecimal.ROUND_DOWN));
                    item_collect.setText(""+new BigDecimal(response.ZReceivablesPrices).setScale(0, BigDecimal.ROUND_DOWN));
                    item_expense.setText(""+new BigDecimal(response.ZExpensePrice).setScale(0, BigDecimal.ROUND_DOWN));
                    item_profit.setText(""+new BigDecimal(response.ZProfit).setScale(0, BigDecimal.ROUND_DOWN));
                    // Page 1 replaces the list with the reply's list, and later pages append to
                    // it, so a load-more needs a page-1 reply to have arrived first.
                    if(pageIndex==1) {
                        profitStatisticsList = response.List;
                    }else{
                        profitStatisticsList.addAll(response.List);
                    }
                    if(profitStatisticsList.size()>0){
                        ll_statistics_data.setVisibility(View.VISIBLE);
                        lv_statistics.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    }else{
                        ll_statistics_data.setVisibility(View.GONE);
                        lv_statistics.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                    // A new adapter resets the scroll position. For appended pages the first
                    // visible row is saved and restored so the list stays where the user was.
                    int position=lv_statistics.getFirstVisiblePosition();
                    adapter=new ProfitStatisticsAdapter(mContext,profitStatisticsList);
                    lv_statistics.setAdapter(adapter);
                    if(pageIndex>1) lv_statistics.setSelection(position);

                    // Runs after the visibility set above and overrides it according to the
                    // display mode.
                    showData();
                }else{
                    showToast("获取数据失败");
                    ll_statistics_data.setVisibility(View.GONE);
                    lv_statistics.setVisibility(View.GONE);
                    iv_nodata.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        pageIndex=1;
        // Reloads page 1 each time the screen comes to the front, so figures changed elsewhere are
        // picked up.
        getProfitStatisticsList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when ShopActivity closes without a result, and then the current shop filter
        // stays. A missing shopId extra falls back to 0.
        if (requestCode == 1602 && data != null) {
            shopId = data.getIntExtra("shopId", 0);
            shopName = data.getStringExtra("shopName");
            tv_choose_shop.setText(shopName);
            hideSearch();
            hideCover();
            pageIndex=1;
            getProfitStatisticsList();
        }
    }

    /**
     * With rows present, chart mode hides the list and its header row and rebuilds the chart, and
     * list mode does the reverse. With no rows only the no-data image is shown.
     */
    private void showData(){
        if(profitStatisticsList.size()>0){
            if(menu==0){
                barChart.setVisibility(View.VISIBLE);
                lv_statistics.setVisibility(View.GONE);
                ll_statistics_data.setVisibility(View.GONE);
                setChart();
                setData();
            }else {
                barChart.setVisibility(View.GONE);
                lv_statistics.setVisibility(View.VISIBLE);
                ll_statistics_data.setVisibility(View.VISIBLE);
            }
            iv_nodata.setVisibility(View.GONE);
        }else{
            barChart.setVisibility(View.GONE);
            lv_statistics.setVisibility(View.GONE);
            ll_statistics_data.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
    }
    private void setChart(){
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        barChart.setNoDataText("暂无数据");
        barChart.setNoDataTextTypeface(tf);
        barChart.setDrawValueAboveBar(true);

        final XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 makes the axis step by whole x values, and the formatter turns each one
        // into a shop name through dataMap. An index with no entry gets null.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            public String getFormattedValue(float value, AxisBase axis) {
                return dataMap.get((int)value);
            }
        });

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);

        // Replays a 2-second grow animation each time showData redraws the chart.
        barChart.animateY(2000);
        // The legend stays off here; setData turns it on and sets its layout once data is
        // attached.
        barChart.getLegend().setEnabled(false);
        Legend legend = barChart.getLegend();
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
    }
    private void setData(){
            List<BarEntry> barEntries1 = new ArrayList<>();
            List<BarEntry> barEntries2 = new ArrayList<>();
            List<BarEntry> barEntries3 = new ArrayList<>();

        // Reverses a copy of the shared list, so the adapter set in getProfitStatisticsList keeps
        // its row order.
        List<ProfitStatisticsBean> chartList = new ArrayList<>(profitStatisticsList);
        Collections.reverse(chartList);
            // The x index is the position in the reversed copy. Example: rows [A, B, C] become
            // bars 0 = C, 1 = B, 2 = A, and dataMap gets the same index-to-name pairs so the
            // labels match the bars.
            for(int i=0;i<chartList.size();i++){
                ProfitStatisticsBean statistics=chartList.get(i);
                barEntries1.add(new BarEntry(1*i, Float.valueOf(statistics.Income)));
                barEntries2.add(new BarEntry(1*i, Float.valueOf(statistics.ExpensePrice)));
                barEntries3.add(new BarEntry(1*i, Float.valueOf(statistics.Profit)));
                dataMap.put(i,statistics.ShopName);
            }
            // Three data sets share each x index: total income, total expense and total profit.
            // They take the first three COLORFUL_COLORS in that order.
            BarDataSet set1 = new BarDataSet(barEntries1, "总收入");
            set1.setColors(new int[]{ColorTemplate.COLORFUL_COLORS[0]});
            set1.setDrawValues(true);

            BarDataSet set2 = new BarDataSet(barEntries2, "总支出");
            set2.setColors(new int[]{ColorTemplate.COLORFUL_COLORS[1]});
            set2.setDrawValues(true);

            BarDataSet set3 = new BarDataSet(barEntries3, "总利润");
            set3.setColors(new int[]{ColorTemplate.COLORFUL_COLORS[2]});
            set3.setDrawValues(true);
            List<IBarDataSet> sets = new ArrayList<>();
            sets.add(set1);
            sets.add(set2);
            sets.add(set3);
            BarData data = new BarData(sets);

            float groupSpace = 0.4f ;
            float barSpace = 0f ;
            // With a group space of 0.4, no bar space and three sets, each bar is (1 - 0.4) / 3 =
            // 0.2 wide. A group then spans 3 × 0.2 + 0.4 = 1.0, matching the axis step of 1.
            float barWidth = (1 - groupSpace)/sets.size() - barSpace;
            data.setBarWidth(barWidth);
            // Starting the groups at -0.5 makes group i span i - 0.5 to i + 0.5. Each trio of bars
            // is then centred on x = i, where the axis prints its shop name.
            data.groupBars(-0.5f,groupSpace,barSpace);
            barChart.setData(data);

        Legend legend = barChart.getLegend();
        legend.setEnabled(true);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(11f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        // Forces a redraw so the new data, bar widths and legend show at once.
        barChart.invalidate();
    }

}
