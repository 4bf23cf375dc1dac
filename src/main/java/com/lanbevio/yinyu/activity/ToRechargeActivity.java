/*
 * Shows the renewal screen. A header line is built from the stored VipStatus and Expire values.
 * The price list is fetched from the GetPriceTable service with no parameters and shown in the
 * list view. A progress dialog covers the request and is dismissed in both callbacks.
 */
package com.lanbevio.yinyu.activity;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.adapter.RenewalAdapter;
import com.lanbevio.yinyu.entity.PriceTable;
import com.lanbevio.yinyu.entity.PriceTableBean;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.widgets.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToRechargeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv)
    MyListView lv;
    private Typeface tf;
    private String expire;//过期时间
    private int vipStatus;//VIP状态
    @BindView(R.id.tv_expire)
    TextView tv_expire;
    @BindView(R.id.tv_explain)
    TextView tv_explain;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    private List<PriceTableBean> priceTableBeans;
    private RenewalAdapter adapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_to_recharge);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        expire = (String) SPUtils.get(mContext, "Expire", "");
        vipStatus = (int) SPUtils.get(mContext, "VipStatus", 0);
        // getLantingXihei is inherited from BaseActivity.
        tf = getLantingXihei();
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        tv_expire.setTypeface(tf);
        tv_explain.setTypeface(tf);
        tv_contact.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        tv_title.setText("充值续费");
        // Status 0 shows a prompt to become VIP, 1 shows the stored expiry text, and 2 shows
        // "expired". Any other value leaves tv_expire as the layout set it.
        switch (vipStatus) {
            case 0:
                tv_expire.setText("您离VIP只有一步之遥");
                break;
            case 1:
                tv_expire.setText("有效期: " + expire);
                break;
            case 2:
                tv_expire.setText("已过期");
                break;
            default:
                break;
        }
        getPriceTable();
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getPriceTable() {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        OkHttpClientManager.postAsyn("http://appservice.app.example/AppService.svc/GetPriceTable", params, new MyResultCallback<PriceTable>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("服务器异常");
            }

            @Override
            public void onResponse(PriceTable priceTable) {
                dismissProgressDialog();
                Log.i(className, priceTable.toString());
                // A non-zero Code shows a failure toast and leaves any earlier adapter in place.
                if (priceTable.Code == 0) {
                    adapter = new RenewalAdapter(mContext, priceTable.List);
                    lv.setAdapter(adapter);
                } else {
                    showToast("获取价格表失败");
                }
            }
        });
    }
}
