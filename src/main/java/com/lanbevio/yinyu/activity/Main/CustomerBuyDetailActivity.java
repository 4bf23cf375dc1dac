/*
 * Shows a paged list of per-customer sales for the product id passed in the "ProductId" intent
 * extra. The data is fetched from a remote service and filtered by a start date, an end date and
 * an optional customer. Picking a date in a DatePickerDialog or a customer in CustomerActivity
 * (request code 300) resets the page to 1 and reloads. getSellStatisticsList builds POST
 * parameters from the displayed filter text and the page index. Its callback replaces the list on
 * page 1 or appends to it on later pages, then sets a new adapter and turns load-more on or off
 * from the response's IsMore flag.
 */
package com.lanbevio.yinyu.activity.Main;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.adapter.CustomerBuyDetailStatisticsAdapter;
import com.lanbevio.yinyu.entity.SellCustomer;
import com.lanbevio.yinyu.entity.SellCustomerBean;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.TimeUtils;
import com.lanbevio.yinyu.widgets.XListView.XListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing IXListViewListener lets the list's pull-down and pull-up gestures call onRefresh
 * and onLoadMore.
 */
public class CustomerBuyDetailActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.view_cover)
    View view_cover;
    @BindView(R.id.ll_choose_menu)
    LinearLayout ll_choose_menu;
    @BindView(R.id.tv_start_date)
    TextView           tv_start_date;
    @BindView(R.id.tv_end_date)
    TextView           tv_end_date;
    @BindView(R.id.tv_customer)
    TextView           tv_customer;
    @BindView(R.id.tv_choose_customer)
    TextView           tv_choose_customer;
    // 搜索状态  0为关闭  1为打开
    private int state = 0;
    /**
     * Loaded from a font asset in dealLogicBeforeInitView and applied to the date and customer
     * labels in initView, so it must be set before initView runs.
     */
    Typeface tf;
    // 客户统计列表
    @BindView(R.id.lv_statistics)
    XListView lv_statistics;
    private CustomerBuyDetailStatisticsAdapter customerBuyStatisticsAdapter;
    /**
     * On a page-1 response this is replaced by the response's list object, and later pages are
     * appended into that same list.
     */
    private List<SellCustomerBean> sellCustomerBeans = new ArrayList<>();
    // 客户ID----默认为-1
    private int customerId = -1;
    // 客户名称
    private String customerName = "";
    // 起始页码-----默认为1
    private int pageIndex = 1;
    /**
     * 0 when the launching intent has no "ProductId" extra; it is sent with every request.
     */
    private int productId;
    // 用于延迟执行刷新和加载
    private Handler mHandler = new Handler ();
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView  tv_title;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.tv_quantity)
    TextView     tv_quantity;
    private DatePickerDialog datePickerDialog;
    private String           dateYear;
    private String           dateMonth;
    private Calendar         calendar;
    private String           dateDay;

    @Override
    public void setContentLayout () {
        setContentView(R.layout.activity_customer_buy_detail);
        // Binding must follow setContentView, because the annotated views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView () {
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
        productId = getIntent().getIntExtra("ProductId", 0);
    }

    @Override
    public void initView () {
        tv_title.setTypeface(heiti);
        tv_start_date.setTypeface(tf);
        tv_end_date.setTypeface(tf);
        tv_choose_customer.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView () {
        ll_choose_menu.setVisibility(View.GONE);
        // These two labels are the filter itself, because getSellStatisticsList reads its start
        // and end parameters from their text; the end date starts as today in yyyy-MM-dd form.
        tv_start_date.setText("2018-09-01");
        tv_end_date.setText(TimeUtils.getStringDate(new Date(), "yyyy-MM-dd"));

        // Load-more stays off until a response reports IsMore.
        lv_statistics.setPullLoadEnable(false);
        //设置监听
        lv_statistics.setXListViewListener (this);

        getIntent();
        // 获取各个客户签单的列表信息
        getSellStatisticsList();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_choose_customer, R.id.view_cover,R.id.tv_start_date,R.id.tv_end_date})
    public void onClickEvent (View v) {
        // Each case is one of the ids listed in @OnClick; any other id falls through and does
        // nothing.
        switch (v.getId()){
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_search:
                clickSearch();
                break;
            case R.id.view_cover:
                hideCover();
                break;
            case R.id.tv_choose_customer:
                chooseCustomer();
                break;
            case R.id.tv_start_date:
                getDataTime(tv_start_date);
                break;
            case R.id.tv_end_date:
                getDataTime(tv_end_date);
                break;
        }
    }

    // 按客户查询
    private void chooseCustomer () {
        Intent intent = new Intent(mContext, CustomerActivity.class);
        intent.putExtra("isChoose", true);
        intent.putExtra("isSearch", true);
        intent.putExtra("isStatistics", true);
        // The request code 300 must match the check in onActivityResult for the chosen customer to
        // be applied.
        startActivityForResult(intent, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is applied, whatever its resultCode; a return with no data
        // leaves the filter unchanged.
        if (requestCode == 300&&data != null){
            customerId = data.getIntExtra("customerId",-1);
            customerName = data.getStringExtra("customerName");
            tv_choose_customer.setText(customerName);
            hideSearch();
            hideCover();
            // A new filter restarts paging, so the callback replaces the list instead of appending
            // to it.
            pageIndex = 1;
            getSellStatisticsList();
        }
    }

    private void getDataTime(final TextView dialogStartDate) {
        // The dialog opens on today's date, not on the date currently shown in the label.
        calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(mContext,R.style.ThemeDialog,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                dateYear = String.valueOf(year);
                // DatePicker months are zero-based, hence month+1, and one-digit values get a
                // leading zero; for example year 2019, month 2, day 5 gives "2019-03-05".
                if (String.valueOf(month+1).length()==1){
                    dateMonth = "0"+String.valueOf(month+1);
                }else {
                    dateMonth = String.valueOf(month+1);
                }
                if (String.valueOf(dayOfMonth).length()==1){
                    dateDay = "0"+String.valueOf(dayOfMonth);
                }else {
                    dateDay = String.valueOf(dayOfMonth);
                }
                if (dateYear != null&&dateMonth!=null) {
                    dialogStartDate.setText(dateYear + "-" + dateMonth + "-"+ dateDay);
                    hideSearch();
                    hideCover();
                    pageIndex = 1;
                    getSellStatisticsList();
                }
            }
        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    // 切换搜索菜单的显示
    private void clickSearch() {
        // state mirrors the menu's visibility: 0 means hidden and 1 means shown, and the menu and
        // cover are always toggled together here.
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


    // 隐藏搜索界面
    private void hideSearch() {
        // Hides only the menu and leaves the cover visible, so callers follow it with hideCover.
        ll_choose_menu.setVisibility(View.GONE);
        state = 0;
    }

    // 隐藏遮罩界面
    private void hideCover(){
        view_cover.setVisibility(View.GONE);
        ll_choose_menu.setVisibility(View.GONE);
        state = 0;
    }

    // 获取各个客户签单信息列表
    private void getSellStatisticsList() {
        // The filter values come from the displayed text, so a date only takes effect once it is
        // written into the label.
        String startDate = tv_start_date.getText().toString().trim();
        String endDate = tv_end_date.getText().toString().trim();

        Map<String, String> params = new HashMap<> ();
        params.put("productId", String.valueOf(productId));
        params.put("customerId", String.valueOf(customerId));
        params.put("start", startDate);
        params.put("end", endDate);
        params.put("pageIndex", String.valueOf(pageIndex));
        // Captures the page number at send time so the callbacks can tell whether pageIndex has
        // moved on since the request was made.
        final int requestPage = pageIndex;

        OkHttpClientManager.postAsyn("http://api.sales-backend.example/AppService.svc/GetSellCustomerByProductId", params, new MyResultCallback<SellCustomer>() {
            @Override
            public void onError (Request request, Exception e) {
                dismissProgressDialog();
                // Undoes onLoadMore's increment only if no other request has changed the page
                // since; for example load-more moves 1 to 2, the request fails, and pageIndex goes
                // back to 1 so the next load-more asks for page 2 again.
                if (requestPage > 1 && pageIndex == requestPage) {
                    pageIndex--;
                }
            }

            @Override
            public void onResponse (SellCustomer response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // Code 0 is the success case; any other code leaves the list, the adapter and
                // load-more unchanged.
                if (response.Code == 0) {
                    if (requestPage == 1){
                        sellCustomerBeans = response.List;
                    }else {
                        sellCustomerBeans.addAll(response.List);
                    }
                    // 数据不为空和为空两种情况
                    if (sellCustomerBeans.size() > 0){
                        ll_title.setVisibility(View.VISIBLE);
                        lv_statistics.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    }  else {
                        ll_title.setVisibility(View.GONE);
                        lv_statistics.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                    // A new adapter is built and set after every successful response, on page 1
                    // and on later pages alike.
                    customerBuyStatisticsAdapter = new CustomerBuyDetailStatisticsAdapter(mContext,sellCustomerBeans);
                    lv_statistics.setAdapter(customerBuyStatisticsAdapter);
                    // IsMore decides whether a further pull-up may ask for the next page.
                    lv_statistics.setPullLoadEnable(response.IsMore);
                }

            }
        });
    }

    @Override
    public void onResume () {
        super.onResume();
        // This runs every time the activity returns to the foreground and reloads from page 1.
        pageIndex = 1;
        getSellStatisticsList();
    }

    @Override
    public void onRefresh () {
        Log.i("---------", "###下拉刷新###");
        // The reload runs 500 ms later on the main thread, through the Handler created with the
        // activity.
        mHandler.postDelayed(new Runnable () {
            @Override
            public void run () {
                pageIndex = 1;
                // Load-more is re-enabled before the reload, and the response then sets it again
                // from IsMore.
                lv_statistics.setPullLoadEnable(true);
                getSellStatisticsList();
                onLoad ();
            }
        }, 500);
    }

    @Override
    public void onLoadMore () {
        mHandler.postDelayed(new Runnable () {
            @Override
            public void run () {
                // The page moves forward before the request is sent; onError steps it back if that
                // page fails.
                pageIndex++;
                getSellStatisticsList();
                onLoad ();
            }
        }, 500);
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever gesture started the load.
     */
    private void onLoad () {
        lv_statistics.stopRefresh();
        lv_statistics.stopLoadMore();
    }
}
