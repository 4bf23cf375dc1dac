/*
 * Shows the company record of the logged-in member and lets users whose role is not 2 open the
 * edit screen. The member id and role come from SPUtils. getCompanyInfo posts the id to the
 * service and, when the reply's Code is 0, fills the name, phone and address views. It runs once
 * after the views are set up and again in every onResume, so returning from
 * EditCompanyInfoActivity shows the saved values. The pull-to-refresh layout is set up so a pull
 * only bounces back and never reloads.
 */
package com.lanbevio.yinyu.activity.More;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.activity.LoginActivity;
import com.lanbevio.yinyu.entity.Company;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

// 公司信息界面
public class CompanyInfoActivity extends BaseActivity {


    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_input_phone)
    TextView tv_input_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_input_address)
    TextView tv_input_address;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;

    /**
     * Filled by dealLogicBeforeInitView and applied to the labels in initView.
     */
    Typeface tf;

    // 角色
    private int Role;
    private int memberId;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_company_info);
        // Binds the annotated fields right after the layout is set, so the later hooks can use
        // them.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf = getLantingXihei();
    }

    @Override
    public void initView() {
        tv_phone.setTypeface(tf);
        tv_name.setTypeface(tf);
        tv_input_phone.setTypeface(tf);
        tv_address.setTypeface(tf);
        tv_input_address.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Both values default to 0 when absent from preferences. A memberId of 0 makes
        // getCompanyInfo send the user to login instead of calling the service.
        Role = (int) SPUtils.get(mContext, "Role", 0);
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        if (Role == 2) {
            // 角色为2时不能编辑
            iv_edit.setVisibility(View.GONE);
        }

        // 获取公司信息
        getCompanyInfo();

        // Each check hides the header or footer and ends any refresh at once, and the begin
        // callbacks also complete immediately. A pull therefore only gives an elastic bounce, with
        // no indicator and no reload. The return value still tells the layout whether the content
        // is at its edge.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content,
                                              View footer) {
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame,
                        content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {
                header.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_edit})
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                startActivity(new Intent(mContext, EditCompanyInfoActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Example: memberId 42 posts memberId="42". A reply with Code 0 overwrites the three value
     * views, any other Code leaves them unchanged, and a network error shows a toast.
     */
    private void getCompanyInfo() {
        // Treats a missing id as a lost session: preferences are wiped, the login screen is
        // started, and no request is sent.
        if (memberId == 0) {
            showToast("获取用户信息失败,请重新登陆");
            Intent intent = new Intent(mContext, LoginActivity.class);
            SPUtils.clear(mContext);
            startActivity(intent);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        String url = "http://appservice.example/AppService.svc/GetCompanyByMemberId";
        OkHttpClientManager.postAsyn(url, params, new MyResultCallback<Company>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("服务器开小差了");
            }

            @Override
            public void onResponse(Company response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                if (response.Code == 0) {
                    tv_name.setText(response.CompanyName);
                    tv_input_phone.setText(response.Phone);
                    tv_input_address.setText(response.Address);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches so that changes saved on the edit screen appear when this screen returns to
        // the foreground.
        getCompanyInfo();
    }
}
