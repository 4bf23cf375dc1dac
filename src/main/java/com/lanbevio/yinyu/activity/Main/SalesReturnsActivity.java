/*
 * Shows a paged list of sales returns for the stored member, filtered by a date range and an
 * optional product, and reloads it from the server whenever the filter or the screen changes. The
 * date texts, productId and pageIndex are shared state: onResume, pull-to-refresh, date picks and
 * product picks all reset pageIndex to 1, while load-more increments it, and getSalesReturnsList
 * reads them all to build each request. Responses replace the list for page 1 and append it for
 * later pages, then rebuild the adapter. The search icon toggles a filter menu plus a cover view;
 * state tracks whether they are open.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.adapter.SalesReturnsAdapter;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.SalesReturns;
import com.lanbevio.yinyu.entity.SalesReturnsBean;
import com.lanbevio.yinyu.utili.AuthorityUtils;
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

public class SalesReturnsActivity extends BaseActivity {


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
    @BindView(R.id.tv_choose_product)
    TextView tv_choose_product;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ptr)
    PtrFrameLayout ptr;

    private Typeface tf;
    private TimePickerView pvTime;
    private SalesReturnsAdapter adapter;
    private List<SalesReturnsBean> salesReturnsBeans;
    /**
     * Read from SPUtils in dealLogicBeforeInitView, defaulting to 0, and sent with every list
     * request.
     */
    private int memberId = 0;
    /**
     * One-based page of the last requested load; getSalesReturnsList captures it per request so
     * late or failed responses can be matched against it.
     */
    private int pageIndex = 1;
    /**
     * Stays 0 until a product is picked, and is then sent as "0" in the productId parameter.
     */
    private int productId = 0;
    /**
     * Only clickSearch, hideSearch and hideCover change this; hiding the menu resets it to 0.
     */
    private int state = 0;//0:没有状态  1：弹出时间选择
    private String productName = "";
    /**
     * Copied from the last successful response and used by checkCanDoLoadMore to allow paging and
     * show the footer.
     */
    private boolean isMore = false;

    private int role;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_sales_returns);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        memberId = (int) SPUtils.get(mContext,"MemberId",0);
        tf = getLantingXihei();
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        tv_start_date.setTypeface(tf);
        tv_dao.setTypeface(tf);
        tv_end_date.setTypeface(tf);
        tv_choose_product.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Only role 2 is checked: without the AddSalesReturns authority the add button is hidden,
        // and every other role keeps it.
        role = (int) SPUtils.get(mContext,"Role",0);
        // 2  员工   判断权限
        if (role==2){
            // 员工
            if (!AuthorityUtils.hasAuth(mContext,Authority.AddSalesReturns)){
                iv_add.setVisibility(View.GONE);
            }
        }
        Date date = new Date();
        // The start date is today moved one month back and then one step forward in the
        // day-of-week field, the end date is today, both as yyyy-MM-dd; these texts are what each
        // request sends as start and end and what the picker parses back.
        String nextDate = TimeUtils.offset(date,TimeUtils.DateField.MONTH,-1,"yyyy-MM-dd");
        nextDate = TimeUtils.offset(nextDate,TimeUtils.DateField.DAY_OF_WEEK,1,"yyyy-MM-dd");
        String nowDate = TimeUtils.getStringDate(new Date(),"yyyy-MM-dd");
        tv_start_date.setText(nextDate);
        tv_end_date.setText(nowDate);
        PtrClassicHeader ptrClassicHeader = new PtrClassicHeader(mContext);
        ptr.setHeaderView(ptrClassicHeader);
        ptr.addPtrUIHandler(ptrClassicHeader);
        //设置下拉刷新上拉加载的事件
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer shows only while the last response reported more pages, so load-more
                // cannot fire past the end.
                if (isMore){
                    footer.setVisibility(View.VISIBLE);
                }else{
                    footer.setVisibility(View.GONE);
                }
                return isMore;
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Advances the page before loading; if the request fails, onError steps it back.
                pageIndex = pageIndex + 1;
                getSalesReturnsList();
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler2.checkContentCanBePulledDown(frame,lv,frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                getSalesReturnsList();
                frame.refreshComplete();
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back,R.id.iv_add,R.id.ll_choose_menu,R.id.tv_end_date,R.id.tv_start_date,R.id.view_cover,R.id.tv_choose_product,R.id.iv_search})
    public void onClickEvent(View view){
        // ll_choose_menu is bound to this handler but has no case, so taps on the menu itself do
        // nothing.
        switch (view.getId()){
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_add:
                startActivity(new  Intent(mContext,SalesReturnsAddActivity.class));
                break;
            case R.id.tv_end_date:
                chooseDateTime(tv_end_date);
                break;
            case R.id.tv_start_date:
                chooseDateTime(tv_start_date);
                break;
            case R.id.view_cover:
                hideCover();
                break;
            case R.id.tv_choose_product:
                chooseProduct();
                break;
            case R.id.iv_search:
                clickSearch();
                break;
        }
    }

    private void chooseProduct() {
        Intent it = new Intent(mContext,ProductActivity.class);
        it.putExtra("isChoose",true);
        it.putExtra("isSearch",true);
        // Request code 115 is what onActivityResult matches to take the picked product.
        startActivityForResult(it,115);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The product filter stays set for every later load; any returning result, even without
        // data, reloads from page 1.
        if (requestCode == 115 && data != null){
            productId = data.getIntExtra("productId",0);
            productName = data.getStringExtra("productName");
            tv_choose_product.setText(productName);
        }
        pageIndex = 1;
        getSalesReturnsList();
    }

    private void clickSearch() {
        // Toggles the filter menu and the cover together; a date pick or a loaded response closes
        // them through hideSearch and hideCover.
        if (state==0){
            ll_choose_menu.setVisibility(View.VISIBLE);
            view_cover.setVisibility(View.VISIBLE);
            state = 1;
        }else{
            ll_choose_menu.setVisibility(View.GONE);
            view_cover.setVisibility(View.GONE);
            state = 0;
        }
    }

    /**
     * The picker shows year, month and day only and opens on the date currently in tv, so that
     * text must stay in yyyy-MM-dd form; picking writes it back and reloads from page 1.
     */
    private void chooseDateTime(final TextView tv){
        pvTime = new TimePickerView
                .Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = TimeUtils.getStringDate(date,"yyyy-MM-dd");
                tv.setText(dateStr);
                pageIndex = 1;
                hideSearch();
                hideCover();
                getSalesReturnsList();
            }
        }).setType(new boolean[]{true,true,true,false,false,false})
                .setLabel("年","月","日","", "", "")
                .setDate(TimeUtils.stringToCalendar(tv.getText().toString().trim()))
                .setSubmitColor(Color.parseColor("#00abb5"))
                .setCancelColor(Color.parseColor("#666666")).build();
        pvTime.show();
    }
    /**
     * Hides only the menu and leaves the cover as it is, which is why callers follow it with
     * hideCover.
     */
    private void hideSearch() {ll_choose_menu.setVisibility(View.GONE);
        state = 0;
    }
    private void hideCover(){
        view_cover.setVisibility(View.GONE);
        ll_choose_menu.setVisibility(View.GONE);
        state = 0;
    }

    private void getSalesReturnsList() {
        String startTime = tv_start_date.getText().toString().trim();
        String endTime = tv_end_date.getText().toString().trim();
        Map<String,String> params = new HashMap<>();
        params.put("memberId",String.valueOf(memberId));
        params.put("start",startTime);
        params.put("end",endTime);
        params.put("productId",productId+"");
        params.put("pageIndex",String.valueOf(pageIndex));
        // Fixes the page this request is for, since pageIndex may change before the asynchronous
        // response arrives.
        final int requestedPage = pageIndex;
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetSalesReturnsList",params,new MyResultCallback<SalesReturns>(){
            @Override
            public void onError(Request request, Exception e) {
                // Steps the page back only when no other load changed it meanwhile: with pageIndex
                // 2 failing and still 2, it returns to 1 so the next load-more asks for page 2
                // again; if a refresh set it to 1 first, nothing is changed.
                if (requestedPage > 1 && pageIndex == requestedPage){
                    pageIndex = requestedPage - 1;
                }
                showToast("服务器异常");
            }

            @Override
            public void onResponse(SalesReturns response) {
                Log.i(className,response.toString());
                if (response.Code==0){
                    // The page is the one requested; a later page that no longer matches
                    // pageIndex is dropped.
                    if (requestedPage==1){
                        salesReturnsBeans = response.List;
                        pageIndex = 1;
                    }else if (requestedPage==pageIndex && salesReturnsBeans!=null){
                        salesReturnsBeans.addAll(response.List);
                    }else{
                        return;
                    }
                    isMore = response.IsMore;
                    // An empty result swaps the list for the no-data image.
                    if (salesReturnsBeans.size()>0){
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    }else{
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                    // A new adapter resets the scroll, so for appended pages the first visible row
                    // is remembered and restored below, while page 1 starts at the top.
                    int position = lv.getFirstVisiblePosition();
                    adapter = new SalesReturnsAdapter(mContext,salesReturnsBeans);
                    lv.setAdapter(adapter);
                    if (requestedPage > 1) lv.setSelection(position);
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Reads salesReturnsBeans at click time, so rows added by later pages
                            // map to the right bean.
                            SalesReturnsBean bean = salesReturnsBeans.get(position);
                            Intent it = new Intent(mContext,SalesReturnsDetailActivity.class);
                            it.putExtra("SalesReturnsBean",bean);
                            startActivity(it);
                        }
                    });
                    // A successful load closes the filter menu and cover, whichever action started
                    // it.
                    hideSearch();
                    hideCover();
                }else{
                    showToast("获取失败,请重试");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen, including after adding a return, reloads from page 1.
        pageIndex = 1;
        getSalesReturnsList();
    }
}
