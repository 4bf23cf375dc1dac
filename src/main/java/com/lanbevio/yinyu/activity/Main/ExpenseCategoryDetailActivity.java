/*
 * Shows one expense category passed in the intent and lets the member rename or delete it. The
 * bean is read from the "ExpenseCategoryBean" extra in dealLogicBeforeInitView, and
 * dealLogicAfterInitView shows its name. Editing opens ExpenseCategoryEditActivity for a result
 * with request code 302, and onActivityResult writes the returned name back into the same bean and
 * into the label. Deleting first asks for confirmation in a dialog, then posts the category id and
 * memberId, and closes the screen on success. Members who are not VIP see a banner ad.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.yunxia.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.ExpenseCategoryBean;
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

/*
费用类别详情, 与商品分类详情同一布局
 */
public class ExpenseCategoryDetailActivity extends BaseActivity {
    TextView tv_title;
    TextView tv_name;
    PtrClassicFrameLayout ptr;
    FrameLayout flContainer;

    private int memberId;
    /**
     * Expected in the intent under "ExpenseCategoryBean"; the name label, the edit extra and the
     * delete request all read its fields.
     */
    private ExpenseCategoryBean categoryBean;
    private AdcdnBannerView adcdnBannerView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_category_detail);
    }

    @Override
    public void dealLogicBeforeInitView() {
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        categoryBean = (ExpenseCategoryBean) getIntent().getSerializableExtra("ExpenseCategoryBean");
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        tv_title.setText("费用类别详情");
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setTypeface(tf);
        ptr = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        flContainer = (FrameLayout) findViewById(R.id.flContainer);
        // All three header icons share one listener, and onClickEvent tells them apart by view ID.
        for (int id : new int[]{R.id.iv_back, R.id.iv_edit, R.id.iv_delete}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        // The label is set here from the bean and refreshed later by onActivityResult after an
        // edit.
        tv_name.setText(categoryBean.CategoryName);
        if (vipStatus != 1) {
            flContainer.setVisibility(View.VISIBLE);
            adcdnBannerView = new AdcdnBannerView(this, "YOUR_BANNER_AD_ID");
            flContainer.addView(adcdnBannerView);
            adcdnBannerView.loadAd();
        } else {
            flContainer.setVisibility(View.GONE);
        }
        // Pulls only complete at once, with the header and footer hidden, so the frame never shows
        // a loading state.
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
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                Intent intent = new Intent(mContext, ExpenseCategoryEditActivity.class);
                intent.putExtra("ExpenseCategoryBean", categoryBean);
                // 302 is the request code onActivityResult checks to recognise the edit screen's
                // reply.
                startActivityForResult(intent, 302);
                break;
            case R.id.iv_delete:
                delete();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any reply with request code 302 that carries data is taken as a rename, whatever its
        // resultCode; an activity closed without setResult delivers null data, so the name stays
        // unchanged.
        if (requestCode == 302 && data != null) {
            // Updating the bean as well as the label means a second edit starts from the new name.
            categoryBean.CategoryName = data.getStringExtra("ExpenseCategoryName");
            tv_name.setText(categoryBean.CategoryName);
        }
    }

    private void delete() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确定删除?");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The request starts before the dialog closes; the toast and finish come later
                // from the callback.
                deleteCategory();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create();
        // The back key dismisses the dialog without deleting anything.
        dialog.setCancelable(true);
        dialog.show();
    }

    private void deleteCategory() {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(categoryBean.Id));
        map.put("memberId", String.valueOf(memberId));
        OkHttpClientManager.postAsyn("http://appservice.ledger.example/AppService.svc/DeleteExpenseCategory", map, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Code code) {
                Log.i(className, code.toString());
                // Only Code 0 closes the screen; any other code, or a network failure, keeps it
                // open and shows a toast.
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
