/*
 * Form for creating a shop: name, address, contact, phone and up to three images for personal
 * WeChat, WeChat pay and Alipay codes. Tapping an image row stores its kind in picType, checks the
 * storage read permission and opens the gallery; the returned content URI is resolved to a file
 * path, encoded to base64 by ImageUtils and previewed with Picasso. Saving posts the text fields
 * and the three base64 strings to the AddShop service and closes the form on Code 0. A banner ad
 * is shown when vipStatus is not 1, and the pull-to-refresh frame gets a handler that finishes at
 * once.
 */
package com.lanbevio.yinyu.activity.Main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.yunxia.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.entity.ShopBean;
import com.lanbevio.yinyu.utili.ImageUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

public class ShopAddActivity extends BaseActivity {

    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    private AdcdnBannerView adcdnBannerView;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_alipay)
    TextView tv_alipay;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.tv_weixin_pay)
    TextView tv_weixin_pay;


    @BindView(R.id.iv_weixin)
    ImageView iv_weixin;
    @BindView(R.id.iv_weixin_pay)
    ImageView iv_weixin_pay;
    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_contact)
    EditText et_contact;

    @BindView(R.id.ll_pic_weixin_pay)
    LinearLayout ll_pic_weixin_pay;
    @BindView(R.id.ll_pic_weixin)
    LinearLayout ll_pic_weixin;
    @BindView(R.id.ll_pic_alipay)
    LinearLayout ll_pic_alipay;

    private int memberId;
    private int picType = 1;//图片类型 1,微信个人，2微信其他，3支付宝其他
    /**
     * Request code for the storage permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;
    /**
     * Request code for the gallery pick, matched in onActivityResult.
     */
    private static final int choose_pic_from_album = 100;
    /**
     * File paths of the chosen images, used only for the Picasso previews.
     */
    private String pic_weixin="", pic_weixin_pay="", pic_alipay="";
    /**
     * Base64 texts sent to AddShop; any image never chosen is sent as an empty string.
     */
    private String baseWeixin="",baseWeixinPay="",baseAlipay="";

    private Typeface tf;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_shop_add);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        tf = getLantingXihei();
        // flContainer was bound in setContentLayout, which runs first; any vipStatus other than 1
        // shows the banner.
        if(vipStatus != 1){
            flContainer.setVisibility(View.VISIBLE);
            initBannerAd();
        }else {
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        tv_name.setTypeface(tf);
        tv_address.setTypeface(tf);
        tv_alipay.setTypeface(tf);
        tv_contact.setTypeface(tf);
        tv_phone.setTypeface(tf);
        tv_wechat.setTypeface(tf);
        tv_weixin_pay.setTypeface(tf);

        et_name.setTypeface(tf);
        et_address.setTypeface(tf);
        et_contact.setTypeface(tf);
        et_phone.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        // Each handler method completes at once and the header and footer are hidden, so pulling
        // only moves the content and never starts a load.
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
    public void onResume() {
        super.onResume();
    }


    private void initBannerAd() {
        adcdnBannerView = new AdcdnBannerView(this, "YOUR_AD_SLOT_ID");
        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }

    private void addShop(){
        String shopName=et_name.getText().toString().trim();
        String shopAddress=et_address.getText().toString().trim();
        String shopContact=et_contact.getText().toString().trim();
        String shopPhone=et_phone.getText().toString().trim();

        // Only the name is required; a name of only spaces trims to an empty string and is
        // refused, while address, contact and phone may be sent empty.
        if (shopName.isEmpty()) {
            showToast("请输入店铺名称");
            return;
        }

        Map<String,String> params=new HashMap<>();
        params.put("memberId",String.valueOf(memberId));
        params.put("shopName",shopName);
        params.put("address",shopAddress);
        params.put("contact",shopContact);
        params.put("contactTel",shopPhone);
        params.put("weixinPic",baseWeixin);
        params.put("weixinPayPic",baseWeixinPay);
        params.put("aliPayPic",baseAlipay);

        // Both callbacks dismiss the dialog, so it closes on failure as well as on a reply.
        showProgressDialog();
        OkHttpClientManager.postAsyn("http://appservice.storeapp.example/AppService.svc/AddShop", params, new MyResultCallback<ShopBean>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("添加失败,请重试");
            }

            @Override
            public void onResponse(ShopBean response) {
                dismissProgressDialog();
                Log.i(className,response.toString());
                // Code 0 counts as success; any other code keeps the form open with its input for
                // another try.
                if(response.Code == 0){
                    showToast("添加成功");
                    finish();
                }else {
                    showToast("添加失败,请重试");
                }
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back,R.id.iv_save,R.id.ll_pic_weixin,R.id.ll_pic_weixin_pay,R.id.ll_pic_alipay})
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                addShop();
                break;
            case R.id.ll_pic_weixin:
                // picType must be set before choosePhoto because setPic reads it when the gallery
                // result returns; e.g. tapping the Alipay row sets 3, so the picked image fills
                // baseAlipay and iv_alipay.
                picType = 1;
                choosePhoto();
                break;
            case R.id.ll_pic_weixin_pay:
                picType = 2;
                choosePhoto();
                break;
            case R.id.ll_pic_alipay:
                picType = 3;
                choosePhoto();
                break;
        }
    }

    /**
     * 选择相册
     */
    private void choosePhoto(){
        //判断是否存在读取sdcard的权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Without the permission the gallery is not opened yet; onRequestPermissionsResult
            // calls choosePhoto again once it is granted, with the picType already set.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setType("image/*");
        // resolveActivity gives null when no app handles ACTION_PICK for images, and that case is
        // reported instead of starting an activity.
        if (intent.resolveActivity(getPackageManager()) != null) {
            this.startActivityForResult(intent, choose_pic_from_album);
        } else {
            showToast("未找到图片查看器");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast("Permission Denied");
                } else {
                    choosePhoto();
                }
                // This request code returns without calling super; every other code falls through
                // to the default handling below.
                return;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case choose_pic_from_album:
                // No data when the picker was cancelled
                if (data != null) {
                    // The URI is turned into a file path first, because setPic reads the image
                    // file through that path.
                    setPic(getFilePathFromContentUri(data.getData(), this), data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * get file path from content uri
     *
     * @param uri     content uri of selected image
     * @param context Context
     * @return String file path
     */
    public static String getFilePathFromContentUri(Uri uri,
                                                   Context context) {
        // Asks the content provider for the MediaStore DATA column, which holds the image's file
        // path.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // 查询我们需要的数据
        Cursor cursor = context.getContentResolver().query(uri,
                filePathColumn, null, null, null);
        // Returns null when the query gives no cursor, no row or no DATA column; once the cursor
        // exists, the finally block closes it on every path.
        if (cursor == null)
            return null;
        try {
            if (!cursor.moveToFirst())
                return null;
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (columnIndex < 0)
                return null;
            return cursor.getString(columnIndex);
        } finally {
            cursor.close();
        }
    }

    /**
     * Only the slot matching picType changes, and its base64 value takes whatever the encoder
     * returned, so a failed re-pick overwrites an earlier value while the old preview stays on
     * screen.
     */
    private void setPic(String str, Intent data) {
        if(picType == 1){
            pic_weixin=str;
            baseWeixin= ImageUtils.imgToBase64(pic_weixin);
            if (baseWeixin != null && !(baseWeixin.isEmpty())) {
                Picasso.with(mContext).load("file://" + pic_weixin)
                        .placeholder(R.mipmap.ic_default_adimage)
                        .into(iv_weixin);
                iv_weixin.setVisibility(View.VISIBLE);
            } else {
                showToast("选择图片失败");
            }
        }

        if(picType == 2){
            pic_weixin_pay=str;
            baseWeixinPay= ImageUtils.imgToBase64(pic_weixin_pay);
            if (baseWeixinPay != null && !(baseWeixinPay.isEmpty())) {
                Picasso.with(mContext).load("file://" + pic_weixin_pay)
                        .placeholder(R.mipmap.ic_default_adimage)
                        .into(iv_weixin_pay);
                iv_weixin_pay.setVisibility(View.VISIBLE);
            } else {
                showToast("选择图片失败");
            }
        }

        if(picType == 3){
            pic_alipay=str;
            baseAlipay= ImageUtils.imgToBase64(pic_alipay);
            if (baseAlipay != null && !(baseAlipay.isEmpty())) {
                Picasso.with(mContext).load("file://" + pic_alipay)
                        .placeholder(R.mipmap.ic_default_adimage)
                        .into(iv_alipay);
                iv_alipay.setVisibility(View.VISIBLE);
            } else {
                showToast("选择图片失败");
            }
        }
    }

}
