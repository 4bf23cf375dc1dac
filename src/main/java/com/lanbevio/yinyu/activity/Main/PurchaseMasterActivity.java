/*
 * Shows a paged, filterable list of purchase orders fetched from a remote service and lets the
 * user open one, or, when launched with isChoose, return its order code and id to the caller. The
 * filters live in the member, deal-member and supplier id fields and in the text of the search box
 * and the two date labels. Pull-down refresh, pull-up load-more, the keyboard send action, picker
 * results, date selection and onResume all lead to getPurchaseMasterList. That method reads the
 * filters at call time, posts them with pageIndex, and rebuilds the list adapter from the
 * accumulated rows.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.adapter.PurchaseMasterAdapter;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.PurchaseMaster;
import com.lanbevio.yinyu.entity.PurchaseMasterBean;
import com.lanbevio.yinyu.utili.AuthorityUtils;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.utili.TimeUtils;
import com.lanbevio.yinyu.widgets.PtrClassicHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseMasterActivity extends BaseActivity {

	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.iv_add)
	ImageView iv_add;
	@BindView(R.id.iv_back)
	ImageView iv_back;
	@BindView(R.id.lv)
	ListView lv;
	@BindView(R.id.iv_nodata)
	ImageView iv_nodata;
	@BindView(R.id.et_search)
	EditText et_search;
	@BindView(R.id.iv_search)
	ImageView iv_search;
	@BindView(R.id.ll_choose_menu)
	LinearLayout ll_choose_menu;
	@BindView(R.id.tv_start_date)
	TextView tv_start_date;
	@BindView(R.id.tv_dao)
	TextView tv_dao;
	@BindView(R.id.tv_end_date)
	TextView tv_end_date;
	@BindView(R.id.tv_choose_supplier)
	TextView tv_choose_supplier;
	@BindView(R.id.tv_choose_member)
	TextView tv_choose_member;
	@BindView(R.id.tv_choose_dealmember)
	TextView tv_choose_dealmember;
	@BindView(R.id.view_cover)
	View view_cover;
	@BindView(R.id.ptr)
	PtrFrameLayout ptr;
	private PurchaseMasterAdapter adapter;
	private TimePickerView pvTime;

	/**
	 * Filter ids are sent with every request, and 0 is sent as-is when nothing is picked. memberId
	 * starts as the value stored under the "MemberId" preference.
	 */
	private int memberId = 0;
	private String memberName = "";
	private int dealMemberId = 0;
	private String dealMemberName = "";
	private int supplierId = 0;
	private String supplierName = "";
	/**
	 * One-based page sent with each request. Every new query resets it to 1 and load-more
	 * increments it. A failed later page steps it back, so the next pull-up asks for the same page
	 * again.
	 */
	private int pageIndex = 1;
	private int role;
	/**
	 * 0 while the filter menu is hidden and 1 while it is shown. clickSearch toggles it and
	 * hideSearch clears it.
	 */
	private int state = 0;
	/**
	 * When true, tapping a row hands the order back to the caller instead of opening its details.
	 */
	private boolean isChoose = false;
	/**
	 * Last IsMore flag from the server, which alone decides whether pull-up loading is allowed.
	 */
	private boolean isMore = false;
	/**
	 * Backs the adapter and the row-click lookups. It is replaced on page 1 and appended to on
	 * later pages.
	 */
	private List<PurchaseMasterBean> purchaseMasterBeans;

	private Typeface tf;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_purchase_master);
		ButterKnife.bind(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// Role 2 keeps the add button only with the AddPurchaseMaster authority; any other role
		// leaves it as laid out.
		role = (int) SPUtils.get(mContext, "Role", 0);
		if (role == 2) {
			boolean auth = AuthorityUtils.hasAuth(mContext, Authority.AddPurchaseMaster);
			if (!auth) {
				iv_add.setVisibility(View.GONE);
			}
		}
		isChoose = getIntent().getBooleanExtra("isChoose", false);
		// Preloads the default member filter, so the first list load is already scoped to that
		// member.
		memberId = (int) SPUtils.get(mContext, "MemberId", 0);

		tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
	}

	@Override
	public void initView() {
		// tf is loaded in dealLogicBeforeInitView, so it must already be set when this runs.
		tv_title.setTypeface(heiti);
		et_search.setTypeface(tf);
		tv_start_date.setTypeface(tf);
		tv_dao.setTypeface(tf);
		tv_end_date.setTypeface(tf);
		tv_choose_supplier.setTypeface(tf);
		tv_choose_member.setTypeface(tf);
		tv_choose_dealmember.setTypeface(tf);
	}

	@Override
	public void dealLogicAfterInitView() {
		// Start is one month before today, then shifted one unit of DAY_OF_WEEK later. End is
		// today. Both are yyyy-MM-dd text that the request reads back from the labels.
		Date date = new Date();
		String date1 = TimeUtils.offset(date, TimeUtils.DateField.MONTH, -1, "yyyy-MM-dd");
		Date date2 = TimeUtils.dateFormat(date1);
		String startDate = TimeUtils.offset(date2, TimeUtils.DateField.DAY_OF_WEEK, 1, "yyyy-MM-dd");
		tv_start_date.setText(startDate);
		String endDate = TimeUtils.getStringDate(new Date(), "yyyy-MM-dd");
		tv_end_date.setText(endDate);
		PtrClassicHeader header = new PtrClassicHeader(mContext);
		ptr.setHeaderView(header);
		ptr.addPtrUIHandler(header);
		ptr.setPtrHandler(new PtrHandler2() {
			@Override
			public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
				// The footer is shown only while the server reports more pages, and the same flag
				// allows or blocks the pull-up.
				if (isMore) {
					footer.setVisibility(View.VISIBLE);
				} else {
					footer.setVisibility(View.GONE);
				}
				return isMore;
			}

			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				// pageIndex is advanced before the call, so the response is appended.
				// refreshComplete runs as soon as the request is queued, not when it answers.
				pageIndex++;
				getPurchaseMasterList();
				frame.refreshComplete();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Pull-down only begins when the list is scrolled to its top.
				return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				pageIndex = 1;
				getPurchaseMasterList();
				frame.refreshComplete();
			}
		});

		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Searches on the keyboard's send or done action, or on an Enter key-down.
				// Returning false lets the editor's own handling continue.
				if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
						|| (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
								&& event.getAction() == KeyEvent.ACTION_DOWN)) {
					pageIndex = 1;
					getPurchaseMasterList();
				}
				return false;
			}
		});
	}

	@Override
	@OnClick({ R.id.iv_add, R.id.iv_back, R.id.iv_search, R.id.tv_start_date, R.id.tv_end_date,
			R.id.tv_choose_supplier, R.id.tv_choose_member, R.id.tv_choose_dealmember })
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.iv_add:
			startActivity(new Intent(mContext, PurchaseMasterAddActivity.class));
			break;
		case R.id.iv_back:
			finish();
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
		case R.id.tv_choose_supplier:
			selectSupplier();
			break;
		case R.id.tv_choose_member:
			selectMember();
			break;
		case R.id.tv_choose_dealmember:
			selectDealMember();
			break;
		default:
			break;
		}
	}

	private void selectSupplier() {
		Intent intent = new Intent(mContext, SupplierActivity.class);
		intent.putExtra("isChoose", true);
		intent.putExtra("isPMChoose", true);
		// Request code 109 is matched in onActivityResult to read supplierId and supplierName.
		startActivityForResult(intent, 109);
	}

	private void selectMember() {
		Intent intent = new Intent(mContext, EmployeeActivity.class);
		intent.putExtra("isChoose", true);
		intent.putExtra("isSearch", true);
		// Both member pickers open the same screen with the same extras. Only request codes 112
		// and 113 tell onActivityResult which filter to fill.
		startActivityForResult(intent, 112);
	}

	private void selectDealMember() {
		Intent intent = new Intent(mContext, EmployeeActivity.class);
		intent.putExtra("isChoose", true);
		intent.putExtra("isSearch", true);
		startActivityForResult(intent, 113);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked. A null data leaves the filters unchanged, but the list is
		// still reloaded below.
		switch (requestCode) {
		case 109:
			if (data != null) {
				supplierId = data.getIntExtra("supplierId", 0);
				supplierName = data.getStringExtra("supplierName");
				tv_choose_supplier.setText(supplierName);
			}
			break;
		case 112:
			if (data != null) {
				memberId = data.getIntExtra("employeeId", 0);
				// An employeeId of 0 restores the stored default member rather than clearing the
				// member filter.
				if (memberId == 0)
					memberId = (int) SPUtils.get(mContext, "MemberId", 0);
				memberName = data.getStringExtra("employeeName");
				tv_choose_member.setText(memberName);
			}
			break;
		case 113:
			if (data != null) {
				dealMemberId = data.getIntExtra("employeeId", 0);
				dealMemberName = data.getStringExtra("employeeName");
				tv_choose_dealmember.setText(dealMemberName);
			}
			break;
		default:
			break;
		}
		// Runs for every request code, so returning from any started screen reloads page 1.
		pageIndex = 1;
		getPurchaseMasterList();
	}

	private void clickSearch() {
		// The menu and the cover view are shown and hidden together, and state tracks which was
		// done last.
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
	 * The date callback calls this together with hideCover, so both views close and the next
	 * search click opens the menu again.
	 */
	private void hideSearch() {
		ll_choose_menu.setVisibility(View.GONE);
		state = 0;
	}

	private void hideCover() {
		view_cover.setVisibility(View.GONE);
		ll_choose_menu.setVisibility(View.GONE);
	}

	/**
	 * Builds a new year-month-day picker on each call, preset to the date now in tv. On confirm it
	 * writes the chosen date back as yyyy-MM-dd, closes the filter menu and reloads from page 1.
	 */
	private void chooseDateTime(final TextView tv) {
		pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {// 选中事件回调
				String time = TimeUtils.getStringDate(date, "yyyy-MM-dd");
				tv.setText(time);
				pageIndex = 1;
				hideSearch();
				hideCover();
				getPurchaseMasterList();
			}
		}).setType(new boolean[] { true, true, true, false, false, false })// 只显示年月日
				.setLabel("年", "月", "日", "", "", "")// 设置空字符串以隐藏单位提示
				.setDate(TimeUtils.stringToCalendar(tv.getText().toString().trim()))// 弹出选择器时重置当前的选中时间
				.setSubmitColor(Color.parseColor("#00abb5"))// 确定按钮文字颜色
				.setCancelColor(Color.parseColor("#666666"))// 取消按钮文字颜色
				.build();
		pvTime.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads page 1 on every resume, including the first show and returns from the add or
		// detail screens.
		pageIndex = 1;
		getPurchaseMasterList();
	}

	/**
	 * 获取采购单列表
	 */
	private void getPurchaseMasterList() {
		// Filters are read from the views at call time, so any text change applies to the next
		// request.
		String search = et_search.getText().toString().trim();
		String startDate = tv_start_date.getText().toString().trim();
		String endDate = tv_end_date.getText().toString().trim();
		Map<String, String> params = new HashMap<String, String>();
		params.put("memberId", String.valueOf(memberId));
		params.put("pageIndex", String.valueOf(pageIndex));
		params.put("supplierId", String.valueOf(supplierId));
		params.put("dealMemberId", String.valueOf(dealMemberId));
		params.put("start", startDate);
		params.put("end", endDate);
		params.put("key", search);
		// The captured page lets the callbacks spot stale answers. For example, page 3 is sent,
		// then a pull-down resets pageIndex to 1, and the page-3 reply is dropped.
		final int requestPage = pageIndex;
		OkHttpClientManager.postAsyn("http://appservice.shop.example/AppService.svc/GetPurchaseMasterList", params,
				new MyResultCallback<PurchaseMaster>() {
					@Override
					public void onError(Request request, Exception e) {
						// A load-more increment is undone only if it is still the current page. If
						// page 2 fails, pageIndex returns to 1, and page-1 failures change
						// nothing.
						if (requestPage > 1 && requestPage == pageIndex) {
							pageIndex--;
						}
						showToast("服务器异常");
					}

					@Override
					public void onResponse(PurchaseMaster response) {
						Log.i(className, response.toString());
						if (requestPage != pageIndex) {
							return;
						}
						isMore = response.IsMore;
						if (response.Code == 0) {
							// Page 1 replaces the rows outright, while later pages extend the
							// existing list.
							if (pageIndex == 1) {
								purchaseMasterBeans = response.List;
							} else {
								purchaseMasterBeans.addAll(response.List);
							}
							if (purchaseMasterBeans.size() > 0) {
								lv.setVisibility(View.VISIBLE);
								iv_nodata.setVisibility(View.GONE);
							} else {
								lv.setVisibility(View.GONE);
								iv_nodata.setVisibility(View.VISIBLE);
								// An empty result also closes the filter menu.
								ll_choose_menu.setVisibility(View.GONE);
							}
							// A new adapter is set on every response, which starts the list at the
							// top. For later pages, the first visible row saved beforehand is
							// restored, so appending keeps the user's place.
							int position = lv.getFirstVisiblePosition();
							adapter = new PurchaseMasterAdapter(mContext, purchaseMasterBeans);
							lv.setAdapter(adapter);
							if (pageIndex > 1) lv.setSelection(position);
							// Result code 909 carries orderNo and purchaseMasterId back to the
							// launching screen.
							if (isChoose) {
								lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										// The position maps straight into purchaseMasterBeans
										// because that list backs the adapter.
										PurchaseMasterBean pmb = purchaseMasterBeans.get(position);
										Intent intent = new Intent();
										intent.putExtra("orderNo", pmb.OrderCode);
										intent.putExtra("purchaseMasterId", pmb.Id);
										setResult(909, intent);
										finish();
									}
								});
							} else {
								lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										PurchaseMasterBean pmb = purchaseMasterBeans.get(position);
										Intent intent = new Intent(mContext, PurchaseMasterDetailActivity.class);
										intent.putExtra("purchaseMasterId", pmb.Id);
										startActivity(intent);
									}
								});
							}
						} else {
							showToast("获取进货单失败");
						}
					}
				});
	}

	/**
	 * 删除采购单
	 */
	private void deletePurchaseMaster(int id) {
		// Both callbacks dismiss the progress dialog. A successful delete reloads with the current
		// pageIndex, which is not reset.
		showProgressDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id + "");
		OkHttpClientManager.postAsyn("http://appservice.shop.example/AppService.svc/DeletePurchaseMaster", params, new MyResultCallback<Code>() {
			@Override
			public void onError(Request request, Exception e) {
				showToast("删除失败,请重试");
				dismissProgressDialog();
			}

			@Override
			public void onResponse(Code response) {
				dismissProgressDialog();
				Log.i(className, response.toString());
				if (response.Code == 0) {
					showToast("删除成功");
					getPurchaseMasterList();
				} else {
					showToast("删除失败,请重试");
				}
			}
		});
	}
}
