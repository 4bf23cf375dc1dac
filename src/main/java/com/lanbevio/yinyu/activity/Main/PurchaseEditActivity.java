/*
 * Edits one purchase line. The form is filled from the bean the caller passes in. The user can
 * pick a different product or supplier on chooser screens, and the changed values are posted to
 * the update service. dealLogicAfterInitView writes into views that initView looks up, so initView
 * must run first. productId and supplierId are shared by the prefill from the bean,
 * onActivityResult and updatePurchase, and 0 in either one means nothing has been chosen.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.yunxia.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.PurchaseBean;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits the purchase line passed in the "PurchaseBean" extra and posts it to UpdatePurchaseInfo.
 */
public class PurchaseEditActivity extends BaseActivity {

    ImageView iv_back, iv_save;
    TextView tv_title, tv_product, tv_input_product, tv_supplier, tv_input_supplier, tv_number, tv_purchase;
    EditText et_number, et_purchase;
    LinearLayout ll_product, ll_supplier;
    FrameLayout flContainer;

    /**
     * Null when the intent has no "PurchaseBean" extra. In that case the form starts empty and
     * both ids stay 0.
     */
    private PurchaseBean purchaseBean;
    /**
     * Read from shared preferences, with a default of 0, and sent with every update request.
     */
    private int memberId;
    private int productId;
    private int supplierId;
    private AdcdnBannerView adcdnBannerView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_purchase_edit);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The stored value is cast to int, so the preference must hold an integer under
        // "MemberId". The default 0 is used when the key is absent.
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        purchaseBean = (PurchaseBean) getIntent().getSerializableExtra("PurchaseBean");
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_save = (ImageView) findViewById(R.id.iv_save);
        iv_save.setOnClickListener(this);
        ll_product = (LinearLayout) findViewById(R.id.ll_product);
        ll_product.setOnClickListener(this);
        ll_supplier = (LinearLayout) findViewById(R.id.ll_supplier);
        ll_supplier.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        tv_product = (TextView) findViewById(R.id.tv_product);
        tv_product.setTypeface(tf);
        tv_input_product = (TextView) findViewById(R.id.tv_input_product);
        tv_input_product.setTypeface(tf);
        tv_supplier = (TextView) findViewById(R.id.tv_supplier);
        tv_supplier.setTypeface(tf);
        tv_input_supplier = (TextView) findViewById(R.id.tv_input_supplier);
        tv_input_supplier.setTypeface(tf);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_number.setTypeface(tf);
        tv_purchase = (TextView) findViewById(R.id.tv_purchase);
        tv_purchase.setTypeface(tf);
        et_number = (EditText) findViewById(R.id.et_number);
        et_number.setTypeface(tf);
        et_purchase = (EditText) findViewById(R.id.et_purchase);
        et_purchase.setTypeface(tf);
        flContainer = (FrameLayout) findViewById(R.id.flContainer);
    }

    @Override
    public void dealLogicAfterInitView() {
        if (purchaseBean != null) {
            productId = purchaseBean.ProductId;
            supplierId = purchaseBean.SupplierId;
            // The product is shown as name and version joined by a space, the same format
            // onActivityResult uses for a newly chosen product.
            tv_input_product.setText(purchaseBean.ProductName + " " + purchaseBean.Version);
            tv_input_supplier.setText(purchaseBean.SupplierName);
            // Appending "" turns the numeric count and price into text the EditTexts can show.
            et_number.setText(purchaseBean.ProductCount + "");
            et_purchase.setText(purchaseBean.PurchasePrice + "");
        }
        // Any vipStatus other than 1 shows the banner container and loads an ad into it. A value
        // of 1 hides the container.
        if (vipStatus != 1) {
            flContainer.setVisibility(View.VISIBLE);
            initBannerAd();
        } else {
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                updatePurchase();
                break;
            case R.id.ll_product:
                // Opens ProductActivity in choose mode. The selection comes back through
                // onActivityResult.
                Intent product = new Intent(mContext, ProductActivity.class);
                product.putExtra("isChoose", true);
                startActivityForResult(product, 100);
                break;
            case R.id.ll_supplier:
                Intent supplier = new Intent(mContext, SupplierActivity.class);
                supplier.putExtra("isChoose", true);
                startActivityForResult(supplier, 200);
                break;
        }
    }

    private void initBannerAd() {
        // Creates the banner, adds it to flContainer and starts loading. It is called only after
        // the container has been made visible.
        adcdnBannerView = new AdcdnBannerView(this, "YOUR_BANNER_AD_ID");
        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }

    /**
     * Checks product, supplier, count and price in that order, and stops with a toast at the first
     * one that is missing. Count and price are sent as trimmed text without being parsed, so they
     * get no numeric check here.
     */
    private void updatePurchase() {
        String number = et_number.getText().toString().trim();
        String purchase = et_purchase.getText().toString().trim();
        if (productId == 0) {
            showToast("请选择商品");
            return;
        }
        if (supplierId == 0) {
            showToast("请选择供应商");
            return;
        }
        if (number.isEmpty()) {
            showToast("请输入商品数量");
            return;
        }
        if (purchase.isEmpty()) {
            showToast("请输入进价");
            return;
        }
        // Both callbacks dismiss the progress dialog shown here, whether the request fails or
        // returns.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        // purchaseBean.Id identifies the row being changed. Every other value comes from the
        // current form and selections.
        params.put("id", String.valueOf(purchaseBean.Id));
        params.put("memberId", String.valueOf(memberId));
        params.put("supplierId", String.valueOf(supplierId));
        params.put("productId", String.valueOf(productId));
        params.put("productCount", number);
        params.put("purchasePrice", purchase);
        OkHttpClientManager.postAsyn("http://appservice.shop.example/AppService.svc/UpdatePurchaseInfo", params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("修改失败,请重试");
            }

            @Override
            public void onResponse(Code response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // Code 0 closes the screen. Code 8 shows a separate stock-shortage message and
                // leaves the form open so the count can be changed. Any other code shows the
                // generic failure toast.
                if (response.Code == 0) {
                    showToast("修改成功");
                    finish();
                } else if (response.Code == 8) {
                    showToast("当前商品库存不足");
                } else {
                    showToast("修改失败,请重试");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Selections are told apart by resultCode. 100 carries a product id, name and version; 200
        // carries a supplier id and name. Any other code, or a null intent, keeps the current
        // selection. A missing id extra sets the id to 0, which updatePurchase then rejects.
        if (resultCode == 100 && data != null) {
            productId = data.getIntExtra("productId", 0);
            tv_input_product.setText(data.getStringExtra("productName") + " " + data.getStringExtra("productVersion"));
        } else if (resultCode == 200 && data != null) {
            supplierId = data.getIntExtra("supplierId", 0);
            tv_input_supplier.setText(data.getStringExtra("supplierName"));
        }
    }
}
