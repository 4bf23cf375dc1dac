/*
 * Shows one receipt, fetched by the id in the "ReceiptsId" extra on every onResume and on each
 * swipe-down, and fills six text fields from the response. Views are looked up by hand. A banner
 * ad is added when vipStatus is not 1, and the last successful response is kept for the edit
 * button to pass on.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.yunxia.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.entity.ReceiptsBean;
import com.lanbevio.yinyu.utili.OkHttpClientManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Receipt detail: loads the receipt of the "ReceiptsId" extra and opens ReceiptsEditActivity with it
 * as "Receipts".
 */
public class ReceiptsDetailActivity extends BaseActivity {

    ImageView iv_back, iv_edit;
    TextView tv_title, item_shop, item_customer, item_category, item_amount, item_date, item_remark;
    SwipeRefreshLayout srl;
    FrameLayout flContainer;

    private int receiptsId;
    private ReceiptsBean receiptsBean;
    private AdcdnBannerView adcdnBannerView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_receipts_detail);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // A missing extra gives an id of 0, which is still sent to the service.
        receiptsId = getIntent().getIntExtra("ReceiptsId", 0);
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // The activity itself is the click listener for both the back and edit buttons.
        iv_back.setOnClickListener(this);
        iv_edit = (ImageView) findViewById(R.id.iv_edit);
        iv_edit.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        // The label views only need the typeface, so they are not kept in fields.
        int[] ids = {R.id.tv_shop, R.id.tv_customer, R.id.tv_category, R.id.tv_amount, R.id.tv_date, R.id.tv_remark};
        for (int id : ids) {
            ((TextView) findViewById(id)).setTypeface(tf);
        }
        item_shop = item(R.id.item_shop);
        item_customer = item(R.id.item_customer);
        item_category = item(R.id.item_category);
        item_amount = item(R.id.item_amount);
        item_date = item(R.id.item_date);
        item_remark = item(R.id.item_remark);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        flContainer = (FrameLayout) findViewById(R.id.flContainer);
    }

    /**
     * Finds a value view and applies the shared typeface; the cast throws if the id does not
     * belong to a TextView.
     */
    private TextView item(int id) {
        TextView tv = (TextView) findViewById(id);
        tv.setTypeface(tf);
        return tv;
    }

    @Override
    public void dealLogicAfterInitView() {
        // Any vipStatus other than 1 gets a banner added to flContainer and loaded; a status of 1
        // hides the container.
        if (vipStatus != 1) {
            flContainer.setVisibility(View.VISIBLE);
            adcdnBannerView = new AdcdnBannerView(this, "YOUR_BANNER_AD_ID");
            flContainer.addView(adcdnBannerView);
            adcdnBannerView.loadAd();
        } else {
            flContainer.setVisibility(View.GONE);
        }
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getReceiptsById();
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                // receiptsBean stays null until a response with Code 0 arrives, so edit does
                // nothing before the first successful load.
                if (receiptsBean != null) {
                    Intent intent = new Intent(mContext, ReceiptsEditActivity.class);
                    intent.putExtra("Receipts", receiptsBean);
                    startActivity(intent);
                }
                break;
        }
    }

    private void getReceiptsById() {
        // The swipe spinner is stopped at once and the progress dialog shows the loading instead;
        // both callbacks dismiss that dialog.
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(receiptsId));
        OkHttpClientManager.postAsyn("http://appservice.receipts.example/AppService.svc/GetReceivablesById", params, new MyResultCallback<ReceiptsBean>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("服务器异常");
            }

            @Override
            public void onResponse(ReceiptsBean response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // A non-zero Code keeps any earlier receiptsBean and the values on screen, and
                // only shows a toast.
                if (response.Code == 0) {
                    receiptsBean = response;
                    item_shop.setText(response.ShopName);
                    item_customer.setText(response.CustomerName);
                    item_category.setText(response.CategoryName);
                    item_amount.setText(response.Price);
                    item_date.setText(response.AddTime);
                    item_remark.setText(response.Remark);
                } else {
                    showToast("获取收款信息失败");
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Loading on every resume shows the first data and refreshes the values after returning
        // from the edit screen.
        super.onResume();
        getReceiptsById();
    }
}
