/*
 * Shows one sales return. The header fields come from a SalesReturnsBean passed in the starting
 * intent, and the return's product lines are fetched from the server by its Id and shown in a
 * list. dealLogicBeforeInitView reads the bean, and initView finds the views and applies the
 * fonts. dealLogicAfterInitView fills the header, adds a banner ad for non-VIP users and starts
 * the first fetch. Pulling the SwipeRefreshLayout repeats the same fetch.
 */
package com.lanbevio.yinyu.activity.Main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.yunxia.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.adapter.SalesReturnsDetailAdapter;
import com.lanbevio.yinyu.entity.SalesReturnsBean;
import com.lanbevio.yinyu.entity.SellReturnProduct;
import com.lanbevio.yinyu.utili.OkHttpClientManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Sales return detail: the header of the "SalesReturnsBean" extra and its product lines.
 */
public class SalesReturnsDetailActivity extends BaseActivity {

    ImageView iv_back;
    TextView tv_title;
    ListView lv;
    SwipeRefreshLayout srl;
    FrameLayout flContainer;

    /**
     * Set from the "SalesReturnsBean" intent extra and read without a null check, so callers must
     * always pass it.
     */
    private SalesReturnsBean salesReturnsBean;
    private AdcdnBannerView adcdnBannerView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_sales_returns_detail);
    }

    @Override
    public void dealLogicBeforeInitView() {
        salesReturnsBean = (SalesReturnsBean) getIntent().getSerializableExtra("SalesReturnsBean");
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        lv = (ListView) findViewById(R.id.lv);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        flContainer = (FrameLayout) findViewById(R.id.flContainer);
        // These are the caption labels; their matching item_ value views get the same font in
        // setItem when they are filled.
        int[] ids = {R.id.tv_date, R.id.tv_customer, R.id.tv_shop, R.id.tv_quantity, R.id.tv_amount,
                R.id.tv_payType, R.id.tv_salesman, R.id.tv_remark};
        for (int id : ids) {
            ((TextView) findViewById(id)).setTypeface(tf);
        }
    }

    /**
     * Sets the font and the text on one value view; a null field of the bean leaves that view
     * showing empty text.
     */
    private void setItem(int id, String text) {
        TextView tv = (TextView) findViewById(id);
        tv.setTypeface(tf);
        tv.setText(text);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Only a vipStatus of 1 hides the ad container; any other value shows the container and
        // loads a banner into it.
        if (vipStatus != 1) {
            flContainer.setVisibility(View.VISIBLE);
            adcdnBannerView = new AdcdnBannerView(this, "YOUR_BANNER_AD_ID");
            flContainer.addView(adcdnBannerView);
            adcdnBannerView.loadAd();
        } else {
            flContainer.setVisibility(View.GONE);
        }
        setItem(R.id.item_date, salesReturnsBean.AddTime);
        setItem(R.id.item_customer, salesReturnsBean.CustomerName);
        setItem(R.id.item_shop, salesReturnsBean.ShopName);
        // ReturnsCount is not a String, so it is turned into text by concatenation to fit setItem.
        setItem(R.id.item_quantity, salesReturnsBean.ReturnsCount + "");
        setItem(R.id.item_amount, salesReturnsBean.ReturnsPrice);
        setItem(R.id.item_payType, salesReturnsBean.PayTypeName);
        setItem(R.id.item_salesman, salesReturnsBean.UserName);
        setItem(R.id.item_remark, salesReturnsBean.Remark);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getReturnProducts();
            }
        });
        getReturnProducts();
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void getReturnProducts() {
        // The swipe spinner is stopped at once and the progress dialog is shown instead, so a
        // pull-to-refresh shows only one loading indicator.
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("returnsId", String.valueOf(salesReturnsBean.Id));
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetSellReturnProductByReturnsId", params, new MyResultCallback<SellReturnProduct>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("服务器异常");
            }

            @Override
            public void onResponse(SellReturnProduct response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // Code 0 means success; each successful load builds a new adapter over
                // response.List, replacing the previous rows rather than appending to them.
                if (response.Code == 0) {
                    lv.setAdapter(new SalesReturnsDetailAdapter(mContext, response.List));
                } else {
                    showToast("获取退货明细失败");
                }
            }
        });
    }
}
