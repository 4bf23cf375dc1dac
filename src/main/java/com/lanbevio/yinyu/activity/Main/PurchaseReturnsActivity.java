/*
 * Shows a paged list of purchase returns for the stored member. Every load posts the search text,
 * the two date texts, the chosen shop id and the page number; the response either replaces the
 * list (page 1) or is appended to it. Pull-down, search submit, date choice and every onResume
 * reload from page 1, while pull-up asks for the next page only while the last response reported
 * more. pageIndex, isMore, shopId and the list are shared across these paths, and the toggled
 * filter menu with its cover is hidden after each successful load.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.Intent;
import android.graphics.Color;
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
import com.lanbevio.yinyu.adapter.PurchaseReturnsAdapter;
import com.lanbevio.yinyu.entity.PurchaseReturns;
import com.lanbevio.yinyu.entity.PurchaseReturnsBean;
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

/**
 * Lists purchase returns filtered by search text, dates and shop, paged with pull-to-refresh and
 * load-more; from the statistics page it opens on one day ("isStatistics", "Date", "shopId").
 */
public class PurchaseReturnsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.view_cover)
    View view_cover;
    @BindView(R.id.ll_choose_menu)
    LinearLayout ll_choose_menu;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.tv_dao)
    TextView tv_dao;
    @BindView(R.id.tv_choose_shop)
    TextView tv_choose_shop;
    @BindView(R.id.ptr)
    PtrFrameLayout ptr;

    /**
     * Recreated on every successful response; purchaseReturnsBeans is the list it shows and the
     * one item clicks read from.
     */
    private PurchaseReturnsAdapter adapter;
    private List<PurchaseReturnsBean> purchaseReturnsBeans;
    private TimePickerView pvTime;
    private int memberId = 0;
    /**
     * 1-based page for the next request: reset to 1 by every reload from the top and advanced by
     * load-more.
     */
    private int pageIndex = 1;
    /**
     * Stays 0 until a shop is picked or passed in by the intent, and is then sent as "0".
     */
    private int shopId = 0;
    private String shopName = "";
    /**
     * 1 while the filter menu and cover are shown, 0 otherwise.
     */
    private int state = 0;
    /**
     * Copied from the last successful response; it alone decides whether pull-up loading is
     * offered.
     */
    private boolean isMore = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_purchase_returns);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Defaults to 0 when no MemberId is stored, and that 0 is sent with each request.
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        et_search.setTypeface(tf);
        tv_start_date.setTypeface(tf);
        tv_dao.setTypeface(tf);
        tv_end_date.setTypeface(tf);
        tv_choose_shop.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The start date comes from TimeUtils: today moved back one MONTH, then forward one
        // DAY_OF_WEEK step. The end date defaults to today.
        String startDate = TimeUtils.offset(TimeUtils.dateFormat(TimeUtils.offset(new Date(), TimeUtils.DateField.MONTH, -1,
                "yyyy-MM-dd")), TimeUtils.DateField.DAY_OF_WEEK, 1, "yyyy-MM-dd");
        tv_start_date.setText(startDate);
        tv_end_date.setText(TimeUtils.getStringDate(new Date(), "yyyy-MM-dd"));

        //从统计页面过来
        if (getIntent().getBooleanExtra("isStatistics", false)) {
            // The statistics entry narrows the range to that single day by putting the same date
            // into both fields.
            String date = getIntent().getStringExtra("Date");
            tv_start_date.setText(date);
            tv_end_date.setText(date);
            shopId = getIntent().getIntExtra("shopId", 0);
            shopName = getIntent().getStringExtra("shopName");
            // The shop label is replaced only when a non-zero shop id came with the intent, so an
            // id of 0 keeps the default label.
            if (shopId != 0) {
                tv_choose_shop.setText(shopName);
            }
        }

        PtrClassicHeader header = new PtrClassicHeader(mContext);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load-more is allowed only while the previous response said more pages exist, and
                // the footer is hidden otherwise.
                footer.setVisibility(isMore ? View.VISIBLE : View.GONE);
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // pageIndex is advanced before the request is sent, and onError steps it back if
                // that request fails.
                pageIndex++;
                getPurchaseReturnsList();
                // refreshComplete runs right after the request is queued, so the pull indicator
                // closes before the data arrives; the list itself changes later in onResponse.
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passing lv as the content means pull-to-refresh starts only when the list is
                // scrolled to its top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                getPurchaseReturnsList();
                frame.refreshComplete();
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the send and done IME actions and a hardware Enter key-down, so one
                // Enter press starts a single search rather than one for the down event and
                // another for the up event.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    pageIndex = 1;
                    getPurchaseReturnsList();
                }
                // Returning false leaves the action unconsumed, so the IME's default handling of
                // it still runs.
                return false;
            }
        });
    }

    @OnClick({R.id.iv_add, R.id.iv_back, R.id.iv_search, R.id.view_cover, R.id.tv_start_date, R.id.tv_end_date, R.id.tv_choose_shop})
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                startActivity(new Intent(mContext, PurchaseReturnsAddActivity.class));
                break;
            case R.id.iv_search:
                // 1 - state flips between 0 and 1: from 0 it becomes 1 and shows the menu and
                // cover, and from 1 it goes back to 0 and hides both.
                state = 1 - state;
                ll_choose_menu.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
                view_cover.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
                break;
            case R.id.view_cover:
                hideCover();
                break;
            case R.id.tv_start_date:
                chooseDateTime(tv_start_date);
                break;
            case R.id.tv_end_date:
                chooseDateTime(tv_end_date);
                break;
            case R.id.tv_choose_shop:
                Intent intent = new Intent(mContext, ShopActivity.class);
                intent.putExtra("isChoose", true);
                intent.putExtra("isSearch", true);
                // 607 is the request code that onActivityResult matches to read the picked shop.
                startActivityForResult(intent, 607);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for 607 that carries an intent updates the shop, and a missing shopId extra
        // reads as 0. onResume follows this callback, so its reload already uses the new shop.
        if (requestCode == 607 && data != null) {
            shopId = data.getIntExtra("shopId", 0);
            shopName = data.getStringExtra("shopName");
            tv_choose_shop.setText(shopName);
        }
    }

    private void chooseDateTime(final TextView tv) {
        // A new picker is built on each tap, preset to the date currently shown in tv, with only
        // the year, month and day columns enabled.
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv.setText(TimeUtils.getStringDate(date, "yyyy-MM-dd"));
                // Picking a date closes the filter menu and reloads from page 1 with the new
                // range.
                pageIndex = 1;
                hideCover();
                getPurchaseReturnsList();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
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
        // Resetting state keeps the search icon toggle in step, so its next tap opens the menu
        // again.
        state = 0;
    }

    private void getPurchaseReturnsList() {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("key", et_search.getText().toString().trim());
        params.put("start", tv_start_date.getText().toString().trim());
        params.put("end", tv_end_date.getText().toString().trim());
        params.put("shopId", shopId + "");
        params.put("pageIndex", String.valueOf(pageIndex));
        // requestPage freezes the page this request asked for, because pageIndex can change
        // through another pull or a resume before the response arrives.
        final int requestPage = pageIndex;
        OkHttpClientManager.postAsyn("http://api.shop.example/AppService.svc/GetPurchaseReturnsByMemberId", params, new MyResultCallback<PurchaseReturns>() {
            @Override
            public void onError(Request request, Exception e) {
                // Undoing the increment after a failed load-more makes the next pull-up ask for
                // the same page: a failed page 3 leaves pageIndex at 2, and the next load-more
                // requests 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                showToast("服务器异常");
            }

            @Override
            public void onResponse(PurchaseReturns response) {
                Log.i(className, response.toString());
                // A response with a non-zero Code changes nothing: the list, isMore and the menu
                // stay as they were.
                if (response.Code == 0) {
                    isMore = response.IsMore;
                    // Page 1 replaces the list with the response's list, and later pages are
                    // appended to the existing one.
                    if (requestPage == 1) {
                        purchaseReturnsBeans = response.List;
                    } else {
                        purchaseReturnsBeans.addAll(response.List);
                    }
                    if (purchaseReturnsBeans.size() > 0) {
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    } else {
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                    // A new adapter resets scrolling, so the first visible position is read first
                    // and restored for appended pages; the user stays at the same spot instead of
                    // jumping to the top.
                    int position = lv.getFirstVisiblePosition();
                    adapter = new PurchaseReturnsAdapter(mContext, purchaseReturnsBeans);
                    lv.setAdapter(adapter);
                    if (requestPage > 1) lv.setSelection(position);
                    // The listener reads purchaseReturnsBeans at click time, so it always indexes
                    // the current list.
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(mContext, PurchaseReturnsDetailActivity.class);
                            intent.putExtra("PurchaseReturnsBean", purchaseReturnsBeans.get(position));
                            startActivity(intent);
                        }
                    });
                    hideCover();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from page 1 on each resume covers the first display and also refreshes the
        // list after returning from the add, detail or shop screens.
        pageIndex = 1;
        getPurchaseReturnsList();
    }
}
