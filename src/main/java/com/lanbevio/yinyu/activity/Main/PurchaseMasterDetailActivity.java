/*
 * Shows one purchase order fetched from the server by id, and offers delete and edit. ButterKnife
 * binds the views in setContentLayout, and dealLogicBeforeInitView already touches them. The order
 * is requested in onResume and again on swipe-to-refresh. A successful response is stored in
 * purchaseMasterBean and copied into the views by initData, and that stored bean is what the edit
 * button passes on. Deletion asks for confirmation first, then posts only the id taken from the
 * intent.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.PurchaseMasterBean;
import com.lanbevio.yinyu.utili.AuthorityUtils;
import com.lanbevio.yinyu.utili.CustomDialog;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Purchase order detail: loads the order of the "purchaseMasterId" extra, deletes it, or opens
 * PurchaseMasterEditActivity with it as "purchaseMaster".
 */
public class PurchaseMasterDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_orderno)
    TextView tv_orderno;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.item_date)
    TextView item_date;
    @BindView(R.id.tv_supplier)
    TextView tv_supplier;
    @BindView(R.id.item_supplier)
    TextView item_supplier;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.item_count)
    TextView item_count;
    @BindView(R.id.tv_quantity)
    TextView tv_quantity;
    @BindView(R.id.item_quantity)
    TextView item_quantity;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.item_amount)
    TextView item_amount;
    @BindView(R.id.tv_paid)
    TextView tv_paid;
    @BindView(R.id.item_paid)
    TextView item_paid;
    @BindView(R.id.tv_payType)
    TextView tv_payType;
    @BindView(R.id.item_payType)
    TextView item_payType;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.item_user)
    TextView item_user;
    @BindView(R.id.tv_maker)
    TextView tv_maker;
    @BindView(R.id.item_maker)
    TextView item_maker;
    @BindView(R.id.tv_make_date)
    TextView tv_make_date;
    @BindView(R.id.item_make_date)
    TextView item_make_date;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.item_remark)
    TextView item_remark;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * From the "purchaseMasterId" extra, defaulting to 0. Both the load request and the delete
     * request use it.
     */
    private int purchaseMasterId;
    /**
     * Null until the first successful load. The edit button does nothing while it is null.
     */
    private PurchaseMasterBean purchaseMasterBean;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_purchase_master_detail);
        // Binding right after setContentView lets dealLogicBeforeInitView work on iv_delete and
        // iv_edit.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Users with role 2 lose the delete and edit buttons unless they hold the
        // EditDeletePurchaseMaster authority. This method never hides them for any other role.
        int role = (int) SPUtils.get(mContext, "Role", 0);
        if (role == 2 && !AuthorityUtils.hasAuth(mContext, Authority.EditDeletePurchaseMaster)) {
            iv_delete.setVisibility(View.GONE);
            iv_edit.setVisibility(View.GONE);
        }
        purchaseMasterId = getIntent().getIntExtra("purchaseMasterId", 0);
    }

    @Override
    public void initView() {
        tv_orderno.setTypeface(heiti);
        // Puts all label and value TextViews in one array so they all get the tf typeface. Only
        // the order number uses heiti.
        for (TextView tv : new TextView[]{tv_date, item_date, tv_supplier, item_supplier, tv_count, item_count,
                tv_quantity, item_quantity, tv_amount, item_amount, tv_paid, item_paid, tv_payType, item_payType,
                tv_user, item_user, tv_maker, item_maker, tv_make_date, item_make_date, tv_remark, item_remark}) {
            tv.setTypeface(tf);
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        // A pull-to-refresh runs the same load as onResume.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPurchaseMasterById();
            }
        });
    }

    /**
     * ButterKnife routes clicks on these three ids to this method.
     */
    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.iv_edit})
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                delete();
                break;
            case R.id.iv_edit:
                // A tap on edit before the first load has finished is ignored, because there is no
                // bean to pass yet.
                if (purchaseMasterBean != null) {
                    Intent intent = new Intent(mContext, PurchaseMasterEditActivity.class);
                    intent.putExtra("purchaseMaster", purchaseMasterBean);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Only the positive button sends the delete request, and it starts the request before
     * dismissing the dialog. The negative button and cancelling both close the dialog without a
     * request.
     */
    private void delete() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确定删除?");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deletePurchaseMaster();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog customDialog = builder.create();
        customDialog.setCancelable(true);
        customDialog.show();
    }

    private void deletePurchaseMaster() {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("id", purchaseMasterId + "");
        OkHttpClientManager.postAsyn("http://appservice.shop.example/AppService.svc/DeletePurchaseMaster", params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("删除失败,请重试");
            }

            @Override
            public void onResponse(Code response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // Code 0 closes the screen. Any other code, like a network error, shows the
                // failure toast and leaves the order on screen.
                if (response.Code == 0) {
                    showToast("删除成功");
                    finish();
                } else {
                    showToast("删除失败,请重试");
                }
            }
        });
    }

    private void getPurchaseMasterById() {
        // Stops the swipe spinner at once and shows the modal progress dialog for the wait
        // instead, so a pull-to-refresh never leaves both running.
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("id", purchaseMasterId + "");
        OkHttpClientManager.postAsyn("http://appservice.shop.example/AppService.svc/GetPurchaseMasterById", params, new MyResultCallback<PurchaseMasterBean>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("服务器异常");
            }

            @Override
            public void onResponse(PurchaseMasterBean response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // Only code 0 replaces the stored bean. A failed reload keeps the previous data
                // and the previous edit target.
                if (response.Code == 0) {
                    purchaseMasterBean = response;
                    initData();
                } else {
                    showToast("获取进货单失败");
                }
            }
        });
    }

    private void initData() {
        tv_orderno.setText(purchaseMasterBean.OrderCode);
        item_date.setText(purchaseMasterBean.OrderDate);
        item_supplier.setText(purchaseMasterBean.SupplierName);
        // The counts are numbers, so "" is appended to turn them into text. The other values are
        // set as they are.
        item_count.setText(purchaseMasterBean.ProductClassCount + "");
        item_quantity.setText(purchaseMasterBean.ProductCount + "");
        item_amount.setText(purchaseMasterBean.PurchasePrice);
        item_paid.setText(purchaseMasterBean.PrePayMoney);
        item_payType.setText(purchaseMasterBean.PayTypeName);
        item_user.setText(purchaseMasterBean.DealMemberName);
        item_maker.setText(purchaseMasterBean.MemberName);
        item_make_date.setText(purchaseMasterBean.AddTime);
        item_remark.setText(purchaseMasterBean.Remark);
        if (!TextUtils.isEmpty(purchaseMasterBean.PicPath)) {
            // PicPath is appended unchanged to the image host prefix, so it must supply its own
            // leading separator. The final variable lets the click listener below reuse the URL.
            final String url = "http://image.shop.example" + purchaseMasterBean.PicPath;
            Picasso.with(mContext).load(url).placeholder(R.mipmap.no_image).into(iv_avatar);
            // A tap opens ImageViewActivity with a one-element list under "PhotoViewList". The
            // cast to Serializable works because the list is an ArrayList.
            iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> list = new ArrayList<>();
                    list.add(url);
                    Intent intent = new Intent(mContext, ImageViewActivity.class);
                    intent.putExtra("PhotoViewList", (Serializable) list);
                    startActivity(intent);
                }
            });
        } else {
            Picasso.with(mContext).load(R.mipmap.no_image).into(iv_avatar);
            // Clears the listener so that a tap cannot reopen an image from an earlier load whose
            // bean had a picture.
            iv_avatar.setOnClickListener(null);
        }
    }

    /**
     * Loading here fetches the order when the screen first appears and again every time it
     * resumes, for example after returning from the edit screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPurchaseMasterById();
    }
}
