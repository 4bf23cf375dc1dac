/*
 * Shows one expense, passed as the "ExpenseBean" extra, and offers editing and deletion. Edit
 * opens ExpenseEditActivity with request code 303, and a bean returned from it replaces the one
 * shown and refills the five value fields. Delete first asks for confirmation in a CustomDialog.
 * It then posts the expense Id and stored member id, and finishes the activity when the response
 * code is 0. Users whose vipStatus is not 1 also get a banner ad in flContainer.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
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
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.ExpenseBean;
import com.lanbevio.yinyu.utili.CustomDialog;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class ExpenseDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.item_shop)
    TextView item_shop;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.item_type)
    TextView item_type;
    @BindView(R.id.tv_expense)
    TextView tv_expense;
    @BindView(R.id.item_expense)
    TextView item_expense;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.item_date)
    TextView item_date;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.item_remark)
    TextView item_remark;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;

    /**
     * Member id read through SPUtils under "MemberId" (0 when absent); it is sent with the delete
     * request.
     */
    private int memberId;
    private int expenseId;
    private Typeface tf;
    /**
     * Expense on display. It is replaced by the bean the edit screen returns, and its Id
     * identifies which expense to delete.
     */
    private ExpenseBean expenseBean;
    private AdcdnBannerView adcdnBannerView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_expense_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf = getLantingXihei();
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        // flContainer must already be bound by setContentLayout; any vipStatus other than 1 shows
        // the ad container, and exactly 1 hides it.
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
        tv_shop.setTypeface(tf);
        item_shop.setTypeface(tf);
        tv_type.setTypeface(tf);
        item_type.setTypeface(tf);
        tv_expense.setTypeface(tf);
        item_expense.setTypeface(tf);
        tv_date.setTypeface(tf);
        item_date.setTypeface(tf);
        tv_remark.setTypeface(tf);
        item_remark.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        expenseBean = (ExpenseBean) getIntent().getSerializableExtra("ExpenseBean");
        // With no extra, the value views keep whatever text the layout gives them.
        if (expenseBean != null) {
            item_shop.setText(expenseBean.ShopName);
            item_type.setText(expenseBean.CategoryName);
            item_expense.setText(expenseBean.Price);
            item_date.setText(expenseBean.AddTime);
            item_remark.setText(expenseBean.Remark);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.iv_edit})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                // The current bean is forwarded for editing, and the reply comes back in
                // onActivityResult under request code 303.
                Intent intent = new Intent(mContext, ExpenseEditActivity.class);
                intent.putExtra("ExpenseBean", expenseBean);
                startActivityForResult(intent, 303);
                break;
            case R.id.iv_delete:
                delete();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying data under 303 is accepted, whatever its resultCode. The data is
        // expected to hold an "ExpenseBean" extra, which is copied into the same five views used
        // on start.
        if (requestCode == 303 && data != null) {
            expenseBean = (ExpenseBean) data.getSerializableExtra("ExpenseBean");
            item_shop.setText(expenseBean.ShopName);
            item_type.setText(expenseBean.CategoryName);
            item_expense.setText(expenseBean.Price);
            item_date.setText(expenseBean.AddTime);
            item_remark.setText(expenseBean.Remark);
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

    /**
     * 删除操作
     */
    private void delete() {
        // Only the positive button calls deleteExpense; both buttons dismiss the dialog, and
        // setCancelable(true) lets the back key close it without deleting anything.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确定删除?");
        builder.setTitle("提示");
        builder.create();
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteExpense();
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

    /**
     * Does not ask for confirmation itself; in this code it is reached only through the dialog's
     * positive button.
     */
    private void deleteExpense() {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(expenseBean.Id));
        params.put("memberId", String.valueOf(memberId));

        // On code 0 the activity finishes without setting a result; other codes show a toast and
        // leave the detail on screen.
        OkHttpClientManager.postAsyn("http://appservice.ledger.example/AppService.svc/DeleteExpense", params, new MyResultCallback<Code>() {

            @Override
            public void onError(Request request, Exception e) {
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Code o) {
                dismissProgressDialog();
                Log.i(className, o.toString());
                if (o.Code == 0) {
                    showToast("删除成功");
                    finish();
                } else {
                    showToast("删除失败,请重试");
                }
            }
        });
    }
}
