/*
 * Lets the user type a category name and posts it, with the stored member id, to a remote service;
 * the screen closes on success. Setup shows a banner ad in flContainer unless vipStatus is 1, sets
 * fonts, reads the member id and installs a pull handler. That handler completes every pull at
 * once without loading anything. onClickEvent sends back to finish and save to addProductCategory.
 */
package com.lanbevio.yinyu.activity.Main;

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

public class ProductCategoryAddActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_category_name)
    EditText et_category_name;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    /**
     * Created only for users whose vipStatus is not 1.
     */
    private AdcdnBannerView adcdnBannerView;
    private Typeface tf;
    private int memberId;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_product_category_add);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf=getLantingXihei();
        // Any vipStatus other than 1 shows the ad container and loads the banner; 1 hides the
        // container.
        if(vipStatus != 1){
            flContainer.setVisibility(View.VISIBLE);
            initBannerAd();
        }else{
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        et_category_name.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Falls back to 0 when preferences hold no MemberId.
        memberId = (int) SPUtils.get(mContext,"MemberId",0);
        // Both check methods hide their indicator and complete the frame, and both begin callbacks
        // only complete it, so a pull never triggers a data load.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                // The library's default edge checks still decide whether a pull is allowed.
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

    @Override
    @OnClick({R.id.iv_back, R.id.iv_save})
    public void onClickEvent(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                addProductCategory();
                break;
        }
    }

    private void addProductCategory() {
        String category_name=et_category_name.getText().toString().trim();
        // A name that is empty or only whitespace stops here with a prompt, and no request is
        // sent.
        if(category_name.isEmpty()){
            showToast("请输入分类名称");
        }else{
            Log.i("1","添加分类");
            Map<String, String> map = new HashMap<>();
            map.put("memberId", String.valueOf(memberId));
            map.put("className",category_name);
            // The progress dialog is dismissed in both onError and onResponse, so every outcome
            // closes it.
            showProgressDialog();
            OkHttpClientManager.postAsyn("http://api.store.example/AppService.svc/AddProductClass", map, new MyResultCallback<ProductCategoryBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    dismissProgressDialog();
                    showToast("添加失败,请重试");
                }

                @Override
                public void onResponse(ProductCategoryBean productCategoryBean) {
                    dismissProgressDialog();
                    Log.i(className,productCategoryBean.toString());
                    // Code 0 means success. Finishing returns to the category list, whose onResume
                    // reloads page 1 and so shows the new entry.
                    if(productCategoryBean.Code==0){
                        showToast("添加成功");
                        finish();
                    }else{
                        showToast("添加失败,请重试");
                    }
                }
            });
        }
    }

    private void initBannerAd() {
        // The banner view is added to flContainer before loadAd is called, so it is already in the
        // container when the ad loads.
        adcdnBannerView = new AdcdnBannerView(this, "AD_SLOT_ID_PLACEHOLDER");
        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }
}
