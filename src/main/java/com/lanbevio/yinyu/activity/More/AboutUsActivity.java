/*
 * Shows the app name, the installed version and a support phone number, and opens the dialer with
 * that number when it is tapped; the back arrow closes the screen.
 */
package com.lanbevio.yinyu.activity.More;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.utili.AppUtils;

/**
 * Description: 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    TextView tv_title;
    TextView tv_name;
    TextView tv_version;
    TextView tv_contact;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setTypeface(heiti);
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_version.setTypeface(tf);
        tv_contact = (TextView) findViewById(R.id.tv_contact);
        tv_contact.setTypeface(tf);
        tv_contact.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        tv_name.setText(R.string.app_name);
        // The version text is read through AppUtils rather than being written into the layout.
        tv_version.setText("版本 " + AppUtils.getVersionName(mContext));
        // The same contact_phone1 string is used here and in the dial intent, so changing the
        // resource updates both.
        tv_contact.setText("客服电话 " + getResources().getString(R.string.contact_phone1));
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_contact:
                // ACTION_DIAL only opens the dialer with the number filled in and leaves placing
                // the call to the user, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.contact_phone1))));
                break;
        }
    }
}
