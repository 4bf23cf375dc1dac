/*
 * Shows a member's expense totals for a date range as either a pie chart or a paged list, grouped
 * by shop or by category. Filter changes (dates, category, shop, grouping, view mode) and pull
 * gestures all reset or advance pageIndex and then call getSellStatisticsList, which posts the
 * filters and merges the reply into expenseStatisticsBeanList. showData then picks which views are
 * visible from that list and from menu. Category and shop are picked in other activities and come
 * back through onActivityResult. The fields pageIndex, isMore, menu, type and state are shared
 * across the click handlers, the pull handler and the network callbacks.
 */
package com.lanbevio.yinyu.activity.Statistics;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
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
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.activity.Main.ExpenseCategoryActivity;
import com.lanbevio.yinyu.activity.Main.ShopActivity;
import com.lanbevio.yinyu.adapter.ExpenseStatisticsAdapter;
import com.lanbevio.yinyu.entity.ExpenseStatistics;
import com.lanbevio.yinyu.entity.ExpenseStatisticsBean;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpenseStatisticsActivity extends BaseActivity {

	/**
	 * Font loaded once before the views are set up and applied both to the text views and to the
	 * pie slice labels.
	 */
	Typeface tf;
	@BindView(R.id.iv_back)
	ImageView iv_back;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_start_date)
	TextView tv_start_date;
	@BindView(R.id.tv_end_date)
	TextView tv_end_date;
	@BindView(R.id.tv_choose_category)
	TextView tv_choose_category;
	@BindView(R.id.tv_choose_type)
	TextView tv_choose_type;
	@BindView(R.id.lv_statistics)
	ListView lv_statistics;
	@BindView(R.id.iv_nodata)
	ImageView iv_nodata;
	@BindView(R.id.ll_statistics_data)
	LinearLayout ll_statistics_data;
	@BindView(R.id.view_cover)
	View view_cover;
	@BindView(R.id.tv_choose_shop)
	TextView tv_choose_shop;
	@BindView(R.id.iv_search)
	ImageView iv_search;
	@BindView(R.id.ll_choose_menu)
	LinearLayout ll_choose_menu;
	@BindView(R.id.tv_expense_total)
	TextView tv_expense_total;
	@BindView(R.id.tv_expense)
	TextView tv_expense;
	@BindView(R.id.pieChart)
	PieChart pieChart;
	@BindView(R.id.iv_menu)
	ImageView iv_menu;
	@BindView(R.id.ptr)
	PtrClassicFrameLayout ptr;

	private TimePickerView pvTime;
	/**
	 * pageIndex is 1-based; state is 1 while the filter menu is shown and 0 otherwise; a shopId of
	 * 0 is sent when no shop has been picked.
	 */
	private int pageIndex = 1, memberId, shopId = 0, state = 0;
	private ExpenseStatisticsAdapter adapter;
	/**
	 * Rows for every page loaded so far: page 1 replaces the list and each later page is appended
	 * to it.
	 */
	private List<ExpenseStatisticsBean> expenseStatisticsBeanList;
	private String shopName = "",categoryName = "";
	private int categoryId = 0, type = 2; // 1按店铺  2按类别
	private int menu = 0;  // 0 饼状图 1列表
	/**
	 * Copied from each successful reply; it decides whether the pull-up footer shows and whether
	 * load-more may start.
	 */
	private boolean isMore = false;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_expense_statistics);
		ButterKnife.bind(this);
	}

	@Override
	public void dealLogicBeforeInitView() {

		tf = FontUtils.GetFontType(this,"founder_lantingxihei.ttf");
		// Falls back to 0 when no member id is stored in the preferences.
		memberId = (int) SPUtils.get(mContext,"MemberId",0);
	}

	@Override
	public void initView() {

		tv_title.setTypeface(heiti);
		tv_start_date.setTypeface(tf);
		tv_end_date.setTypeface(tf);
		tv_choose_category.setTypeface(tf);
		tv_choose_type.setTypeface(tf);
		tv_choose_shop.setTypeface(tf);
		tv_expense_total.setTypeface(tf);
		tv_expense.setTypeface(tf);
	}

	@Override
	public void dealLogicAfterInitView() {

		// Hidden at start so that it matches the initial state of 0.
		ll_choose_menu.setVisibility(View.GONE);
		// Moves today back one month and then forward one DAY_OF_WEEK unit through TimeUtils,
		// formatting as yyyy-MM-dd; the request reads the dates back from these text views.
		String start = TimeUtils.offset(TimeUtils.dateFormat(TimeUtils.offset(new Date(), TimeUtils.DateField.MONTH, -1, "yyyy-MM-dd")), TimeUtils.DateField.DAY_OF_WEEK, 1, "yyyy-MM-dd");
		String today = TimeUtils.getStringDate(new Date(), "yyyy-MM-dd");
		tv_start_date.setText(start);
		tv_end_date.setText(today);
		// menu starts at 0, so this first toggle sets it to 1: the screen opens in list mode, and
		// this call also sends the first request.
		clickMenu();

		PtrClassicHeader header = new PtrClassicHeader(mContext);
		ptr.setHeaderView(header);
		ptr.addPtrUIHandler(header);
		ptr.setPtrHandler(new PtrHandler2() {
			@Override
			public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
				if (isMore) {
					footer.setVisibility(View.VISIBLE);
				} else {
					footer.setVisibility(View.GONE);
				}
				// Load-more is offered only while the last reply reported more rows.
				return isMore;
			}

			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				// Advanced before the fetch so that the reply is treated as a later page and
				// appended instead of replacing the list.
				pageIndex++;
				getSellStatisticsList();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler2.checkContentCanBePulledDown(frame, content, frame);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				pageIndex = 1;
				getSellStatisticsList();
				// Called right after the asynchronous request starts; both callbacks call
				// refreshComplete again when the reply arrives.
				frame.refreshComplete();
			}
		});
	}

	@OnClick({R.id.iv_back, R.id.tv_start_date, R.id.tv_end_date, R.id.tv_choose_category, R.id.tv_choose_type, R.id.view_cover, R.id.tv_choose_shop, R.id.iv_search,R.id.iv_menu})
	@Override
	public void onClickEvent(View v){
		switch (v.getId()) {

			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_start_date:
				chooseDateTime(tv_start_date);
				break;
			case R.id.tv_end_date:
				chooseDateTime(tv_end_date);
				break;
			case R.id.tv_choose_category:
				chooseCategory();
				break;
			case R.id.tv_choose_type:
				changeType();
				break;
			case R.id.tv_choose_shop:
				chooseShop();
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

	//切换饼状图/列表
	private void clickMenu() {

		// Flips between pie (0) and list (1), then refetches from page 1.
		pageIndex = 1;
		// The two branches differ only in the icon and in the new value of menu; both close the
		// filter menu and the cover.
		if (menu == 1){
			iv_menu.setImageResource(R.mipmap.icon_pie);
			menu = 0;
			hideCover();
			hideSearch();

		}else {
			iv_menu.setImageResource(R.mipmap.icon_menu);
			menu = 1;
			hideCover();
			hideSearch();
		}
		getSellStatisticsList();
	}

	private void chooseDateTime(final TextView tv) {

		pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {     //选中事件回调
				String time = TimeUtils.getStringDate(date,"yyyy-MM-dd");
				// The picked date is written into the same TextView the request reads, so the
				// fetch below uses it at once.
				tv.setText(time);
				pageIndex = 1;
				hideSearch();
				hideCover();
				getSellStatisticsList();
			}
		})
				.setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
				.setLabel("年","月","日","","","")
				.setDate(TimeUtils.stringToCalendar(tv.getText().toString().trim())) //当前显示的日期
				.setSubmitColor(Color.parseColor("#00abb5")) //确定按钮文字颜色
				.setCancelColor(Color.parseColor("#666666")) //取消按钮文字颜色
				.build();

		pvTime.show();
	}

	//切换查询方式
	private void changeType() {
		pageIndex = 1;
		// Toggles between 1 (group by shop) and 2 (group by category); the label shows the
		// grouping that is now active.
		if (type == 1){
			type = 2;
			tv_choose_type.setText("按类别查询");
			hideSearch();
			hideCover();
			getSellStatisticsList();
		}else {
			type = 1;
			tv_choose_type.setText("按店铺查询");
			hideSearch();
			hideCover();
			getSellStatisticsList();
		}
	}

	//显示筛选框
	private void clickSearch() {
		// A second tap on the search icon closes the menu and the cover again.
		if (state == 0) { // 显示
			ll_choose_menu.setVisibility(View.VISIBLE);
			state = 1;
			view_cover.setVisibility(View.VISIBLE);
		} else { // 隐藏
			ll_choose_menu.setVisibility(View.GONE);
			state = 0;
			hideSearch();
			hideCover();
		}
	}

	private void hideSearch() {
		// Closes only the filter menu and leaves the cover as it is; hideCover closes both.
		ll_choose_menu.setVisibility(View.GONE);
		state = 0;
	}

	/**
	 * Hides the filter menu too and resets state.
	 */
	private void hideCover() {
		view_cover.setVisibility(View.GONE);
		state = 0;
		ll_choose_menu.setVisibility(View.GONE);
	}
	//选择类别
	private void chooseCategory() {
		Intent intent = new Intent(mContext,ExpenseCategoryActivity.class);
		intent.putExtra("isChoose",true);
		intent.putExtra("isSearch",true);
		// The request code 1605 is matched in onActivityResult to read back the picked category.
		startActivityForResult(intent,1605);
	}
	//选择店铺
	private void chooseShop() {
		Intent intent = new Intent(mContext,ShopActivity.class);
		intent.putExtra("isChoose",true);
		intent.putExtra("isSearch",true);
		// The request code 1602 is matched in onActivityResult to read back the picked shop.
		startActivityForResult(intent,1602);
	}

	private void getSellStatisticsList() {

		String start = tv_start_date.getText().toString().trim();
		String end = tv_end_date.getText().toString().trim();
		Map<String, String> params = new HashMap<>();
		params.put("start",start);
		params.put("end",end);
		// A value of 0 is sent when no category has been picked.
		params.put("categoryId",String.valueOf(categoryId));
		params.put("shopId",String.valueOf(shopId));
		params.put("pageIndex",String.valueOf(pageIndex));
		params.put("memberId",String.valueOf(memberId));
		params.put("type",String.valueOf(type));

		String url = "http://appservice.example/AppService.svc/StatisticsExpense";
		// Records which page this request is for, so that a reply for a page the screen has since
		// moved away from can be recognised.
		final int requestPage = pageIndex;
		OkHttpClientManager.postAsyn(url, params, new MyResultCallback<ExpenseStatistics>() {
			@Override
			public void onError(Request request, Exception e) {
				// On failure a toast appears and a later page is stepped back so it is asked for
				// again. The list and the views stay as they are.
				ptr.refreshComplete();
				if (requestPage > 1 && requestPage == pageIndex) {
					pageIndex--;
				}
				showToast("服务器异常");
			}

			@Override
			public void onResponse(ExpenseStatistics expenseStatistics) {
				ptr.refreshComplete();
				// Drops replies for a page other than the current one; for example, if page 2 is
				// in flight and a pull-to-refresh resets pageIndex to 1, the late page-2 rows are
				// not appended.
				if (requestPage != pageIndex) return;
				Log.i(className,expenseStatistics.toString());

				// When the code is non-zero, nothing changes apart from ending the refresh
				// indicator.
				if (expenseStatistics.Code == 0){

					isMore = expenseStatistics.IsMore;
					if (pageIndex == 1){
						expenseStatisticsBeanList = expenseStatistics.List;
					}else {
						expenseStatisticsBeanList.addAll(expenseStatistics.List);
					}
					if (expenseStatisticsBeanList.size()>0){
						ll_statistics_data.setVisibility(View.VISIBLE);
						lv_statistics.setVisibility(View.VISIBLE);
						// The total is updated only when there are rows, so an empty result leaves
						// the earlier text inside the now-hidden block.
						tv_expense_total.setText(expenseStatistics.Total);
						iv_nodata.setVisibility(View.GONE);
					}else {
						ll_statistics_data.setVisibility(View.GONE);
						lv_statistics.setVisibility(View.GONE);
						iv_nodata.setVisibility(View.VISIBLE);
					}
					// setAdapter resets the scroll position, so the first visible row is read
					// beforehand and restored only when a later page was appended.
					int position = lv_statistics.getFirstVisiblePosition();
					// The adapter receives type so that its rows can match the current grouping.
					adapter = new ExpenseStatisticsAdapter(mContext,expenseStatisticsBeanList,type);
					lv_statistics.setAdapter(adapter);
					if (pageIndex > 1) lv_statistics.setSelection(position);
					showData();
				}
			}
		});
	}

	//展示消费统计
	private void showData() {

		// Reads menu at the time of the reply, so toggling the view mode takes effect on the next
		// response.
		if (expenseStatisticsBeanList.size() > 0){
			if (menu == 0){ // 展示饼状图
				setPieChart();
				// The chart options are applied before the data is set, on every reply shown in
				// pie mode.
				setData();

				pieChart.setVisibility(View.VISIBLE);
				lv_statistics.setVisibility(View.GONE);
				ll_statistics_data.setVisibility(View.VISIBLE);
			}else {  // 展示列表
				pieChart.setVisibility(View.GONE);
				lv_statistics.setVisibility(View.VISIBLE);
				ll_statistics_data.setVisibility(View.VISIBLE);
			}
			iv_nodata.setVisibility(View.GONE);
		}else {

			ll_statistics_data.setVisibility(View.GONE);
			lv_statistics.setVisibility(View.GONE);
			pieChart.setVisibility(View.GONE);
			iv_nodata.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume sends a request for page 1. Returning from a picker also triggers the request in
		// onActivityResult, because that runs before onResume.
		pageIndex = 1;
		getSellStatisticsList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The codes match the ones passed to startActivityForResult in chooseCategory and
		// chooseShop.
		switch (requestCode) {
			case 1605:
				// With no result intent the current filter stays as it was; otherwise a missing id
				// extra becomes 0.
				if (data != null) {
					categoryId = data.getIntExtra("ExpenseCategoryId", 0);
					categoryName = data.getStringExtra("ExpenseCategoryName");
					tv_choose_category.setText(categoryName);
					hideSearch();
					hideCover();
					pageIndex = 1;
					getSellStatisticsList();
				}
				break;
			case 1602:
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
		}
	}

	//饼状图
	private void setPieChart(){
		// With percent values on, the formatter below receives each slice's share of the total
		// instead of the raw sum.
		pieChart.setUsePercentValues(true);
		pieChart.setRotationEnabled(true);
		pieChart.setHighlightPerTapEnabled(true);
		pieChart.animateXY(1000, 1000);
		pieChart.setDrawCenterText(false);
		pieChart.setDrawHoleEnabled(false);
		pieChart.getDescription().setEnabled(false);  // 不显示描述标签
	}
	private void setData(){
		ArrayList<PieEntry> yVals1 = new ArrayList<PieEntry>();
		// Each row becomes one slice, labelled by shop name when grouping by shop (type 1) and by
		// category name otherwise.
		for (ExpenseStatisticsBean bean : expenseStatisticsBeanList){
			String name;
			if (type == 1){  // 按照店铺
				name = bean.ShopName;
				yVals1.add(new PieEntry(Float.valueOf(bean.SumExpensePrice), name));
			}else {
				name = bean.CategoryName;
				yVals1.add(new PieEntry(Float.valueOf(bean.SumExpensePrice), name));
			}

		}
		ArrayList<Integer> colors = new ArrayList<Integer>();
		for (int i=0;i<expenseStatisticsBeanList.size();i++){
			// Each channel is drawn from 0 to 254, so the slice colours change every time the
			// chart is rebuilt.
			int r = (int) (Math.random()*255);
			int g = (int) (Math.random()*255);
			int b = (int) (Math.random()*255);
			colors.add(Color.rgb(r,g,b));
		}
		PieDataSet dataSet = new PieDataSet(yVals1, ""); // 描述
		dataSet.setSliceSpace(1f);
		dataSet.setColors(colors);
		dataSet.setValueTextColor(ContextCompat.getColor(this, R.color.white));
		dataSet.setValueTypeface(tf);
		dataSet.setValueTextSize(12);
		dataSet.setValueFormatter(new IValueFormatter() {
			@Override
			public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
				// Rounds to one decimal place: for 33.333, value*10 gives 333.33, which rounds to
				// 333, and dividing by 10 gives "33.3%".
				float data = (float) (Math.round(value*10))/10;  // 截取到小数点后一位
				return data+"%";
			}
		});
		PieData data = new PieData(dataSet);
		Legend l = pieChart.getLegend();
		// The legend is placed top-left in a vertical column outside the pie, with no extra
		// spacing.
		l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
		l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
		l.setOrientation(Legend.LegendOrientation.VERTICAL);
		l.setDrawInside(false);
		l.setXEntrySpace(0f);
		l.setYEntrySpace(0f);
		l.setYOffset(0f);
		pieChart.setData(data);
	}
}
