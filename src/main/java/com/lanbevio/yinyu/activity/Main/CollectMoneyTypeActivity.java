/*
 * Lets the user pick a payment-collection type and hands it back to the calling screen. Tapping a
 * row sets result code 1702, with the type id and name as extras, and closes the screen. The "all"
 * row (id 0) stays visible only when the caller passes isSearch true, so only a search caller can
 * get id 0. The isChoose extra is read but changes nothing on screen. The pull-to-refresh layout
 * gets a handler that ends each pull at once, so pulling never loads anything. Views are found by
 * hand in initView, and this activity is their click listener.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.utili.FontUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

public class CollectMoneyTypeActivity extends BaseActivity {

    TextView tv_title;

    ImageView iv_back;
    LinearLayout ll_others;
    LinearLayout ll_on_credit;
    LinearLayout ll_all;
    private PtrClassicFrameLayout ptr;

    TextView tv_others;
    TextView tv_on_credit;
    TextView tv_all;

    /**
     * This field hides the inherited tf. It is filled in dealLogicBeforeInitView from the bundled
     * font file.
     */
    Typeface tf;
    private boolean isChoose = false;
    private boolean isSearch = false;
    private String typeName;
    private int typeId;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_collect_money_type);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // initView applies this typeface to three labels, so it has to be loaded before initView
        // runs.
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        // The title uses the inherited heiti typeface, while the row labels use tf.
        tv_title.setTypeface(heiti);

        tv_others = (TextView) findViewById(R.id.tv_others);
        tv_others.setTypeface(tf);
        tv_on_credit = (TextView) findViewById(R.id.tv_on_credit);
        tv_on_credit.setTypeface(tf);
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_all.setTypeface(tf);
        ll_others = (LinearLayout) findViewById(R.id.ll_others);
        ll_others.setOnClickListener(this);
        ll_on_credit = (LinearLayout) findViewById(R.id.ll_on_credit);
        ll_on_credit.setOnClickListener(this);
        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        ll_all.setOnClickListener(this);

        ptr = (PtrClassicFrameLayout) findViewById(R.id.ptr);
    }

    @Override
    public void dealLogicAfterInitView() {
        Intent intent = getIntent();
        // If the extra is absent, getSerializableExtra returns null and the flag keeps its default
        // of false. Otherwise the Boolean is cast and unboxed.
        if (intent.getSerializableExtra("isChoose") != null) {
            isChoose = (boolean) intent.getSerializableExtra("isChoose");
        }
        if (intent.getSerializableExtra("isSearch") != null) {
            isSearch = (boolean) intent.getSerializableExtra("isSearch");
        }
        if (!isSearch) {
            // Hiding with GONE removes the "all" row from the layout, so its click case can no
            // longer fire.
            ll_all.setVisibility(View.GONE);
        }
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The footer is hidden and the pull is completed straight away, so a pull-up shows
                // no loading state. The default content check still decides whether the gesture is
                // allowed.
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // There is nothing to load, so the pull is simply ended.
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, View content, View header) {
                // This mirrors the pull-up case: the header is hidden and the pull is completed at
                // once.
                header.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                frame.refreshComplete();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Finishing without setResult leaves the caller with the default cancelled result
                // and no data.
                finish();
                break;
            case R.id.ll_others:
                // Id mapping: 2 is "other", 1 is on credit and 0 is all methods. The caller gets
                // the same 1702 code for every choice and tells them apart by the
                // CollectMoneyTypeId extra.
                typeId = 2;
                typeName = "其他";
                Intent intent = new Intent();
                intent.putExtra("CollectMoneyTypeId", typeId);
                intent.putExtra("CollectMoneyTypeName", typeName);
                setResult(1702, intent);
                finish();
                break;
            case R.id.ll_on_credit:
                typeId = 1;
                typeName = "赊欠";
                Intent mIntent = new Intent();
                mIntent.putExtra("CollectMoneyTypeId", typeId);
                mIntent.putExtra("CollectMoneyTypeName", typeName);
                setResult(1702, mIntent);
                finish();
                break;
            case R.id.ll_all:
                typeId = 0;
                typeName = "所有收款方式";
                Intent lIntent = new Intent();
                lIntent.putExtra("CollectMoneyTypeId", typeId);
                lIntent.putExtra("CollectMoneyTypeName", typeName);
                setResult(1702, lIntent);
                finish();
                break;
            default:
                break;
        }
    }
}
