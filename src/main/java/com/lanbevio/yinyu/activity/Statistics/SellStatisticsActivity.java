/*
 * Shows sales statistics for a date range, filtered by product, seller, shop and payment type, as
 * either a paged list or a horizontal bar chart. Filter picks, date picks, chart-tab taps, view
 * toggles, pull-down refreshes and resumes all reset pageIndex to 1 and call
 * getSellStatisticsList. That method posts the filters and, on success, replaces or appends to
 * sellStatisticsBeanList. That one list feeds the list adapter, the item click handler and the
 * chart. In chart mode it is kept reversed, and reverse runs before showData so setData plots the
 * final order. Filter pickers are separate activities whose picks come back through
 * onActivityResult by request code.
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
import com.lanbevio.yinyu.activity.Main.EmployeeActivity;
import com.lanbevio.yinyu.activity.Main.ProductActivity;
import com.lanbevio.yinyu.activity.Sell.SellOrderActivity;
import com.lanbevio.yinyu.activity.Main.ShopActivity;
import com.lanbevio.yinyu.activity.Sell.PaymentMethodActivity;
import com.lanbevio.yinyu.adapter.SellStatisticsAdapter;
import com.lanbevio.yinyu.entity.SellStatistics;
import com.lanbevio.yinyu.entity.SellStatisticsBean;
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

public class SellStatisticsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_profit)
    TextView tv_profit;
    @BindView(R.id.tv_input_profit)
    TextView tv_input_profit;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.tv_choose_product)
    TextView tv_choose_product;
    @BindView(R.id.tv_choose_drawer)
    TextView tv_choose_drawer;
    @BindView(R.id.tv_choose_shop)
    TextView tv_choose_shop;
    @BindView(R.id.tv_choose_paytype)
    TextView tv_choose_paytype;
    @BindView(R.id.tv_order_quantity)
    TextView tv_order_quantity;
    @BindView(R.id.tv_input_order_quantity)
    TextView tv_input_order_quantity;
    @BindView(R.id.tv_sell_amount)
    TextView tv_sell_amount;
    @BindView(R.id.tv_input_sell_amount)
    TextView tv_input_sell_amount;
    @BindView(R.id.ll_choose_menu)
    LinearLayout ll_choose_menu;
    @BindView(R.id.lv_statistics)
    ListView lv_statistics;
    @BindView(R.id.view_cover)
    View view_cover;
    @BindView(R.id.ll_statistics_data)
    LinearLayout ll_statistics_data;

    /**
     * state is 0 while the filter panel is closed and 1 while it is open. hideSearch and
     * hideCover both reset it.
     */
    private int state = 0;
    /**
     * Filter values chosen through the search panel; ids stay 0 and names empty until a picker
     * returns one, and the 0 ids are sent in the request as they are.
     */
    private String shopName = "";
    private String employeeName = "";
    private String productName = "";
    private int productId = 0;
    private int drawerId = 0;
    private int paymentMethodId = 0;
    private String paymentMethodName = "";
    private SellStatisticsAdapter sellStatisticsAdapter;
    /**
     * Rows shown by both the list and the chart; a page-1 response replaces it with the server's
     * list and later pages are appended to it.
     */
    private List<SellStatisticsBean> sellStatisticsBeanList = new ArrayList<>();
    private TimePickerView pvTime;
    /**
     * 1-based page of the current request; load-more raises it before fetching and a failed later
     * page lowers it back.
     */
    private int pageIndex = 1;
    private int shopId = 0;
    /**
     * role and memberId are read from saved preferences before the views exist; role 2 locks the
     * seller and shop filters to saved values and hides profit, and only role 1 can open the
     * seller and shop pickers.
     */
    private int role;
    private int memberId;
    @BindView(R.id.barChart)
    HorizontalBarChart barChart;
    @BindView(R.id.ll_chart)
    LinearLayout ll_chart;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    private int menu = 1;//图表或列表视图 1列表 0图表
    @BindView(R.id.tv_order_chart)
    TextView tv_order_chart;
    @BindView(R.id.tv_amount_chart)
    TextView tv_amount_chart;
    /**
     * Metric plotted and highlighted in chart mode: 1 order count, 2 sales amount, 3 profit.
     */
    private int chartType = 1;
    @BindView(R.id.ll_profit)
    LinearLayout ll_profit;
    @BindView(R.id.ll_profit_chart)
    LinearLayout ll_profit_chart;
    @BindView(R.id.tv_profit_chart)
    TextView tv_profit_chart;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    /**
     * Maps each bar's x index to its row date so the x-axis formatter can label bars; setData
     * overwrites entries by index and nothing clears it.
     */
    private Map<Integer,String> dataMap = new HashMap<>();
    private boolean isEnquire = false;
    private boolean isMainSearch = false;
    /**
     * Last server flag saying more pages exist; it decides whether pull-up loading is allowed and
     * whether the footer shows.
     */
    private boolean isMore=false;

    Typeface tf;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_sell_statistics);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Font and saved member data are read here because initView and dealLogicAfterInitView use
        // them.
        tf= FontUtils.GetFontType(this,"founder_lantingxihei.ttf");
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        role = (int) SPUtils.get(mContext, "Role", 0);
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        tv_start_date.setTypeface(tf);
        tv_end_date.setTypeface(tf);
        tv_choose_product.setTypeface(tf);
        tv_choose_drawer.setTypeface(tf);
        tv_choose_shop.setTypeface(tf);
        tv_order_quantity.setTypeface(tf);
        tv_input_order_quantity.setTypeface(tf);
        tv_sell_amount.setTypeface(tf);
        tv_input_sell_amount.setTypeface(tf);
        tv_profit.setTypeface(tf);
        tv_input_profit.setTypeface(tf);

        tv_choose_paytype.setTypeface(tf);
        tv_order_chart.setTypeface(tf);
        tv_amount_chart.setTypeface(tf);
        tv_profit_chart.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Role 2 sees only its own sales: seller and shop are filled from saved values, and since
        // drawerId is then non-zero the request sends it instead of memberId.
        if (role == 2) {
            ll_profit.setVisibility(View.GONE);
            ll_profit_chart.setVisibility(View.GONE);
            drawerId = (int) SPUtils.get(mContext, "MemberId", 0);
            employeeName = (String) SPUtils.get(mContext, "MemberName", "");
            shopId = (int) SPUtils.get(mContext, "EmployeeShopId", 0);
            shopName = (String) SPUtils.get(mContext, "MemberShopName", "");
            tv_choose_drawer.setText(employeeName);
            tv_choose_shop.setText(shopName);
        }
        // The filter panel starts closed, matching state 0.
        ll_choose_menu.setVisibility(View.GONE);

        //默认显示今日的数据
        TimeUtils.offset(TimeUtils.dateFormat(TimeUtils.offset(new Date(), TimeUtils.DateField.MONTH, -1, "yyyy-MM-dd")),
                TimeUtils.DateField.DAY_OF_WEEK, 1, "yyyy-MM-dd");
        // Both dates default to today, so the first fetch covers one day; the intent extras below
        // may move the start earlier.
        String nowTime = TimeUtils.getStringDate(new Date(), "yyyy-MM-dd");
        tv_start_date.setText(nowTime);
        tv_end_date.setText(nowTime);

        Intent intent = getIntent();
        isEnquire = intent.getBooleanExtra("IsEnquire", false);
        // When opened with IsEnquire the range starts from a fixed date and the product filter is
        // preset from the extras.
        if (isEnquire) {
            tv_start_date.setText("2018-09-01");
            productId = intent.getIntExtra("ProductId", 0);
            productName = intent.getStringExtra("ProductName");
            tv_choose_product.setText(productName);
        }

        isMainSearch=intent.getBooleanExtra("isMainSearch",false);
        // Runs after the IsEnquire block, so when both extras are set this start date, 365 days
        // before today, wins.
        if(isMainSearch){
            String lastyear = TimeUtils.offset(new Date(), TimeUtils.DateField.DAY_OF_YEAR, -365, "yyyy-MM-dd");
            tv_start_date.setText(lastyear);
        }

        // menu starts at 1, so this first toggle switches to chart mode (menu 0) and issues a
        // page-1 fetch.
        clickMenu();
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Pull-up loading is allowed only while the last response said more pages exist;
                // the footer is hidden otherwise.
                if(isMore){
                    footer.setVisibility(View.VISIBLE);
                }else{
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is raised before the request so its response passes the requestPage
                // check; onError lowers it again on failure.
                pageIndex = pageIndex + 1;
                getSellStatisticsList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down restarts from page 1, which replaces the list instead of appending.
                pageIndex = 1;
                getSellStatisticsList();
                frame.refreshComplete();
            }
        });

        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.iv_search, R.id.tv_start_date, R.id.tv_end_date, R.id.tv_order_chart, R.id.tv_amount_chart,
            R.id.tv_choose_product, R.id.tv_choose_drawer, R.id.tv_choose_shop, R.id.tv_choose_paytype, R.id.view_cover,R.id.tv_profit_chart})
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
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
            case R.id.tv_order_chart:
                // These tabs change only the chart metric and refetch from page 1.
                chartType = 1;
                pageIndex = 1;
                getSellStatisticsList();
                // This redraws the data already in the chart; the new metric is plotted when
                // reverse runs on the response.
                barChart.invalidate();
                break;
            case R.id.tv_amount_chart:
                chartType = 2;
                pageIndex = 1;
                getSellStatisticsList();
                barChart.invalidate();
                break;
            case R.id.tv_profit_chart:
                chartType = 3;
                pageIndex = 1;
                getSellStatisticsList();
                barChart.invalidate();
                break;
            case R.id.tv_choose_product:
                chooseProduct();
                break;
            case R.id.tv_choose_drawer:
                // Seller and shop pickers open only for role 1; other roles keep the values set at
                // start.
                if (role == 1) {
                    chooseDrawer();
                }
                break;
            case R.id.tv_choose_shop:
                if (role == 1) {
                    chooseShop();
                }
                break;
            case R.id.tv_choose_paytype:
                choosePayType();
                break;
            case R.id.view_cover:
                hideCover();
                break;
        }
    }

    /**
     * 日期选择
     */
    private void chooseDateTime(final TextView tv) {
        // A new picker is built on each tap and opens at the date now shown in tv, so that text
        // must parse in yyyy-MM-dd form.
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = TimeUtils.getStringDate(date, "yyyy-MM-dd");
                tv.setText(time);
                pageIndex = 1;
                // A date pick closes the panel and cover, then refetches from page 1 with the new
                // range.
                hideSearch();
                hideCover();
                getSellStatisticsList();
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "", "", "")
                .setDate(TimeUtils.stringToCalendar(tv.getText().toString().trim())).setSubmitColor(Color.parseColor("#00abb5"))
                .setCancelColor(Color.parseColor("#666666")).build();
        pvTime.show();
    }

    /**
     * 点击图/表按钮
     */
    private void clickMenu() {
        // Toggles between list (menu 1) and chart (menu 0). Leaving chart mode hides the chart at
        // once; entering it leaves ll_chart to showData once rows arrive. Both ways refetch page
        // 1, so the list order is rebuilt for the new mode.
        if (menu == 1) {
            iv_menu.setImageResource(R.mipmap.bar_chart);
            menu = 0;
        } else {
            iv_menu.setImageResource(R.mipmap.icon_menu);
            ll_chart.setVisibility(View.GONE);
            menu = 1;
        }
        pageIndex = 1;
        getSellStatisticsList();
    }

    private void clickSearch() {
        // Opens or closes the filter panel and its cover together, keeping state in step.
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

    private void hideSearch() {
        // Closes only the panel, not the cover; callers also call hideCover for that.
        ll_choose_menu.setVisibility(View.GONE);
        state = 0;
    }

    private void hideCover() {
        view_cover.setVisibility(View.GONE);
        ll_choose_menu.setVisibility(View.GONE);
        state = 0;
    }

    private void chooseProduct() {
        // Each picker opens in choose mode and returns its pick to onActivityResult under a
        // request code: 1601 product, 351 payment type, 1603 seller, 1602 shop.
        Intent intent = new Intent(mContext, ProductActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch", true);
        startActivityForResult(intent, 1601);
    }

    private void choosePayType() {
        Intent intent = new Intent(mContext, PaymentMethodActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch", true);
        startActivityForResult(intent, 351);
    }

    private void chooseDrawer() {
        Intent intent = new Intent(mContext, EmployeeActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch", true);
        startActivityForResult(intent, 1603);
    }

    private void chooseShop() {
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch", true);
        startActivityForResult(intent, 1602);
    }

    /**
     * 获取销售统计数据
     */
    private void getSellStatisticsList() {
        String startDate = tv_start_date.getText().toString().trim();
        String endDate = tv_end_date.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        // With no seller chosen the query uses the logged-in member; a chosen seller id replaces
        // it.
        if (drawerId == 0) {
            map.put("memberId", String.valueOf(memberId));
        } else {
            map.put("memberId", String.valueOf(drawerId));
        }
        map.put("start", startDate);
        map.put("end", endDate);
        map.put("productId", String.valueOf(productId));
        map.put("shopId", String.valueOf(shopId));
        map.put("payType", String.valueOf(paymentMethodId));
        map.put("pageIndex", String.valueOf(pageIndex));
        // The page this request asked for; both callbacks compare it with pageIndex to tell
        // whether they are still current.
        final int requestPage = pageIndex;
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/StatisticsSell", map, new MyResultCallback<SellStatistics>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                ptr.refreshComplete();
                // Only a failed later page that is still current is rolled back, e.g. pageIndex 3
                // fails and becomes 2, so the next pull-up asks for page 3 again; page 1 and stale
                // failures leave it alone.
                if (requestPage > 1 && requestPage == pageIndex) {
                    pageIndex = pageIndex - 1;
                }
            }

            @Override
            public void onResponse(SellStatistics response) {
                dismissProgressDialog();
                ptr.refreshComplete();
                // A response for a page that is no longer current is dropped, e.g. page 2 arriving
                // after a refresh has reset pageIndex to 1.
                if (requestPage != pageIndex) return;
                Log.i(className, response.toString());
                // Non-zero codes leave the list, totals and views as they were.
                if (response.Code == 0) {
                    isMore=response.IsMore;
                    if(pageIndex==1){
                        sellStatisticsBeanList = response.List;
                    }else{
                        // Worked example in chart mode: page 1 [A,B] is shown as [B,A]; page 2
                        // [C,D] turns it back into [A,B], appends to make [A,B,C,D], and reverse
                        // then shows [D,C,B,A].
                        if (menu == 0) Collections.reverse(sellStatisticsBeanList);
                        sellStatisticsBeanList.addAll(response.List);
                    }
                    // The adapter is rebuilt on each response, so for later pages the first
                    // visible row is saved and restored to keep the scroll place; page 1 starts at
                    // the top.
                    int position = lv_statistics.getFirstVisiblePosition();
                    sellStatisticsAdapter = new SellStatisticsAdapter(mContext, sellStatisticsBeanList, role);
                    lv_statistics.setAdapter(sellStatisticsAdapter);
                    if (pageIndex > 1) lv_statistics.setSelection(position);
                    // Totals come from the response's Z fields, not from summing rows, and are set
                    // only when rows exist; with no rows the totals panel is hidden and its old
                    // text stays.
                    if (sellStatisticsBeanList.size() > 0) {
                        tv_input_order_quantity.setText(String.valueOf(response.ZOrderCount));
                        tv_input_sell_amount.setText(String.valueOf(response.ZSumRealprice));
                        tv_input_profit.setText(String.valueOf(response.ZSumProfit));
                        ll_chart.setVisibility(View.VISIBLE);
                        ll_statistics_data.setVisibility(View.VISIBLE);
                    }else{
                        ll_statistics_data.setVisibility(View.GONE);
                    }

                    // Opens the order list for the clicked row's date, passing the current shop,
                    // seller and payment filters with their names.
                    lv_statistics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            SellStatisticsBean bean = sellStatisticsBeanList.get(position);
                            Intent intent = new Intent(mContext, SellOrderActivity.class);
                            intent.putExtra("isSearch", true);
                            intent.putExtra("date", bean.Date);
                            intent.putExtra("shopId", shopId);
                            intent.putExtra("shopName", shopName);
                            intent.putExtra("employeeId", drawerId);
                            intent.putExtra("employeeName", employeeName);
                            intent.putExtra("payTypeId", paymentMethodId);
                            intent.putExtra("payTypeName", paymentMethodName);
                            startActivity(intent);
                        }
                    });
                    // reverse comes before showData so the chart is rebuilt from the final row
                    // order before it is made visible.
                    reverse();
                    showData();
                }
            }
        });
    }

    private void showData() {
        // Visibility follows menu and whether rows exist; with no rows only the no-data image is
        // shown, in either mode.
        if (sellStatisticsBeanList.size() > 0) {
            if (menu == 0) {
                barChart.setVisibility(View.VISIBLE);
                ll_chart.setVisibility(View.VISIBLE);
                ll_list.setVisibility(View.GONE);
                // The selected metric tab gets bg_color text and its underline; the other two get
                // font_gray and no line.
                if (chartType == 1) {
                    tv_order_chart.setTextColor(getResources().getColor(R.color.bg_color));
                    tv_amount_chart.setTextColor(getResources().getColor(R.color.font_gray));
                    tv_profit_chart.setTextColor(getResources().getColor(R.color.font_gray));
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                } else if (chartType == 2) {
                    tv_order_chart.setTextColor(getResources().getColor(R.color.font_gray));
                    tv_amount_chart.setTextColor(getResources().getColor(R.color.bg_color));
                    tv_profit_chart.setTextColor(getResources().getColor(R.color.font_gray));
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                    line3.setVisibility(View.GONE);
                } else {
                    tv_order_chart.setTextColor(getResources().getColor(R.color.font_gray));
                    tv_amount_chart.setTextColor(getResources().getColor(R.color.font_gray));
                    tv_profit_chart.setTextColor(getResources().getColor(R.color.bg_color));
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    line3.setVisibility(View.VISIBLE);
                }
            } else {
                barChart.setVisibility(View.GONE);
                ll_chart.setVisibility(View.GONE);
                ll_list.setVisibility(View.VISIBLE);
                lv_statistics.setVisibility(View.VISIBLE);
                ll_statistics_data.setVisibility(View.VISIBLE);
            }
            iv_nodata.setVisibility(View.GONE);
        } else {
            lv_statistics.setVisibility(View.GONE);
            barChart.setVisibility(View.GONE);
            ll_chart.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after every successful response. In chart mode it reverses sellStatisticsBeanList in
     * place, and that same list backs the adapter and the item click handler, so list positions
     * follow the reversed order until the next page-1 fetch replaces the list. Before a later
     * page is appended, the list is put back in the server's order, so it reverses as a whole.
     */
    private void reverse() {
        if (menu == 0) {
            Collections.reverse(sellStatisticsBeanList);
        }
        setChart();
        setData();
        barChart.invalidate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen refetches page 1, so rows added by load-more are replaced.
        pageIndex = 1;
        getSellStatisticsList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick is applied whenever data comes back, whatever resultCode is. Each case stores the
        // id and name, updates its text, closes the panel and cover and refetches page 1.
        switch (requestCode) {
            case 1601://选择的产品
                if (data != null) {
                    productId = data.getIntExtra("productId", 0);
                    productName = data.getStringExtra("productName");
                    tv_choose_product.setText(productName);
                    hideSearch();
                    hideCover();
                    pageIndex = 1;
                    getSellStatisticsList();
                }
                break;
            case 1602://选择的门店
                if (data != null) {
                    shopId = data.getIntExtra("shopId", 0);
                    shopName = data.getStringExtra("shopName");
                    tv_choose_shop.setText(shopName);
                    hideSearch();
                    hideCover();
                    pageIndex = 1;
                    getSellStatisticsList();
                }
                break;
            case 1603://选择的店员
                if (data != null) {
                    drawerId = data.getIntExtra("employeeId", 0);
                    employeeName = data.getStringExtra("employeeName");
                    // Seller id 0 shows the all-sellers label instead of the returned name.
                    if (drawerId == 0) {
                        tv_choose_drawer.setText("所有销售员");
                    } else {
                        tv_choose_drawer.setText(employeeName);
                    }
                    hideSearch();
                    hideCover();
                    pageIndex = 1;
                    getSellStatisticsList();
                }
                break;
            case 351://选择的付款方式
                if (data != null) {
                    paymentMethodId = data.getIntExtra("paymentMethodId", 0);
                    paymentMethodName = data.getStringExtra("paymentMethodName");
                    tv_choose_paytype.setText(paymentMethodName);
                    hideSearch();
                    hideCover();
                    pageIndex = 1;
                    getSellStatisticsList();
                }
                break;
        }
    }

    private void setChart() {
        barChart.getDescription().setEnabled(false);
        // 是否支持手势
        barChart.setPinchZoom(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);
        barChart.setNoDataText("暂无数据");
        barChart.setNoDataTextTypeface(tf);
        barChart.setDrawValueAboveBar(true);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false); // 设置每个柱的分界线
        xAxis.setGranularity(1f); // only intervals of 1 day
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // value is the bar's x index, cast to int to look up the date that setData stored
                // for it.
                String date = dataMap.get((int) value);
                return date;
            }
        });
        barChart.getAxisLeft().setDrawGridLines(false); // 设置刻度线

        // Chart settings are reapplied on every successful response, since reverse calls setChart
        // each time, so this 2000 ms grow animation replays with each load.
        barChart.animateY(2000);
        // 不显示图例
        barChart.getLegend().setEnabled(false);
        // 图例包裹
        barChart.getLegend().setOrientation(Legend.LegendOrientation.HORIZONTAL);
    }

    private void setData() {
        List<BarEntry> barList = new ArrayList<>();
        // Bar x is the row index, so bars sit one unit apart in the list's current order, reversed
        // in chart mode; e.g. with rows [D,C,B,A], bar 0 is D.
        for (int i = 0; i < sellStatisticsBeanList.size(); i++) {
            SellStatisticsBean bean = sellStatisticsBeanList.get(i);
            if (chartType == 1) {
                barList.add(new BarEntry((float) i, bean.OrderCount));
                dataMap.put(i, bean.Date);

            }
            if (chartType == 2) {
                barList.add(new BarEntry((float) i, bean.SumOrderprice.floatValue()));
                dataMap.put(i, bean.Date);
            }
            if (chartType == 3) {
                barList.add(new BarEntry((float) i, bean.SumProfit.floatValue()));
                dataMap.put(i, bean.Date);
            }
        }
        // The dataset label names the metric; with the legend disabled in setChart it is not
        // drawn.
        String labelName = "";
        if (chartType == 1) {
            labelName = "订单数量";
        } else if (chartType == 2) {
            labelName = "销售金额";
        } else {
            labelName = "毛利";
        }
        BarDataSet barDataSet = new BarDataSet(barList, labelName);
        barDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
        barDataSet.setDrawValues(true);
        BarData barData = new BarData(barDataSet);
        // The chart's data is replaced as a whole each time, so no bars from an earlier fetch
        // remain.
        barChart.setData(barData);
        barChart.invalidate();
    }
}
