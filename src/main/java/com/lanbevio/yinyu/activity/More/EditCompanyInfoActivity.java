/*
 * Lets the member edit the company name, phone and address. Unlike the other screens, it finds its
 * views by hand in initView and registers the activity itself as their click listener. After setup
 * it reads the member id, loads the current company record into the three edit fields, and
 * installs a pull handler that only bounces. Tapping save checks the fields and posts them; a
 * reply Code of 0 closes the screen.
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
import com.lanbevio.yinyu.entity.Company;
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

// 编辑公司信息界面
public class EditCompanyInfoActivity extends BaseActivity {

    /**
     * Loaded in setContentLayout and applied in initView. heiti, used for the title, is inherited
     * from the base class.
     */
    Typeface tf;

    TextView tv_title ;
    TextView tv_name ;
    EditText et_name ;
    TextView tv_phone ;
    EditText et_phone ;
    TextView tv_address ;
    EditText et_address ;
    ImageView iv_back ;
    ImageView iv_save ;
    PtrClassicFrameLayout ptr ;

    /**
     * Stays 0 until dealLogicAfterInitView reads preferences; 0 means there is no logged-in
     * member.
     */
    private int memberId = 0;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_company_info_edit);
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // The activity itself listens to both icons, and onClickEvent tells them apart by view id.
        iv_back.setOnClickListener(this);
        iv_save = (ImageView) findViewById(R.id.iv_save);
        iv_save.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setTypeface(tf);
        et_name = (EditText) findViewById(R.id.et_name);
        et_name.setTypeface(tf);

        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_phone.setTypeface(tf);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_phone.setTypeface(tf);

        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_address.setTypeface(tf);
        et_address = (EditText) findViewById(R.id.et_address);
        et_address.setTypeface(tf);

        ptr = (PtrClassicFrameLayout) findViewById(R.id.ptr);
    }

    @Override
    public void dealLogicAfterInitView() {
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        // Prefills the edit fields with the stored record so the user edits the current values. It
        // needs initView to have found et_name and the other fields first.
        getCompanyInfo();

        // Same bounce-only handler as on the info screen: header and footer are hidden and every
        // pull completes at once, without reloading.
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

    @Override
    public void onClickEvent(View v) {
        // Ids other than back and save are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                saveCompany();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // There is no refetch here, so text typed into the fields survives pausing and resuming.
        super.onResume();
    }

    /**
     * Checks the fields in order and stops at the first empty one. Trimming means input of only
     * spaces counts as empty; for example, "  " as the name shows the company-name prompt.
     */
    private void saveCompany() {
        String companyName = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        if (companyName.isEmpty()) {
            showToast("请输入公司名称");
            return;
        }
        if (phone.isEmpty()) {
            showToast("请输入联系方式");
            return;
        }
        if (address.isEmpty()) {
            showToast("请输入公司地址");
            return;
        }
        // The dialog shown here is dismissed by both the error path and the response path.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        // The trimmed values are sent, so leading or trailing spaces never reach the service.
        params.put("memberId", String.valueOf(memberId));
        params.put("companyName", companyName);
        params.put("phone", phone);
        params.put("address", address);
        String url = "http://appservice.example/AppService.svc/SolveComPany";
        OkHttpClientManager.postAsyn(url, params, new MyResultCallback<Company>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("修改失败,请重试");
            }

            @Override
            public void onResponse(Company response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // Only Code 0 counts as success and closes the screen. Any other code keeps the
                // user's edits in place so they can try again.
                if (response.Code == 0) {
                    showToast("修改成功");
                    finish();
                } else {
                    showToast("修改失败,请重试");
                }
            }
        });
    }

    /**
     * Same flow as on the info screen, but the reply fills editable fields. With memberId 0 it
     * clears preferences and opens login before any request is made.
     */
    private void getCompanyInfo() {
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
                    et_name.setText(response.CompanyName);
                    et_phone.setText(response.Phone);
                    et_address.setText(response.Address);
                }
            }
        });
    }
}
