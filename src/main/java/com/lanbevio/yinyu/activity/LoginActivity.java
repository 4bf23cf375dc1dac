/*
 * Logs a member in with phone and password using two requests. Login checks the credentials and
 * account status, then GetMemberById fetches the member's profile, which is written to shared
 * preferences before MainActivity starts. A progress dialog opens before the first request and is
 * closed on every exit path: an error, a nonzero code, a disabled account or the end of the second
 * request. A stopped account goes to AccountExceptionActivity instead of the main screen. The
 * forgot-password link opens FindPasswordActivity.
 */
package com.lanbevio.yinyu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.entity.AuthorityCategoryBean;
import com.lanbevio.yinyu.entity.Login;
import com.lanbevio.yinyu.entity.MemberInfo;
import com.lanbevio.yinyu.utili.ExitManager;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：手机号和密码登录，保存会员信息后进入主页
 */
public class LoginActivity extends BaseActivity {
    private EditText et_phone, et_password;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_phone.setTypeface(tf);
        et_password = (EditText) findViewById(R.id.et_password);
        et_password.setTypeface(tf);
        ((TextView) findViewById(R.id.tv_title)).setTypeface(heiti);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(mContext, FindPasswordActivity.class));
                break;
        }
    }

    private void login() {
        // Both fields are trimmed, so input of only spaces counts as empty and is rejected below.
        String phone = et_phone.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (phone.isEmpty() || password.isEmpty()) {
            showToast("请输入手机号和密码");
            return;
        }
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/Login", params, new MyResultCallback<LoginReply>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("服务器异常");
            }

            @Override
            public void onResponse(LoginReply login) {
                // Code is the request result and Status is the account's state; only Code 0 with
                // Status 1 goes on to fetch the profile.
                if (login.Code != 0) {
                    dismissProgressDialog();
                    showToast(login.Message);
                } else if (login.Status != 1) {
                    dismissProgressDialog();
                    startActivity(new Intent(mContext, AccountExceptionActivity.class).putExtra("info", "账号已停用"));
                } else {
                    // The progress dialog stays open across the second request and is closed in
                    // its callbacks.
                    getMemberById(login.Id);
                }
            }
        });
    }

    //获取会员信息并保存
    private void getMemberById(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        OkHttpClientManager.postAsyn("http://api.example/AppService.svc/GetMemberById", params, new MyResultCallback<MemberInfo>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("服务器异常");
            }

            @Override
            public void onResponse(MemberInfo m) {
                dismissProgressDialog();
                if (m.Code != 0) {
                    showToast("获取用户信息失败");
                    return;
                }
                // A member with ParentId 0 gets role 1; any other ParentId gives role 2, which the
                // block below treats as an employee.
                int role = m.ParentId == 0 ? 1 : 2;
                // Every profile value is stored before MainActivity is started, so the values are
                // in place when the next screen opens.
                SPUtils.put(mContext, "MemberId", m.Id);
                SPUtils.put(mContext, "Role", role);
                SPUtils.put(mContext, "MemberName", m.UserName);
                SPUtils.put(mContext, "Mobile", m.Phone);
                SPUtils.put(mContext, "MemberGender", m.Gender);
                SPUtils.put(mContext, "HeadImage", m.HeadImage);
                SPUtils.put(mContext, "Status", m.Status);
                SPUtils.put(mContext, "VipStatus", m.VipStatus);
                SPUtils.put(mContext, "Expire", m.ExpireDate);
                SPUtils.put(mContext, "EmployeeShopId", m.ShopId);
                SPUtils.put(mContext, "MemberShopName", m.ShopName);
                //员工：销货单按本人筛选；权限id存为 ",3,7,"
                if (role == 2) {
                    SPUtils.put(mContext, "employeeId", m.Id);
                    SPUtils.put(mContext, "employeeName", m.UserName);
                }
                // Builds a list of ids wrapped in commas: ids 3 and 7 give ",3,7,", and no
                // categories give ",". Because both ends are wrapped, a search for ",3," matches
                // id 3 but not 13 or 33.
                String ids = ",";
                for (AuthorityCategoryBean a : m.AuthorityCategory) {
                    ids += a.AuthorityCategoryId + ",";
                }
                SPUtils.put(mContext, "AuthorityIds", ids);
                // MainActivity is started before ExitManager's finishAll is called, so a new
                // screen is already on its way when the earlier ones are finished.
                startActivity(new Intent(mContext, MainActivity.class));
                ExitManager.getInstance().finishAll();
            }
        });
    }

    //登录结果，失败时带服务器的提示
    static class LoginReply extends Login {
        String Message;
    }
}
