/*
 * Screen for editing one supplier. It fills four text inputs and a two-option normal/discontinued
 * switch from a SupplierBean passed in the launching intent, lets the user change them, and posts
 * the edited values to a remote service. The status field holds the switch state (1 for normal, 0
 * for discontinued); the two click handlers share it, and it is read when the update request is
 * built. A response with code 0 closes the screen, while a network error or any other code leaves
 * it open and shows a toast.
 */
package com.lanbevio.yinyu.activity.Main;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.yunxia.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.SupplierBean;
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

public class SupplierEditActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_update)
    ImageView iv_update;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.et_input_name)
    EditText et_input_name;
    @BindView(R.id.et_input_phone)
    EditText et_input_phone;
    @BindView(R.id.et_input_address)
    EditText et_input_address;
    @BindView(R.id.tv_normal)
    TextView tv_normal;
    @BindView(R.id.tv_discontinue)
    TextView tv_discontinue;
    @BindView(R.id.tv_weixin)
    TextView tv_weixin;
    @BindView(R.id.et_input_weixin)
    EditText et_input_weixin;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    /**
     * Supplier read from the intent extra; its values prefill the inputs, and its Id is sent with
     * the update request.
     */
    private SupplierBean model;
    /**
     * Switch state sent as the state parameter: 1 means the normal option is selected, 0 the
     * discontinued one. It stays at 1 when no supplier was passed in.
     */
    private int status = 1;
    private Typeface tf;
    /**
     * Member id read from shared preferences, 0 when none is stored, and sent with the update.
     */
    private int memberId;

    private AdcdnBannerView adcdnBannerView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_supplier_edit);
        // Binding right after setContentView lets every @BindView field be found in this layout;
        // the other hooks use these fields, so they rely on this having run.
        ButterKnife.bind(this);
    }

    @Override
    public Typeface getLantingXihei() {
        // Loads the typeface from a font asset by file name through FontUtils.
        return FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
    }

    @Override
    public void dealLogicBeforeInitView() {
        // initView applies tf to the labels and inputs, so it has to be loaded here first.
        tf = getLantingXihei();

        // vipStatus is inherited from the base class. Any value other than 1 shows the banner
        // container and loads an ad into it; a value of 1 hides the container with GONE, so it
        // takes up no space.
        if (vipStatus != 1) {
            flContainer.setVisibility(View.VISIBLE);
            initBannerAd();
        } else {
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // The title gets heiti from the base class; every other label and input uses the typeface
        // held in tf.
        tv_title.setTypeface(heiti);
        tv_address.setTypeface(tf);
        tv_discontinue.setTypeface(tf);
        tv_name.setTypeface(tf);
        tv_normal.setTypeface(tf);
        tv_phone.setTypeface(tf);
        tv_status.setTypeface(tf);
        tv_weixin.setTypeface(tf);
        et_input_name.setTypeface(tf);
        et_input_phone.setTypeface(tf);
        et_input_address.setTypeface(tf);
        et_input_weixin.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The stored value is cast to int, so whatever is saved under MemberId has to be an
        // Integer.
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        // The supplier arrives as a serializable extra named Supplier; without it the inputs stay
        // empty and status stays 1.
        model = (SupplierBean) getIntent().getSerializableExtra("Supplier");
        if (model != null) {
            et_input_name.setText(model.SupplierName);
            et_input_phone.setText(model.SupplierPhone);
            et_input_address.setText(model.SupplierAddress);
            et_input_weixin.setText(model.WeiXin);
            // status is copied from the model so that saving without touching the switch sends the
            // existing state back. The branch below then paints the matching option as selected,
            // with any State other than 1 drawn as discontinued.
            status = model.State;
            if (model.State == 1) {
                tv_normal.setTextColor(getResources().getColor(R.color.white));
                tv_discontinue.setTextColor(getResources().getColor(R.color.bg_color));
                tv_normal.setBackground(getResources().getDrawable(R.drawable.choose_box_left_selected));
                tv_discontinue.setBackground(getResources().getDrawable(R.drawable.choose_box_right));
            } else {
                tv_normal.setTextColor(getResources().getColor(R.color.bg_color));
                tv_discontinue.setTextColor(getResources().getColor(R.color.white));
                tv_normal.setBackground(getResources().getDrawable(R.drawable.choose_box_left));
                tv_discontinue.setBackground(getResources().getDrawable(R.drawable.choose_box_right_selected));
            }
        }
        // Each check hides the header or footer and calls refreshComplete, and both begin
        // callbacks complete at once, so a pull only moves the content and starts no loading work.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout ptr, View content, View footer) {
                footer.setVisibility(View.GONE);
                ptr.refreshComplete();
                return PtrDefaultHandler2.checkContentCanBePulledUp(ptr, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptr) {
                ptr.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptr, View content, View header) {
                header.setVisibility(View.GONE);
                ptr.refreshComplete();
                return PtrDefaultHandler.checkContentCanBePulledDown(ptr, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptr) {
                ptr.refreshComplete();
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_update, R.id.tv_normal, R.id.tv_discontinue})
    public void onClickEvent(View view) {
        // Dispatches on view id; the four cases match the ids bound to this method, and the back
        // case hides the keyboard before finishing.
        switch (view.getId()) {
            case R.id.iv_back:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_normal:
                click_normal();
                break;
            case R.id.tv_discontinue:
                click_discontinue();
                break;
            case R.id.iv_update:
                UpdateSupplier();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void initBannerAd() {

        // The banner view is created with an ad unit id string and added to the container before
        // loadAd is called.
        adcdnBannerView = new AdcdnBannerView(this, "YOUR_BANNER_AD_ID");

        flContainer.addView(adcdnBannerView);

        adcdnBannerView.loadAd();

    }

    /**
     * Acts only when discontinued is selected, so tapping the option that is already selected does
     * nothing. Otherwise it sets status to 1 and swaps the colors and backgrounds so the left
     * option shows as selected.
     */
    private void click_normal() {
        if (status == 0) {
            status = 1;
            tv_normal.setTextColor(getResources().getColor(R.color.white));
            tv_discontinue.setTextColor(getResources().getColor(R.color.bg_color));
            tv_normal.setBackground(getResources().getDrawable(R.drawable.choose_box_left_selected));
            tv_discontinue.setBackground(getResources().getDrawable(R.drawable.choose_box_right));
        }
    }

    /**
     * Mirror of click_normal: from status 1 it switches to 0 and marks the right option as
     * selected; from 0 it does nothing.
     */
    private void click_discontinue() {
        if (status == 1) {
            status = 0;

            tv_normal.setTextColor(getResources().getColor(R.color.bg_color));
            tv_discontinue.setTextColor(getResources().getColor(R.color.white));
            tv_normal.setBackground(getResources().getDrawable(R.drawable.choose_box_left));
            tv_discontinue.setBackground(getResources().getDrawable(R.drawable.choose_box_right_selected));
        }
    }

    /**
     * Reads and trims all four inputs. Only the name is required, so phone, address and WeChat can
     * be sent as empty strings; a blank name shows a toast and sends nothing.
     */
    private void UpdateSupplier() {
        String SupplierName = et_input_name.getText().toString().trim();
        String SupplierPhone = et_input_phone.getText().toString().trim();
        String Address = et_input_address.getText().toString().trim();
        String WeiXin = et_input_weixin.getText().toString().trim();
        if (SupplierName.isEmpty()) {
            showToast("请输入供应商名称");
        } else {
            // Every value is sent as a string form parameter: id comes from the supplier passed in
            // at start, memberId from preferences, and state from the switch.
            Map<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(model.Id));
            params.put("memberId", String.valueOf(memberId));
            params.put("supplierName", SupplierName);
            params.put("supplierPhone", SupplierPhone);
            params.put("supplierAddress", Address);
            params.put("state", String.valueOf(status));
            params.put("weixin", WeiXin);
            // The progress dialog is shown before posting and dismissed first in both callbacks,
            // so it closes whether the request fails or gets an answer.
            showProgressDialog();
            OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/UpdateSupplier", params, new MyResultCallback<Code>() {
                @Override
                public void onError(Request request, Exception e) {
                    dismissProgressDialog();
                    showToast("修改失败,请重试");
                }

                @Override
                public void onResponse(Code response) {
                    dismissProgressDialog();
                    Log.i(className, response.toString());
                    // Only a code of 0 counts as success, which hides the keyboard and closes the
                    // screen. Any other code shows the same toast as a network error and keeps the
                    // edits on screen.
                    if (response.Code == 0) {
                        showToast("修改成功");
                        hideKeyboard();
                        finish();
                    } else {
                        showToast("修改失败,请重试");
                    }
                }
            });
        }
    }
}
