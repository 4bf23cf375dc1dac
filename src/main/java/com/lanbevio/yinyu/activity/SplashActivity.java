/*
 * Chooses the first real screen from the saved login and starts it, then calls
 * ExitManager.finishAll and finishes itself.
 */
package com.lanbevio.yinyu.activity;

import android.content.Intent;
import android.view.View;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.utili.ExitManager;
import com.lanbevio.yinyu.utili.SPUtils;

/**
 * 启动页：已登录进入主页，否则进入登录页；并关闭其下的页面（退出登录后主页仍在）
 */
public class SplashActivity extends BaseActivity {
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void dealLogicAfterInitView() {
        // Both values are read with a default of 0, so a fresh install counts as logged out. The
        // int casts expect both keys to have been stored as ints.
        int memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        int role = (int) SPUtils.get(mContext, "Role", 0);
        // Only roles 1 and 2 count as logged in. For example, MemberId 12 with Role 3 goes to
        // LoginActivity.
        boolean login = memberId != 0 && (role == 1 || role == 2);
        startActivity(new Intent(mContext, login ? MainActivity.class : LoginActivity.class));
        ExitManager.getInstance().finishAll();
        finish();
    }

    @Override
    public void onClickEvent(View view) {
    }
}
