/*
 * Shows a paged ranking of customer purchases for one member over a chosen date range, either as a
 * list or as a horizontal bar chart. Each reload starts in getSellStatisticsList, which posts the
 * member ID, the two date texts and pageIndex to the server. The response replaces or extends
 * customerRankingBeans, which then feeds the list adapter, the chart entries and the dataMap that
 * maps bar indices to labels. pageIndex, isMore, menu and the list order are shared by the
 * pull-to-refresh handler, the date picker, the menu toggle and onResume, and each of these resets
 * or advances the page before it reloads.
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
import com.lanbevio.yinyu.adapter.CustomerBuyStatisticsAdapter;
import com.lanbevio.yinyu.entity.CustomerRanking;
import com.lanbevio.yinyu.entity.CustomerRankingBean;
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

public class CustomerBuyStatisticsActivity extends BaseActivity {

    @BindView(R.id.iv_back) ImageView iv_back;//返回
    @BindView(R.id.iv_nodata) ImageView iv_nodata;//暂无数据
    @BindView(R.id.iv_search) ImageView iv_search;//搜索
    @BindView(R.id.iv_menu) ImageView iv_menu;//列表菜单，柱状图
    @BindView(R.id.tv_title) TextView tv_title;//标题
    @BindView(R.id.tv_start_date) TextView tv_start_date;//开始日期
    @BindView(R.id.tv_end_date) TextView tv_end_date;//结束日期
    @BindView(R.id.lv_statistics) ListView lv_statistics;//统计列表
    @BindView(R.id.ll_choose_menu) LinearLayout ll_choose_menu;//查询选择框
    @BindView(R.id.view_cover) View view_cover;//遮罩
    @BindView(R.id.ll_list) LinearLayout ll_list;//列表主体
    @BindView(R.id.barChart) HorizontalBarChart barChart;//柱状图
    @BindView(R.id.ptr)PtrClassicFrameLayout ptr;

    private CustomerBuyStatisticsAdapter customerBuyStatisticsAdapter;

    /**
     * Replaced on page 1 and appended to on later pages; while menu is 0 it is kept in reversed
     * order so that the chart draws the first-ranked customer at the top.
     */
    private List<CustomerRankingBean> customerRankingBeans = new ArrayList<>();

    /**
     * One-based page sent to the server: load-more raises it by one, while refresh, date
     * selection, the menu toggle and onResume set it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Only clickSearch reads this flag; hideSearch clears it, but hideCover leaves it unchanged.
     */
    private int state = 0;//0-关闭，1-开启
    /**
     * Decides whether the data goes to the chart or to the list, and whether customerRankingBeans
     * is held in reversed order.
     */
    private int menu = 1;// 0 - 柱状图，1 - 列表
    private int memberId;//会员ID

    private TimePickerView pvTime;
    /**
     * Filled by setData with bar index i mapped to CustomerName, and read by the X-axis formatter;
     * keys 0..n-1 are overwritten on each load.
     */
    private Map<Integer,String> dataMap = new HashMap<>();//为适配X轴的值而准备的数据源

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_customer_buy_statistics);
        ButterKnife.bind(this);
    }
    /**
     * Copied from IsMore in each successful response and read by checkCanDoLoadMore.
     */
    private boolean isMore = false;

    @Override
    public void dealLogicBeforeInitView() {
        tf = FontUtils.GetFontType(this,"founder_lantingxihei.ttf");
        // Falls back to 0 when no MemberId is stored.
        memberId = (int)SPUtils.get(mContext,"MemberId",0);

    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        tv_start_date.setTypeface(tf);
        tv_end_date.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        ll_choose_menu.setVisibility(View.GONE);
        // The default start date is one month back from today, then moved one day forward; the end
        // date is today, so the range covers the past month.
        Date d = TimeUtils.dateFormat(TimeUtils.offset(new Date(), TimeUtils.DateField.MONTH, -1, "yyyy-MM-dd"));
        String dd = TimeUtils.dateFormat(d);
        String date = TimeUtils.offset(dd, TimeUtils.DateField.DAY_OF_WEEK, 1, "yyyy-MM-dd");
        tv_start_date.setText(date);
        tv_end_date.setText(TimeUtils.getStringDate(new Date(),"yyyy-MM-dd"));

        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer is shown only while the server reports more pages, so pulling up on
                // the last page does nothing.
                if (isMore){
                    footer.setVisibility(View.VISIBLE);
                    return true;
                }
                footer.setVisibility(View.GONE);
                return false;
            }
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The next page is requested; onError moves the index back if this request fails.
                pageIndex++;
                getSellStatisticsList();
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame,content,frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down always reloads from page 1, and that response replaces the whole
                // list.
                pageIndex = 1;
                getSellStatisticsList();
                frame.refreshComplete();
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_start_date,R.id.tv_end_date,R.id.view_cover,R.id.iv_search,R.id.iv_menu}) public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_date:
                chooseDateTime(tv_start_date);
                break;
            case R.id.tv_end_date:
                chooseDateTime(tv_end_date);
                break;
            case R.id.view_cover:
                hideSearch();
                hideCover();
                break;
            case R.id.iv_search:
                clickSearch();
                break;
            case R.id.iv_menu:
                clickMenu();
                break;
        }
    }

    private void chooseDateTime(final TextView tv) {
        //时间选择器
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = TimeUtils.getStringDate(date,"yyyy-MM-dd");
                tv.setText(time);
                pageIndex = 1;
                hideSearch();
                hideCover();
                getSellStatisticsList();

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年","月","日","","","")
                .setDate(TimeUtils.stringToCalendar(tv.getText().toString().trim()))
                .setSubmitColor(Color.parseColor("#00abb5"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#666666"))//取消按钮文字颜色
                .build();
        pvTime.show();
    }

    /**
     * Switches between chart mode (0) and list mode (1) and swaps the icon. It then reloads from
     * page 1, because list order depends on menu and a fresh page-1 list is never reversed.
     */
    private void clickMenu() {
        if (menu == 1){
            iv_menu.setImageResource(R.mipmap.bar_chart);
            menu = 0;

        }else {
            iv_menu.setImageResource(R.mipmap.icon_menu);
            menu = 1;

        }
        pageIndex = 1;
        getSellStatisticsList();//取得列表数据
    }

    /**
     * Shows or hides the date panel and the cover together, then flips state to match.
     */
    private void clickSearch() {
        if (state == 0){
            ll_choose_menu.setVisibility(View.VISIBLE);
            view_cover.setVisibility(View.VISIBLE);
            state = 1;
        }else {
            ll_choose_menu.setVisibility(View.GONE);
            view_cover.setVisibility(View.GONE);
            state = 0;
        }
    }

    private void hideSearch(){//隐藏查询时间段框
        ll_choose_menu.setVisibility(View.GONE);
        state = 0;
    }

    private void hideCover(){//隐藏遮罩和查询时间段框
        view_cover.setVisibility(View.GONE);//遮罩
        ll_choose_menu.setVisibility(View.GONE);
    }

    /**
     * Sends the current date texts as the request range, so whatever the two TextViews show is
     * what gets queried.
     */
    private void getSellStatisticsList(){//取得客户购买排行列表
        final String startDate = tv_start_date.getText().toString().trim();
        final String endDate = tv_end_date.getText().toString().trim();
        Map<String,String> params = new HashMap<>();
        params.put("memberId",String.valueOf(memberId));
        params.put("start",startDate);
        params.put("end",endDate);
        params.put("pageIndex",String.valueOf(pageIndex));
        // Captures the page this request was sent for, so a late callback can tell whether
        // pageIndex has moved on since.
        final int requestPage = pageIndex;
        OkHttpClientManager.postAsyn("http://appservice.shop.example/AppService.svc/CustomerRanking", params, new MyResultCallback<CustomerRanking>() {
            @Override
            public void onError(Request request, Exception e) {
                ptr.refreshComplete();
                // Undoes a failed load-more only if no later request has changed pageIndex. For
                // example, a failed load of page 3 drops the index back to 2, so the next pull-up
                // asks for page 3 again.
                if (requestPage > 1 && requestPage == pageIndex) pageIndex--;
                showToast("服务器异常");
            }

            @Override
            public void onResponse(CustomerRanking response) {
                Log.i(className, response.toString());
                ptr.refreshComplete();
                // Drops responses for a page that is no longer current, such as a page-2 reply
                // arriving after a refresh reset the index to 1.
                if (requestPage != pageIndex) return;
                if (response.Code == 0){
                    isMore = response.IsMore;
                    if (pageIndex == 1){
                        customerRankingBeans = response.List;
                    }else {
                        // In chart mode the held list is reversed, so it is turned back to server
                        // order before the new page is appended; reverse() then flips the combined
                        // list again.
                        if (menu == 0) Collections.reverse(customerRankingBeans);
                        customerRankingBeans.addAll(response.List);
                    }
                    // The first visible row is saved before the adapter is replaced and restored
                    // only on appended pages, so load-more keeps the scroll position while page 1
                    // starts at the top.
                    int position = lv_statistics.getFirstVisiblePosition();
                    customerBuyStatisticsAdapter = new CustomerBuyStatisticsAdapter(mContext,customerRankingBeans);
                    lv_statistics.setAdapter(customerBuyStatisticsAdapter);
                    if (pageIndex > 1) lv_statistics.setSelection(position);
                    reverse();//反转，因为显示图形时是从下到上的
                    showData();
                }
            }
        });
    }

    /**
     * An empty result hides both the list and the chart and shows the no-data image; otherwise
     * menu decides which of the two is visible.
     */
    private void showData(){
        if (customerRankingBeans.size() > 0){
            if (menu == 0){//显示柱状图
                barChart.setVisibility(View.VISIBLE);
                ll_list.setVisibility(View.GONE);
            }else {//显示列表
                barChart.setVisibility(View.GONE);
                ll_list.setVisibility(View.VISIBLE);
                lv_statistics.setVisibility(View.VISIBLE);
            }
            iv_nodata.setVisibility(View.GONE);
        }else {
            lv_statistics.setVisibility(View.GONE);
            barChart.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips the list only in chart mode, then rebuilds the chart from it. Because the index order
     * is bottom to top, the server's first entry ends up at the top.
     */
    private void reverse(){
        if (menu == 0) {
            Collections.reverse(customerRankingBeans);
        }
        setChart();
        setData();
        barChart.invalidate();
    }


    Typeface tf;//字体

    /**
     * Every resume reattaches the header from BaseActivity and reloads from page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        pageIndex = 1;
        getSellStatisticsList();
    }

    /**
     * Chart styling is reapplied on every load; animateY replays the two-second bar animation each
     * time the data changes.
     */
    private void setChart(){
        barChart.getDescription().setEnabled(false);// 不显示描述
        barChart.setPinchZoom(false);// 禁止双指缩放
        barChart.setDrawBarShadow(false);// 不绘制柱子阴影
        barChart.setDrawGridBackground(false);// 是否显示表格颜色
        barChart.setNoDataText("暂无数据");
        barChart.setNoDataTextTypeface(tf);
        barChart.setDrawValueAboveBar(true);//设置值显示在柱子上
        XAxis xAxis = barChart.getXAxis();// 得到X轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 这是X轴的位置
        xAxis.setDrawGridLines(false);// 设置X轴网格线为false
        // Keeps axis labels on whole-number positions, so each label lines up with a dataMap key.
        xAxis.setGranularity(1f);// 缩放时X轴标签最小间隔为1
        xAxis.setValueFormatter(new IAxisValueFormatter() {//将值转换为客户名称
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float position is truncated to an int key; a position with no entry gives
                // null.
                return dataMap.get((int)value);
            }
        });
        barChart.getAxisLeft().setDrawGridLines(false);// 设置y轴网格值为false
        barChart.animateY(2000);
        barChart.getLegend().setEnabled(false);
        barChart.getLegend().setOrientation(Legend.LegendOrientation.HORIZONTAL);// 图例水平排列
    }

    /**
     * Builds one bar per customer from the current list order. For example, with three customers
     * in chart mode the reversed list puts the third-ranked customer at x=0 and the first-ranked
     * at x=2, and dataMap gives each position its name.
     */
    private void setData(){
        List<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 0;i < customerRankingBeans.size();i++){
            CustomerRankingBean bankDepositBean = customerRankingBeans.get(i);
            yVals1.add(new BarEntry(i, Float.valueOf(bankDepositBean.RealPrice)));
            dataMap.put(i,bankDepositBean.CustomerName);
        }

        BarDataSet set;

        set = new BarDataSet(yVals1, "");// 表格名称，传空
        set.setColors(ColorTemplate.VORDIPLOM_COLORS);// 柱状图颜色

        set.setDrawValues(true);// 是否显示每个柱的值
        BarData data = new BarData(set);// 将表格的线传入表格数据中
        barChart.setData(data);
        barChart.invalidate();

    }
}
