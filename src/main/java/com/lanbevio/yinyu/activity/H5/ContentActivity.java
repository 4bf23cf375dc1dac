/*
 * Shows a web page in the app. It reads the "url" and "title" extras from the launching intent,
 * puts the title in the header and loads the url into the progress web view. The back image closes
 * the screen.
 */
package com.lanbevio.yinyu.activity.H5;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.widgets.ProgressWebView;

public class ContentActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.wv)
    ProgressWebView wv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_content);
        // Binding must follow setContentView, because it looks up the ids in the layout that has
        // just been inflated.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        tv_title.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        tv_title.setText(title);
        // This sits here rather than in initView because both the bound views and the intent
        // extras are needed.
        wv.loadUrl(url);

    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClickEvent(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
}
