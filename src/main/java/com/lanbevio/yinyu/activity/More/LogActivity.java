/*
 * Shows a paged, filterable list of operation log entries fetched from a web service, with
 * pull-to-refresh, pull-up load-more and a confirmed "clear log" action. The filters are a start
 * date and an end date held as text in two TextViews, an operation type string, and an employee
 * picked in EmployeeActivity. Each filter change resets pageIndex to 1 and calls getLogList, which
 * reads the current filters, posts them, and either replaces or appends to logBeans depending on
 * the page. The server's IsMore flag from the last response decides whether the load-more footer
 * is offered. onResume reloads page 1, so the list is also refetched whenever the screen returns
 * to the front.
 */
package com.lanbevio.yinyu.activity.More;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.activity.Main.EmployeeActivity;
import com.lanbevio.yinyu.activity.Main.ShopActivity;
import com.lanbevio.yinyu.adapter.LogAdapter;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.LogBean;
import com.lanbevio.yinyu.entity.Logs;
import com.lanbevio.yinyu.utili.CustomDialog;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.utili.TimeUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogActivity extends BaseActivity {
    PtrClassicFrameLayout ptr;
    private Typeface tf;
    /**
     * Logged-in member's id, read from SPUtils. It is the query id when no employee is chosen, and
     * clearLog always uses it.
     */
    private int memberId = 0;
    /**
     * Operation-type filter, sent as "type". The category buttons set it to their label, and
     * tv_all sets it empty.
     */
    private String type = "";
    /**
     * 0 means no employee is selected. A nonzero value is sent in place of memberId.
     */
    private int personId = 0;
    private String personName = "";
    /**
     * One-based page number. A response for page 1 replaces the list, and any later page appends
     * to it.
     */
    private int pageIndex = 1;
    /**
     * 0 while the filter menu is closed and 1 while it is open. hideSearch sets it back to 0.
     */
    private int state = 0;
    ListView lv;
    ImageView iv_clear, iv_back, iv_search, iv_nodata;
    LinearLayout ll_choose_menu, ll_category;
    TextView tv_start_date, tv_end_date, tv_choose_category, tv_choose_employee,
            tv_dao, tv_all, tv_add, tv_delete, tv_edit, tv_title, tv_cancel;
    private LogAdapter adapter;
    /**
     * The adapter holds this same list, so it is mutated in place and never reassigned.
     */
    private List<LogBean> logBeans = new ArrayList<>();
    View view_cover;
    /**
     * IsMore from the most recent successful response. checkCanDoLoadMore reads it.
     */
    private boolean isMore = false;

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_log);
        tf = getLantingXihei();

    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        iv_clear.setOnClickListener(this);
        iv_nodata = (ImageView) findViewById(R.id.iv_nodata);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        tv_start_date = (TextView) findViewById(R.id.tv_start_date);
        tv_start_date.setTypeface(tf);
        tv_start_date.setOnClickListener(this);
        tv_dao = (TextView) findViewById(R.id.tv_dao);
        tv_dao.setTypeface(tf);
        tv_end_date = (TextView) findViewById(R.id.tv_end_date);
        tv_end_date.setTypeface(tf);
        tv_end_date.setOnClickListener(this);
        tv_choose_category = (TextView) findViewById(R.id.tv_choose_category);
        tv_choose_category.setTypeface(tf);
        tv_choose_category.setOnClickListener(this);
        tv_choose_employee = (TextView) findViewById(R.id.tv_choose_employee);
        tv_choose_employee.setTypeface(tf);
        tv_choose_employee.setOnClickListener(this);
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_all.setTypeface(tf);
        tv_all.setOnClickListener(this);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_add.setTypeface(tf);
        tv_add.setOnClickListener(this);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tv_edit.setTypeface(tf);
        tv_edit.setOnClickListener(this);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_delete.setTypeface(tf);
        tv_delete.setOnClickListener(this);
        tv_cancel = (TextView)findViewById(R.id.tv_cancel);
        tv_cancel.setTypeface(tf);
        tv_cancel.setOnClickListener(this);
        lv = (ListView) findViewById(R.id.lv);
        ll_choose_menu = (LinearLayout) findViewById(R.id.ll_choose_menu);
        ll_category = (LinearLayout)findViewById(R.id.ll_category);
        view_cover = findViewById(R.id.view_cover);
        view_cover.setOnClickListener(this);
        ptr = (PtrClassicFrameLayout) findViewById(R.id.ptr);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Falls back to 0 when no member id has been stored.
        memberId = (Integer) SPUtils.get(mContext, "MemberId", 0);
        // The default range runs from one week before today to today, both written as yyyy-MM-dd.
        // getLogList sends these texts unchanged.
        tv_start_date.setText(TimeUtils.offset(new Date(), TimeUtils.DateField.WEEK_OF_MONTH, -1, "yyyy-MM-dd"));
        tv_end_date.setText(TimeUtils.getStringDate(new Date(), "yyyy-MM-dd"));
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer is shown only while the server reports more pages, so the pull-up
                // gesture is refused on the last page.
                if (isMore) {
                    footer.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Moving past page 1 makes the response append. For example, page 1 gives 10 rows,
                // and page 2 adds 10 more for 20 in total.
                pageIndex++;
                getLogList();
                // The indicator closes as soon as the request is queued, and the list itself
                // changes later in onResponse.
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // A pull-down refresh is allowed only when the content is scrolled to its top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(ptrFrameLayout, content, ptrFrameLayout);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                pageIndex = 1;
                getLogList();
                ptrFrameLayout.refreshComplete();
            }
        });
        // The shared header both follows pull progress as a UI handler and serves as the visible
        // header view.
        ptr.addPtrUIHandler(header);
        ptr.setHeaderView(header);
    }

    @Override
    public void onClickEvent(View v) {
        // Every filter branch resets pageIndex to 1 before fetching, so the new results replace
        // the old list instead of being appended.
        switch (v.getId()) {
            case R.id.iv_add:
                chooseShopAdd();
                break;
            case R.id.tv_edit:
                type = "修改";
                pageIndex = 1;
                tv_choose_category.setText(type);
                hideCover();
                hideSearch();
                getLogList();
                break;
            case R.id.tv_add:
                type = "添加";
                pageIndex = 1;
                tv_choose_category.setText(type);
                hideCover();
                hideSearch();
                getLogList();
                break;
            case R.id.tv_delete:
                type = "删除";
                pageIndex = 1;
                tv_choose_category.setText(type);
                hideCover();
                hideSearch();
                getLogList();
                break;
            case R.id.tv_all:
                // The type is sent empty while the label shows an "all operations" text.
                type = "";
                pageIndex = 1;
                tv_choose_category.setText("所有操作");
                hideCover();
                hideSearch();
                getLogList();
                break;
            case R.id.iv_clear:
                popClear();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                showOrHideChooseView();
                break;
            case R.id.tv_cancel:
                hideCover();
                hideSearch();
                break;
            case R.id.tv_choose_category:
                chooseCategory();
                break;
            // The picker opens and the overlays close straight away. The choice arrives later in
            // onActivityResult.
            case R.id.tv_choose_employee:
                chooseEmployee();
                hideSearch();
                hideCover();
                break;
            case R.id.tv_start_date:
                chooseDateTime(tv_start_date);
                break;
            case R.id.tv_end_date:
                chooseDateTime(tv_end_date);
                break;
            case R.id.view_cover:
                hideCover();
                hideSearch();
                break;
            default:
                break;

        }

    }

    private TimePickerView pvTime;

    /**
     * Opens a year-month-day picker preset from the date text in tv. A selection writes the date
     * back into that same TextView as yyyy-MM-dd, which getLogList then reads as start or end, and
     * reloads page 1.
     */
    private void chooseDateTime(final TextView tv) {
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String matchDate = TimeUtils.getStringDate(date, "yyyy-MM-dd");
                tv.setText(matchDate);
                pageIndex = 1;
                hideSearch();
                hideCover();
                getLogList();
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

    private void chooseShopAdd() {
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("isInventory", true);
        startActivity(intent);
    }

    /**
     * Toggles the filter menu with the dim cover. The state value records which way the next tap
     * goes.
     */
    private void showOrHideChooseView() {
        if (state == 0) {
            ll_choose_menu.setVisibility(View.VISIBLE);
            view_cover.setVisibility(View.VISIBLE);
            state = 1;
        } else {
            hideSearch();
            hideCover();
            state = 0;
        }
    }

    /**
     * Resets state so the next search tap reopens the menu.
     */
    private void hideSearch() {
        ll_choose_menu.setVisibility(View.GONE);
        state = 0;
    }

    /**
     * Also hides the category panel, but leaves state untouched, so callers pair it with
     * hideSearch.
     */
    private void hideCover() {
        view_cover.setVisibility(View.GONE);
        ll_choose_menu.setVisibility(View.GONE);
        ll_category.setVisibility(View.GONE);
    }

    /**
     * Builds the request entirely from the current fields and the date TextViews, so callers must
     * set filters and pageIndex first.
     */
    private void getLogList() {
        String startDate = tv_start_date.getText().toString().trim();
        String endDate = tv_end_date.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        // With no employee chosen, the member's own id is sent, for example memberId 57 as "57".
        // Otherwise the chosen employee's id is sent.
        if (personId == 0) {
            params.put("memberId", String.valueOf(memberId));
        } else {
            params.put("memberId", String.valueOf(personId));
        }
        params.put("type", type);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("start", startDate);
        params.put("end", endDate);
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/GetYinYuLogListByMemberId", params, new MyResultCallback<Logs>() {

            @Override
            public void onError(Request request, Exception e) {
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Logs logs) {
                Log.i(className, logs.toString());
                // Only Code 0 changes the list or isMore. Any other code leaves the current rows
                // as they are.
                if (logs.Code == 0) {
                    isMore = logs.IsMore;
                    // Page 1 clears the old rows first, so a refresh or filter change never mixes
                    // result sets.
                    if (pageIndex == 1) {
                        logBeans.clear();
                    }
                    logBeans.addAll(logs.List);
                    // The adapter is created on the first successful response and wraps logBeans.
                    // Later responses only notify it, because the list is shared.
                    if (adapter == null) {
                        adapter = new LogAdapter(mContext, logBeans);
                        lv.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // Swaps in the no-data image when the merged list is empty.
                    if(logBeans.size()>0){
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    }else{
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen resumes, including after returning from the
        // employee picker or a shop screen.
        pageIndex = 1;
        getLogList();
    }

    /**
     * Starts the same picker, with the same request code, as chooseEmployee.
     */
    private void choosePerson() {
        Intent intent = new Intent(mContext, EmployeeActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch", true);
        startActivityForResult(intent, 1603);
    }

    /**
     * Shows the category buttons over the cover. Tapping the cover or a button hides them again.
     */
    private void chooseCategory(){
        view_cover.setVisibility(View.VISIBLE);
        ll_category.setVisibility(View.VISIBLE);
    }

    private void chooseEmployee() {
        Intent intent = new Intent(mContext, EmployeeActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch", true);
        startActivityForResult(intent, 1603);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1603 ties this result to the employee picker, and data is null when the
        // picker closes without a result. A missing employeeId yields 0, which makes the query
        // fall back to memberId.
        if (requestCode == 1603 && data != null) {
            personId = data.getIntExtra("employeeId", 0);
            personName = data.getStringExtra("employeeName");
            tv_choose_employee.setText(personName);
            hideSearch();
            pageIndex = 1;
            getLogList();
        }
    }

    /**
     * Asks for confirmation first. Only the positive button calls clearLog, and both buttons
     * dismiss the dialog.
     */
    private void popClear() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setMessage("确认清理日志？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearLog();
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Clears the logs of the logged-in memberId, whatever employee filter is selected. On Code 0
     * it shows a toast and closes the screen, and any other code only shows a retry toast.
     */
    private void clearLog() {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", "" + memberId);
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/ClearLog", params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showSystemError();
            }

            @Override
            public void onResponse(Code response) {
                Log.i("ClearLog", response.toString());
                if (response.Code == 0) {
                    showToast("清空成功");
                    finish();
                } else {
                    showToast("清空失败,请重试");
                }
            }
        });
    }

}
