/*
 * Shows one supplier passed in the launching Intent and lets the user refresh, call, edit or
 * delete it. The "Supplier" extra fills the screen first. onResume and the swipe refresh fetch the
 * supplier again by id and replace supplierBean when Code is 0. initData redraws from whatever
 * supplierBean holds, even after a failed request. Edit forwards the current bean to the edit
 * screen, and delete asks for confirmation before posting the stored ids. Users with role 2 who
 * lack the LookSupplierSecret authority have the phone, WeChat and address rows hidden.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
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
import com.yunxia.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.SupplierBean;
import com.lanbevio.yinyu.utili.AuthorityUtils;
import com.lanbevio.yinyu.utili.CustomDialog;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class SupplierDetailActivity extends BaseActivity {

    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.item_name)
    TextView item_name;

    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.item_status)
    TextView item_status;
    @BindView(R.id.tv_secret)
    TextView tv_secret;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.item_phone)
    TextView item_phone;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.item_wechat)
    TextView item_wechat;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.item_address)
    TextView item_address;

    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.ll_weixin)
    LinearLayout ll_weixin;

    /**
     * Copied once from the intent bean and used for delete. The fetch uses supplierBean.Id
     * instead, and a server reply may replace that bean.
     */
    private int supplierId;
    private int memberId;
    private int role;
    /**
     * Last known supplier: the intent extra at first, then each fetch result whose Code is 0.
     */
    private SupplierBean supplierBean;

    private Typeface tf;
    private AdcdnBannerView adcdnBannerView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_supplier_detail);
        ButterKnife.bind(this);
    }


    @Override
    public void dealLogicBeforeInitView() {
        role= (int) SPUtils.get(mContext,"Role",0);
        // Only role 2 is checked; other roles always see the rows. The rows are hidden before any
        // data loads, so their text is still set but never shown.
        if(role==2 && !AuthorityUtils.hasAuth(mContext, Authority.LookSupplierSecret)){
            ll_phone.setVisibility(View.GONE);
            ll_weixin.setVisibility(View.GONE);
            ll_address.setVisibility(View.GONE);
            tv_secret.setVisibility(View.GONE);
        }

        tf=getLantingXihei();

        Intent intentRetn=getIntent();
        // The extra is required: if it is missing, supplierBean is null and reading Id throws a
        // NullPointerException.
        supplierBean= (SupplierBean) intentRetn.getSerializableExtra("Supplier");
        supplierId=supplierBean.Id;
        memberId=(int) SPUtils.get(mContext,"MemberId",0);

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
        tv_status.setTypeface(tf);
        item_status.setTypeface(tf);
        tv_secret.setTypeface(tf);
        tv_phone.setTypeface(tf);
        item_phone.setTypeface(tf);
        tv_wechat.setTypeface(tf);
        item_wechat.setTypeface(tf);
        tv_address.setTypeface(tf);
        item_address.setTypeface(tf);

        tv_title.setTypeface(heiti);
    }

    @Override
    public void dealLogicAfterInitView() {
        // A pull calls getSupplierById, which clears the spinner before sending the request, so
        // the spinner never waits for the network.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSupplierById();
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back,R.id.iv_delete,R.id.iv_edit,R.id.item_phone})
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
            case R.id.item_phone:
                // ACTION_DIAL only opens the dialer with the number filled in; no call is placed,
                // and an empty phone skips the intent.
                String phone=item_phone.getText().toString().trim();
                if(!phone.isEmpty()){
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone)));
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the supplier is fetched again each time the screen returns to
        // the front, for example after the edit screen closes.
        getSupplierById();
    }


    private void initBannerAd(){
        adcdnBannerView = new AdcdnBannerView(this, "YOUR_BANNER_AD_ID");
        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }

    /**
     * The dialog is cancelable. Only the positive button triggers deleteSupplier, and both buttons
     * dismiss the dialog.
     */
    private void delete() {

        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确定删除?");
        builder.setTitle("提示");
        builder.create();
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteSupplier();
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        CustomDialog customDialog = builder.create();
        customDialog.setCancelable(true);
        customDialog.show();
    }


    private void getSupplierById(){
        if (srl.isRefreshing()){
            srl.setRefreshing(false);
        }

        Map<String,String> params=new HashMap<>();
        params.put("id",String.valueOf(supplierBean.Id));
        String url= "http://appservice.shopapp.example/AppService.svc/GetSupplierById";
        OkHttpClientManager.postAsyn(url, params, new MyResultCallback<SupplierBean>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                initData();
            }

            @Override
            public void onResponse(SupplierBean response) {
                dismissProgressDialog();
                Log.i(className,response.toString());
                // A network error and a non-zero code both fall back to initData with the
                // unchanged bean, so the screen keeps showing the intent data or the last
                // successful fetch.
                if(response.Code==0){
                    supplierBean=response;
                    initData();
                }else{
                    initData();
                }
            }
        });

    }

    private void initData(){
        item_name.setText(supplierBean.SupplierName);
        // State 1 shows the normal label. Any other value, including the 0 sent by the add
        // screen's discontinue choice, shows the stopped label.
        if(supplierBean.State==1){
            item_status.setText("正常");
        }else{
            item_status.setText("停用");
        }

        item_phone.setText(supplierBean.SupplierPhone);
        item_wechat.setText(supplierBean.WeiXin);
        item_address.setText(supplierBean.SupplierAddress);
    }


    private void deleteSupplier(){

        Map<String,String> params=new HashMap<>();
        // Sends the supplier id captured at start and the member id from preferences, which is 0
        // when none is stored.
        params.put("id",String.valueOf(supplierId));
        params.put("memberId",String.valueOf(memberId));
        String url= "http://appservice.shopapp.example/AppService.svc/DeleteSupplier";
        OkHttpClientManager.postAsyn(url, params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Code response) {
                dismissProgressDialog();
                Log.i(className,response.toString());
                // Code 0 closes the screen after the deletion; any other code leaves it open for
                // another try.
                if(response.Code==0){
                    showToast("删除成功");
                    finish();
                }else{
                    showToast("删除失败,请重试");
                }
            }
        });
    }

    private void edit(){
        Intent intentEdit=new Intent(mContext,SupplierEditActivity.class);
        // Passes the whole current bean, possibly the latest fetch result, under the same
        // "Supplier" key that this activity reads.
        intentEdit.putExtra("Supplier",supplierBean);
        startActivity(intentEdit);
    }

}
