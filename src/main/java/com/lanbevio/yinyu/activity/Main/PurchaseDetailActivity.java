/*
 * Shows one purchase record and keeps it up to date from the server. The record arrives as a
 * serialized PurchaseBean extra. getPurchaseInfoById asks GetPurchaseInfoById for it by Id at
 * setup, on each swipe-down and on every onResume, and replaces the held bean only on Code 0.
 * initData then copies the held bean into the labels and the image, so a failed or rejected
 * request redraws the record as it was. Taps open the product detail, the edit screen with the
 * current bean, or a full-size view of the product image, and non-VIP users also get a banner ad.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.yunxia.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.entity.PurchaseBean;
import com.lanbevio.yinyu.utili.OkHttpClientManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_pdetail)
    LinearLayout ll_pdetail;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_pname)
    TextView tv_pname;
    @BindView(R.id.tv_pversion)
    TextView tv_pversion;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.tv_supplier)
    TextView tv_supplier;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_quantity)
    TextView tv_quantity;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.item_name)
    TextView item_name;
    @BindView(R.id.item_version)
    TextView item_version;
    @BindView(R.id.item_shop)
    TextView item_shop;
    @BindView(R.id.item_supplier)
    TextView item_supplier;
    @BindView(R.id.item_price)
    TextView item_price;
    @BindView(R.id.item_quantity)
    TextView item_quantity;
    @BindView(R.id.item_date)
    TextView item_date;
    @BindView(R.id.item_no)
    TextView item_no;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private Typeface tf;
    /**
     * The record that initData shows. It starts as the intent extra and is replaced by each
     * successful fetch, and it must be non-null because every fetch reads its Id.
     */
    private PurchaseBean purchaseBean;
    private int purchaseId;
    //添加Banner广告
    private AdcdnBannerView adcdnBannerView;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_purchase_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf = getLantingXihei();
        // There is no null check, so the screen depends on its caller passing a PurchaseBean extra
        // under this key.
        purchaseBean = (PurchaseBean) getIntent().getSerializableExtra("PurchaseBean");
        if (vipStatus != 1) {
            flContainer.setVisibility(View.VISIBLE);
            initBannerAd();
        } else {
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        tv_pname.setTypeface(tf);
        tv_pversion.setTypeface(tf);
        tv_name.setTypeface(tf);
        item_name.setTypeface(tf);
        tv_version.setTypeface(tf);
        item_version.setTypeface(tf);
        tv_shop.setTypeface(tf);
        item_shop.setTypeface(tf);
        tv_supplier.setTypeface(tf);
        item_supplier.setTypeface(tf);
        tv_price.setTypeface(tf);
        item_price.setTypeface(tf);
        tv_quantity.setTypeface(tf);
        item_quantity.setTypeface(tf);
        tv_date.setTypeface(tf);
        item_date.setTypeface(tf);
        tv_no.setTypeface(tf);
        item_no.setTypeface(tf);
        tv_title.setTypeface(heiti);
    }

    @Override
    public void dealLogicAfterInitView() {
        // A swipe re-runs the same fetch that runs at setup and on resume.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPurchaseInfoById();
            }
        });
        getPurchaseInfoById();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_edit, R.id.ll_pdetail})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_pdetail:
                // Only Id is copied into the new ProductBean, so the product detail screen
                // receives just the product id from this record.
                ProductBean detailBean = new ProductBean();
                detailBean.Id = purchaseBean.ProductId;
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("Product", detailBean);
                startActivity(intent);
                break;
            case R.id.iv_edit:
                edit();
                break;
        }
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
     * 获取进货信息
     */
    private void getPurchaseInfoById() {
        // The swipe spinner is stopped before the request, so only the progress dialog shows while
        // it runs.
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        // Uses the Id of the bean held now, which stays the intent's Id unless a successful
        // response carries a different one.
        params.put("id", String.valueOf(purchaseBean.Id));
        OkHttpClientManager.postAsyn("http://appservice.shop.example/AppService.svc/GetPurchaseInfoById", params, new MyResultCallback<PurchaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network error the current bean is redrawn, so the fields show the last
                // known data instead of staying empty.
                initData();
                dismissProgressDialog();
            }

            @Override
            public void onResponse(PurchaseBean response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // Only Code 0 replaces the held bean; any other code keeps the previous bean and
                // redraws it.
                if (response.Code == 0) {
                    purchaseBean = response;
                    initData();
                } else {
                    initData();
                }
            }
        });
    }

    private void initData() {
        tv_pname.setText(purchaseBean.ProductName);
        // The version label carries a prefix, e.g. version "A1" shows as 型号:  A1, with two spaces.
        tv_pversion.setText("型号:  " + purchaseBean.Version);
        item_name.setText(purchaseBean.ProductName);
        item_version.setText(purchaseBean.Version);
        item_shop.setText(purchaseBean.ShopName);
        item_supplier.setText(purchaseBean.SupplierName);
        // Appending "" turns the numbers into text; given an int, setText would instead treat the
        // value as a string resource id.
        item_price.setText(purchaseBean.PurchasePrice + "");
        item_quantity.setText(purchaseBean.ProductCount + "");
        item_date.setText(purchaseBean.AddTime);
        item_no.setText(purchaseBean.OrderCode);

        // 加载商品图片
        if (!purchaseBean.ProductImg.isEmpty()) {
            Picasso.with(mContext).load("http://image.shop.example" + purchaseBean.ProductImg).placeholder(R.mipmap.no_image).into(iv_image);

            // 点击查看详情
            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap builds a one-item list holding the full image URL and passes it to
                    // the image viewer as a Serializable extra.
                    List<String> photoViewList = new ArrayList<>();
                    photoViewList.add("http://image.shop.example" + purchaseBean.ProductImg);

                    //跳转到图片详情
                    Intent intent = new Intent(mContext, ImageViewActivity.class);
                    intent.putExtra("PhotoViewList", (Serializable) photoViewList);
                    startActivity(intent);
                }
            });

        } else {
            Picasso.with(mContext).load(R.mipmap.no_image).placeholder(R.mipmap.no_image).into(iv_image);
        }
    }

    // 编辑
    private void edit() {

        // Passes the bean held now, including any fields refreshed from the server, to the edit
        // screen.
        Intent intent = new Intent(mContext, PurchaseEditActivity.class);
        intent.putExtra("PurchaseBean", purchaseBean);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        // Refetching on every resume reloads the record whenever the screen comes back to the
        // front, such as after the edit screen closes.
        super.onResume();

        getPurchaseInfoById();
    }
}
