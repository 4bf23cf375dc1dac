/*
 * Lets the user edit an existing receivable record passed in through the intent, change its shop,
 * customer and collection category through three chooser screens, and post the edited values to
 * the server. The base-class hooks bind the views, decide whether a banner ad shows, set fonts,
 * and then fill the form from the passed record. Each chooser starts with its own request code,
 * and onActivityResult uses that code to store the picked ID and name in the matching fields.
 * Saving checks that a shop and a customer are set, sends the fields as form parameters, and
 * closes the screen when the server reports success.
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
import com.lanbevio.yinyu.entity.ReceiptsBean;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

public class ReceiptsEditActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.item_shop)
    TextView item_shop;
    @BindView(R.id.ll_customer)
    LinearLayout ll_customer;
    @BindView(R.id.tv_customer)
    TextView tv_customer;
    @BindView(R.id.item_customer)
    TextView item_customer;
    @BindView(R.id.ll_category)
    LinearLayout ll_category;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.item_category)
    TextView item_category;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    private Typeface tf;

    private int memberId=0;  //会员ID
    /**
     * The ID fields use 0 to mean "not chosen"; updateReceipts refuses to save while shopId or
     * customerId is still 0.
     */
    private int shopId = 0;// 店铺ID
    private String shopName = ""; // 店铺名称
    private int payTypeId = 0; // 收款类型ID
    private String payTypeName = ""; // 收款类型名称
    private int customerId = 0 ; // 客户ID
    private String customerName=""; // 客户名称
    /**
     * The record being edited. Its Id is sent as the update key, so saving relies on the intent
     * having carried this record.
     */
    private ReceiptsBean receiptsBean;

    private AdcdnBannerView adcdnBannerView;

    @Override
    public void setContentLayout() {
        // Views are bound here because the later hooks read bound fields such as flContainer and
        // tv_title, which would still be null without the binding.
        setContentView(R.layout.activity_receipts_edit);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf = getLantingXihei();
        // Falls back to 0 when no member ID has been stored.
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);

        // Any status other than 1 shows the ad container and loads a banner; status 1 hides the
        // container so it takes no space.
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

        // The record arrives under the key "Receipts". When it is absent the form stays empty and
        // every ID stays 0.
        receiptsBean = (ReceiptsBean) getIntent().getSerializableExtra("Receipts");

        if(receiptsBean !=null){
            shopId=receiptsBean.ShopId;
            payTypeId=receiptsBean.CategoryId;
            customerId=receiptsBean.CustomerId;
            et_amount.setText(receiptsBean.Price);
            et_remark.setText(receiptsBean.Remark);

            shopName=receiptsBean.ShopName;
            item_shop.setText(shopName);
            customerName=receiptsBean.CustomerName;
            item_customer.setText(receiptsBean.CustomerName);
            payTypeName=receiptsBean.CategoryName;
            item_category.setText(payTypeName);

        }


        // Each callback ends the pull at once and hides the header or footer, so pulling only
        // gives a visual overscroll and never starts a load. The return values still let the
        // layout decide whether the content can be pulled.
        ptr.setPtrHandler(new PtrHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                header.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_save, R.id.ll_category, R.id.ll_customer, R.id.ll_shop})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                updateReceipts();
                break;
            case R.id.ll_category:
                choosePayType();
                break;
            case R.id.ll_customer:
                chooseCustomer();
                break;
            case R.id.ll_shop:
                chooseShop();
                break;
            default:
                break;
        }
    }

    private void initBannerAd() {
        adcdnBannerView = new AdcdnBannerView(this, "YOUR_AD_SLOT_ID");
        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }

    /**
     * Request code 1702 must match the branch in onActivityResult that reads CollectMoneyTypeId
     * and CollectMoneyTypeName.
     */
    private void choosePayType() {
        Intent intent = new Intent(mContext, CollectMoneyTypeActivity.class);
        intent.putExtra("isChoose", true);
        startActivityForResult(intent, 1702);
    }

    /**
     * Request code 1602 pairs with the branch that reads shopId and shopName.
     */
    private void chooseShop() {
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("isChoose", true);
        startActivityForResult(intent, 1602);
    }

    /**
     * Request code 300 pairs with the branch that reads customerId and customerName. This chooser
     * is flagged with a different extra key than the other two.
     */
    private void chooseCustomer() {
        Intent intent = new Intent(mContext, CustomerActivity.class);
        intent.putExtra("receiptsChoose", true);
        startActivityForResult(intent, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only the request code is checked, not resultCode, so any non-null result Intent
        // overwrites the selection. A missing int extra turns the ID back into 0, which then
        // blocks saving if it is the shop or the customer.
        switch (requestCode) {
            case 300:
                if (data != null) {
                    customerId = data.getIntExtra("customerId", 0);
                    customerName = data.getStringExtra("customerName");
                    item_customer.setText(customerName);
                }
                break;
            case 1602:
                if (data != null) {
                    shopId = data.getIntExtra("shopId", 0);
                    shopName = data.getStringExtra("shopName");
                    item_shop.setText(shopName);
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

    private void updateReceipts() {
        // The amount and remark are trimmed, so leading and trailing spaces are not sent.
        String price = et_amount.getText().toString().trim();
        String remark = et_remark.getText().toString().trim();

        // Only the shop and customer are enforced. The category and amount go out as they are: an
        // unchosen category is sent as "0" and an empty amount as "".
        if (shopId == 0) {
            showToast("请选择店铺");
            return;
        }
        if (customerId == 0) {
            showToast("请选择客户");
            return;
        }

        // Every value is sent as a string; for example, shopId 5 is posted as "5".
        Map<String ,String> params = new HashMap<String ,String>();
        params.put("memberId", String.valueOf(memberId));
        params.put("id", String.valueOf(receiptsBean.Id));
        params.put("shopId", String.valueOf(shopId));
        params.put("categoryId", String.valueOf(payTypeId));
        params.put("customerId", String.valueOf(customerId));
        params.put("price", price);
        params.put("remark", remark);

        // Both callbacks dismiss the dialog, so it closes whether the request fails or gets an
        // answer.
        showProgressDialog();

        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/UpdateReceivables", params, new MyResultCallback<Code>() {


            @Override
            public void onError(Request request, Exception e) {
                showToast("服务器异常");
                dismissProgressDialog();
            }


            @Override
            public void onResponse(Code response) {
                dismissProgressDialog();
                // Code 0 means the update was accepted, and only then does the screen close. On
                // any other code the form stays open so the user can correct it and save again.
                if (response.Code == 0) {
                    showToast("修改成功");
                    finish();
                } else {
                    showToast("修改失败,请重试");
                }
            }
        });
    }


}
