/*
 * Shows one purchase return record passed in through the intent, fetches it again from the server
 * whenever the screen resumes or is pulled to refresh, and fills the labels and product image from
 * it. The bean field is the shared state: the intent supplies its first value, a fetch answered
 * with Code 0 replaces it, and initData renders whatever it holds at that moment, so a failed
 * fetch still shows the last known record. Delete asks for confirmation and then posts a delete
 * request, closing the screen on success. Edit hands the current bean to the edit screen.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.yunxia.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.PurchaseReturnsBean;
import com.lanbevio.yinyu.utili.AuthorityUtils;
import com.lanbevio.yinyu.utili.CropSquareTransform;
import com.lanbevio.yinyu.utili.CustomDialog;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseReturnsDetailActivity extends BaseActivity {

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
    @BindView(R.id.item_name)
    TextView item_name;
    @BindView(R.id.tv_supplier)
    TextView tv_supplier;
    @BindView(R.id.item_supplier)
    TextView item_supplier;
    @BindView(R.id.tv_quantity)
    TextView tv_quantity;
    @BindView(R.id.item_quantity)
    TextView item_quantity;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.item_price)
    TextView item_price;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.item_remark)
    TextView item_remark;
    @BindView(R.id.tv_pname)
    TextView tv_pname;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.item_date)
    TextView item_date;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.item_total)
    TextView item_total;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    /**
     * Record on screen. It starts as the intent's copy, is replaced only by a fetch answered with
     * Code 0, and is read by rendering, delete and edit.
     */
    private PurchaseReturnsBean purchaseReturnsBean;
    private int role;
    /**
     * Sent with the delete request. It is 0 when no value was stored.
     */
    private int memberId;
    /**
     * One typeface shared by every label. It is loaded before initView applies it.
     */
    private Typeface tf;


    private AdcdnBannerView adcdnBannerView;

    @Override
    public void setContentLayout() {
        // setContentView has to come first, because binding looks the views up in the window
        // content.
        setContentView(R.layout.activity_purchase_returns_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Stored values default to 0 when missing, so a user with no saved role never meets the
        // role 2 check below.
        role=(int)SPUtils.get(mContext,"Role",0);
        memberId=(int)SPUtils.get(mContext,"MemberId",0);
        // Only role 2 depends on the permission. Any other role keeps both edit and delete
        // visible. The bound views must already exist here.
        if(role==2&&!AuthorityUtils.hasAuth(mContext, Authority.EditDeletePurchaseMaster)){
            iv_delete.setVisibility(View.GONE);
            iv_edit.setVisibility(View.GONE);
        }

        tf=getLantingXihei();
        // Nothing is rendered from this copy yet. initData runs only from fetch callbacks, so the
        // labels stay empty until the first fetch started in onResume returns.
        purchaseReturnsBean= (PurchaseReturnsBean) getIntent().getSerializableExtra("PurchaseReturnsBean");

        // vipStatus comes from the base class. Any value other than 1 shows the banner container.
        if(vipStatus!=1){
            flContainer.setVisibility(View.VISIBLE);
            initBannerAd();
        }else{
            flContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void initView() {
        tv_name.setTypeface(tf);
        item_name.setTypeface(tf);
        tv_supplier.setTypeface(tf);
        item_supplier.setTypeface(tf);
        tv_quantity.setTypeface(tf);
        item_quantity.setTypeface(tf);
        tv_price.setTypeface(tf);
        item_price.setTypeface(tf);
        tv_remark.setTypeface(tf);
        item_remark.setTypeface(tf);
        item_date.setTypeface(tf);
        tv_total.setTypeface(tf);
        item_total.setTypeface(tf);
        tv_date.setTypeface(tf);
        tv_pname.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull runs the same fetch as onResume and replaces the record only when the
                // server returns Code 0.
                getPurchaseReturnsById();
            }
        });

    }

    @OnClick({
            R.id.iv_back,
            R.id.iv_delete,
            R.id.iv_edit
    })
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                delete();
                break;
            case R.id.iv_edit:
                // Passes the current bean, which may be newer than the intent's copy. Returning
                // from the edit screen triggers onResume, which fetches the saved changes.
                Intent purchaseReturnsEdit=new Intent(mContext,PurchaseReturnsEditActivity.class);
                purchaseReturnsEdit.putExtra("PurchaseReturnsBean",purchaseReturnsBean);
                startActivity(purchaseReturnsEdit);
                break;
            default:
                break;
        }
    }

    private void initBannerAd(){
        // The banner is attached to the container before loadAd, so the ad has a parent to lay out
        // in.
        adcdnBannerView = new AdcdnBannerView(this,"YOUR_BANNER_AD_ID");
        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }

    private void delete() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确定删除?");
        builder.setTitle("提示");
        builder.create();
        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The request only starts here. Its result arrives later in the callback, after
                // the dialog has closed.
                deletePurchaseReturns();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog customDialog=builder.create();
        customDialog.setCancelable(true);
        customDialog.show();
    }

    private void deletePurchaseReturns(){
        Map<String,String> params=new HashMap<>();
        // Sends the id of the record currently held, which may come from the latest fetch rather
        // than the intent.
        params.put("id",String.valueOf(purchaseReturnsBean.Id));
        params.put("memberId",String.valueOf(memberId));
        OkHttpClientManager.postAsyn("http://api.shop.example/AppService.svc/DeletePurchaseReturns", params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Code response) {
                dismissProgressDialog();
                Log.i(className,response.toString());
                // Code 0 counts as success. finish then leaves the screen, because the record no
                // longer exists. Any other code keeps the screen open so the user can try again.
                if(response.Code==0){
                    showToast("删除成功");
                    finish();
                }else {
                    showToast("删除失败,请重试");
                }

            }
        });
    }

    private void getPurchaseReturnsById(){
        // Stops the swipe spinner at once. The progress dialog becomes the only busy indicator, so
        // the two are never shown together.
        if(srl.isRefreshing()){
            srl.setRefreshing(false);
        }
        showProgressDialog();
        Map<String,String> params=new HashMap<>();
        params.put("id", ""+purchaseReturnsBean.Id);
        OkHttpClientManager.postAsyn("http://api.shop.example/AppService.svc/GetPurchaseReturnsById", params, new MyResultCallback<PurchaseReturnsBean>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                // On a network failure the record already held is rendered, which on the first
                // fetch is the intent's copy.
                initData();
            }

            @Override
            public void onResponse(PurchaseReturnsBean response) {
                dismissProgressDialog();
                Log.i(className,response.toString());
                // A nonzero code also falls back to the old record. The response replaces it only
                // on success.
                if (response.Code==0) {
                    purchaseReturnsBean=response;
                    initData();
                }else {
                    initData();
                }

            }
        });
    }

    private void initData(){
        tv_pname.setText(purchaseReturnsBean.ProductName);
        item_date.setText(purchaseReturnsBean.AddTime);


        item_name.setText(purchaseReturnsBean.ProductName);
        item_supplier.setText(purchaseReturnsBean.SupplierName);
        // Joining with a string turns the count into text before it reaches setText.
        item_quantity.setText(""+purchaseReturnsBean.ProductCount);
        item_price.setText(purchaseReturnsBean.ProductPrice);
        item_total.setText(purchaseReturnsBean.ReturnsPrice);
        item_remark.setText(purchaseReturnsBean.Remark);
        // ProductImg holds a path that is appended to the image host. When it is null or empty,
        // the bundled placeholder is loaded instead and cropped square.
        if(!TextUtils.isEmpty(purchaseReturnsBean.ProductImg)) {
            Picasso.with(mContext).load("http://img.shop.example" + purchaseReturnsBean.ProductImg)
                    .placeholder(R.mipmap.no_image)
                    .into(iv_avatar);
        } else {
            Picasso.with(mContext).load(R.mipmap.no_image).transform(new CropSquareTransform()).into(iv_avatar);
        }

        // The full-screen viewer opens only when an image path exists. It receives a list holding
        // one URL.
        if (!TextUtils.isEmpty(purchaseReturnsBean.ProductImg)){
            iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> list = new ArrayList<>();
                    list.add("http://img.shop.example" + purchaseReturnsBean.ProductImg);
                    Intent imageView = new Intent(mContext, ImageViewActivity.class);
                    // The ArrayList is passed as Serializable so it fits the putExtra overload the
                    // viewer reads back.
                    imageView.putExtra("PhotoViewList", (Serializable) list);
                    startActivity(imageView);
                }
            });
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on the first display and again on every return from another screen, so the
        // details follow the server after edits.
        getPurchaseReturnsById();
    }
}
