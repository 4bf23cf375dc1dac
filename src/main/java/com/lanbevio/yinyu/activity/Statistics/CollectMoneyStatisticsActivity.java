/*
 * Shows receivables statistics for a date range, filtered by shop, customer and collection type,
 * as either a paged list or a horizontal bar chart. A date pick, a returned shop, customer or type
 * choice, a view toggle, a resume or a pull-to-refresh resets pageIndex to 1 and calls
 * getStatisticsList. A pull-up load-more increments pageIndex instead. The async response replaces
 * or extends receivablesBeans, and showData then decides which views are visible. Filters live in
 * the shopId, customerId and typeId fields and in the date TextViews, whose text is read back as
 * request parameters.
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
import com.github.mikephil.charting.utils.ColorTemplate;
import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.activity.Main.CollectMoneyTypeActivity;
import com.lanbevio.yinyu.activity.Main.CustomerActivity;
import com.lanbevio.yinyu.activity.Main.ShopActivity;
import com.lanbevio.yinyu.activity.zxing.CollectMoneyStatisticsAdapter;
import com.lanbevio.yinyu.entity.StatisticsReceivables;
import com.lanbevio.yinyu.entity.StatisticsReceivablesBean;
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

public class CollectMoneyStatisticsActivity extends BaseActivity {
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_dao)
    TextView tv_dao;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.tv_choose_customer)
    TextView tv_choose_customer;
    @BindView(R.id.tv_choose_shop)
    TextView tv_choose_shop;
    @BindView(R.id.tv_choose_type)
    TextView tv_choose_type;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_input_total)
    TextView tv_input_total;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.ll_statistics_data)
    LinearLayout ll_statistics_data;

    @BindView(R.id.ll_choose_menu)
    LinearLayout ll_choose_menu;
    @BindView(R.id.view_cover)
    View view_cover;
    @BindView(R.id.lv_statistics)
    ListView lv_statistics;
    @BindView(R.id.barChart)
    HorizontalBarChart barChart;

    private CollectMoneyStatisticsAdapter adapter;
    private TimePickerView pvTime;
    private Typeface tf;

    /**
     * Page to request next: page 1 replaces receivablesBeans, and any higher page appends to it.
     */
    private int pageIndex = 1;
    /**
     * hideSearch sets this back to 0 without clickSearch, so the next tap on iv_search always
     * opens the menu.
     */
    private int state = 0; // 0隐藏筛选菜单  1显示筛选菜单
    /**
     * clickMenu flips this value; showData and the paging branch in onResponse read it.
     */
    private int menu = 1;   // 0柱状图  1列表
    /**
     * Falls back to 0 when no MemberId has been stored.
     */
    private int memberId;
    /**
     * shopId and typeId start at 0 and customerId at -1; these values are sent unchanged in every
     * request until a picker screen returns a choice.
     */
    private int shopId = 0;
    private String shopName = "";
    private int customerId = -1;
    private String customerName = "";
    private int typeId = 0 ;
    private String typeName = "";
    /**
     * Filled by setData with bar index to Date string and read by the x-axis formatter; entries
     * are overwritten per index, never removed.
     */
    private Map<Integer,String> dataMap = new HashMap<>();
    /**
     * IsMore from the last accepted response; it gates pull-up loading.
     */
    private boolean isMore = false;

    /**
     * Stays null until the first response with Code 0; showData and setData dereference it, and
     * they are reached only from that path.
     */
    private List<StatisticsReceivablesBean> receivablesBeans;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_collect_money_statistics);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Runs before initView, which applies tf to the labels.
        tf = getLantingXihei();
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
    }

    @Override
    public void initView(){
        // The title uses heiti; every other label uses tf.
        tv_title.setTypeface(heiti);
        tv_start_date.setTypeface(tf);
        tv_dao.setTypeface(tf);
        tv_end_date.setTypeface(tf);
        tv_choose_customer.setTypeface(tf);
        tv_choose_shop.setTypeface(tf);
        tv_choose_type.setTypeface(tf);
        tv_total.setTypeface(tf);
        tv_input_total.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Default range: start is today minus one month, reformatted and then shifted one
        // DAY_OF_WEEK step through TimeUtils.offset; end is today. Both use yyyy-MM-dd, the format
        // getStatisticsList sends.
        String startDate = TimeUtils.offset(TimeUtils.dateFormat(TimeUtils.offset(new Date(), TimeUtils.DateField.MONTH, -1,
                "yyyy-MM-dd")), TimeUtils.DateField.DAY_OF_WEEK, 1, "yyyy-MM-dd");
        String endDate = TimeUtils.getStringDate(new Date(),
                "yyyy-MM-dd");
        tv_start_date.setText(startDate);
        tv_end_date.setText(endDate);

        // 刷新
        PtrClassicHeader header = new PtrClassicHeader(mContext);
        // The header is registered both as the view and as a UI handler so it can draw pull
        // progress.
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        ptr.setPtrHandler(new PtrHandler2() {

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer is shown only while the server reports more pages; returning false
                // stops load-more after the last page.
                if (isMore) {
                    footer.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Incremented before the fetch; onError decrements it again if this is still the
                // latest page requested.
                pageIndex++;
                getStatisticsList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the content is scrolled to its top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always starts again from the first page.
                pageIndex = 1;

                getStatisticsList();
                frame.refreshComplete();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads page 1 each time the screen comes back to the foreground, including the first
        // start and the return from a picker screen.
        pageIndex = 1;
        getStatisticsList();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_start_date, R.id.tv_end_date, R.id.iv_menu, R.id.iv_search, R.id.view_cover, R.id.tv_choose_shop, R.id.tv_choose_customer, R.id.tv_choose_type})
    public void onClickEvent(View v) {
        switch(v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                clickMenu();
                break;
            case R.id.iv_search:
                clickSearch();
                break;
            case R.id.tv_choose_customer:
                chooseCustomer();
                break;
            case R.id.tv_choose_shop:
                chooseShop();
                break;
            case R.id.tv_choose_type:
                chooseType();
                break;
            case R.id.tv_end_date:
                chooseDateTime(tv_end_date);
                break;
            case R.id.tv_start_date:
                chooseDateTime(tv_start_date);
                break;
            // A tap on the dim cover closes the filter menu and resets state, then falls into
            // default.
            case R.id.view_cover:
                hideCover();
                hideSearch();
            default:
                break;
        }
    }

    /**
     * The picker opens on the date already in tv. On selection it writes yyyy-MM-dd back into tv,
     * which getStatisticsList reads as start or end, and then reloads page 1 with the menu closed.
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
                getStatisticsList();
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

    /**
     * Does not touch state, so callers pair it with hideSearch.
     */
    private void hideCover() {
        view_cover.setVisibility(View.GONE);
        ll_choose_menu.setVisibility(View.GONE);
    }

    /**
     * Toggles the filter menu and its cover together, keeping state in step with their visibility.
     */
    private void clickSearch() {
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
     * The icon shows the mode that a next tap switches to. The list restarts from page 1 because
     * chart mode reorders receivablesBeans.
     */
    private void clickMenu() {
        if (menu == 1) {
            iv_menu.setImageResource(R.mipmap.bar_chart);
            menu = 0;
        } else {
            iv_menu.setImageResource(R.mipmap.icon_menu);
            menu = 1;
        }
        hideCover();
        hideSearch();
        pageIndex = 1;
        getStatisticsList();
    }

    private void hideSearch() {
        ll_choose_menu.setVisibility(View.GONE);
        state = 0;
    }

    /**
     * Request codes 1602, 300 and 1702 are matched in onActivityResult.
     */
    private void chooseShop() {
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch", true);
        startActivityForResult(intent, 1602);
    }

    private void chooseCustomer(){
        Intent intent = new Intent(mContext, CustomerActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch", true);
        intent.putExtra("isStatistics", true);
        startActivityForResult(intent, 300);
    }

    private void chooseType() {
        Intent intent = new Intent(mContext, CollectMoneyTypeActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch", true);
        startActivityForResult(intent, 1702);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1602:
                // data is null when the picker closes without a choice; the filters then stay
                // unchanged and nothing reloads.
                if (data != null) {
                    shopId = data.getIntExtra("shopId", 0);
                    shopName = data.getStringExtra("shopName");
                    tv_choose_shop.setText(shopName);
                    hideSearch();
                    hideCover();
                    pageIndex = 1;
                    getStatisticsList();
                }
                break;
            case 300:
                if (data != null) {
                    // If the extra is absent, this falls back to the same -1 that means no
                    // customer.
                    customerId = data.getIntExtra("customerId", -1);
                    customerName = data.getStringExtra("customerName");
                    tv_choose_customer.setText(customerName);
                    hideSearch();
                    hideCover();
                    pageIndex = 1;
                    getStatisticsList();
                }
                break;
            case 1702:
                if (data != null) {
                    typeId = data.getIntExtra("CollectMoneyTypeId", 0);
                    typeName = data.getStringExtra("CollectMoneyTypeName");
                    tv_choose_type.setText(typeName);
                    hideSearch();
                    hideCover();
                    pageIndex = 1;
                    getStatisticsList();
                }
                break;
            default:
                break;
        }
    }

    private void getStatisticsList() {
        String start = tv_start_date.getText().toString().trim();
        String end = tv_end_date.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("start", start);
        params.put("end", end);
        params.put("categoryId", String.valueOf(typeId));
        params.put("shopId", String.valueOf(shopId));
        params.put("customerId", String.valueOf(customerId));
        params.put("pageIndex", String.valueOf(pageIndex));
        // Captures the page this request is for. The callbacks compare it with pageIndex to drop
        // results that a newer request has superseded.
        final int requestPage = pageIndex;
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/StatisticsReceivables", params, new MyResultCallback<StatisticsReceivables>() {
            @Override
            public void onError(Request request, Exception e) {
                ptr.refreshComplete();
                // Rolls back only a failed load-more that is still the latest request. Example:
                // pageIndex goes 1→2, the request fails, pageIndex returns to 1, and the next
                // pull-up asks for page 2 again.
                if (requestPage > 1 && requestPage == pageIndex) pageIndex--;
                showToast("服务器异常");
            }

            @Override
            public void onResponse(StatisticsReceivables response) {
                ptr.refreshComplete();
                // Stale response: if a refresh reset pageIndex to 1 while page 3 was in flight,
                // page 3's result is discarded.
                if (requestPage != pageIndex) return;
                Log.i(className, response.toString());
                // A nonzero Code leaves the list, totals and visibility as they were.
                if (response.Code == 0) {
                    isMore = response.IsMore;

                    if (pageIndex == 1) {
                        receivablesBeans = response.List;
                    } else {
                        // In chart mode setData has already reversed the list, so it is turned
                        // back to server order before appending. Example: after page 1 [a,b] the
                        // list holds [b,a]; reversing gives [a,b], appending page 2 gives
                        // [a,b,c,d], and setData makes it [d,c,b,a].
                        if (menu == 0) Collections.reverse(receivablesBeans);
                        receivablesBeans.addAll(response.List);
                    }
                    // A new adapter scrolls the list to the top, so the old first visible row is
                    // restored for later pages.
                    int position = lv_statistics.getFirstVisiblePosition();
                    adapter = new CollectMoneyStatisticsAdapter(mContext, receivablesBeans);
                    lv_statistics.setAdapter(adapter);
                    if (pageIndex > 1) lv_statistics.setSelection(position);
                    // The total label is updated only when rows exist and otherwise keeps its
                    // previous text.
                    if (receivablesBeans.size() > 0) {
                        tv_input_total.setText(String.valueOf("" + response.Total));
                    }
                    showData();
                }
            }
        });
    }

    /**
     * With rows, the summary is shown, with either the chart or the list depending on menu; with
     * none, only the no-data image is shown.
     */
    private void showData() {
        if (receivablesBeans.size() > 0) {
            if (menu == 0) {
                barChart.setVisibility(View.VISIBLE);
                ll_statistics_data.setVisibility(View.VISIBLE);
                lv_statistics.setVisibility(View.GONE);
                setChart();
                setData();
            } else {
                barChart.setVisibility(View.GONE);
                lv_statistics.setVisibility(View.VISIBLE);
                ll_statistics_data.setVisibility(View.VISIBLE);
            }
            iv_nodata.setVisibility(View.GONE);
        } else {
            ll_statistics_data.setVisibility(View.GONE);
            lv_statistics.setVisibility(View.GONE);
            barChart.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reapplied on every chart display; setData supplies the entries afterwards.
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
        // A granularity of 1 keeps axis labels on whole indices, which are the keys of dataMap.
        xAxis.setGranularity(1f);

        // 设置x轴日期
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float is truncated to a bar index; an index with no entry yields null.
                return dataMap.get((int)value);
            }
        });


        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);

        // The bars grow over 2000 ms each time data is shown.
        barChart.animateY(2000);
        Legend l = barChart.getLegend();
        l.setEnabled(false);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
    }

    private void setData() {

        List<BarEntry> entries = new ArrayList<>();
        // Reverses receivablesBeans in place, so bar x = i follows the reversed order; the paging
        // branch in onResponse depends on this.
        Collections.reverse(receivablesBeans);
        for (int i = 0; i < receivablesBeans.size(); i++) {
            StatisticsReceivablesBean statistics = receivablesBeans.get(i);
            entries.add(new BarEntry(i, Float.valueOf(statistics.SumExpensePrice)));
            dataMap.put(i, statistics.Date);
        }

        BarDataSet set = new BarDataSet(entries,"");
        set.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set.setDrawValues(true);
        BarData data = new BarData(set);
        barChart.setData(data);
        barChart.invalidate();
    }
}
