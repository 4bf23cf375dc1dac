/*
 * Edits the name of one expense category. The category arrives as the "ExpenseCategoryBean" intent
 * extra and its name fills the text field. Tapping save posts the trimmed name with the bean's Id
 * and the stored member id. On a zero response code the activity returns result code 302 with the
 * new name under "ExpenseCategoryName" and finishes; any other code or a network error keeps the
 * screen open and shows a toast. Users whose vipStatus is not 1 also get a banner ad in
 * flContainer, and every pull on the refresh frame ends at once.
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
import com.lanbevio.yinyu.entity.ExpenseCategoryBean;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

public class ExpenseCategoryEditActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.et_category_name)
    EditText et_category_name;

    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    /**
     * Member id read through SPUtils under "MemberId", defaulting to 0 when nothing is stored; it
     * is sent with the update request.
     */
    private int memberId;
    private Typeface tf;
    /**
     * Category being edited, taken from the intent extra; when the caller passes none it stays
     * null and the name field starts empty.
     */
    private ExpenseCategoryBean model;
    private AdcdnBannerView adcdnBannerView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_expense_category_edit);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf = getLantingXihei();
        // flContainer must already be bound by setContentLayout before this runs. Any vipStatus
        // other than 1 shows the container and loads a banner; exactly 1 hides it.
        if (vipStatus != 1) {
            flContainer.setVisibility(View.VISIBLE);
            initBannerAd();
        } else {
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
        // The (int) cast unboxes whatever SPUtils returns, so the stored value must be an Integer,
        // as the default 0 is.
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        model = (ExpenseCategoryBean) getIntent().getSerializableExtra("ExpenseCategoryBean");
        if (model != null) {
            et_category_name.setText(model.CategoryName);
        }

        // Every callback calls refreshComplete immediately and the check methods hide the header
        // and footer, so a pull in either direction never shows a loading state. The checks still
        // return the library's default test of whether the content can scroll further.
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

    @Override
    @OnClick({R.id.iv_back, R.id.iv_save})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                updateExpenseCategory();
                break;
            default:
                break;
        }
    }

    /**
     * 横幅广告实现代码 *
     */
    private void initBannerAd() {
        // Adds the banner to flContainer first and then starts loading it.
        adcdnBannerView = new AdcdnBannerView(this, "YOUR_BANNER_AD_ID");
        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }

    private void updateExpenseCategory() {
        // Trimming means a name made only of spaces counts as empty, so it gets a prompt toast and
        // no request is sent.
        final String category_name = et_category_name.getText().toString().trim();
        if (category_name.isEmpty()) {
            showToast("请输入类别名称");
        } else {
            showProgressDialog();
            Map<String, String> params = new HashMap<>();
            // Expects model to have been set from the intent extra; its Id tells the server which
            // category to update.
            params.put("id", String.valueOf(model.Id));
            params.put("memberId", String.valueOf(memberId));
            params.put("categoryName", category_name);

            // Both callbacks dismiss the progress dialog shown just above, on success and on error
            // alike.
            OkHttpClientManager.postAsyn("http://appservice.ledger.example/AppService.svc/UpdateExpenseCategory", params, new MyResultCallback<ExpenseCategoryBean>() {

                @Override
                public void onError(Request request, Exception e) {
                    dismissProgressDialog();
                    showToast("服务器开小差了");
                }

                @Override
                public void onResponse(ExpenseCategoryBean o) {
                    dismissProgressDialog();
                    Log.i(className, o.toString());
                    // Code 0 means success: the trimmed name goes back to the caller with result
                    // code 302. Any other code leaves the editor open so the user can retry.
                    if (o.Code == 0) {
                        showToast("修改成功");
                        Intent intent = new Intent();
                        intent.putExtra("ExpenseCategoryName", category_name);
                        setResult(302, intent);
                        finish();
                    } else {
                        showToast("修改失败,请重试");
                    }
                }
            });
        }
    }
}
