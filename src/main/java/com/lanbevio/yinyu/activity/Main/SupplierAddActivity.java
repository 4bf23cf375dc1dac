/*
 * Form screen for adding a supplier. The base activity's hooks bind the views, apply fonts, show a
 * banner ad for non-VIP users and set up a pull-to-refresh container that never actually loads
 * anything. Taps on the two status labels flip the status field and restyle both labels. The save
 * icon posts the trimmed inputs, the stored member id and the status asynchronously, and closes
 * the screen only when the reply's Code is 0.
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

public class SupplierAddActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_save)
    ImageView iv_save;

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

    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    /**
     * Read from shared preferences in dealLogicAfterInitView, falling back to 0 when no "MemberId"
     * is stored, and sent with the add request.
     */
    private int memberId;

    /**
     * Sent as "state": 1 while the normal label is selected and 0 after discontinue is chosen; it
     * starts at 1, so saving without touching the labels sends 1.
     */
    private int status=1;

    private Typeface tf;
    private AdcdnBannerView adcdnBannerView;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_supplier_add);
        // The @BindView fields stay null until this bind runs, and every later hook reads them.
        ButterKnife.bind(this);
    }


    @Override
    public Typeface getLantingXihei(){
        return FontUtils.GetFontType(this,"founder_lantingxihei.ttf");
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Cached here and applied to every label and input in initView.
        tf=getLantingXihei();

        // vipStatus comes from the base class. Any value other than 1 shows the container and
        // loads a banner into it, while 1 hides it without creating an ad view.
        if(vipStatus!=1){
            flContainer.setVisibility(View.VISIBLE);
            initBannerAd();
        }else{
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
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

        memberId= (int) SPUtils.get(mContext,"MemberId",0);

        // Every callback ends the refresh at once, and the two check methods hide the header and
        // footer. A pull therefore shows no indicator and starts no loading, though the check
        // results still let the content be dragged at an edge.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);            }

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
    @OnClick({R.id.iv_back, R.id.tv_discontinue, R.id.tv_normal,R.id.iv_save})
    public void onClickEvent(View v){
        // Only the four ids listed in @OnClick reach this switch.
        switch (v.getId()){
            case R.id.iv_back:
                hideKeyboard();
                finish();
                break;

            case R.id.tv_discontinue:
                click_discontinue();
                break;
            case R.id.tv_normal:
                click_normal();
                break;
            case R.id.iv_save:
                saveSupplier();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Creates the banner, attaches it to flContainer, then requests an ad; only the non-VIP branch
     * calls it.
     */
    private void initBannerAd(){
        adcdnBannerView = new AdcdnBannerView(this, "YOUR_BANNER_AD_ID");
        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }

    /**
     * Acts only when status is 0, so tapping the already selected label changes nothing. Otherwise
     * it swaps the text colours and the left/right backgrounds so the normal side looks selected.
     */
    private void click_normal(){
        if(status==0){
            status=1;
            tv_normal.setTextColor(getResources().getColor(R.color.white));
            tv_discontinue.setTextColor(getResources().getColor(R.color.bg_color));
            tv_normal.setBackground(getResources().getDrawable(R.drawable.choose_box_left_selected));
            tv_discontinue.setBackground(getResources().getDrawable(R.drawable.choose_box_right));
        }
    }
    /**
     * Mirror of click_normal: from status 1 it sets 0 and gives the discontinue side the selected
     * look.
     */
    private void click_discontinue(){
        if(status==1){
            status=0;
            tv_normal.setTextColor(getResources().getColor(R.color.bg_color));
            tv_discontinue.setTextColor(getResources().getColor(R.color.white));
            tv_normal.setBackground(getResources().getDrawable(R.drawable.choose_box_left));
            tv_discontinue.setBackground(getResources().getDrawable(R.drawable.choose_box_right_selected));
        }
    }

    /**
     * Only the name is required; phone, address and weixin may go out as empty strings. Inputs are
     * trimmed, so a name of spaces alone counts as empty and stops the save with a toast before
     * any dialog or request.
     */
    private void saveSupplier(){
        String supplierName=et_input_name.getText().toString().trim();
        String supplierPhone=et_input_phone.getText().toString().trim();
        String supplierAddress=et_input_address.getText().toString().trim();
        String weixin=et_input_weixin.getText().toString().trim();
        if(supplierName.isEmpty()){
            showToast("请输入供应商名称");
            return;
        }
        // Both callbacks dismiss this dialog, on a network error and on any server reply.
        showProgressDialog();
        Map<String,String> params=new HashMap<>();
        params.put("memberId",String.valueOf(memberId));
        params.put("supplierName",supplierName);
        params.put("supplierPhone",supplierPhone);
        params.put("supplierAddress",supplierAddress);
        params.put("state",String.valueOf(status));
        params.put("weixin",weixin);
        String url= "http://appservice.shopapp.example/AppService.svc/AddSupplier";
        OkHttpClientManager.postAsyn(url, params, new MyResultCallback<SupplierBean>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("添加失败,请重试");
            }

            @Override
            public void onResponse(SupplierBean response) {
                dismissProgressDialog();
                Log.i(className,response.toString());
                // Code 0 closes the screen; any other code leaves the form filled so the user can
                // press save again.
                if(response.Code==0){
                    showToast("添加成功");
                    hideKeyboard();
                    finish();
                }else{
                    showToast("添加失败,请重试");
                }
            }
        });
    }

}
