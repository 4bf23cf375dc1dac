/*
 * Edits an existing expense passed in the "ExpenseBean" extra and returns the updated bean to the
 * caller. The chosen shop and category are held in shopId, shopName, categoryId and categoryName.
 * These start from the bean and change when ShopActivity (request 607) or ExpenseCategoryActivity
 * (request 302), both opened with isChoose set, return a selection. Saving posts these fields with
 * the trimmed price and remark. On Code 0 it copies them into the bean, sets result code 303 with
 * the bean, and finishes.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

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

/*
费用修改页面, 与添加页面同一布局
 */
public class ExpenseEditActivity extends BaseActivity {
    TextView tv_title;
    TextView tv_input_shop;
    TextView tv_input_category;
    EditText et_expense;
    EditText et_remark;
    PtrClassicFrameLayout ptr;
    FrameLayout flContainer;

    private int memberId;
    /**
     * Working copies of the selection; they are sent on save and copied into expenseBean only
     * after success.
     */
    private int shopId;
    private String shopName;
    private int categoryId;
    private String categoryName;
    /**
     * Read from the intent in dealLogicBeforeInitView; every field of the form is filled from it.
     */
    private ExpenseBean expenseBean;
    private AdcdnBannerView adcdnBannerView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_expense_add);
    }

    @Override
    public void dealLogicBeforeInitView() {
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        expenseBean = (ExpenseBean) getIntent().getSerializableExtra("ExpenseBean");
    }

    @Override
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        tv_title.setText("修改费用");
        // Only the static labels get the typeface here; the input fields are styled after they are
        // looked up below.
        for (int id : new int[]{R.id.tv_shop, R.id.tv_category, R.id.tv_expense, R.id.tv_remark}) {
            ((TextView) findViewById(id)).setTypeface(tf);
        }
        tv_input_shop = (TextView) findViewById(R.id.tv_input_shop);
        tv_input_category = (TextView) findViewById(R.id.tv_input_category);
        et_expense = (EditText) findViewById(R.id.et_expense);
        et_remark = (EditText) findViewById(R.id.et_remark);
        tv_input_shop.setTypeface(tf);
        tv_input_category.setTypeface(tf);
        et_expense.setTypeface(tf);
        et_remark.setTypeface(tf);
        ptr = (PtrClassicFrameLayout) findViewById(R.id.ptr);
        flContainer = (FrameLayout) findViewById(R.id.flContainer);
        for (int id : new int[]{R.id.iv_back, R.id.iv_save, R.id.ll_shop, R.id.ll_category}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        if (vipStatus != 1) {
            flContainer.setVisibility(View.VISIBLE);
            adcdnBannerView = new AdcdnBannerView(this, "YOUR_BANNER_AD_ID");
            flContainer.addView(adcdnBannerView);
            adcdnBannerView.loadAd();
        } else {
            flContainer.setVisibility(View.GONE);
        }
        // Seeds the working selection from the bean, so saving without picking anything resends
        // the existing shop and category.
        shopId = expenseBean.ShopId;
        shopName = expenseBean.ShopName;
        categoryId = expenseBean.CategoryId;
        categoryName = expenseBean.CategoryName;
        tv_input_shop.setText(shopName);
        tv_input_category.setText(categoryName);
        // Price is held as text, the same String type that saving writes back into the bean.
        et_expense.setText(expenseBean.Price);
        et_remark.setText(expenseBean.Remark);
        // As on the other form screens, pulls complete at once with the header and footer hidden,
        // and load nothing.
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
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                updateExpense();
                break;
            case R.id.ll_shop:
                Intent shop = new Intent(mContext, ShopActivity.class);
                // The isChoose extra is set to true, and the reply is matched in onActivityResult
                // by request code 607.
                shop.putExtra("isChoose", true);
                startActivityForResult(shop, 607);
                break;
            case R.id.ll_category:
                Intent category = new Intent(mContext, ExpenseCategoryActivity.class);
                category.putExtra("isChoose", true);
                startActivityForResult(category, 302);
                break;
        }
    }

    private void updateExpense() {
        // Both values are final so that the callback can copy them into the bean after a
        // successful save.
        final String price = et_expense.getText().toString().trim();
        final String remark = et_remark.getText().toString().trim();
        // Only an empty price is refused; the text is sent as typed, with no number parsing, and
        // an empty remark is allowed.
        if (price.isEmpty()) {
            showToast("请输入费用");
            return;
        }
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // expenseBean.Id identifies the record being updated; the other entries carry the new
        // values.
        map.put("id", String.valueOf(expenseBean.Id));
        map.put("memberId", String.valueOf(memberId));
        map.put("shopId", String.valueOf(shopId));
        map.put("categoryId", String.valueOf(categoryId));
        map.put("price", price);
        map.put("remark", remark);
        OkHttpClientManager.postAsyn("http://api.service.example/AppService.svc/UpdateExpense", map, new MyResultCallback<ExpenseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("修改失败,请重试");
            }

            @Override
            public void onResponse(ExpenseBean response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                if (response.Code == 0) {
                    showToast("修改成功");
                    // The bean is changed only here, after Code 0, so a failed save sends nothing
                    // back to the caller and leaves the bean with its old values.
                    expenseBean.ShopId = shopId;
                    expenseBean.ShopName = shopName;
                    expenseBean.CategoryId = categoryId;
                    expenseBean.CategoryName = categoryName;
                    expenseBean.Price = price;
                    expenseBean.Remark = remark;
                    Intent intent = new Intent();
                    intent.putExtra("ExpenseBean", expenseBean);
                    // Result code 303 carries the updated bean under "ExpenseBean" back to the
                    // activity that opened this one.
                    setResult(303, intent);
                    finish();
                } else {
                    showToast("修改失败,请重试");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker closed without setResult delivers null data, so the current selection stays as
        // it is.
        if (data == null) {
            return;
        }
        if (requestCode == 302) {
            // If the extras are missing, the id becomes 0 and the name becomes null, which the
            // label shows as empty text.
            categoryId = data.getIntExtra("ExpenseCategoryId", 0);
            categoryName = data.getStringExtra("ExpenseCategoryName");
            tv_input_category.setText(categoryName);
        } else if (requestCode == 607) {
            shopId = data.getIntExtra("shopId", 0);
            shopName = data.getStringExtra("shopName");
            tv_input_shop.setText(shopName);
        }
    }
}
