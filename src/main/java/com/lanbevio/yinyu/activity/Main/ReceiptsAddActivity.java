/*
 * Form for recording a new receivable. The user picks a shop, a customer and a collection type on
 * other screens, then enters an amount and a remark and saves. Views are bound by ButterKnife.
 * Picker results arrive in onActivityResult, which stores the ids and shows the names. addReceipts
 * requires a shop and a customer, posts the fields and closes the screen on success. When
 * vipStatus is not 1, a banner ad is shown in flContainer.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.yunxia.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

public class ReceiptsAddActivity extends BaseActivity {
    private int memberId = 0;
    private int shopId = 0;
    private String shopName = "";
    /**
     * Defaults to category 1, matching the label set in dealLogicAfterInitView. Saving without
     * opening the category picker therefore still sends a category.
     */
    private int payTypeId=1;
    private String payTypeName="";
    private int customerId = 0;
    private String customerName = "";
    private Typeface tf;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.item_shop)
    TextView item_shop;
    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BindView(R.id.tv_customer)
    TextView tv_customer;
    @BindView(R.id.item_customer)
    TextView item_customer;
    @BindView(R.id.ll_customer)
    LinearLayout ll_customer;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.item_category)
    TextView item_category;
    @BindView(R.id.ll_category)
    LinearLayout ll_category;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    private AdcdnBannerView adcdnBannerView;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_receipts_add);
        // Binding must happen before any annotated field is used, because dealLogicBeforeInitView
        // already reads flContainer.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        tf = getLantingXihei();
        // Any vipStatus other than 1 gets the banner ad; status 1 hides the container.
        if (vipStatus != 1) {
            flContainer.setVisibility(View.VISIBLE);
            initBannerAd();
        } else {
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        tv_shop.setTypeface(tf);
        item_shop.setTypeface(tf);
        tv_customer.setTypeface(tf);
        item_customer.setTypeface(tf);
        tv_category.setTypeface(tf);
        item_category.setTypeface(tf);
        tv_amount.setTypeface(tf);
        tv_remark.setTypeface(tf);
        et_amount.setTypeface(tf);
        et_remark.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        item_category.setText("欠款");
        // Both pull directions are accepted but load nothing. Each check hides its indicator and
        // ends the gesture, and the begin callbacks only call refreshComplete.
        ptr.setPtrHandler(new PtrHandler2() {

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, View content, View header) {
                header.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                frame.refreshComplete();
            }
        });
    }

    /**
     * ButterKnife routes clicks from the five listed views here. A new clickable view needs its id
     * in this list and a case below.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.iv_save, R.id.ll_shop, R.id.ll_customer, R.id.ll_category})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_shop:
                chooseShop();
                break;
            case R.id.ll_customer:
                chooseCustomer();
                break;
            case R.id.ll_category:
                choosePayType();
                break;
            case R.id.iv_save:
                addReceipts();
                break;
        }
    }

    /**
     * Creates the banner, adds it to flContainer and starts loading. It is called from
     * dealLogicBeforeInitView only when vipStatus is not 1.
     */
    private void initBannerAd(){
        //创建一个banner广告控件
        adcdnBannerView = new AdcdnBannerView(this, "YOUR_BANNER_AD_ID");
        //把banner广告控件添加到容器中
        flContainer.addView(adcdnBannerView);
        //banner广告控件开始请求广告
        adcdnBannerView.loadAd();
    }
    /**
     * These pickers are opened without the isSearch extra that ReceiptsActivity passes. Their
     * request codes 1702, 1602 and 300 match the cases in onActivityResult.
     */
    private void choosePayType() {
        Intent intent = new Intent(mContext, CollectMoneyTypeActivity.class);
        intent.putExtra("isChoose", true);
        startActivityForResult(intent, 1702);
    }

    private void chooseShop() {
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("isChoose", true);
        startActivityForResult(intent, 1602);
    }

    private void chooseCustomer() {
        Intent intent = new Intent(mContext, CustomerActivity.class);
        // The customer picker gets receiptsChoose rather than isChoose.
        intent.putExtra("receiptsChoose", true);
        startActivityForResult(intent, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stores the picked id and shows its name. A null Intent keeps the earlier choice, and
        // nothing is sent until save.
        switch (requestCode) {
            case 1602:
                if (data != null) {
                    shopId = data.getIntExtra("shopId", 0);
                    shopName = data.getStringExtra("shopName");
                    item_shop.setText(shopName);
                }
                break;
            case 300:
                if (data != null) {
                    customerId = data.getIntExtra("customerId", 0);
                    customerName = data.getStringExtra("customerName");
                    item_customer.setText(customerName);
                }
                break;
            case 1702:
                if (data != null) {
                    payTypeId = data.getIntExtra("CollectMoneyTypeId", 0);
                    payTypeName = data.getStringExtra("CollectMoneyTypeName");
                    item_category.setText(payTypeName);
                }
                break;
        }
    }

    /**
     * Only shop and customer are checked before sending. Amount and remark go out as trimmed text,
     * possibly empty.
     */
    private void addReceipts() {
        String amount = et_amount.getText().toString().trim();
        String remark = et_remark.getText().toString().trim();
        if (shopId == 0) {
            showToast("请选择店铺");
            return;
        }
        if (customerId == 0) {
            showToast("请选择客户");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("memberId", String.valueOf(memberId));
        map.put("shopId", String.valueOf(shopId));
        map.put("categoryId", String.valueOf(payTypeId));
        map.put("customerId", String.valueOf(customerId));
        map.put("price", amount);
        map.put("remark", remark);
        // The dialog is dismissed in both callbacks, so it closes whether the request fails or
        // returns.
        showProgressDialog();
        OkHttpClientManager.postAsyn("http://appservice.receipts.example/AppService.svc/AddReceivables", map,
                new MyResultCallback<Code>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        showToast("服务器异常");
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(final Code code) {
                        dismissProgressDialog();
                        // Code 0 means saved, and finishing returns to the screen that opened this
                        // one. When that is ReceiptsActivity, its onResume reloads page 1 so the
                        // new entry appears. Any other code keeps the form open for another try.
                        if (code.Code == 0) {
                            showToast("添加成功");
                            finish();
                        } else {
                            showToast("添加失败,请重试");
                        }
                    }
                });
    }
}
