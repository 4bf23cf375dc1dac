/*
 * Shows the recommendation code stored under the preference key "RecommendCode", which defaults to
 * empty, in tv_recommend. It applies fonts to the labels, and the back button closes the screen.
 */
package com.lanbevio.yinyu.activity.More;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.SPUtils;

public class RecommendActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_recommend)
    TextView tv_recommend;
    @BindView(R.id.tv_mine_recommend)
    TextView tv_mine_recommend;
    @BindView(R.id.tv_share)
    TextView tv_share;
    Typeface tf;
    private String recommend;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_recommend);
        // Only the light font is loaded here. The heiti applied in initView is not declared in
        // this class.
        tf= FontUtils.GetFontType(this,"founder_lantingxihei.ttf");
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        tv_recommend.setTypeface(tf);
        tv_mine_recommend.setTypeface(tf);
        tv_share.setTypeface(tf);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // The stored value is cast to String, so that key must hold a String.
        recommend = (String) SPUtils.get(mContext,"RecommendCode","");
        tv_recommend.setText(recommend);
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClickEvent(View v) {
        // iv_back is the only id that reaches here, so no other click has any effect.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
