/*
 * Settings screen that shows the app version, opens the about page, opens the dialer with the
 * support number, and logs out after a confirmation dialog. setContentLayout inflates the layout
 * and loads the font. initView binds views and click listeners and applies that font.
 * dealLogicAfterInitView fills in the version and installs a pull handler, using views that
 * initView must already have found. Taps arrive in onClickEvent, which dispatches on the view id.
 * Confirming logout clears stored preferences and restarts the app at the splash screen in a fresh
 * task.
 */
package com.lanbevio.yinyu.activity.More;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.activity.SplashActivity;
import com.lanbevio.yinyu.utili.AppUtils;
import com.lanbevio.yinyu.utili.CustomDialog;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.SPUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

/**
 * Description: 设置
 */
public class SettingActivity extends BaseActivity{
    ImageView iv_back;
    TextView tv_title;
    LinearLayout ll_version;
    TextView tv_version;
    TextView tv_about;
    LinearLayout ll_about;
    TextView tv_contact_us;
    LinearLayout ll_contact_us;
    TextView tv_mobile;
    Button btn_logout;
    TextView tv_judge;
    LinearLayout ll_judge;
    TextView tv_input_version;

    //字体
    Typeface tf;
    PtrClassicFrameLayout ptr;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_setting);
        // Loaded once here and applied to most text views in initView, so this must run before
        // initView or tf is still null when it is applied.
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
    }

    @Override
    public void initView() {
        iv_back= (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title= (TextView) findViewById(R.id.tv_title);
        // The title uses heiti, an inherited typeface field, instead of the font loaded in
        // setContentLayout.
        tv_title.setTypeface(heiti);
        tv_about= (TextView) findViewById(R.id.tv_about);
        tv_about.setTypeface(tf);
        tv_judge= (TextView) findViewById(R.id.tv_judge);
        tv_judge.setTypeface(tf);
        tv_version= (TextView) findViewById(R.id.tv_version);
        tv_version.setTypeface(tf);
        tv_contact_us= (TextView) findViewById(R.id.tv_contact_us);
        tv_contact_us.setTypeface(tf);
        tv_mobile= (TextView) findViewById(R.id.tv_mobile);
        tv_mobile.setTypeface(tf);
        // Only the number text gets a listener, not its row ll_contact_us, so taps elsewhere in
        // the contact row do nothing.
        tv_mobile.setOnClickListener(this);
        tv_input_version= (TextView) findViewById(R.id.tv_input_version);
        tv_input_version.setTypeface(tf);
        ll_about= (LinearLayout) findViewById(R.id.ll_about);
        ll_about.setOnClickListener(this);
        ll_judge= (LinearLayout) findViewById(R.id.ll_judge);
        ll_judge.setOnClickListener(this);
        ll_version= (LinearLayout) findViewById(R.id.ll_version);
        ll_contact_us= (LinearLayout) findViewById(R.id.ll_contact_us);
        btn_logout= (Button) findViewById(R.id.btn_logout);
        btn_logout.setOnClickListener(this);
        ptr= (PtrClassicFrameLayout) findViewById(R.id.ptr);
    }
    @Override
    public void dealLogicBeforeInitView() {


    }
    @Override
    public void dealLogicAfterInitView() {
        String version= AppUtils.getVersionName(mContext);
        tv_input_version.setText(version);
        // Hides the rating row, so the R.id.ll_judge branch of onClickEvent runs only if the row
        // is made visible again.
        ll_judge.setVisibility(View.GONE);
        // Turns pull-to-refresh and pull-to-load into a no-op bounce. Each check hides the header
        // or footer and ends any refresh, then lets the library decide whether the content can be
        // dragged. Each begin callback completes at once, so a pull gives only the elastic drag,
        // with no indicator and no loading.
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
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_about:
                startActivity(new Intent(mContext,AboutUsActivity.class));
                break;
            case R.id.ll_judge:
                showToast("评价银鱼");
                break;
            case R.id.tv_mobile:
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+getResources().getString(R.string.contact_phone1))));
                break;
            case R.id.btn_logout:
                popLogout();
                break;
        }
    }
    private void popLogout() {
        //初始化Dialog
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setMessage("确认退出吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int which) {
                        // 清除本地数据并返回启动页
                        SPUtils.clear(mContext);
                        Intent intent = new Intent(mContext, SplashActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity in the current
                        // task. Back from the splash screen therefore cannot return to a screen
                        // that still shows the cleared session.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        di.dismiss();
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int which) {
                        di.dismiss();
                    }
                });
        builder.create().show();
    }
}
