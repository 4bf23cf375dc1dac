/*
 * Lets the user rename a product category received by intent and saves the new name on the server.
 * The BaseActivity hooks bind the layout and show a banner ad for non-VIP users. They then prefill
 * the name field and set a pull handler that never loads anything. On a successful save, the local
 * category gets the new name and is returned to the caller with result code 301, which
 * ProductCategoryDetailActivity uses to refresh its display.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.yunxia.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.entity.ProductCategoryBean;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

public class ProductCategoryEditActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_update)
    ImageView iv_update;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.et_category_name)
    EditText et_category_name;

    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    /**
     * Created only for non-VIP users.
     */
    private AdcdnBannerView adcdnBannerView;

    private Typeface tf;

    private int memberId;
    /**
     * Category read from the "ProductCategory" extra. Its Id identifies the row to update, and the
     * object is returned, renamed, on success.
     */
    private ProductCategoryBean productCategoryBean;
    private String productName;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_product_category_edit);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf = getLantingXihei();
        // A vipStatus of 1 hides the ad container; any other value shows it and loads a banner.
        if (vipStatus != 1) {
            flContainer.setVisibility(View.VISIBLE);
            initBannerAd();
        }else{
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
    }

    @Override
    public void dealLogicAfterInitView() {
        memberId = (int) (SPUtils.get(mContext, "MemberId", 0));
        // A missing extra leaves the name field empty and productCategoryBean null.
        productCategoryBean = (ProductCategoryBean) this.getIntent().getSerializableExtra("ProductCategory");
        if (productCategoryBean != null) {
            et_category_name.setText(productCategoryBean.ClassName);
        }
        // Every pull is completed immediately and its header or footer hidden, so no refresh or
        // load-more ever stays running.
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
    public void onResume() {
        super.onResume();

    }

    private void initBannerAd() {
        adcdnBannerView = new AdcdnBannerView(this, "YOUR_BANNER_AD_ID");
        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }

    private void updateProductCategory() {
        // The name is trimmed before it is checked and sent; for example, "  Tea " becomes "Tea".
        // A name that is blank after trimming shows a prompt and sends no request.
        final String category_name = et_category_name.getText().toString().trim();
        if (category_name.isEmpty()) {
            showToast("请输入分类名称");
            return;
        }
        // Shown before posting and dismissed in both the error and response callbacks.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(productCategoryBean.Id));
        map.put("memberId", String.valueOf(memberId));
        map.put("className", category_name);
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/UpdateProductClass", map, new MyResultCallback<ProductCategoryBean>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("修改失败,请重试");
            }

            @Override
            public void onResponse(ProductCategoryBean bean) {
                dismissProgressDialog();
                Log.i(className, bean.toString());
                if (bean.Code == 0) {
                    showToast("修改成功");
                    Intent intent = new Intent();
                    // Only the name changes locally, copied from what was sent; the response bean
                    // is used just for its Code.
                    productCategoryBean.ClassName = category_name;
                    intent.putExtra("ProductCategory", productCategoryBean);
                    // Returns result code 301 with the renamed category; the detail screen reads
                    // the extra whenever data is non-null.
                    setResult(301, intent);
                    finish();
                } else {
                    showToast("修改失败,请重试");
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_update})
    @Override
    public void onClickEvent(View v) {
        // Back finishes without setting a result, so the caller receives no data and keeps the old
        // name.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_update:
                updateProductCategory();
                break;
        }

    }
}
