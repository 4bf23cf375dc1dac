/*
 * Lets the member type a new expense category name and save it to the server. initView wires the
 * back and save icons to onClickEvent. Saving trims the text, rejects an empty name and posts
 * memberId together with the name. A progress dialog covers the request, and the screen closes
 * only when the server answers with Code 0. Members whose vipStatus is not 1 see a banner ad above
 * the form, and the pull-to-refresh frame is set up so that pulls load nothing.
 */
package com.lanbevio.yinyu.activity.Main;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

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

/*
费用类别添加, 与修改页面同一布局
 */
public class ExpenseCategoryAddActivity extends BaseActivity {
    TextView tv_title;
    EditText et_category_name;
    PtrClassicFrameLayout ptr;
    FrameLayout flContainer;

    /**
     * Read from shared preferences under "MemberId", defaulting to 0.
     */
    private int memberId;
    private AdcdnBannerView adcdnBannerView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_expense_category_edit);
    }

    @Override
    public void dealLogicBeforeInitView() {
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        tv_title.setText("添加费用类别");
        et_category_name = (EditText) findViewById(R.id.et_category_name);
        et_category_name.setTypeface(tf);
        ptr = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        flContainer = (FrameLayout) findViewById(R.id.flContainer);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_save).setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Only vipStatus 1 hides the banner container; any other value shows the container and
        // loads the ad.
        if (vipStatus != 1) {
            flContainer.setVisibility(View.VISIBLE);
            adcdnBannerView = new AdcdnBannerView(this, "YOUR_BANNER_AD_ID");
            flContainer.addView(adcdnBannerView);
            adcdnBannerView.loadAd();
        } else {
            flContainer.setVisibility(View.GONE);
        }
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Each check hides the footer or header and completes the frame, so a pull on this
                // static form shows no loading indicator; the load and refresh callbacks only
                // complete the frame as well.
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
            case R.id.iv_save:
                addExpenseCategory();
                break;
        }
    }

    private void addExpenseCategory() {
        String categoryName = et_category_name.getText().toString().trim();
        // Because of trim, a name made only of spaces counts as empty, and no request is sent.
        if (categoryName.isEmpty()) {
            showToast("请输入类别名称");
            return;
        }
        // The dialog is dismissed in both callbacks, so it does not stay up after either a reply
        // or a failure.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("memberId", String.valueOf(memberId));
        map.put("categoryName", categoryName);
        OkHttpClientManager.postAsyn("http://appservice.ledger.example/AppService.svc/AddExpenseCategory", map, new MyResultCallback<ExpenseCategoryBean>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("添加失败,请重试");
            }

            @Override
            public void onResponse(ExpenseCategoryBean response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // Any nonzero Code gets the same message as a network error and leaves the typed
                // name in place for another try.
                if (response.Code == 0) {
                    showToast("添加成功");
                    finish();
                } else {
                    showToast("添加失败,请重试");
                }
            }
        });
    }
}
