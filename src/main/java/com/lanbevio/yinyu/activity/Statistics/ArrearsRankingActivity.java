/*
 * Shows a ranking of customer arrears for a date range. Data is fetched page by page from a remote
 * service and shown either as a list or as a horizontal bar chart. Every trigger resets or
 * advances pageIndex and then calls getSellStatisticsList: the date pickers, the mode toggle,
 * pull-to-refresh, load-more and onResume. That method posts the member id, the dates and the
 * page, then merges the reply into arrearsRankingBeans. reverse() rebuilds the chart from that
 * same list, and showData() picks the visible view. In chart mode the shared list is kept in
 * reversed order, so appending a page first restores server order.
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
import com.lanbevio.yinyu.activity.Main.CustomerDetailActivity;
import com.lanbevio.yinyu.adapter.ArrearsRankingAdapter;
import com.lanbevio.yinyu.entity.ArrearsRanking;
import com.lanbevio.yinyu.entity.ArrearsRankingBean;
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
 * 欠款排名
 */
public class ArrearsRankingActivity extends BaseActivity {
  @BindView(R.id.iv_back)
  ImageView iv_back;
  @BindView(R.id.tv_title)
  TextView  tv_title;
  @BindView(R.id.tv_start_date)
  TextView  tv_start_date;
  @BindView(R.id.tv_end_date)
  TextView  tv_end_date;
  @BindView(R.id.lv_statistics)
  ListView lv_statistics;
  @BindView(R.id.iv_nodata)
  ImageView iv_nodata;
  @BindView(R.id.view_cover)
  View      view_cover;
  @BindView(R.id.iv_search)
  ImageView iv_search;
  @BindView(R.id.ll_choose_menu)
  LinearLayout ll_choose_menu;
  @BindView(R.id.iv_menu)
  ImageView iv_menu;
  @BindView(R.id.ll_list)
  LinearLayout ll_list;
  @BindView(R.id.barChart)
  HorizontalBarChart  barChart;
  Typeface tf;

  /**
   * Read once from shared preferences, defaulting to 0, and sent as memberId with every request.
   */
  private int memberId;

  private ArrearsRankingAdapter arrearsRankingAdapter;
  /**
   * Rows behind both the list adapter and the chart. Page 1 replaces the list with the server's
   * list; later pages append to it.
   */
  private List<ArrearsRankingBean> arrearsRankingBeans = new ArrayList<>();

  private TimePickerView pvTime;   //时间选择器

  /**
   * One-based page sent to the server; onError steps it back when a load-more request fails.
   */
  private int pageIndex = 1;

  @BindView(R.id.ptr)
  PtrClassicFrameLayout ptr;

  /**
   * 0 while the search menu and cover are hidden, 1 while they are shown; clickSearch toggles it
   * and the hide methods reset it to 0.
   */
  private int state = 0;
  private int menu = 1;   //1.表格模式，0.柱状图模式

  /**
   * Maps a bar index to a customer name for the chart's axis labels; setData fills it and the axis
   * formatter reads it.
   */
  private Map<Integer,String> dataMap = new HashMap<>();
  /**
   * Copied from the last successful reply and consulted before each load-more gesture.
   */
  private boolean isMore = false;

  @Override
  public void setContentLayout() {
    setContentView(R.layout.activity_arrears_ranking);
    ButterKnife.bind(this);
  }

