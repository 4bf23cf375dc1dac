/*
 * Edits an existing purchase-return record. The screen is prefilled from a PurchaseReturnsBean
 * passed in the launching Intent, and the user can pick a different supplier through a chooser
 * screen that reports back via onActivityResult. On save, the fields are validated and posted to
 * the UpdatePurchaseReturns service. The productId and supplierId fields are the state shared by
 * these paths: they are set from the bean or from a chooser result, and read when saving. The
 * lifecycle hooks overridden from BaseActivity write to bound views, so they rely on
 * setContentLayout having bound them first.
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
import com.lanbevio.yinyu.entity.PurchaseReturnsBean;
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

public class PurchaseReturnsEditActivity extends BaseActivity {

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

    /**
     * Record being edited. It is set only when the launching Intent carries the extra, and its Id
     * is sent as the id parameter on save.
     */
    private PurchaseReturnsBean purchaseReturnsBean;

    /**
     * Read from SPUtils in dealLogicAfterInitView, defaulting to 0 when nothing is stored, and
     * sent as memberId on save.
     */
    private int memberId;
    private String productName;
    private String productVersion;
    /**
     * Zero means no product has been chosen, and addPurchaseReturns refuses to save while it is 0.
     */
    private int productId;
    private String supplierName;
    /**
     * Zero means no supplier has been chosen. It is filled from the bean or from a chooser result
     * carrying result code 200.
     */
    private int supplierId;

    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    private AdcdnBannerView adcdnBannerView;
    private Typeface tf;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_purchase_returns_edit);
        // Binding must come after setContentView so the @BindView fields resolve against the
        // inflated layout, since every later hook dereferences them.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Loaded before initView, which applies it to every label and input of the form.
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
        // Prefills only when the bean extra exists. Otherwise both ids stay 0, the form starts
        // empty, and save is blocked until a product and a supplier are set.
        if (getIntent().getSerializableExtra("PurchaseReturnsBean") != null) {
            purchaseReturnsBean = (PurchaseReturnsBean) getIntent().getSerializableExtra("PurchaseReturnsBean");
            productId = purchaseReturnsBean.ProductId;
            supplierId = purchaseReturnsBean.SupplierId;
            tv_input_product.setText(purchaseReturnsBean.ProductName);
            tv_input_supplier.setText(purchaseReturnsBean.SupplierName);
            tv_input_product.setVisibility(View.VISIBLE);
            tv_input_supplier.setVisibility(View.VISIBLE);
            // Appending an empty string turns the count into text before it reaches setText.
            et_number.setText(purchaseReturnsBean.ProductCount + "");
            et_purchase.setText(purchaseReturnsBean.ProductPrice);
            et_remark.setText(purchaseReturnsBean.Remark);
        }

        // vipStatus is inherited. Any value other than 1 shows the container and loads a banner
        // into it, while 1 hides the container without creating an ad.
        if (vipStatus != 1) {
            flContainer.setVisibility(View.VISIBLE);
            initBannerAd();
        } else {
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // The title uses the inherited heiti typeface, and every other view uses tf.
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
        memberId = (Integer) SPUtils.get(mContext, "MemberId", 0);

        // Pull gestures hide the header/footer and complete immediately
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer is hidden and refreshComplete is called before the library check, so
                // a pull never leaves a visible loading state.
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Ends a load-more at once, because nothing is fetched for this screen.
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

    @OnClick({R.id.iv_back, R.id.iv_save, R.id.ll_supplier})
    @Override
    public void onClickEvent(View v) {
        // Only the ids listed in @OnClick reach this switch: back closes the screen, save runs
        // validation and the request, and the supplier row opens the chooser.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                addPurchaseReturns();
                break;
            case R.id.ll_supplier:
                selectSupplier();
                break;
        }
    }

    private void initBannerAd() {
        // The banner is added to flContainer before loadAd is called, so the ad renders inside the
        // container made visible in dealLogicBeforeInitView.
        adcdnBannerView = new AdcdnBannerView(this, "YOUR_BANNER_AD_ID");

        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: product chosen,
     * supplier chosen, count not empty, price not empty, count parses as an int, and count above
     * 0. For example, "0" passes the empty check, parses to 0, and is rejected by count<=0, while
     * "abc" fails parsing. The price is only checked for being non-empty and is sent as typed.
     */
    private void addPurchaseReturns(){
        // Trimming makes input of only spaces count as empty.
        String productCount=et_number.getText().toString().trim();
        String productPrice=et_purchase.getText().toString().trim();
        String remark=et_remark.getText().toString().trim();

        if(productId==0){
            showToast("请选择商品");
            return;
        }

        if(supplierId==0){
            showToast("请选择供应商");
            return;
        }

        if(productCount.isEmpty()){
            showToast("请输入商品数量");
            return;
        }

        if(productPrice.isEmpty()){
            showToast("请输入进价");
            return;
        }

        int count;
        try {
            count = Integer.parseInt(productCount);
        } catch (NumberFormatException e) {
            showToast("请输入商品数量");
            return;
        }

        if(count<=0){
            showToast("商品数量应大于0");
            return;
        }

        // All values are sent as strings. productCount is sent as the trimmed text, so "07" goes
        // out as "07" even though it parsed to 7.
        Map<String,String> params=new HashMap<>();
        params.put("id",String.valueOf(purchaseReturnsBean.Id));
        params.put("memberId",String.valueOf(memberId));
        params.put("supplierId",String.valueOf(supplierId));
        params.put("productId",String.valueOf(productId));
        params.put("productCount",productCount);
        params.put("productPrice",productPrice);
        params.put("remark",remark);

        // The callback runs asynchronously. Success is judged only by code.Code being 0, which
        // closes the screen, while any other code keeps the user on the form to retry.
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/UpdatePurchaseReturns", params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                // Both the error and the response paths dismiss the progress dialog before showing
                // their toast.
                dismissProgressDialog();
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Code code) {
                dismissProgressDialog();
                Log.i(className,code.toString());
                if(code.Code==0){
                    showToast("修改成功");
                    finish();
                }else {
                    showToast("修改失败,请重试");
                }
            }
        });
    }

    // 选择商品
    public void selectProduct() {
        // Opens ProductActivity with isChoose set to true, using request code 100, and the reply
        // arrives in onActivityResult.
        Intent intent = new Intent(mContext, ProductActivity.class);
        intent.putExtra("isChoose", true);
        startActivityForResult(intent, 100);
    }

    // 选择供应商
    public void selectSupplier() {
        // Opens SupplierActivity with isChoose set to true, using request code 200.
        Intent intent = new Intent(mContext, SupplierActivity.class);
        intent.putExtra("isChoose", true);
        startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, where 100 carries product extras and 200 carries supplier
        // extras. Any other code, such as a cancelled return (0), leaves the fields as they were.
        switch (resultCode) {
            case 100:
                if (data != null) {
                    // A missing productId extra yields 0, which addPurchaseReturns then treats as
                    // no product chosen.
                    productId = data.getIntExtra("productId", 0);
                    productName = data.getStringExtra("productName");
                    productVersion = data.getStringExtra("productVersion");
                    // Name and version are joined by a space. By Java string concatenation, a null
                    // version appears as the text "null".
                    tv_input_product.setText(productName + " " + productVersion);
                    tv_input_product.setVisibility(View.VISIBLE);
                }
                break;
            case 200:
                if (data != null) {
                    // A missing supplierId extra yields 0, so save is blocked until another
                    // supplier is picked.
                    supplierId = data.getIntExtra("supplierId", 0);
                    supplierName = data.getStringExtra("supplierName");
                    tv_input_supplier.setText(supplierName);
                    tv_input_supplier.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

}
