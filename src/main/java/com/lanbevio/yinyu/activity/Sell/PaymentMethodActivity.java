/*
 * Lets the user pick a payment method and hands the choice back to the launching screen. The back
 * button and every row use this activity as their click listener, and onClickEvent dispatches on
 * the view id. For a row, it sets a numeric id and a display name, puts them in a result Intent
 * under paymentMethodId and paymentMethodName with result code 351, and finishes. The id-0 row is
 * hidden unless the caller passes isSearch as true.
 */
package com.lanbevio.yinyu.activity.Sell;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.utili.FontUtils;

public class PaymentMethodActivity extends BaseActivity {
    LinearLayout ll_wechat;
    LinearLayout ll_alipay;
    LinearLayout ll_transfer;
    LinearLayout ll_pos;
    LinearLayout ll_on_credit;
    LinearLayout ll_cash;
    LinearLayout ll_all;
    TextView tv_title;
    TextView tv_wechat;
    TextView tv_alipay;
    TextView tv_transfer;
    TextView tv_pos;
    TextView tv_on_credit;
    TextView tv_cash;
    TextView tv_all;
    ImageView iv_back;
    Typeface tf;
    private boolean isChoose = false;
    private boolean isSearch = false;
    /**
     * These hold the chosen id and name only long enough to copy them into the result Intent.
     */
    private int paymentMethodId;
    private String paymentMethodName;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_payment_method);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
    }

    @Override
    public void initView() {
        // Views are looked up by hand here instead of through ButterKnife, so each must exist in
        // activity_payment_method or the cast or the listener call fails.
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);

        tv_wechat = (TextView) findViewById(R.id.tv_wechat);
        tv_wechat.setTypeface(tf);
        tv_alipay = (TextView) findViewById(R.id.tv_alipay);
        tv_alipay.setTypeface(tf);
        tv_transfer = (TextView) findViewById(R.id.tv_transfer);
        tv_transfer.setTypeface(tf);
        tv_pos = (TextView) findViewById(R.id.tv_pos);
        tv_pos.setTypeface(tf);
        tv_cash = (TextView) findViewById(R.id.tv_cash);
        tv_cash.setTypeface(tf);
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_all.setTypeface(tf);
        tv_on_credit = (TextView) findViewById(R.id.tv_on_credit);
        tv_on_credit.setTypeface(tf);

        ll_wechat = (LinearLayout) findViewById(R.id.ll_wechat);
        ll_wechat.setOnClickListener(this);
        ll_alipay = (LinearLayout) findViewById(R.id.ll_alipay);
        ll_alipay.setOnClickListener(this);
        ll_transfer = (LinearLayout) findViewById(R.id.ll_transfer);
        ll_transfer.setOnClickListener(this);
        ll_pos = (LinearLayout) findViewById(R.id.ll_pos);
        ll_pos.setOnClickListener(this);
        ll_cash = (LinearLayout) findViewById(R.id.ll_cash);
        ll_cash.setOnClickListener(this);
        ll_on_credit = (LinearLayout) findViewById(R.id.ll_on_credit);
        ll_on_credit.setOnClickListener(this);
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        ll_all.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        Intent intent = getIntent();
        // A boolean put with putExtra comes back as a Boolean, which is Serializable. The null
        // check keeps the default false when the extra is absent.
        if (intent.getSerializableExtra("isChoose") != null) {
            isChoose = (Boolean) intent.getSerializableExtra("isChoose");
        }
        if (intent.getSerializableExtra("isSearch") != null) {
            isSearch = (Boolean) intent.getSerializableExtra("isSearch");
        }
        // The id-0 row stays reachable only in search mode.
        if (!isSearch) {
            ll_all.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Finishing without setResult gives the caller RESULT_CANCELED and no data, so no
                // id or name is returned.
                finish();
                break;
            case R.id.ll_wechat:
                // The rows map to ids 1 through 6 in the order they are handled here. For example,
                // tapping ll_cash returns paymentMethodId 5 with result code 351.
                paymentMethodId = 1;
                paymentMethodName = "\u5fae\u4fe1";
                Intent intent = new Intent();
                intent.putExtra("paymentMethodId", paymentMethodId);
                intent.putExtra("paymentMethodName", paymentMethodName);
                // Every row uses the same result code, 351, so the caller tells the choices apart
                // only by the paymentMethodId extra.
                setResult(351, intent);
                finish();
                break;
            case R.id.ll_alipay:
                paymentMethodId = 2;
                paymentMethodName = "\u652f\u4ed8\u5b9d";
                Intent intent2 = new Intent();
                intent2.putExtra("paymentMethodId", paymentMethodId);
                intent2.putExtra("paymentMethodName", paymentMethodName);
                setResult(351, intent2);
                finish();
                break;
            case R.id.ll_transfer:
                paymentMethodId = 3;
                paymentMethodName = "\u7f51\u94f6\u8f6c\u8d26";
                Intent intent3 = new Intent();
                intent3.putExtra("paymentMethodId", paymentMethodId);
                intent3.putExtra("paymentMethodName", paymentMethodName);
                setResult(351, intent3);
                finish();
                break;
            case R.id.ll_pos:
                paymentMethodId = 4;
                paymentMethodName = "POS\u5237\u5361";
                Intent intent4 = new Intent();
                intent4.putExtra("paymentMethodId", paymentMethodId);
                intent4.putExtra("paymentMethodName", paymentMethodName);
                setResult(351, intent4);
                finish();
                break;
            case R.id.ll_cash:
                paymentMethodId = 5;
                paymentMethodName = "\u73b0\u91d1";
                Intent intent5 = new Intent();
                intent5.putExtra("paymentMethodId", paymentMethodId);
                intent5.putExtra("paymentMethodName", paymentMethodName);
                setResult(351, intent5);
                finish();
                break;
            case R.id.ll_on_credit:
                paymentMethodId = 6;
                paymentMethodName = "\u8d4a\u6b20";
                Intent intent6 = new Intent();
                intent6.putExtra("paymentMethodId", paymentMethodId);
                intent6.putExtra("paymentMethodName", paymentMethodName);
                setResult(351, intent6);
                finish();
                break;
            case R.id.ll_all:
                // This row returns id 0, and it is visible only when isSearch was passed as true.
                paymentMethodId = 0;
                paymentMethodName = "\u6240\u6709\u652f\u4ed8\u65b9\u5f0f";
                Intent intent7 = new Intent();
                intent7.putExtra("paymentMethodId", paymentMethodId);
                intent7.putExtra("paymentMethodName", paymentMethodName);
                setResult(351, intent7);
                finish();
                break;
        }
    }
}
