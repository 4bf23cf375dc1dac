/*
 * Collects one expense record (a shop and a category picked on other screens, plus an amount and a
 * remark) and posts it to a remote service. The shop and category come back through
 * onActivityResult under request codes 607 and 302, which fill shopId and categoryId and the
 * matching labels. addExpense refuses to send until both ids are non-zero and the amount is
 * non-empty. On a success code the screen closes; on a failure it stays open with a retry toast.
 * Non-VIP users also get a banner ad in flContainer, and the pull frame is wired so that pulls end
 * at once without loading anything.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.lanbevio.yinyu.entity.ExpenseBean;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

public class ExpenseAddActivity extends BaseActivity {

    /**
     * Bound fields are package-private rather than private so the binding class in this package
     * can assign and clear them. They hold views only after ButterKnife.bind in setContentLayout
     * has run.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.tv_input_shop)
    TextView tv_input_shop;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_input_category)
    TextView tv_input_category;
    @BindView(R.id.tv_expense)
    TextView tv_expense;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.et_expense)
    EditText et_expense;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BindView(R.id.ll_category)
    LinearLayout ll_category;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    private Typeface tf;

    /**
     * Read from shared preferences in dealLogicAfterInitView, with 0 as the fallback, and sent as
     * memberId with each expense.
     */
    private int memberId;
    /**
     * Zero means no shop has been chosen yet, and addExpense blocks saving while it stays 0. A
     * returned intent without the shopId extra also sets it back to 0.
     */
    private int shopId = 0;
    private String shopName = "";
    /**
     * Follows the same zero-means-unset rule as shopId and is checked after the shop in
     * addExpense.
     */
    private int categoryId = 0;
    private String categoryName = "";

    private AdcdnBannerView adcdnBannerView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_expense_add);
        // Binding must follow setContentView because it looks views up in the inflated layout.
        // Every hook that touches a bound field depends on this having run first.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf = getLantingXihei();
        // Non-VIP members see a banner ad
        if (vipStatus != 1) {
            flContainer.setVisibility(View.VISIBLE);
            // The ad view is created only on this branch, so adcdnBannerView stays null for VIP
            // members.
            initBannerAd();
        } else {
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        tv_shop.setTypeface(tf);
        tv_input_shop.setTypeface(tf);
        tv_category.setTypeface(tf);
        tv_input_category.setTypeface(tf);
        tv_expense.setTypeface(tf);
        tv_remark.setTypeface(tf);
        et_expense.setTypeface(tf);
        et_remark.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        // Pulling is allowed but completes immediately and hides the header/footer
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                // refreshComplete is called inside the check itself, so any pull that does begin
                // is ended at once. The begin callbacks below repeat the call for the same reason.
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
    @OnClick({R.id.iv_back, R.id.iv_save, R.id.ll_shop, R.id.ll_category})
    public void onClickEvent(View view) {
        // Each id handled here must also be listed in @OnClick. An id added to the annotation
        // without a matching case falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_save:
                addExpense();
                break;
            case R.id.ll_shop:
                selectShop();
                break;
            case R.id.ll_category:
                selectExpenseCategory();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initBannerAd() {
        adcdnBannerView = new AdcdnBannerView(ExpenseAddActivity.this,"YOUR_AD_SLOT_ID");
        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }


    private void addExpense() {
        // Both inputs are trimmed, so an amount made only of spaces counts as empty. The amount is
        // sent as typed, with no numeric parsing here.
        String price = et_expense.getText().toString().trim();
        String remark = et_remark.getText().toString().trim();
        // The checks run in a fixed order (shop, then category, then amount) and stop at the first
        // failure, so with nothing filled in only the shop toast shows.
        if (shopId == 0) {
            showToast("请选择店铺");
            return;
        } else if (categoryId == 0) {
            showToast("请选择类别");
            return;
        } else if (price.isEmpty()) {
            showToast("请输入费用");
            return;
        }

        Log.i("1", "添加分类");
        // Both callbacks dismiss this dialog, so it closes on either path.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("memberId", String.valueOf(memberId));
        map.put("shopId", String.valueOf(shopId));
        map.put("categoryId", String.valueOf(categoryId));
        map.put("price", price);
        map.put("remark", remark);
        OkHttpClientManager.postAsyn("http://api.service.example/AppService.svc/AddExpense", map, new MyResultCallback<ExpenseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("添加失败,请重试");
            }

            @Override
            public void onResponse(ExpenseBean response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // Code 0 is the only success value. Any other code is handled like a network error
                // and leaves the form filled in for another try.
                if (response.Code == 0) {
                    showToast("添加成功");
                    ExpenseAddActivity.this.finish();
                } else {
                    showToast("添加失败,请重试");
                }
            }
        });
    }

    private void selectShop() {
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("isChoose", true);
        // 607 is the request code that onActivityResult matches to read shopId and shopName back.
        startActivityForResult(intent, 607);
    }

    private void selectExpenseCategory() {
        Intent intent = new Intent(mContext, ExpenseCategoryActivity.class);
        intent.putExtra("isChoose", true);
        // 302 ties this request to the category branch of onActivityResult. The category screen
        // also uses 302 as its result code, but only requestCode is examined here.
        startActivityForResult(intent, 302);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode is switched on; resultCode is ignored. If the picker closes without a
        // choice, data is null and the previous selection and label stay. For example, picking
        // category Id 5 named X sets categoryId to 5 and shows X.
        switch (requestCode) {
            case 302:
                if (data != null) {
                    categoryId = data.getIntExtra("ExpenseCategoryId", 0);
                    categoryName = data.getStringExtra("ExpenseCategoryName");
                    tv_input_category.setText(categoryName);
                }
                break;
            case 607:
                if (data != null) {
                    shopId = data.getIntExtra("shopId", 0);
                    shopName = data.getStringExtra("shopName");
                    tv_input_shop.setText(shopName);
                }
                break;
        }
    }
}
