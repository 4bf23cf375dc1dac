/*
 * Collects one purchase-return entry (a product, a supplier, a quantity, a purchase price and a
 * remark) and posts it to a remote AddPurchaseReturns endpoint. Product and supplier are chosen on
 * other screens opened for a result. onActivityResult stores the returned ids and shows the names,
 * and a zero id still means nothing has been chosen. Saving checks the selections and the typed
 * fields in order, stops at the first failure with a toast, then sends a form POST and closes the
 * screen only when the response's Code is 0. The pull layout's handler ends every pull at once,
 * and when vipStatus is not 1 a banner ad is placed in flContainer.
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
import com.lanbevio.yinyu.entity.Code;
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

public class PurchaseReturnsAddActivity extends BaseActivity {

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
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    /**
     * Typeface loaded from the founder_lantingxihei.ttf asset and applied to the form labels and
     * inputs in initView.
     */
    private Typeface tf;
    /**
     * Read from shared preferences in dealLogicAfterInitView and sent as memberId with each save.
     */
    private int memberId;
    /**
     * Stays 0 until a selection returns an id, and addPurchaseReturns treats 0 as nothing chosen.
     * supplierId below follows the same rule.
     */
    private int productId;
    private int supplierId;

    private String productName;
    private String productVersion;
    private String supplierName;

    private AdcdnBannerView adcdnBannerView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_purchase_returns_add);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // flContainer is used here, so the views must already be bound by setContentLayout.
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
        // Any vipStatus other than 1 shows the container and loads a banner. A value of 1 hides
        // the container.
        if (vipStatus != 1) {
          flContainer.setVisibility(View.VISIBLE);
          initBannerAd();
        } else flContainer.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        // The title uses heiti, and every other label and input uses tf.
        tv_title.setTypeface(heiti);
        tv_product.setTypeface(tf);
        tv_input_product.setTypeface(tf);
        tv_supplier.setTypeface(tf);
        tv_input_supplier.setTypeface(tf);
        tv_number.setTypeface(tf);
        tv_purchase.setTypeface(tf);
        et_number.setTypeface(tf);
        et_purchase.setTypeface(tf);
        tv_remark.setTypeface(tf);
        et_remark.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The stored value is cast to int, with 0 passed as the default.
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        // Both check methods hide the header or footer and end the refresh, and both begin
        // callbacks end it again at once. A pull therefore never leaves the layout loading. The
        // check methods' return values still decide from the content whether a pull may start.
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

  /**
   * 获取Banner广告
   */
  private void initBannerAd() {
    // Creates the banner with the given ad id, attaches it to flContainer, then asks it to load.
    adcdnBannerView = new AdcdnBannerView(this, "YOUR_AD_ID");
    flContainer.addView(adcdnBannerView);
    adcdnBannerView.loadAd();
  }

  @Override
  @OnClick({R.id.iv_back, R.id.iv_save, R.id.ll_product, R.id.ll_supplier})
    public void onClickEvent(View view) {
        // The handled ids are exactly those listed in @OnClick. Any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                addPurchaseReturns();
                break;
            case R.id.ll_product:
                selectProduct();
                break;
            case R.id.ll_supplier:
                selectSupplier();
                break;
        }
    }

    private void addPurchaseReturns() {
        // All three fields are trimmed, so input made only of spaces counts as empty.
        String number = et_number.getText().toString().trim();
        String purchase = et_purchase.getText().toString().trim();
        String remark = et_remark.getText().toString().trim();
        // Checks run in this order. The first failure shows its toast and returns without sending
        // anything.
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
        // Only the quantity is parsed. For example, "12" gives 12 and passes, "0" or "-3" parses
        // but is rejected as not above zero, and "1.5" or "abc" fails parsing. The price is only
        // checked to be non-empty.
        int count;
        try {
            count = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            showToast("请输入正确的商品数量");
            return;
        }
        if (count <= 0) {
            showToast("商品数量应大于0");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("supplierId", String.valueOf(supplierId));
        params.put("productId", String.valueOf(productId));
        // The trimmed text is sent, not the parsed count, so "007" passes validation as 7 but goes
        // out as "007".
        params.put("productCount", number);
        params.put("productPrice", purchase);
        params.put("remark", remark);
        // Posts asynchronously. Both callbacks dismiss the progress dialog before updating the UI.
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/AddPurchaseReturns", params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("添加失败,请重试");
            }

            @Override
            public void onResponse(Code response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // Code 0 means success and closes the screen. Any other code keeps the form filled
                // so the user can save again.
                if (response.Code == 0) {
                    showToast("添加成功");
                    finish();
                } else {
                    showToast("添加失败,请重试");
                }
            }
        });
    }

    public void selectProduct() {
        // Opens ProductActivity with isChoose set and request code 100. A product comes back
        // through onActivityResult under result code 100.
        Intent intent = new Intent(mContext, ProductActivity.class);
        intent.putExtra("isChoose", true);
        startActivityForResult(intent, 100);
    }

    public void selectSupplier() {
        // Opens SupplierActivity with isChoose set and request code 200. A supplier comes back
        // under result code 200.
        Intent intent = new Intent(mContext, SupplierActivity.class);
        intent.putExtra("isChoose", true);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode. Result 100 carries productId, productName and productVersion,
        // and result 200 carries supplierId and supplierName. Other codes, or a null Intent, leave
        // the state unchanged.
        switch (resultCode) {
            case 100:
                if (data != null) {
                    // A missing productId extra reads as 0, which keeps the product unselected for
                    // addPurchaseReturns.
                    productId = data.getIntExtra("productId", 0);
                    productName = data.getStringExtra("productName");
                    productVersion = data.getStringExtra("productVersion");
                    // Name and version are joined with one space. For example, "Cola" and "330ml"
                    // show as "Cola 330ml".
                    tv_input_product.setText(productName + " " + productVersion);
                    tv_input_product.setVisibility(View.VISIBLE);
                }
                break;
            case 200:
                if (data != null) {
                    // A missing supplierId extra reads as 0, so the save check still reports that
                    // no supplier was chosen.
                    supplierId = data.getIntExtra("supplierId", 0);
                    supplierName = data.getStringExtra("supplierName");
                    tv_input_supplier.setText(supplierName);
                    tv_input_supplier.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
