/*
 * Shows and edits one member's printer settings, which are an IP address, a port and seven on/off
 * display options. After the views exist, getPrinter posts the stored member id and copies the
 * reply into the input fields, the switches and seven int flags. Clicking a switch sets its flag
 * from the switch state. The save button posts the trimmed inputs with those flags and closes the
 * screen when the reply's Code is 0. The pull-to-refresh container is wired so that a pull ends at
 * once and shows nothing.
 */
package com.lanbevio.yinyu.activity.More;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.Printer;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.widgets.SwitchView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

public class PrinterActivity extends BaseActivity {
    /**
     * These seven views are looked up with findViewById in initView rather than by annotation, so
     * the binding class neither sets nor clears them.
     */
    ImageView iv_back;
    TextView tv_port;
    TextView tv_ip;
    EditText et_input_ip;
    TextView tv_title;
    EditText et_input_port;
    ImageView iv_save;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_setting)
    TextView tv_setting;
    @BindView(R.id.tv_support)
    TextView tv_support;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.tv_show_customer)
    TextView tv_show_customer;
    @BindView(R.id.tv_show_payType)
    TextView tv_show_payType;
    @BindView(R.id.tv_show_quantity)
    TextView tv_show_quantity;
    @BindView(R.id.tv_show_remark)
    TextView tv_show_remark;
    @BindView(R.id.tv_show_addfriends)
    TextView tv_show_addfriends;
    @BindView(R.id.tv_show_wechat)
    TextView tv_show_wechat;
    @BindView(R.id.tv_show_alipay)
    TextView tv_show_alipay;
    @BindView(R.id.sv_customer)
    SwitchView sv_customer;
    @BindView(R.id.sv_payType)
    SwitchView sv_payType;
    @BindView(R.id.sv_quantity)
    SwitchView sv_quantity;
    @BindView(R.id.sv_remark)
    SwitchView sv_remark;
    @BindView(R.id.sv_addfriends)
    SwitchView sv_addfriends;
    @BindView(R.id.sv_weixinPay)
    SwitchView sv_weixinPay;
    @BindView(R.id.sv_alipay)
    SwitchView sv_alipay;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    /**
     * Set only by a successful load. saveSetting sends the current input text instead.
     */
    private String ip = "";
    private String port = "";
    /**
     * Every flag starts at 0. A successful load overwrites it with the server's raw integer, and a
     * switch click sets it to 0 or 1. For example, a reply with ShowCount 2 makes showQuantity 2,
     * and it is sent back as "2" unless the quantity switch is clicked first.
     */
    private int showCustomer = 0;
    private int showPayType = 0;
    private int showQuantity = 0;
    private int showRemark = 0;
    private int showAddfriends = 0;
    private int showWeixinPay = 0;
    private int showAlipay = 0;
    Typeface tf;
    Typeface heiti;
    /**
     * Read from the preference key "MemberId" with default 0. Both requests send it as the
     * memberId parameter.
     */
    private int memberId;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_printer);
        // The fonts are loaded here so that initView can apply them. tf is used for labels and
        // inputs, heiti for headings.
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
        heiti = FontUtils.GetFontType(this, "lantinghei.ttf");
        // Binding here fills the annotated fields, ptr and sv among them, before
        // dealLogicBeforeInitView and initView touch them.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // The activity itself is the listener, so these ids reach onClickEvent this way and not
        // through the @OnClick annotation.
        iv_back.setOnClickListener(this);
        iv_save = (ImageView) findViewById(R.id.iv_save);
        iv_save.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        tv_ip = (TextView) findViewById(R.id.tv_ip);
        tv_ip.setTypeface(tf);
        tv_port = (TextView) findViewById(R.id.tv_port);
        tv_port.setTypeface(tf);
        et_input_ip = (EditText) findViewById(R.id.et_input_ip);
        et_input_ip.setTypeface(tf);
        et_input_port = (EditText) findViewById(R.id.et_input_port);
        et_input_port.setTypeface(tf);
        tv_setting.setTypeface(heiti);
        tv_support.setTypeface(tf);
        tv_model.setTypeface(heiti);
        tv_show_customer.setTypeface(tf);
        tv_show_payType.setTypeface(tf);
        tv_show_quantity.setTypeface(tf);
        tv_show_remark.setTypeface(tf);
        tv_show_addfriends.setTypeface(tf);
        tv_show_wechat.setTypeface(tf);
        tv_show_alipay.setTypeface(tf);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The stored value is cast to int, so the preference must hold an Integer.
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        // Each check hides the header or footer and calls refreshComplete before answering. The
        // gesture starts only when sv cannot scroll further that way, and the begin callbacks end
        // it at once, so nothing is reloaded.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, sv, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                header.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.refreshComplete();
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        // The load runs after view setup because its reply writes into the edit texts and
        // switches.
        getPrinter();
    }

    /**
     * The annotation routes the seven switches here. iv_back and iv_save arrive through the
     * listener set in initView.
     */
    @OnClick({R.id.sv_addfriends, R.id.sv_customer, R.id.sv_payType, R.id.sv_quantity, R.id.sv_alipay, R.id.sv_remark, R.id.sv_weixinPay})
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                saveSetting();
                break;
            case R.id.sv_customer:
                // The flag copies isOpened as it stands when the click arrives rather than
                // flipping its old value. The same pattern applies to each switch case below.
                if (sv_customer.isOpened()) {
                    showCustomer = 1;
                } else {
                    showCustomer = 0;
                }
                break;
            case R.id.sv_payType:
                if (sv_payType.isOpened()) {
                    showPayType = 1;
                } else {
                    showPayType = 0;
                }
                break;
            case R.id.sv_quantity:
                if (sv_quantity.isOpened()) {
                    showQuantity = 1;
                } else {
                    showQuantity = 0;
                }
                break;
            case R.id.sv_remark:
                if (sv_remark.isOpened()) {
                    showRemark = 1;
                } else {
                    showRemark = 0;
                }
                break;
            case R.id.sv_addfriends:
                if (sv_addfriends.isOpened()) {
                    showAddfriends = 1;
                } else {
                    showAddfriends = 0;
                }
                break;
            case R.id.sv_weixinPay:
                if (sv_weixinPay.isOpened()) {
                    showWeixinPay = 1;
                } else {
                    showWeixinPay = 0;
                }
                break;
            case R.id.sv_alipay:
                if (sv_alipay.isOpened()) {
                    showAlipay = 1;
                } else {
                    showAlipay = 0;
                }
                break;
        }
    }

    /**
     * Posts memberId and, on a reply with Code 0, copies each setting into a field, then into the
     * inputs and switches. Errors only dismiss the dialog.
     */
    private void getPrinter() {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", String.valueOf(memberId));
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/GetPrinterByMemberId", map, new MyResultCallback<Printer>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(Printer response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // A nonzero Code leaves the fields, inputs and switches as they were.
                if (response.Code == 0) {
                    ip = response.Ip;
                    port = response.Port;
                    showCustomer = response.ShowCustomer;
                    showPayType = response.ShowPayType;
                    showQuantity = response.ShowCount;
                    showRemark = response.ShowRemark;
                    // ShowWeixin drives showAddfriends and sv_addfriends, while ShowWeixinPay
                    // drives the separate WeChat pay switch.
                    showAddfriends = response.ShowWeixin;
                    showWeixinPay = response.ShowWeixinPay;
                    showAlipay = response.ShowAliPay;

                    // An empty IP or port leaves the input's current text in place.
                    if (!ip.isEmpty())
                        et_input_ip.setText(ip);
                    if (!port.isEmpty())
                        et_input_port.setText(port);
                    // Any nonzero value opens the switch, but the flag keeps the raw number. A
                    // value of 2 shows as open yet is saved as 2.
                    if (response.ShowCustomer == 0) {
                        sv_customer.setOpened(false);
                    } else {
                        sv_customer.setOpened(true);
                    }
                    if (response.ShowPayType == 0) {
                        sv_payType.setOpened(false);
                    } else {
                        sv_payType.setOpened(true);
                    }
                    if (response.ShowCount == 0) {
                        sv_quantity.setOpened(false);
                    } else {
                        sv_quantity.setOpened(true);
                    }
                    if (response.ShowRemark == 0) {
                        sv_remark.setOpened(false);
                    } else {
                        sv_remark.setOpened(true);
                    }
                    if (response.ShowWeixin == 0) {
                        sv_addfriends.setOpened(false);
                    } else {
                        sv_addfriends.setOpened(true);
                    }
                    if (response.ShowWeixinPay == 0) {
                        sv_weixinPay.setOpened(false);
                    } else {
                        sv_weixinPay.setOpened(true);
                    }
                    if (response.ShowAliPay == 0) {
                        sv_alipay.setOpened(false);
                    } else {
                        sv_alipay.setOpened(true);
                    }
                }
            }
        });
    }

    /**
     * Shows the progress dialog, posts the inputs and the seven flags, and reports the outcome
     * with a toast.
     */
    private void saveSetting() {
        // These locals shadow the fields, so the trimmed input text is sent while the ip and port
        // fields stay as loaded.
        String ip = et_input_ip.getText().toString().trim();
        String port = et_input_port.getText().toString().trim();
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("memberId", String.valueOf(memberId));
        map.put("ip", ip);
        map.put("port", port);
        // Server keys differ from the field names: showWeixin carries showAddfriends and showCount
        // carries showQuantity.
        map.put("showWeixin", showAddfriends + "");
        map.put("showCount", showQuantity + "");
        map.put("showCustomer", showCustomer + "");
        map.put("showWeixinPay", showWeixinPay + "");
        map.put("showAlipay", showAlipay + "");
        map.put("showPayType", showPayType + "");
        map.put("showRemark", showRemark + "");
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/AddPrinter", map, new MyResultCallback<Printer>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("保存失败,请重试");
            }

            @Override
            public void onResponse(Printer response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // Only Code 0 closes the screen. On failure the inputs and flags stay as they are,
                // so pressing save again resends the same values.
                if (response.Code == 0) {
                    showToast("保存成功");
                    finish();
                } else {
                    showToast("保存失败,请重试");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
