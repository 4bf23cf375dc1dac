/*
 * Shows one customer's record, fetched from the server by the customerId in the launching Intent,
 * and offers edit, delete and a jump to that customer's receipts. The member id and role are read
 * from stored preferences before any view is found. Every resume and every swipe-down posts the
 * lookup again, and a successful reply both fills the labels and is kept in customerBean for the
 * edit screen. Deleting first asks for confirmation, and the screen closes only when the server
 * reports success. For role 2 the edit, delete and private-section views are hidden unless the
 * matching authority is held.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.yunxia.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.CustomerBean;
import com.lanbevio.yinyu.utili.AuthorityUtils;
import com.lanbevio.yinyu.utili.CropSquareTransform;
import com.lanbevio.yinyu.utili.CustomDialog;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import java.util.HashMap;
import java.util.Map;

/*
客户详情页面
 */
public class CustomerDetailActivity extends BaseActivity {
    ImageView iv_back;
    ImageView iv_edit;
    ImageView iv_delete;
    ImageView iv_avatar;
    TextView tv_title;
    /**
     * Labels filled from the lookup reply; each is found through text(), so all share the
     * inherited body typeface.
     */
    TextView item_name, item_feature, item_mobile, item_phone, item_contact, item_address, item_wechat, item_remark,
            item_add_member, item_create, item_buy_count, item_buy_price, item_arrears, item_receivables, item_difference;
    LinearLayout ll_secret;
    LinearLayout ll_receipts;
    SwipeRefreshLayout srl;
    FrameLayout flContainer;