  @Override
  public void dealLogicBeforeInitView() {
    tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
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
    // The search menu starts hidden, which matches state 0.
    ll_choose_menu.setVisibility(View.GONE);
    Date cDate = new Date();
    String start = TimeUtils.offset(cDate, TimeUtils.DateField.MONTH, -1,"yyyy-MM-dd");
    // This overwrites the one-month offset, so the default range starts 3650 days before today and
    // ends today.
    start = TimeUtils.offset(cDate, TimeUtils.DateField.DAY_OF_YEAR,-3650,"yyyy-MM-dd");
    tv_start_date.setText(start);
    tv_end_date.setText(TimeUtils.getStringDate(cDate,"yyyy-MM-dd"));

    //下拉刷新
    ptr.setPtrHandler(new PtrHandler2() {
        @Override
        public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
            // The footer is shown only while the server reported further pages, and load-more is
            // allowed only then.
            if(isMore) {
                footer.setVisibility(View.VISIBLE);
            }else {
                footer.setVisibility(View.GONE);
            }
            return isMore;
        }

        @Override
        public void onLoadMoreBegin(PtrFrameLayout frame) {
          // Advances the page before fetching; onError steps it back if the request fails.
          pageIndex++;
          getSellStatisticsList();
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame,View content,View header){
            // Pull-down is allowed only when the content can be pulled down, as decided by the
            // library helper.
            return PtrDefaultHandler2.checkContentCanBePulledDown(frame,content,frame);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
          pageIndex=1;
          getSellStatisticsList();
          // Called right away, without waiting for the reply; both callbacks call refreshComplete
          // again when the request finishes.
          frame.refreshComplete();
        }
    });
    ptr.setHeaderView(header);
    ptr.addPtrUIHandler(header);
  }

  @Override
  @OnClick({R.id.iv_back, R.id.tv_start_date, R.id.tv_end_date, R.id.view_cover, R.id.iv_search, R.id.iv_menu})
  public void onClickEvent(View view) {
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

  /**
   * Builds a new year/month/day picker on each tap, preset to the date already shown in tv. A
   * selection writes the date, closes the menu and cover, and reloads from page 1.
   */
  private void chooseDateTime(final TextView tv) {
    pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        String time = TimeUtils.getStringDate(date,"yyyy-MM-dd");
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
   * Flips between table mode (1) and chart mode (0) and swaps the icon. It refetches page 1, which
   * rebuilds the list in the ordering the new mode expects.
   */
  private void clickMenu() {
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

  //点击搜索
  private void clickSearch() {
    // Toggles the search menu and its cover together, and keeps state in step with them.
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

  //隐藏搜索
  private void hideSearch() {
    ll_choose_menu.setVisibility(View.GONE);
    state = 0;
  }

  //隐藏弹出菜单
  private void hideCover() {
    view_cover.setVisibility(View.GONE);
    ll_choose_menu.setVisibility(View.GONE);
    state = 0;
  }


  /**
   * Posts memberId, start, end and pageIndex, using the dates as currently shown in the two text
   * views.
   */
  private void getSellStatisticsList() {
    String start = tv_start_date.getText().toString().trim();
    String end = tv_end_date.getText().toString().trim();

    Map<String,String> params = new HashMap<>();
    params.put("memberId",String.valueOf(memberId));
    params.put("start", start);
    params.put("end", end);
    params.put("pageIndex", String.valueOf(pageIndex));
    // Captures the page of this request so that a stale reply can be spotted. For example,
    // load-more sets pageIndex to 2 and a refresh then sets it to 1. When the page-2 reply
    // arrives, 2 != 1, so it is dropped.
    final int requestPage = pageIndex;
    OkHttpClientManager.postAsyn("http://appservice.shop.example/AppService.svc/ArrearsRanking", params, new MyResultCallback<ArrearsRanking>() {
      @Override
      public void onError(Request request, Exception e) {
        ptr.refreshComplete();
        // Rolls back only a failed load-more that is still current. If page 3 fails, pageIndex
        // returns to 2 and the next load-more asks for 3 again. Page 1 is never decremented.
        if (requestPage > 1 && requestPage == pageIndex) pageIndex--;
        showToast("服务器异常");
      }

      @Override
      public void onResponse(ArrearsRanking arrearsRanking) {
        ptr.refreshComplete();
        if (requestPage != pageIndex) return;
        Log.i(className, arrearsRanking.toString());
        // Only Code 0 changes the view; any other code ends the refresh and leaves the data as it
        // was.
        if(arrearsRanking.Code==0) {
          isMore = arrearsRanking.IsMore;
          if(pageIndex==1) {
            arrearsRankingBeans = arrearsRanking.List;
          }else {
            // In chart mode the list is held reversed, so it is put back in server order before
            // the new page is appended. reverse() then flips the whole list again.
            if(menu==0) Collections.reverse(arrearsRankingBeans);
            arrearsRankingBeans.addAll(arrearsRanking.List);
          }
          // A new adapter resets the scroll position, so the first visible row is saved here and
          // restored for pages after the first.
          int position = lv_statistics.getFirstVisiblePosition();
          arrearsRankingAdapter = new ArrearsRankingAdapter(mContext,arrearsRankingBeans);
          lv_statistics.setAdapter(arrearsRankingAdapter);
          if (pageIndex > 1) lv_statistics.setSelection(position);
          lv_statistics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, CustomerDetailActivity.class);
                // The clicked position indexes arrearsRankingBeans directly, so the list order
                // must match the adapter's rows.
                intent.putExtra("customerId",arrearsRankingBeans.get(i).CustomerId);
                startActivity(intent);
              }
          });
          reverse();
          showData();
        }
      }
    });
  }

  private void showData() {
    // With rows present, the current mode decides whether the chart or the list is shown. With an
    // empty list, only the no-data image is shown.
    if(arrearsRankingBeans.size()>0) {
      if(menu==0) {
        barChart.setVisibility(View.VISIBLE);
        ll_list.setVisibility(View.GONE);
      }else {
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

  //柱状图模式下倒序，并刷新图表
  private void reverse() {

    // Reverses only in chart mode. The chart is rebuilt in both modes, so its data always reflects
    // the current list.
    if(menu==0) {
      Collections.reverse(arrearsRankingBeans);
    }

    setChart();

    setData();

    barChart.invalidate();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every return to the foreground, for example coming back from customer detail. It
    // restarts from page 1, so the list is replaced rather than appended.
    pageIndex = 1;
    getSellStatisticsList();
  }

  /**
   * Reapplies the chart settings on every load. A granularity of 1 gives each bar index at most
   * one axis label.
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
    xAxis.setGranularity(1f);
    xAxis.setValueFormatter(new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
          // The axis value is a bar index; casting it to int looks up the customer name stored for
          // that index.
          return dataMap.get((int) value);
        }
    });

    barChart.getAxisLeft().setDrawGridLines(false);
    barChart.animateY(2000);
    barChart.getLegend().setEnabled(false);
    barChart.getLegend().setOrientation(Legend.LegendOrientation.HORIZONTAL);
  }

  /**
   * Creates one bar per row, with x as the row position and y as RealPrice parsed as a float. A
   * RealPrice that is not numeric throws NumberFormatException. dataMap entries are overwritten by
   * index and never cleared.
   */
  private void setData() {
    List<BarEntry> entries = new ArrayList<>();
    for (int i = 0; i < arrearsRankingBeans.size(); i++) {
      ArrearsRankingBean arrearsRankingBean = arrearsRankingBeans.get(i);
      float val = Float.valueOf(arrearsRankingBean.RealPrice);
      entries.add(new BarEntry(i, val));
      dataMap.put(i,arrearsRankingBean.CustomerName);
    }
    BarDataSet set = new BarDataSet(entries, "");
    set.setColors(ColorTemplate.VORDIPLOM_COLORS);
    set.setDrawValues(true);
    BarData data = new BarData(set);
    barChart.setData(data);
    barChart.invalidate();
  }
}
