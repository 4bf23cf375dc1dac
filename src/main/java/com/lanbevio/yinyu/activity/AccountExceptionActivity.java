/*
 * Shows an account-exception screen whose title may be replaced by the launching intent and whose
 * phone number opens the dialer. BaseActivity calls the steps in order: layout and binding, then
 * the font load, then styling, then the intent check.
 */
package com.lanbevio.yinyu.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.utili.FontUtils;

public class AccountExceptionActivity extends BaseActivity {
    /**
     * Hides BaseActivity's tf; dealLogicBeforeInitView fills it before initView uses it.
     */
    Typeface tf;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_contact_us)
    TextView tv_contact_us;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @Override
    public void setContentLayout() {
        this.setContentView(R.layout.activity_account_exception);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf = FontUtils.GetFontType(this,"founder_lantingxihei.ttf");
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        tv_contact_us.setTypeface(tf);
        tv_phone.setTypeface(tf);
        tv_wechat.setTypeface(tf);
        tv_company.setTypeface(tf);

    }

    @Override
    public void dealLogicAfterInitView() {
        Intent intent =getIntent();
        if(intent.getSerializableExtra("info")!=null)
        {
            // The "info" extra must be a String, or this cast throws ClassCastException.
            tv_title.setText((String)intent.getSerializableExtra("info"));
        }
    }

    @Override
    @OnClick({R.id.tv_phone})
    public void onClickEvent(View v) {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        startActivity(new Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:"+getResources().getString(R.string.contact_phone1))));
    }
}
