/*
 * Lets the signed-in member change their password. initView finds each view by hand, sets fonts,
 * and registers the activity as the click listener for back and save. onClickEvent sends save to
 * updatePassword, which checks the three fields locally and then posts memberId, old and new
 * password to the edit service. If memberId is 0, it clears all saved preferences and opens
 * LoginActivity instead of sending. A response Code of 0 closes the screen; any other code or an
 * error shows a failure toast and keeps it open.
 */
package com.lanbevio.yinyu.activity.More;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.activity.LoginActivity;
import com.lanbevio.yinyu.entity.Password;
import com.lanbevio.yinyu.utili.FontUtils;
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
  密码修改页面
 */
public class PasswordUpdateActivity extends BaseActivity {

    ImageView iv_back;
    ImageView iv_save;
    TextView tv_title;
    TextView tv_new_psd;
    TextView tv_old_psd;
    TextView tv_re_psd;
    EditText et_new_psd;
    EditText et_old_psd;
    EditText et_re_psd;
    /**
     * Pull-to-refresh frame whose handler, set in dealLogicAfterInitView, ends every pull at once.
     */
    PtrClassicFrameLayout ptr;//刷新

    Typeface tf;
    /**
     * Read from the "MemberId" preference after the views exist; 0 means no saved member and makes
     * updatePassword send the user to log in.
     */
    private int memberId;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_password_update);
        // tf must exist before initView applies it to the labels and inputs, so it is loaded right
        // after the layout is set.
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_save = (ImageView) findViewById(R.id.iv_save);
        iv_save.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        tv_old_psd = (TextView) findViewById(R.id.tv_old_psd);
        tv_old_psd.setTypeface(tf);
        tv_new_psd = (TextView) findViewById(R.id.tv_new_psd);
        tv_new_psd.setTypeface(tf);
        tv_re_psd = (TextView) findViewById(R.id.tv_re_psd);
        tv_re_psd.setTypeface(tf);
        et_old_psd = (EditText) findViewById(R.id.et_old_psd);
        et_old_psd.setTypeface(tf);
        et_new_psd = (EditText) findViewById(R.id.et_new_psd);
        et_new_psd.setTypeface(tf);
        et_re_psd = (EditText) findViewById(R.id.et_re_psd);
        et_re_psd.setTypeface(tf);

        ptr = (PtrClassicFrameLayout) findViewById(R.id.ptr);
    }

    @Override
    public void dealLogicAfterInitView() {
        memberId= (int) SPUtils.get(mContext,"MemberId",0);
        // Each callback hides the header or footer and calls refreshComplete at once, so pulling
        // only bounces the content and no refresh stays active.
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
        // Only back and save are handled here; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                updatePassword();
                break;
        }
    }

    /**
     * 修改密码
     */
    private void updatePassword() {
        // All three values are trimmed. Input of only spaces counts as empty, and surrounding
        // spaces are never sent.
        String old= et_old_psd.getText().toString().trim();
        String newp= et_new_psd.getText().toString().trim();
        String re= et_re_psd.getText().toString().trim();
        // With no member id, all preferences are wiped and the login screen opens. This activity
        // is not finished, so it stays behind the login screen.
        if(memberId==0){
            showToast("获取用户信息失败,请重新登陆");
            SPUtils.clear(mContext);
            startActivity(new Intent(mContext,LoginActivity.class));
            return;
        }
        // Checks run in order, and the first that fails shows its toast and stops. For example,
        // old "a1", new "abc" and repeat "abd" pass the empty checks but fail the match check.
        if(old.isEmpty()){
            showToast("请输入旧密码");
            return;
        }
        if(newp.isEmpty()){
            showToast("请输入新密码");
            return;
        }
        if(re.isEmpty()){
            showToast("再输入一次密码");
            return;
        }
        if(!newp.equals(re)){
            showToast("两次输入的密码不相同");
            return;
        }
        // The dialog is shown only after validation passes. Both callbacks dismiss it, so it never
        // stays up after the request ends.
        showProgressDialog();
        Map<String,String> params=new HashMap<>();
        params.put("memberId",String.valueOf(memberId));
        params.put("oldPwd",old);
        params.put("newPwd",newp);

        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/EditPassword", params, new MyResultCallback<Password>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("修改失败,请重试");
            }

            @Override
            public void onResponse(Password pwd) {
                dismissProgressDialog();
                Log.i(className,pwd.toString());
                // Only Code 0 counts as success; every other value gets the same retry toast as a
                // network error.
                if(pwd.Code==0){
                    showToast("修改成功");
                   finish();
                }else {
                    showToast("修改失败,请重试");
                }
            }
        });
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
