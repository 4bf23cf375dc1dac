/*
 * Shows one employee's details, fetched by the id passed in the intent. onResume and
 * pull-to-refresh both call getEmployeeId. On a reply with Code 0 it fills the text views and
 * avatar, stores the reply for the edit screen, and then chains to getMemberById. getMemberById
 * rebuilds the authority list from the member reply's categories. Unbinding asks for confirmation
 * in a dialog, posts the employee id with the member id read from preferences, and closes the
 * screen when the reply has Code 0. Every request shares the employeeId field as its id.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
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
import com.lanbevio.yinyu.adapter.EmployeeAuthorityAdapter;
import com.lanbevio.yinyu.entity.AuthorityBean;
import com.lanbevio.yinyu.entity.AuthorityCategoryBean;
import com.lanbevio.yinyu.entity.EmployeeBean;
import com.lanbevio.yinyu.entity.MemberInfo;
import com.lanbevio.yinyu.utili.CropSquareTransform;
import com.lanbevio.yinyu.utili.CustomDialog;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.utili.ToastUtils;
import com.lanbevio.yinyu.utili.XCRoundImageView;
import com.lanbevio.yinyu.widgets.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmployeeDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back; // 返回
    @BindView(R.id.iv_edit)
    ImageView iv_edit; // 编辑

    @BindView(R.id.srl)
    SwipeRefreshLayout srl; // 下拉刷新
    @BindView(R.id.tv_cname)
    TextView tv_cname; // 员工姓名标题

    @BindView(R.id.tv_name)
    TextView tv_name; // 员工姓名
    @BindView(R.id.item_name)
    TextView item_name; // 员工姓名数据
    @BindView(R.id.xiv_avatar)
    XCRoundImageView xiv_avatar; // 头像

    @BindView(R.id.tv_create)
    TextView tv_create; // 注册时间
    @BindView(R.id.item_create)
    TextView item_create; // 注册时间数据
    @BindView(R.id.tv_shop)
    TextView tv_shop; // 门店
    @BindView(R.id.item_shop)
    TextView item_shop; // 门店数据
    @BindView(R.id.tv_mobile)
    TextView tv_mobile; // 手机号码
    @BindView(R.id.item_mobile)
    TextView item_mobile; // 手机号码数据
    @BindView(R.id.tv_sex)
    TextView tv_sex; // 性别
    @BindView(R.id.item_sex)
    TextView item_sex; // 性别数据
    @BindView(R.id.tv_status)
    TextView tv_status; // 状态
    @BindView(R.id.item_status)
    TextView item_status; // 状态数据
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.item_amount)
    TextView item_amount;

    @BindView(R.id.tv_auth)
    TextView tv_auth; // 权限管理
    @BindView(R.id.mlv)
    MyListView mlv; // 权限列表
    @BindView(R.id.tv_untie)
    TextView tv_untie; // 解除绑定

    /**
     * Shared typeface loaded before initView and applied to every label and value text view there.
     */
    private Typeface tf;
    /**
     * Read from the "employeeId" extra and 0 when that extra is absent; all three requests send it
     * as "id".
     */
    private int employeeId; // 员工ID
    /**
     * Read from preferences with a default of 0; the cast assumes the stored value is an Integer.
     * It is sent only with the unbind request.
     */
    private int memberId; // 会员ID
    /**
     * Null until a detail request returns Code 0, so tapping edit before then passes a null
     * "employee" extra.
     */
    private EmployeeBean employeeBean;
    private EmployeeAuthorityAdapter authorityAdapter;
    /**
     * One list reused for the screen's lifetime; it is cleared only when a member reply has Code
     * 0.
     */
    private List<AuthorityBean> authorityBeanList = new ArrayList<>();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_employee_detail);
        // Binding runs after setContentView because ButterKnife looks up the annotated views in
        // the content just set.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf = getLantingXihei();
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
    }

    @Override
    public void initView() {
        tv_cname.setTypeface(tf);
        tv_name.setTypeface(tf);
        item_name.setTypeface(tf);
        tv_create.setTypeface(tf);
        item_create.setTypeface(tf);
        tv_shop.setTypeface(tf);
        item_shop.setTypeface(tf);
        tv_mobile.setTypeface(tf);
        item_mobile.setTypeface(tf);
        tv_sex.setTypeface(tf);
        item_sex.setTypeface(tf);
        tv_status.setTypeface(tf);
        item_status.setTypeface(tf);
        tv_amount.setTypeface(tf);
        item_amount.setTypeface(tf);
        tv_auth.setTypeface(tf);
        tv_untie.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Defaults to 0 when the launching intent has no "employeeId" extra.
        employeeId = getIntent().getIntExtra("employeeId", 0);

        // A pull re-runs the whole detail fetch, which also reloads the authority list when it
        // succeeds.
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getEmployeeId();
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_edit, R.id.item_mobile, R.id.tv_untie})
    public void onClickEvent(View v) {
        // One handler serves the four views listed in @OnClick and chooses by view id.
        switch (v.getId()) {
            case R.id.iv_back: // 返回
                finish();
                break;
            case R.id.iv_edit: // 编辑
                Intent intent1 = new Intent(mContext, EmployeeEditActivity.class);
                intent1.putExtra("employee", employeeBean);
                startActivity(intent1);
                break;
            case R.id.item_mobile: // 拨打电话
                // The number is taken from the displayed text, trimmed; an empty value means no
                // intent is started. ACTION_DIAL opens the dialer with the number filled in but
                // places no call.
                String phone = item_mobile.getText().toString().trim();
                if (!phone.isEmpty()) {
                    Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent2);
                }
                break;
            case R.id.tv_untie: // 解除绑定
                isUntieMsg();
                break;
        }
    }

    private void isUntieMsg() { // 提示是否解除绑定
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确定解除绑定?");
        builder.setTitle("提示");
        builder.create();
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Untie only starts the request; the dialog closes at once, while the progress
                // dialog stays until a reply or an error arrives.
                Untie();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        CustomDialog dialog = builder.create();
        // Cancelable, so the back key closes the dialog without unbinding.
        dialog.setCancelable(true);
        dialog.show();
    }

    private void Untie() { // 解除绑定
        // The progress dialog shown here is dismissed in both the error and response callbacks.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // Sends the employee id of the intent together with the member id read from preferences.
        map.put("id", String.valueOf(employeeId));
        map.put("memberId", String.valueOf(memberId));
        // The reply is parsed as an EmployeeBean, and only its Code is checked.
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/RelieveSalesman", map, new MyResultCallback<EmployeeBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("解绑失败,请重试");
                dismissProgressDialog();
            }

            @Override
            public void onResponse(EmployeeBean employeeBean) {
                dismissProgressDialog();
                Log.i(className, employeeBean.toString());
                // Code 0 closes this screen; any other code shows a toast and leaves the screen
                // open so the user can retry.
                if (employeeBean.Code == 0) {
                    showToast("解绑成功");
                    finish();
                } else {
                    showToast("解绑失败,请重试");
                }
            }
        });
    }

    private void getEmployeeId() {
        // The refresh spinner is stopped as soon as the request is sent, not when the reply
        // arrives.
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(employeeId));

        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetSalesmanById", map, new MyResultCallback<EmployeeBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a failed request the views keep whatever the last successful load put in
                // them.
                dismissProgressDialog();
                showToast("服务器异常");
            }

            @Override
            public void onResponse(final EmployeeBean model) {
                dismissProgressDialog();
                Log.i(className, model.toString());

                if (model.Code == 0) {
                    // Stored only on Code 0; edit reads this field.
                    employeeBean = model;

                    tv_cname.setText(model.UserName);
                    item_name.setText(model.UserName);

                    item_create.setText(model.AddTime);
                    item_shop.setText(model.ShopName);
                    item_mobile.setText(model.Phone);

                    // Only 1 shows as male; any other value, including 0, shows as female. Status
                    // follows the same rule: 1 shows as normal, anything else as suspended.
                    if (model.Gender == 1) {
                        item_sex.setText("男");
                    } else {
                        item_sex.setText("女");
                    }

                    if (model.Status == 1) {
                        item_status.setText("正常");
                    } else {
                        item_status.setText("停用");
                    }

                    // HeadImage is a path appended to the image host. When it is empty, the
                    // bundled no_image resource is shown instead, with the same square crop.
                    if (!TextUtils.isEmpty(model.HeadImage)) {
                        Picasso.with(mContext).load("http://image.example" + model.HeadImage).placeholder(R.mipmap.no_image).transform(new CropSquareTransform()).into(xiv_avatar);
                    } else {
                        Picasso.with(mContext).load(R.mipmap.no_image).transform(new CropSquareTransform()).into(xiv_avatar);
                    }

                    // 设置图片点击查看大图
                    if (!TextUtils.isEmpty(model.HeadImage)) {
                        // The listener is set only when there is an image. It sends a one-item URL
                        // list as the serializable "PhotoViewList" extra.
                        xiv_avatar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<String> list = new ArrayList<>();
                                list.add("http://image.example" + model.HeadImage);
                                Intent intent = new Intent(mContext, ImageViewActivity.class);
                                intent.putExtra("PhotoViewList", (Serializable) list);
                                startActivity(intent);
                            }
                        });
                    }

                    // Called only after a Code 0 detail reply, so the authority list never loads
                    // on its own.
                    getMemberById();

                } else {
                    showToast("获取员工详情失败,请重试");
                }
            }
        });
    }

    private void getMemberById() {
        Map<String, String> map = new HashMap<>();
        // The member lookup also sends the employee's id, not memberId.
        map.put("id", String.valueOf(employeeId));
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetMemberById", map, new MyResultCallback<MemberInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure only a toast is shown; the authority list and its adapter stay as
                // they were.
                ToastUtils.showShortToast(mContext, "服务器异常");
            }

            @Override
            public void onResponse(MemberInfo model) {
                // With Code 0, AuthorityCategory must be non-null, or the loop throws. Each
                // category becomes an AuthorityBean with only CategoryName set. With any other
                // code the old entries are kept.
                if (model.Code == 0) {
                    authorityBeanList.clear();
                    for (AuthorityCategoryBean authorityCategoryBean : model.AuthorityCategory) {
                        AuthorityBean bean = new AuthorityBean();
                        bean.CategoryName = authorityCategoryBean.MemberCategoryName;
                        authorityBeanList.add(bean);
                    }
                }
                // A new adapter is built and set on every reply, even one with a nonzero Code,
                // instead of refreshing the existing one.
                authorityAdapter = new EmployeeAuthorityAdapter(mContext, authorityBeanList);
                mlv.setAdapter(authorityAdapter);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getEmployeeId();
    }
}