    /**
     * memberId and role fall back to 0 when nothing is stored, and customerId is 0 when the Intent
     * has no extra; all three are sent to the server as they are.
     */
    private int memberId;
    private int role;
    private int customerId;
    /**
     * Null until a lookup succeeds; the edit button checks it and does nothing while it is null.
     */
    private CustomerBean customerBean;
    private AdcdnBannerView adcdnBannerView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_customer_detail);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The int casts need the stored values to be Integers; any other stored type throws a
        // ClassCastException here.
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        role = (int) SPUtils.get(mContext, "Role", 0);
        customerId = getIntent().getIntExtra("customerId", 0);
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_edit = (ImageView) findViewById(R.id.iv_edit);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        item_name = text(R.id.item_name);
        item_feature = text(R.id.item_feature);
        item_mobile = text(R.id.item_mobile);
        item_phone = text(R.id.item_phone);
        item_contact = text(R.id.item_contact);
        item_address = text(R.id.item_address);
        item_wechat = text(R.id.item_wechat);
        item_remark = text(R.id.item_remark);
        item_add_member = text(R.id.item_add_member);
        item_create = text(R.id.item_create);
        item_buy_count = text(R.id.item_buy_count);
        item_buy_price = text(R.id.item_buy_price);
        item_arrears = text(R.id.item_arrears);
        item_receivables = text(R.id.item_receivables);
        item_difference = text(R.id.item_difference);
        ll_secret = (LinearLayout) findViewById(R.id.ll_secret);
        ll_receipts = (LinearLayout) findViewById(R.id.ll_receipts);
        srl = (SwipeRefreshLayout) findViewById(R.id.srl);
        flContainer = (FrameLayout) findViewById(R.id.flContainer);
        iv_back.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        ll_receipts.setOnClickListener(this);
    }

    /**
     * Finds a TextView and applies the inherited typeface in one call; an id missing from the
     * layout makes setTypeface throw a NullPointerException.
     */
    private TextView text(int id) {
        TextView tv = (TextView) findViewById(id);
        tv.setTypeface(tf);
        return tv;
    }

    @Override
    public void dealLogicAfterInitView() {
        // Any vipStatus other than 1 shows the container and loads a banner into it; this uses
        // flContainer, so initView must already have run.
        if (vipStatus != 1) {
            flContainer.setVisibility(View.VISIBLE);
            initBannerAd();
        } else {
            flContainer.setVisibility(View.GONE);
        }
        // Only role 2 is checked against authorities; every other role keeps edit, delete and the
        // private section visible.
        if (role == 2) {
            if (!AuthorityUtils.hasAuth(mContext, Authority.EditDeleteCustomer)) {
                iv_edit.setVisibility(View.GONE);
                iv_delete.setVisibility(View.GONE);
            }
            if (!AuthorityUtils.hasAuth(mContext, Authority.LookCustomerSecret)) {
                ll_secret.setVisibility(View.GONE);
            }
        }
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCustomerById();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                // The whole bean travels as the "Customer" extra, so its type must be Parcelable
                // or Serializable for putExtra to accept it.
                if (customerBean != null) {
                    Intent intent = new Intent(mContext, CustomerEditActivity.class);
                    intent.putExtra("Customer", customerBean);
                    startActivity(intent);
                }
                break;
            case R.id.iv_delete:
                delete();
                break;
            // The name is read from the label, so it is whatever the last successful lookup wrote
            // there, or the layout's initial text if no lookup has succeeded yet.
            case R.id.ll_receipts: //该客户的收款记录
                Intent intent = new Intent(mContext, ReceiptsActivity.class);
                intent.putExtra("isCustomerSearch", true);
                intent.putExtra("customerId", customerId);
                intent.putExtra("customerName", item_name.getText().toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume means that coming back from the edit screen shows the saved
        // values; nothing else in this class loads the record on start.
        getCustomerById();
    }

    private void initBannerAd() {
        adcdnBannerView = new AdcdnBannerView(this, "YOUR_BANNER_AD_ID");
        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }

    private void getCustomerById() {
        // The spinner is stopped before the request goes out, so it never waits for the reply.
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(customerId));
        params.put("memberId", String.valueOf(memberId));
        // A transport failure gives one generic toast in onError; a parsed reply with a non-zero
        // Code gives the retry toast instead and leaves the labels unchanged.
        OkHttpClientManager.postAsyn("http://appservice.customer-app.example/AppService.svc/GetCustomerById", params, new MyResultCallback<CustomerBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("服务器异常");
            }

            @Override
            public void onResponse(CustomerBean model) {
                Log.i(className, model.toString());
                if (model.Code == 0) {
                    customerBean = model;
                    item_name.setText(model.CustomerName);
                    // Features 0 shows male, 1 shows female, and any other value, for example 2 or
                    // -1, shows organization.
                    item_feature.setText(model.Features == 0 ? "男" : model.Features == 1 ? "女" : "机构");
                    item_mobile.setText(model.Mobile);
                    item_phone.setText(model.Phone);
                    item_contact.setText(model.LinkMan);
                    item_address.setText(model.Address);
                    item_wechat.setText(model.WeiXin);
                    item_remark.setText(model.Remark);
                    item_add_member.setText(model.AddMemberName);
                    item_create.setText(model.AddTime);
                    // BuyCount is numeric and goes through String.valueOf because setText(int)
                    // would treat the number as a string resource id.
                    item_buy_count.setText(String.valueOf(model.BuyCount));
                    item_buy_price.setText(model.BuyPrice);
                    item_arrears.setText(model.ArrearsPrice);
                    item_receivables.setText(model.ReceivablesPrice);
                    item_difference.setText(model.DifferencePrice);
                    // A non-empty HeadImage is appended to the image host as a path. With none,
                    // the local placeholder goes through the same square crop, so both cases are
                    // displayed the same way.
                    if (!TextUtils.isEmpty(model.HeadImage)) {
                        Picasso.with(mContext).load("http://image.customer-app.example" + model.HeadImage).placeholder(R.mipmap.no_image).transform(new CropSquareTransform()).into(iv_avatar);
                    } else {
                        Picasso.with(mContext).load(R.mipmap.no_image).transform(new CropSquareTransform()).into(iv_avatar);
                    }
                } else {
                    showToast("获取客户详情失败,请重试");
                }
            }
        });
    }

    private void delete() {
        // Only builds and shows the dialog. deleteCustomer runs only from the positive button, and
        // setCancelable(true) lets the back key close the dialog without deleting.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确定删除?");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteCustomer();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
    }

    private void deleteCustomer() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(customerId));
        params.put("memberId", String.valueOf(memberId));
        OkHttpClientManager.postAsyn("http://appservice.customer-app.example/AppService.svc/DeleteCustomer", params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Code code) {
                Log.i(className, code.toString());
                // Code 0 means deleted, and finishing returns to the previous screen. Any other
                // code keeps this screen open so the user can try again.
                if (code.Code == 0) {
                    showToast("删除成功");
                    finish();
                } else {
                    showToast("删除失败,请重试");
                }
            }
        });
    }
}
