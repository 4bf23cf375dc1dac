/*
 * Shows one product's details. The product passed in the launching intent under "Product" supplies
 * the Id, and getProductById then reloads it from the server at start, on each swipe-to-refresh
 * and on each onResume. Every load path ends in initData, which fills the views from productBean.
 * For role 2, the edit and delete icons and the secret rows are hidden unless AuthorityUtils
 * grants the matching authority. Delete asks for confirmation before posting the request, and a
 * banner ad is loaded into flContainer unless vipStatus is 1.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import com.lanbevio.yinyu.activity.Statistics.SellStatisticsActivity;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.utili.AuthorityUtils;
import com.lanbevio.yinyu.utili.CropSquareTransform;
import com.lanbevio.yinyu.utili.CustomDialog;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情
 */
public class ProductDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_qrcode)
    TextView tv_qrcode;

    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.tv_input_shop)
    TextView tv_input_shop;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_input_category)
    TextView tv_input_category;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_input_type)
    TextView tv_input_type;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_input_unit)
    TextView tv_input_unit;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_input_price)
    TextView tv_input_price;
    @BindView(R.id.tv_stock)
    TextView tv_stock;
    @BindView(R.id.tv_input_stock)
    TextView tv_input_stock;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_input_remark)
    TextView tv_input_remark;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_input_status)
    TextView tv_input_status;
    @BindView(R.id.tv_create)
    TextView tv_create;
    @BindView(R.id.tv_input_create)
    TextView tv_input_create;

    @BindView(R.id.tv_secret)
    TextView tv_secret;
    @BindView(R.id.tv_purchase_price)
    TextView tv_purchase_price;
    @BindView(R.id.tv_input_purchase_price)
    TextView tv_input_purchase_price;
    @BindView(R.id.tv_quantity)
    TextView tv_quantity;
    @BindView(R.id.tv_input_quantity)
    TextView tv_input_quantity;
    @BindView(R.id.tv_buy_detail)
    TextView tv_buy_detail;

    @BindView(R.id.ll_sell_quantity)
    LinearLayout ll_sell_quantity;
    @BindView(R.id.ll_buy_detail)
    LinearLayout ll_buy_detail;
    @BindView(R.id.ll_purchase_price)
    LinearLayout ll_purchase_price;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * role and memberId are read from SPUtils in dealLogicBeforeInitView, with 0 when absent. role
     * 2 switches on the authority checks, and memberId is sent with the delete request.
     */
    private int role,memberId,productId=0;

    private Typeface tf;

    /**
     * Starts as the intent copy and is replaced only by a server response whose Code is 0. Every
     * click handler and initData read it directly, so it must be set before any of them runs.
     */
    private ProductBean productBean;

    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.line_ad)
    View line_ad;
    /**
     * Created only in initBannerAd, so it stays null for vipStatus 1.
     */
    private AdcdnBannerView adcdnBannerView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The typeface stored here is the one initView applies to every label, so it has to be set
        // first.
        tf = getLantingXihei();
        // SPUtils.get returns Object; the cast assumes the stored value is an Integer, with
        // default 0.
        role = (int) SPUtils.get(mContext, "Role", 0);
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
    }

    @Override
    public void initView() {
        tv_name.setTypeface(tf);
        tv_qrcode.setTypeface(tf);
        tv_shop.setTypeface(tf);
        tv_input_shop.setTypeface(tf);
        tv_category.setTypeface(tf);
        tv_input_category.setTypeface(tf);
        tv_type.setTypeface(tf);
        tv_input_type.setTypeface(tf);
        tv_unit.setTypeface(tf);
        tv_input_unit.setTypeface(tf);
        tv_price.setTypeface(tf);
        tv_input_price.setTypeface(tf);
        tv_stock.setTypeface(tf);
        tv_input_stock.setTypeface(tf);
        tv_remark.setTypeface(tf);
        tv_input_remark.setTypeface(tf);
        tv_status.setTypeface(tf);
        tv_input_status.setTypeface(tf);
        tv_create.setTypeface(tf);
        tv_input_create.setTypeface(tf);
        tv_secret.setTypeface(tf);
        tv_purchase_price.setTypeface(tf);
        tv_input_purchase_price.setTypeface(tf);
        tv_quantity.setTypeface(tf);
        tv_input_quantity.setTypeface(tf);
        tv_buy_detail.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Only role 2 is restricted; any other role sees every control and row. GONE also removes
        // the hidden rows from layout and from clicks.
        if(role==2){
            if(!AuthorityUtils.hasAuth(mContext, Authority.EditDeleteProduct)){ //编辑删除商品
                iv_delete.setVisibility(View.GONE);
                iv_edit.setVisibility(View.GONE);
            }
            if(!AuthorityUtils.hasAuth(mContext, Authority.LookProductSecret)){ //查看商品机密
                ll_purchase_price.setVisibility(View.GONE);
                ll_sell_quantity.setVisibility(View.GONE);
                ll_buy_detail.setVisibility(View.GONE);
                tv_secret.setVisibility(View.GONE);
            }
        }

        Intent intent= getIntent();
        // The extra is read twice: once to test for null and once to cast it to ProductBean.
        if(intent.getSerializableExtra("Product")!=null){
            productBean= (ProductBean) intent.getSerializableExtra("Product");
        }
        // getProductById sends productBean.Id, so it must come after the extra is read.
        getProductById();
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getProductById();
            }
        });

        // Any vipStatus other than 1 shows the divider and container and loads a banner. A
        // vipStatus of 1 hides both and creates no ad view.
        if (vipStatus != 1) {
            line_ad.setVisibility(View.VISIBLE);
            flContainer.setVisibility(View.VISIBLE);
            initBannerAd();

        } else {
            line_ad.setVisibility(View.GONE);
            flContainer.setVisibility(View.GONE);
        }
    }

    /**
     * All five bound views route here. The two statistics rows pass productBean.Id, so they act on
     * the latest loaded product.
     */
    @Override
    @OnClick({R.id.iv_back,R.id.iv_delete,R.id.iv_edit,R.id.ll_sell_quantity,R.id.ll_buy_detail})
    public void onClickEvent(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                delete();
                break;
            case R.id.iv_edit:
                edit();
                break;
            case R.id.ll_sell_quantity:
                Intent intent = new Intent(mContext, SellStatisticsActivity.class);
                intent.putExtra("ProductId", productBean.Id);
                intent.putExtra("ProductName", productBean.ProductName);
                // IsEnquire true is passed along with the product's Id and name so that
                // SellStatisticsActivity can open on this one product.
                intent.putExtra("IsEnquire", true);
                startActivity(intent);
                break;
            case R.id.ll_buy_detail:
                Intent intent1=new Intent(mContext, CustomerBuyDetailActivity.class);
                intent1.putExtra("ProductId",productBean.Id);
                startActivity(intent1);
                break;
        }
    }

    private void initBannerAd() {
        adcdnBannerView = new AdcdnBannerView(this, "YOUR_BANNER_AD_ID"); // banner广告
        // The banner must be attached to flContainer before loadAd so the loaded ad has a parent
        // to show in.
        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }

    private void delete(){
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确定删除?");
        builder.setTitle("提示");
        builder.create();
        // The positive button sends the delete request and then closes the dialog; the result
        // arrives later in deleteProduct's callback.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteProduct();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        // setCancelable(true) lets back or an outside tap close the dialog without deleting.
        dialog.setCancelable(true);
        dialog.show();
    }

    private void deleteProduct(){
        Map<String,String> params = new HashMap<>();
        // The server needs both the product id and the acting memberId.
        params.put("id", String.valueOf(productBean.Id));
        params.put("memberId", String.valueOf(memberId));
        //发起异步请求,并且处理回调
        OkHttpClientManager.postAsyn("http://api.store.example/AppService.svc/DeleteProduct",params, new MyResultCallback<Code>() {

            @Override
            public void onError(Request request, Exception e) { //出现各种的错误的地方,这个地方要处理
                //在这里进行关闭对话框
                dismissProgressDialog();
                showToast("删除失败,请重试");
            }

            @Override
            public void onResponse(Code response) {
                dismissProgressDialog();
                //显示日志
                Log.i(className,response.toString());

                // Code 0 means the product was deleted and the screen closes. Codes 17, 18 and 19
                // each name a kind of linked record (purchase, sale, stock count) that blocks
                // deletion. Any other code gets the generic retry message.
                if(response.Code==0) {
                    showToast("删除成功");
                    finish();
                }else if(response.Code==17){
                    showToast("该商品存在进货记录,不允许删除");
                }else if(response.Code==18){
                    showToast("该商品存在销售记录,不允许删除");
                }else if(response.Code==19){
                    showToast("该商品存在库存盘点记录,不允许删除");
                }else{
                    showToast("删除失败,请重试");
                }

            }
        });
    }

    private void edit(){
        // The current productBean is handed over whole. When the user comes back, onResume reloads
        // it, so edits appear without a manual refresh.
        Intent intent=new Intent(mContext,ProductEditActivity.class);
        intent.putExtra("Product",productBean);
        startActivity(intent);
    }

    private void getProductById(){
        // The spinner is stopped before the request, not when it returns, because postAsyn returns
        // at once and the callback runs later.
        if(srl.isRefreshing()){
            srl.setRefreshing(false);
        }
        Map<String,String> params = new HashMap<>();
        params.put("id", String.valueOf(productBean.Id));
        //发起异步请求,并且处理回调
        OkHttpClientManager.postAsyn("http://api.store.example/AppService.svc/GetProductById",params, new MyResultCallback<ProductBean>() {

            @Override
            public void onError(Request request, Exception e) { //出现各种的错误的地方,这个地方要处理
                //在这里进行关闭对话框
                dismissProgressDialog();
                // On failure the old productBean is redrawn, so the screen keeps showing the
                // intent or earlier copy instead of staying blank.
                initData();
            }

            @Override
            public void onResponse(ProductBean response) {
                dismissProgressDialog();
                //显示日志
                Log.i(className,response.toString());

                // Only Code 0 replaces productBean. Any other code keeps the earlier data and just
                // redraws it.
                if(response.Code==0) {
                    productBean=response;
                    initData();
                }else{
                    initData();
                }


            }
        });
    }

    private void initData(){
        tv_name.setText(productBean.ProductName);
        // BarCode, Unit, Remark and ProductImg are tested with isEmpty, so they must be non-null.
        if(!productBean.BarCode.isEmpty()) {
            tv_qrcode.setText("条码:    "+productBean.BarCode);
        }else{
            tv_qrcode.setText("未设置条码");
        }
        tv_input_shop.setText(productBean.ShopName);
        tv_input_category.setText(productBean.ClassName);
        tv_input_type.setText(productBean.Version);
        // Unit and Remark are cleared when empty, so a reload never keeps text from an earlier
        // value.
        if(!productBean.Unit.isEmpty()){
            tv_input_unit.setText(productBean.Unit);
        }else{
            tv_input_unit.setText("");
        }
        // ROUND_DOWN cuts toward zero at one decimal, so 12.39 shows as 12.3 and 12.99 as 12.9; it
        // never rounds up.
        tv_input_price.setText(productBean.SellPrice.setScale(1, BigDecimal.ROUND_DOWN)+"");
        tv_input_stock.setText(productBean.Storage + "");
        if(!productBean.Remark.isEmpty()){
            tv_input_remark.setText(productBean.Remark);
        }else{
            tv_input_remark.setText("");
        }
        // Status 1 shows the normal label, and any other value, including 0, shows the disabled
        // label.
        if(productBean.Status==1){
            tv_input_status.setText("正常");
        }else{
            tv_input_status.setText("停用");
        }
        tv_input_create.setText(productBean.Addtime);
        tv_input_purchase_price.setText(productBean.PurchasePrice);
        tv_input_quantity.setText(productBean.SellProductCount+"");
        // TextUtils.isEmpty also accepts null. With a path, the image loads from the image host
        // with no_image as its placeholder; otherwise no_image itself is loaded and cropped
        // square.
        if(!TextUtils.isEmpty(productBean.ProductImg)){
            Picasso.with(mContext).load("http://img.store.example" + productBean.ProductImg)
                    .placeholder(R.mipmap.no_image).into(iv_avatar);
        }else{
            Picasso.with(mContext).load(R.mipmap.no_image).transform(new CropSquareTransform()).into(iv_avatar);
        }
        // The full-screen viewer is reachable only when there is an image path. The URL passed is
        // built the same way as the one Picasso loads.
        if(!productBean.ProductImg.isEmpty()){
            iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> urlList = new ArrayList<>();
                    urlList.add("http://img.store.example" + productBean.ProductImg);
                    Intent intent = new Intent(mContext, ImageViewActivity.class);
                    // ImageViewActivity reads the list from the PhotoViewList extra. ArrayList is
                    // Serializable, so the cast holds.
                    intent.putExtra("PhotoViewList", (Serializable) urlList);
                    startActivity(intent);
                }
            });

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, for example after ProductEditActivity, so the
        // shown data follows server-side changes.
        getProductById();
    }
}
