/*
 * Collects a new stock purchase entry and posts it to the AddPurchaseInfo service. The product,
 * supplier and optional purchase order are each picked on a separate screen opened with
 * startActivityForResult, and onActivityResult copies the returned ids and names into fields and
 * shows them in the form. Save runs addPurchase, which checks the picked ids and the typed
 * quantity and price, sends every value as a string, and closes the screen only when the service
 * answers Code 0. A banner ad is added for non-VIP users, and the pull layout is set up so a pull
 * does nothing.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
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
import com.lanbevio.yinyu.entity.PurchaseBean;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

public class PurchaseAddActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_product)
    LinearLayout ll_product;
    @BindView(R.id.ll_supplier)
    LinearLayout ll_supplier;
    @BindView(R.id.tv_product)
    TextView tv_product;
    @BindView(R.id.tv_input_product)
    TextView tv_input_product;
    @BindView(R.id.tv_supplier)
    TextView tv_supplier;
    @BindView(R.id.tv_input_supplier)
    TextView tv_input_supplier;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.tv_purchase)
    TextView tv_purchase;
    @BindView(R.id.et_purchase)
    EditText et_purchase;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;

    /**
     * Loaded in dealLogicBeforeInitView and applied to every label and input in initView, so it
     * must be loaded before initView uses it.
     */
    private Typeface tf;
    private int memberId;
    /**
     * Zero means no product has been picked; addPurchase refuses to send while it is 0, and a pick
     * that returns no productId extra also leaves it 0.
     */
    private int productId;
    private String productName;
    private String productVersion;
    /**
     * Same rule as productId: while it is 0, saving stops at the supplier check.
     */
    private int supplierId;
    private String supplierName;
    /**
     * Stays 0 when no purchase order has been picked, and addPurchase still sends it, as the
     * string "0".
     */
    private int purchaseMasterId = 0;
    @BindView(R.id.ll_orderno)
    LinearLayout ll_orderno;
    @BindView(R.id.tv_orderno)
    TextView tv_orderno;
    @BindView(R.id.tv_input_orderno)
    TextView tv_input_orderno;
    private String orderNo = "";
    //添加Banner广告
    private AdcdnBannerView adcdnBannerView;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    @Override
    public void setContentLayout() {
        // Views must be bound here before any later hook touches them, because
        // dealLogicBeforeInitView already reads flContainer.
        setContentView(R.layout.activity_purchase_add);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
        // Any vipStatus other than 1 shows the container and loads a banner into it; 1 hides the
        // container and creates no ad view.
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
        tv_product.setTypeface(tf);
        tv_input_product.setTypeface(tf);
        tv_supplier.setTypeface(tf);
        tv_input_supplier.setTypeface(tf);
        tv_number.setTypeface(tf);
        tv_purchase.setTypeface(tf);
        et_number.setTypeface(tf);
        et_purchase.setTypeface(tf);
        tv_orderno.setTypeface(tf);
        tv_input_orderno.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Falls back to 0 when no MemberId has been stored, and addPurchase sends the value as it
        // is.
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        // Each check hides the footer or header and completes at once, so a pull shows no
        // indicator and starts no loading; the PtrDefaultHandler checks still decide whether the
        // content can be pulled.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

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
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_save, R.id.ll_product, R.id.ll_supplier, R.id.ll_orderno})
    public void onClickEvent(View view) {
        // Each view bound to onClickEvent maps to one action, and any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                addPurchase();
                break;
            case R.id.ll_product:
                selectProduct();
                break;
            case R.id.ll_supplier:
                selectSupplier();
                break;
            case R.id.ll_orderno:
                selectOrderNo();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 添加Banner广告
     */
    private void initBannerAd() {
        adcdnBannerView = new AdcdnBannerView(this, "YOUR_BANNER_AD_ID");
        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }

    /**
     * 添加进货
     */
    private void addPurchase() {
        // The values are only trimmed, not parsed, so input "  5 " is sent as "5" and any
        // non-numeric text reaches the service unchanged.
        String number = et_number.getText().toString().trim();
        String purchase = et_purchase.getText().toString().trim();

        // The checks run in this order and stop at the first failure, so each tap shows at most
        // one toast.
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

        // The dialog is dismissed in both callbacks, on error as well as on a response.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("supplierId", String.valueOf(supplierId));
        params.put("productId", String.valueOf(productId));
        params.put("productCount", number);
        params.put("purchasePrice", purchase);
        params.put("purchaseMasterId", purchaseMasterId + "");
        OkHttpClientManager.postAsyn("http://appservice.shop.example/AppService.svc/AddPurchaseInfo", params, new MyResultCallback<PurchaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("添加失败,请重试");
            }

            @Override
            public void onResponse(PurchaseBean response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // Code 0 closes the form; 8 reports low stock and keeps the form open so the
                // quantity can be changed; any other code shows the generic failure toast.
                if (response.Code == 0) {
                    showToast("添加成功");
                    finish();
                } else if (response.Code == 8) {
                    showToast("当前商品库存不足");
                } else {
                    showToast("添加失败,请重试");
                }
            }
        });

    }

    /**
     * 跳转至选择商品页面
     */
    public void selectProduct() {
        Intent intent = new Intent(mContext, ProductActivity.class);
        intent.putExtra("isChoose", true);
        // Request code 100 matches a case in onActivityResult, but that method switches on
        // resultCode, so the product screen must return 100 as its result code.
        startActivityForResult(intent, 100);
    }

    /**
     * 跳转至选择供应商页面
     */
    public void selectSupplier() {
        Intent intent = new Intent(mContext, SupplierActivity.class);
        intent.putExtra("isChoose", true);
        // For the same reason, the supplier screen must return 200 as its result code.
        startActivityForResult(intent, 200);
    }

    /**
     * 跳转至进货单页面
     */
    private void selectOrderNo() {
        Intent intent = new Intent(mContext, PurchaseMasterActivity.class);
        intent.putExtra("isChoose", true);
        // 909 must come back as the result code for the picked order to be stored.
        startActivityForResult(intent, 909);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, so each picker's own result value decides which fields are
        // filled; a cancelled pick (result code 0) or a null Intent changes nothing.
        switch (resultCode) {
            case 100:
                if (data != null) {
                    productId = data.getIntExtra("productId", 0);
                    productName = data.getStringExtra("productName");
                    productVersion = data.getStringExtra("productVersion");
                    // Shows the name and version joined by one space, e.g. "Pump V2".
                    tv_input_product.setText(productName + " " + productVersion);
                    tv_input_product.setVisibility(View.VISIBLE);
                }
                break;
            case 200:
                if (data != null) {
                    supplierId = data.getIntExtra("supplierId", 0);
                    supplierName = data.getStringExtra("supplierName");
                    tv_input_supplier.setText(supplierName);
                    tv_input_supplier.setVisibility(View.VISIBLE);
                }
                break;
            case 909:
                if (data != null) {
                    purchaseMasterId = data.getIntExtra("purchaseMasterId", 0);
                    orderNo = data.getStringExtra("orderNo");
                    tv_input_orderno.setText(orderNo);
                }
                break;
        }
    }
}
