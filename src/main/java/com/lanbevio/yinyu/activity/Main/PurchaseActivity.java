/*
 * Shows the purchase records of the member stored in shared preferences, fetched page by page from
 * a web service. The records are filtered by search text, a start and end date, and an optional
 * shop. Each filter change, pull-to-refresh and onResume resets pageIndex to 1 and calls
 * getPurchaseList, while pull-up load-more increments it. The response callback then replaces or
 * appends to purchaseBeanList, rebuilds the adapter and closes the filter menu. state records
 * whether the menu and its cover are open, and isMore, set from each successful response, decides
 * whether load-more is offered.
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
import com.lanbevio.yinyu.adapter.PurchaseAdapter;
import com.lanbevio.yinyu.entity.Purchase;
import com.lanbevio.yinyu.entity.PurchaseBean;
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

public class PurchaseActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.ptr)
    PtrFrameLayout ptr;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_dao)
    TextView tv_dao;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.ll_choose_menu)
    LinearLayout ll_choose_menu;
    @BindView(R.id.view_cover)
    View view_cover;
    @BindView(R.id.tv_choose_shop)
    TextView tv_choose_shop;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    private PurchaseAdapter adapter;
    /**
     * Read once from the MemberId preference, with 0 passed as default, and sent with every
     * request.
     */
    private int memberId = 0;
    /**
     * 1-based page of the most recent request; callbacks step it back when a later page fails so
     * that page is asked for again.
     */
    private int pageIndex = 1;
    private int shopId = 0;
    /**
     * 0 while the filter menu and cover are hidden, 1 while shown; clickSearch toggles it,
     * hideSearch and hideCover reset it to 0.
     */
    private int state = 0;
    private Typeface tf;
    private List<PurchaseBean> purchaseBeanList;
    private TimePickerView pvTime;
    private String shopName = "";
    private boolean isStatistics = false;
    /**
     * Copied from the last successful response and read by checkCanDoLoadMore, so pull-up stays
     * disabled until the server reports more pages.
     */
    private boolean isMore = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_purchase);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        memberId = (int)SPUtils.get(mContext, "MemberId", 0);
        tf = FontUtils.GetFontType(PurchaseActivity.this, "founder_lantingxihei.ttf");
        isStatistics = getIntent().getBooleanExtra("isStatistics", false);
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
        // Default range: today moved back one MONTH and formatted, then moved by one DAY_OF_WEEK
        // step through TimeUtils, ending at today; both ends are yyyy-MM-dd text because
        // getPurchaseList sends the view text unchanged.
        String startDate = TimeUtils.offset(TimeUtils.dateFormat(TimeUtils.offset(new Date(), TimeUtils.DateField.MONTH, -1,
                "yyyy-MM-dd")), TimeUtils.DateField.DAY_OF_WEEK, 1, "yyyy-MM-dd");

        tv_start_date.setText(startDate);
        tv_end_date.setText(TimeUtils.getStringDate(new Date(), "yyyy-MM-dd"));

        //从统计页面过来
        if (isStatistics) {

            // Coming from the statistics screen, the single Date extra becomes both start and end,
            // replacing the default range with that one day.
            String date = getIntent().getStringExtra("Date");
            tv_start_date.setText(date);
            tv_end_date.setText(date);

            shopId = getIntent().getIntExtra("shopId", 0);
            shopName = getIntent().getStringExtra("shopName");
            // Only the label depends on a non-zero id; shopId is taken from the extra either way
            // and sent as 0 when none came.
            if(shopId != 0){
                tv_choose_shop.setText(shopName);
            }


        }


        PtrClassicHeader ptrClassicHeader = new PtrClassicHeader(mContext);
        ptr.setHeaderView(ptrClassicHeader);
        ptr.addPtrUIHandler(ptrClassicHeader);

        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer follows the answer, so no loading footer appears once isMore is
                // false.
                if(isMore){
                    footer.setVisibility(View.VISIBLE);
                }else{
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                pageIndex++;
                getPurchaseList();
                // refreshComplete runs as soon as the asynchronous request is queued, so the
                // indicator closes before the new page arrives.
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down refresh is allowed only when the list cannot scroll further up.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame, lv, frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                getPurchaseList();
                frame.refreshComplete();
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Done, or an Enter key-down starts a new search from page 1; returning
                // false leaves the event unconsumed so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {

                    pageIndex = 1;
                    getPurchaseList();
                }
                return false;
            }
        });
    }

    /**
     * ll_choose_menu is routed here but has no case below, so a tap on the menu itself does
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_add,R.id.ll_choose_menu,R.id.iv_search,R.id.tv_choose_shop,R.id.tv_end_date,R.id.tv_start_date,R.id.view_cover})
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_add:
                startActivity(new Intent(mContext, PurchaseAddActivity.class));
                break;
            case R.id.iv_search:
                clickSearch();
                break;
            case R.id.view_cover:
                hideCover();
                break;
            case R.id.tv_end_date:
                chooseDateTime(tv_end_date);
                break;
            case R.id.tv_start_date:
                chooseDateTime(tv_start_date);
                break;
            case R.id.tv_choose_shop:
                    selectShop();
                break;

        }
    }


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

    private void selectShop() {
        Intent intent = new Intent();
        intent.setClass(mContext, ShopActivity.class);
        intent.putExtra("isChoose",true);
        intent.putExtra("isSearch",true);
        // 607 is the request code onActivityResult checks before reading the chosen shop.
        startActivityForResult(intent, 607);

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 607 result with data changes the shop filter. The reload below runs for every
        // result, and onResume, which Android calls right after this on return, loads page 1
        // again.
        if (requestCode == 607 && data != null) {
            shopId = data.getIntExtra("shopId", 0);
            shopName = data.getStringExtra("shopName");

            tv_choose_shop.setText(shopName);

        }
        pageIndex = 1;
        getPurchaseList();
    }


    /*
    时间选择器
     */
    private void chooseDateTime(final TextView tv){
        //时间选择器
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                String currentDate = TimeUtils.getStringDate(date, "yyyy-MM-dd");
                tv.setText(currentDate);
                pageIndex = 1;
                hideSearch();
                hideCover();
                getPurchaseList();
            }

        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDate(TimeUtils.stringToCalendar(tv.getText().toString().trim()))
                .setSubmitColor(Color.parseColor("#00abb5"))
                .setCancelColor(Color.parseColor("#666666"))
                .build();
        // Shows year, month and day columns only, starting at the date parsed from the tapped
        // view's text.
        pvTime.show();
    }



    /**
     * Closes only the menu and leaves the cover as it is; hideCover closes both.
     */
    private void hideSearch(){
        ll_choose_menu.setVisibility(View.GONE);
        state = 0;
    }
    private void hideCover(){
        view_cover.setVisibility(View.GONE);
        ll_choose_menu.setVisibility(View.GONE);
        state = 0;
    }


    /**
     * 请求网络
     */
    private void getPurchaseList(){
        // Filters are read from the views at call time, so the query matches what the screen
        // shows.
        String search = et_search.getText().toString().trim();
        String start = tv_start_date.getText().toString().trim();
        String end = tv_end_date.getText().toString().trim();
        Map<String,String> params = new HashMap<>();
        params.put("memberId",String.valueOf(memberId));
        params.put("key",search);
        params.put("start",start);
        params.put("end",end);
        params.put("shopId",shopId+"");
        params.put("pageIndex",String.valueOf(pageIndex));
        // pageIndex can change before the callback runs, through another load-more, a refresh or
        // onResume, so the page this request asked for is captured here.
        final int requestPage = pageIndex;
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/GetPurchaseInfoByMemberId", params, new MyResultCallback<Purchase>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("服务器异常");
                // Rolls back only if no newer request moved pageIndex: load-more raises it to 3,
                // the call fails, pageIndex returns to 2, and the next pull-up asks for page 3
                // again.
                if (requestPage > 1 && requestPage == pageIndex) {
                    pageIndex--;
                }
            }

            @Override
            public void onResponse(Purchase response) {

                // A later-page response is dropped once pageIndex has moved on, for example after
                // a refresh reset it to 1; page-1 responses are always applied.
                if (requestPage > 1 && requestPage != pageIndex) {
                    return;
                }
                Log.i(className, response.toString());
                if (response.Code != 0 && requestPage > 1) {
                    pageIndex--;
                }
                if (response.Code == 0) {
                    isMore = response.IsMore;
                    if(requestPage ==1){
                        // Page 1 replaces the list and later pages append, so appending needs an
                        // earlier page-1 response to have set the list.
                        purchaseBeanList = response.List;
                    }else{
                        purchaseBeanList.addAll(response.List);
                    }
                    if(purchaseBeanList.size()>0){
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    }else{
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }

                    // A new adapter resets scrolling, so the first visible row is saved and
                    // restored after appending; page 1 starts at the top.
                    int position = lv.getFirstVisiblePosition();
                    adapter = new PurchaseAdapter(mContext,purchaseBeanList);
                    lv.setAdapter(adapter);
                    if (requestPage > 1) lv.setSelection(position);
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // purchaseBeanList is read at click time, so the row index maps into
                            // the latest combined list.
                            PurchaseBean purchaseBean = purchaseBeanList.get(position);
                            Intent intent = new Intent(mContext,PurchaseDetailActivity.class);
                            intent.putExtra("PurchaseBean",purchaseBean);
                            startActivity(intent);
                        }
                    });

                    // Only a successful response closes the menu and cover; on failure they stay
                    // as they were.
                    hideSearch();
                    hideCover();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen, such as after PurchaseAddActivity, reloads from page 1.
        pageIndex = 1;
        getPurchaseList();
    }

}
