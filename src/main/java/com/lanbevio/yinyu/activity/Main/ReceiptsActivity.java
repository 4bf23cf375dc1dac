/*
 * Lists receivables for the signed-in member, filtered by a date range, shop, collection type and
 * customer, and loaded page by page from a remote service. Setup reads the member id from
 * preferences and fills a default date range. When the screen is opened for one customer, it also
 * presets that customer and a category. Every filter change, pull-down or return to the screen
 * resets pageIndex to 1 and calls getReceiptsList, while pull-up increments it. Each successful
 * reply replaces or extends receiptsBeans and rebuilds the adapter. The filter ids, pageIndex and
 * isMore are shared state that every request and the pull handler read.
 */
package com.lanbevio.yinyu.activity.Main;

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

import com.bigkoo.pickerview.TimePickerView;
import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.adapter.ReceiptsAdapter;
import com.lanbevio.yinyu.entity.Receipts;
import com.lanbevio.yinyu.entity.ReceiptsBean;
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

public class ReceiptsActivity extends BaseActivity {
    ImageView iv_back, iv_search, iv_add, iv_nodata;
    TextView tv_title, tv_start_date, tv_dao, tv_end_date, tv_choose_shop, tv_choose_category, tv_choose_customer;
    ListView lv;
    PtrFrameLayout ptr;
    private int memberId = 0;
    /**
     * Filter ids and names sent with every request, with 0 sent when nothing has been chosen.
     * onActivityResult overwrites them from the picker screens.
     */
    private int shopId = 0;
    private String shopName = "";
    private int payTypeId=0;
    private String payTypeName="";
    private int customerId = 0;
    private String customerName = "";
    /**
     * 1-based page to request. It is reset to 1 for a fresh list and incremented by pull-up.
     * onError steps it back when a later page fails.
     */
    private int pageIndex = 1;
    LinearLayout ll_choose_menu;
    View view_cover;
    /**
     * 1 while the filter menu is open and 0 otherwise. showOrHideChooseView toggles on it and
     * hideSearch clears it.
     */
    private int state = 0;
    private int role;
    private TimePickerView pvTime;
    /**
     * Rows gathered across pages, replaced on page 1 and appended to on later pages. It stays null
     * until the first successful reply.
     */
    private List<ReceiptsBean> receiptsBeans;
    private ReceiptsAdapter adapter;
    private Typeface tf;
    private boolean knowPrice = true;
    private boolean isCustomerSearch = false;
    /**
     * IsMore flag from the latest successful reply. It gates pull-up loading and the footer's
     * visibility.
     */
    private boolean isMore = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_receipts);
        // Font applied to the date and filter labels in initView.
        tf = getLantingXihei();
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        iv_add.setOnClickListener(this);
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
        tv_choose_shop = (TextView) findViewById(R.id.tv_choose_shop);
        tv_choose_shop.setTypeface(tf);
        tv_choose_shop.setOnClickListener(this);
        tv_choose_category = (TextView) findViewById(R.id.tv_choose_category);
        tv_choose_category.setTypeface(tf);
        tv_choose_category.setOnClickListener(this);
        tv_choose_customer = (TextView) findViewById(R.id.tv_choose_customer);
        tv_choose_customer.setTypeface(tf);
        tv_choose_customer.setOnClickListener(this);
        lv = (ListView) findViewById(R.id.lv);
        ll_choose_menu = (LinearLayout) findViewById(R.id.ll_choose_menu);
        view_cover = findViewById(R.id.view_cover);
        view_cover.setOnClickListener(this);
        ptr = (PtrFrameLayout) findViewById(R.id.ptr);
    }

    @Override
    public void dealLogicAfterInitView() {
        role = (int) SPUtils.get(mContext, "Role", 0);
        // Member id from shared preferences, 0 if none is stored. It goes unchanged into every
        // request.
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        // Default start date: step back 365 days from today, parse the text back to a Date, then
        // step one unit forward in the DAY_OF_WEEK field. The end date is today. Both are
        // yyyy-MM-dd text that getReceiptsList later reads back from the views.
        String offset = TimeUtils.offset(new Date(), TimeUtils.DateField.DAY_OF_YEAR, -365, "yyyy-MM-dd");
        Date offset1 = TimeUtils.dateFormat(offset);
        String start = TimeUtils.offset(offset1, TimeUtils.DateField.DAY_OF_WEEK, 1, "yyyy-MM-dd");
        tv_start_date.setText(start);
        tv_end_date.setText(TimeUtils.getStringDate(new Date(), "yyyy-MM-dd"));
        Intent intent = getIntent();
        isCustomerSearch = intent.getBooleanExtra("isCustomerSearch", false);
        // Opened for a single customer: the customer filter comes from the extras, and category id
        // 1 is preset with its label. This matches the default category in ReceiptsAddActivity.
        if (isCustomerSearch) {
            customerId = intent.getIntExtra("customerId", 0);
            customerName = intent.getStringExtra("customerName");
            tv_choose_customer.setText(customerName);
            payTypeId=1;
            payTypeName="欠款";
            tv_choose_category.setText(payTypeName);
        }
        PtrClassicHeader header = new PtrClassicHeader(mContext);
        ptr.setHeaderView(header);
        ptr.addPtrUIHandler(header);
        // Pull-up loads the next page only while the last reply reported IsMore. Pull-down
        // restarts from page 1.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                if (isMore) {
                    footer.setVisibility(View.VISIBLE);
                } else {
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                // Advance the page before requesting it. If this page fails, onError moves back so
                // the next pull-up asks for the same page again.
                pageIndex++;
                getReceiptsList();
                // The indicator is released at once; the reply is applied later on the request
                // callback.
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the list itself is scrolled to its top, not just
                // the frame's content.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                getReceiptsList();
                frame.refreshComplete();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        // Shop, category and customer open picker screens for a result and close the menu. The
        // reload for those happens in onActivityResult.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                showOrHideChooseView();
                break;
            case R.id.iv_add:
                Intent intent = new Intent(mContext, ReceiptsAddActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_start_date:
                chooseDateTime(tv_start_date);
                getReceiptsList();
                break;
            case R.id.tv_end_date:
                chooseDateTime(tv_end_date);
                getReceiptsList();
                break;
            case R.id.tv_choose_category:
                choosePayType();
                hideSearch();
                hideCover();
                break;
            case R.id.tv_choose_shop:
                chooseShop();
                hideSearch();
                hideCover();
                break;
            case R.id.tv_choose_customer:
                chooseCustomer();
                hideSearch();
                hideCover();
                break;
            // Tapping the dimmed cover closes the menu, the same as a second tap on search.
            case R.id.view_cover:
                hideCover();
                hideSearch();
                break;
        }
    }

    /**
     * Shows a year-month-day picker seeded from the date already in tv. On confirm it writes the
     * new date back as yyyy-MM-dd, closes the menu and reloads from page 1.
     */
    private void chooseDateTime(final TextView tv) {
        //时间选择器
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String str = TimeUtils.getStringDate(date, "yyyy-MM-dd");
                tv.setText(str);
                pageIndex = 1;
                hideSearch();
                hideCover();
                getReceiptsList();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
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
     * Toggles the filter menu and its cover using state: when closed (0) both are shown, and when
     * open (1) both are hidden.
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

    private void hideSearch() {
        ll_choose_menu.setVisibility(View.GONE);
        state = 0;
    }

    /**
     * Hides both views but leaves state unchanged. Callers pair it with hideSearch so the next
     * search tap opens the menu again.
     */
    private void hideCover() {
        view_cover.setVisibility(View.GONE);
        ll_choose_menu.setVisibility(View.GONE);
    }

    /**
     * Posts the current filters, the date range read from the two date views and pageIndex. The
     * reply is applied on the callback.
     */
    private void getReceiptsList() {
        String start = tv_start_date.getText().toString().trim();
        String end = tv_end_date.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("memberId", String.valueOf(memberId));
        map.put("shopId", String.valueOf(shopId));
        map.put("categoryId", String.valueOf(payTypeId));
        map.put("customerId", String.valueOf(customerId));
        map.put("pageIndex", String.valueOf(pageIndex));
        // Page this request was made for. Both callbacks compare it with pageIndex to tell whether
        // the reply is still wanted.
        final int requestPage = pageIndex;
        map.put("start", start);
        map.put("end", end);
        OkHttpClientManager.postAsyn("http://appservice.receipts.example/AppService.svc/GetReceivablesByMemberId", map,
                new MyResultCallback<Receipts>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Undo the pull-up increment only for a failed later page that is still
                        // current. Example: page 3 fails while pageIndex is still 3, so pageIndex
                        // returns to 2. Page 1 is never stepped back.
                        if (requestPage > 1 && pageIndex == requestPage) {
                            pageIndex--;
                        }
                        showToast("服务器异常");
                    }

                    @Override
                    public void onResponse(final Receipts receipts) {
                        Log.i(className, receipts.toString());
                        // Drop stale replies. Example: a refresh reset pageIndex to 1 while page 3
                        // was loading, so the page-3 reply arrives with requestPage 3 and is
                        // ignored.
                        if (requestPage != pageIndex) {
                            return;
                        }
                        // Only Code 0 is applied. Any other code leaves the list and isMore as
                        // they were and shows no message.
                        if (receipts.Code == 0) {
                            isMore = receipts.IsMore;
                            if (pageIndex == 1) {
                                // Page 1 replaces the list; later pages append to it.
                                receiptsBeans = receipts.List;
                            } else {
                                receiptsBeans.addAll(receipts.List);
                            }
                            // The adapter is rebuilt on every reply, which resets the scroll. The
                            // first visible row is saved first and restored for appended pages, so
                            // the user stays in place.
                            int position = lv.getFirstVisiblePosition();
                            adapter = new ReceiptsAdapter(mContext, receiptsBeans);
                            lv.setAdapter(adapter);
                            if (pageIndex > 1) lv.setSelection(position);
                            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    ReceiptsBean receiptsBean = receiptsBeans.get(position - 1);
                                    Intent intent = new Intent(mContext, StorageInventoryDetailActivity.class);
                                    intent.putExtra("ReceiptsId", receiptsBean.Id);
                                    startActivity(intent);
                                }
                            });
                            // An empty result hides the list and shows the no-data image instead.
                            if (receiptsBeans.size() > 0) {
                                lv.setVisibility(View.VISIBLE);
                                iv_nodata.setVisibility(View.GONE);
                            } else {
                                lv.setVisibility(View.GONE);
                                iv_nodata.setVisibility(View.VISIBLE);
                            }
                            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Opens the detail screen for the tapped row, passing its Id.
                                    Intent intent = new Intent(mContext, ReceiptsDetailActivity.class);
                                    intent.putExtra("ReceiptsId", receiptsBeans.get(position).Id);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads from page 1. This includes coming back after
        // ReceiptsAddActivity saves and finishes.
        pageIndex = 1;
        getReceiptsList();
    }

    /**
     * Request codes 1702, 1602 and 300 used by the three pickers must match the cases in
     * onActivityResult, which reads the chosen id and name back.
     */
    private void choosePayType() {
        Intent intent = new Intent(mContext, CollectMoneyTypeActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch", true);
        startActivityForResult(intent, 1702);
    }

    private void chooseShop() {
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch", true);
        startActivityForResult(intent, 1602);
    }

    private void chooseCustomer() {
        Intent intent = new Intent(mContext, CustomerActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch", true);
        startActivityForResult(intent, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case takes the picked id and name from the returned Intent. A null Intent, as on
        // cancel, keeps the previous filter.
        switch (requestCode) {
            case 1602:
                if (data != null) {
                    shopId = data.getIntExtra("shopId", 0);
                    shopName = data.getStringExtra("shopName");
                    tv_choose_shop.setText(shopName);
                }
                break;
            case 300:
                if (data != null) {
                    customerId = data.getIntExtra("customerId", 0);
                    customerName = data.getStringExtra("customerName");
                    tv_choose_customer.setText(customerName);
                }
                break;
            case 1702:
                if (data != null) {
                    payTypeId = data.getIntExtra("CollectMoneyTypeId", 0);
                    payTypeName = data.getStringExtra("CollectMoneyTypeName");
                    tv_choose_category.setText(payTypeName);
                }
                break;
        }
        // Runs for every request code, even without data, so the list always reloads from page 1
        // after a picker returns.
        hideSearch();
        pageIndex = 1;
        getReceiptsList();
    }
}
