/*
 * Shows one shop, identified by the shopId passed in the starting intent, and lets the user edit
 * or delete it. The stored member id and the shop id are read before the views are set up and are
 * sent with every server request. getShopById runs on every onResume and on swipe-refresh, and a
 * successful reply replaces shopBean, which the edit button hands to the edit screen. Delete first
 * asks for confirmation, then posts to the server and reports the result code as a toast, closing
 * the screen only on success.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.ShopBean;
import com.lanbevio.yinyu.utili.CustomDialog;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

public class ShopDetailActivty extends BaseActivity {
    private Typeface tf;

    /**
     * Read from stored preferences under "MemberId" with default 0 and sent alongside the shop id
     * in both requests.
     */
    private int memberId;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.sv)
    ScrollView sv;

    /**
     * Stays null until the first reply with Code 0 arrives; a failed fetch keeps the previous
     * value.
     */
    private ShopBean shopBean;
    /**
     * Taken from the intent extra "shopId"; if the extra is absent it is 0 and that value is still
     * sent to the server.
     */
    private int shopId;

    @Override
    public void setContentLayout() {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in it
        // and throws if any required id is missing.
        setContentView(R.layout.activity_shop_detail);

        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        shopId = getIntent().getIntExtra("shopId", 0);
        tf = getLantingXihei();
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
    }

    @Override
    public void dealLogicAfterInitView() {
        // A swipe-down gesture reloads the shop by calling the same fetch that onResume uses.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getShopById();
            }
        });

        // Every callback immediately calls refreshComplete and the checks hide the header and
        // footer, so this layout never shows its own loading state; it only decides whether the
        // scroll view can be pulled further.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout ptrFrameLayout, View content, View footer) {
                footer.setVisibility(View.GONE);
                ptrFrameLayout.refreshComplete();
                // The pull-up check is made against the scroll view sv rather than the content
                // argument, so it passes only when sv cannot scroll any further down.
                return PtrDefaultHandler2.checkContentCanBePulledUp(ptrFrameLayout, sv, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                header.setVisibility(View.GONE);
                ptrFrameLayout.refreshComplete();
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, sv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                ptrFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * Reached through the view binding, which hands each clicked view here; the case is chosen by
     * view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_edit, R.id.iv_delete})
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                // Passes the current shopBean under "Shop"; if no fetch has succeeded yet it is
                // still null. Returning to this screen triggers onResume, which fetches the shop
                // again.
                Intent intent = new Intent(mContext, ShopEditActivity.class);
                intent.putExtra("Shop", shopBean);
                startActivity(intent);
                break;
            case R.id.iv_delete:
                delete();
                break;
        }
    }

    /**
     * Builds a confirmation dialog; deleteShop runs only from the positive button, and both
     * buttons dismiss the dialog.
     */
    private void delete() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确定删除?");
        builder.setTitle("提示");
        builder.create();
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteShop();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Cancelable, so pressing back can close the dialog without deleting anything.
        CustomDialog customDialog = builder.create();
        customDialog.setCancelable(true);
        customDialog.show();
    }

    // 删除店铺
    private void deleteShop() {
        // The server takes both ids as strings, so the ints are concatenated onto an empty string.
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + shopId);
        params.put("memberId", "" + memberId);
        OkHttpClientManager.postAsyn("http://appservice.shop-app.example/AppService.svc/DeleteShop", params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Code response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // The result code chooses the message: 0 means deleted and closes the screen; 20,
                // 21 and 22 mean the shop still has goods, sales records or expense records and
                // cannot be deleted; any other code asks the user to retry.
                if (response.Code == 0) {
                    showToast("删除成功");
                    finish();
                } else if (response.Code == 20) {
                    showToast("该店铺下存在商品,无法删除");
                } else if (response.Code == 21) {
                    showToast("该店铺下存在销售记录,无法删除");
                } else if (response.Code == 22) {
                    showToast("该店铺下存在支出记录,无法删除");
                } else {
                    showToast("删除失败,请重试");
                }
            }
        });
    }

    // 获取店铺详情
    private void getShopById() {
        // The swipe spinner is stopped as soon as the request starts, not when the reply arrives.
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + shopId);
        params.put("memberId", "" + memberId);
        OkHttpClientManager.postAsyn("http://appservice.shop-app.example/AppService.svc/GetShopById", params, new MyResultCallback<ShopBean>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("服务器异常");
            }

            @Override
            public void onResponse(ShopBean response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // Only a reply with Code 0 replaces shopBean; any other code leaves the previous
                // value and shows nothing.
                if (response.Code == 0) {
                    shopBean = response;
                }
            }
        });
    }

    /**
     * Fetching here means the data loads on first display and reloads after coming back from the
     * edit screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getShopById();
    }
}
