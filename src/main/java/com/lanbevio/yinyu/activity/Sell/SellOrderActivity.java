/*
 * Shows a paged list of sell orders in an XListView with pull-to-refresh and load-more. Every load
 * goes through getSellOrderList. It posts memberId, orderNo and pageIndex, adding the day, shop,
 * pay-type and employee filters in search mode. When the response Code is 0, page 1 replaces the
 * list and later pages are appended; a new adapter is then bound and load-more is enabled
 * according to IsMore. pageIndex is shared state: search, onResume and refresh reset it to 1, and
 * load-more increments it before sending the request.
 */
package com.lanbevio.yinyu.activity.Sell;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.adapter.SellOrderAdapter;
import com.lanbevio.yinyu.entity.SellOrder;
import com.lanbevio.yinyu.entity.SellOrderBean;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.widgets.XListView.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellOrderActivity extends BaseActivity implements XListView.IXListViewListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.lv)
    XListView lv;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;
    private Typeface tf;
    private SellOrderAdapter adapter;
    private List<SellOrderBean> sellOrderBeanList;

    /**
     * Read from SPUtils under the key MemberId, defaulting to 0. In search mode it is sent as
     * memberId unless employeeId is nonzero.
     */
    private int memberId = 0;
    private int pageIndex = 1;
    /**
     * This is sent with every request. It stays empty until the search button copies in the
     * trimmed text from et_search.
     */
    private String orderNo = "";
    private boolean isSearch = false;
    private String date;
    private int shopId;
    private int employeeId;
    private int payTypeId;

    /**
     * Delays refresh and load-more work by 500 ms. It is created with the activity, so it runs
     * that work on the main thread.
     */
    private Handler mHandler = new Handler();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_sell_order);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        memberId = (Integer) SPUtils.get(mContext, "MemberId", 0);
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
        // From SellStatisticsActivity: one day's orders of the chosen shop, employee and pay type
        isSearch = getIntent().getBooleanExtra("isSearch", false);
        date = getIntent().getStringExtra("date");
        // When the activity is started without these extras, shopId, employeeId and payTypeId are
        // all 0.
        shopId = getIntent().getIntExtra("shopId", 0);
        employeeId = getIntent().getIntExtra("employeeId", 0);
        payTypeId = getIntent().getIntExtra("payTypeId", 0);
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);

    }

    @Override
    public void dealLogicAfterInitView() {
        // Load-more stays off until a response's IsMore turns it on.
        lv.setPullLoadEnable(false);
        lv.setXListViewListener(this);
        getSellOrderList();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // Resetting to page 1 makes the new filter replace the list rather than append to
                // the previous results.
                orderNo = et_search.getText().toString().trim();
                pageIndex = 1;
                getSellOrderList();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 1;
        // Each return to this screen reloads page 1, which resets any paging done before.
        getSellOrderList();
    }

    private void getSellOrderList() {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId + "");
        params.put("orderNo", orderNo);
        params.put("pageIndex", pageIndex + "");
        if (isSearch) {
            if (employeeId != 0) {
                // A nonzero employeeId overrides the value sent as memberId. For example,
                // employeeId 12 sends memberId "12", while employeeId 0 keeps the stored member
                // id.
                params.put("memberId", employeeId + "");
            }
            // start and end carry the same value, the single date from the intent.
            params.put("start", date);
            params.put("end", date);
            params.put("shopId", shopId + "");
            params.put("payType", payTypeId + "");
        }

        String url = "http://appservice.shop.example/AppService.svc/GetSellOrderByMemberId";
        OkHttpClientManager.postAsyn(url, params, new MyResultCallback<SellOrder>() {
            @Override
            public void onError(Request request, Exception e) {
                // On error, the list and adapter stay as they were, and only the progress dialog
                // is closed.
                dismissProgressDialog();
            }

            @Override
            public void onResponse(SellOrder sellOrder) {
                dismissProgressDialog();
                Log.i(className, sellOrder.toString());
                if (sellOrder.Code == 0) {
                    // Appending on later pages needs a page-1 response to have set
                    // sellOrderBeanList first.
                    if (pageIndex == 1) {
                        sellOrderBeanList = sellOrder.List;
                    } else {
                        sellOrderBeanList.addAll(sellOrder.List);
                    }
                    if (sellOrderBeanList.size() > 0) {
                        lv.setVisibility(View.VISIBLE);
                        iv_nodata.setVisibility(View.GONE);
                    } else {
                        lv.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.VISIBLE);
                    }
                    adapter = new SellOrderAdapter(mContext, sellOrderBeanList);
                    lv.setAdapter(adapter);
                    // IsMore from the server decides whether the pull-up load-more control is
                    // available.
                    lv.setPullLoadEnable(sellOrder.IsMore);
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // position is offset by the list header
                            SellOrderBean sellOrderBean = sellOrderBeanList.get(position - 1);
                            Intent intent = new Intent(mContext, SellOrderDetailActivity.class);
                            // This reads the first SellProduct's SellOrderId, so each listed order
                            // needs at least one product.
                            intent.putExtra("SellOrderId", sellOrderBean.SellProduct.get(0).SellOrderId);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        Log.i("---------", "###\u4e0b\u62c9\u5237\u65b0###");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh resets to page 1 and turns load-more back on until the response
                // decides from IsMore.
                pageIndex = 1;
                lv.setPullLoadEnable(true);
                getSellOrderList();
                // onLoad runs as soon as the request is sent, so the refresh indicator stops
                // before the response arrives.
                onLoad();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageIndex is incremented before the request, so the response handler sees a
                // value above 1 and appends.
                pageIndex++;
                getSellOrderList();
                onLoad();
            }
        }, 500);
    }


    /**
     * This is called after every refresh and load-more, and it stops both indicators whichever one
     * was active.
     */
    private void onLoad() {
        lv.stopRefresh();
        lv.stopLoadMore();
    }
}
