/*
 * Lets a member edit or delete one shop that arrives as a serialized ShopBean in the launching
 * intent. The form is filled from that shop, and each of its three payment images is shown with
 * Picasso. Each image is also downloaded again on a background thread so it can be kept as a
 * Base64 string. The user may replace any image from the gallery, and setPic then overwrites that
 * image's Base64 string. updateShop posts the form fields and the three Base64 strings, but only
 * once no download is still pending, tracked by the loading counter. deleteShop posts after a
 * confirmation dialog and maps the server's numeric code to a message.
 */
package com.lanbevio.yinyu.activity.Main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.yunxia.adsdk.tpadmobsdk.ad.banner.AdcdnBannerView;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.ShopBean;
import com.lanbevio.yinyu.utili.CustomDialog;
import com.lanbevio.yinyu.utili.ImageUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ShopEditActivity extends BaseActivity {

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_shop_edit);
        // Binding must follow setContentView because ButterKnife looks the @BindView ids up in the
        // inflated layout; otherwise every bound field below stays null.
        ButterKnife.bind(this);
    }


    /**
     * Receives the outcome of one fetchBySync call on the main thread; exactly one of the two
     * methods runs per fetch.
     */
    interface IBitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);

        void onBitmapFailed();
    }

    /**
     * Font applied to the labels and inputs in initView, so it must be set here before initView
     * reads it.
     */
    private Typeface tf;
    private AdcdnBannerView adcdnBannerView;
    @Override
    public void dealLogicBeforeInitView() {
        tf = getLantingXihei();
        // vipStatus is inherited; any value other than 1 shows and loads the banner, and 1 hides
        // the container. flContainer is a bound view, so this needs the binding from
        // setContentLayout.
        if (vipStatus != 1) {
            flContainer.setVisibility(View.VISIBLE);
            initBannerAd();
        }else {
            flContainer.setVisibility(View.GONE);
        }
    }
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_update)
    ImageView iv_update;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.tv_weixin_pay)
    TextView tv_weixin_pay;
    @BindView(R.id.tv_alipay)
    TextView tv_alipay;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_contact)
    EditText et_contact;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.iv_weixin)
    ImageView iv_weixin;
    @BindView(R.id.iv_weixin_pay)
    ImageView iv_weixin_pay;
    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;
    @BindView(R.id.ll_pic_weixin)
    LinearLayout ll_pic_weixin;
    @BindView(R.id.ll_pic_weixin_pay)
    LinearLayout ll_pic_weixin_pay;
    @BindView(R.id.ll_pic_alipay)
    LinearLayout ll_pic_alipay;
    @Override
    public void initView() {
        // The title uses the inherited heiti face, while every other label and input uses tf.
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

    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @Override
    public void dealLogicAfterInitView() {
         // Each callback hides the header or footer and ends the refresh at once, so a pull only
         // moves the content and starts no reload.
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
        // Read from preferences with 0 as the default, then sent as memberId with both the delete
        // and the update request.
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        // When the extra is absent, model stays null and the form keeps its empty layout values.
        model = (ShopBean) getIntent().getSerializableExtra("Shop");
        if (model != null) {
            et_name.setText(model.ShopName);
            et_address.setText(model.Address);
            et_contact.setText(model.Contact);
            et_phone.setText(model.ContactTel);
            // Only a non-empty stored path is shown. Each image is loaded twice: once by Picasso
            // into the view for display, and once through fetchBySync to get a Bitmap for Base64.
            // That lets an unchanged image be sent back unchanged on update.
            if (!model.WeixinPic.isEmpty()) {
                iv_weixin.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load("http://image.shop-service.example" + model.WeixinPic)
                        .placeholder(R.mipmap.no_image).into(iv_weixin);
                fetchBySync("http://image.shop-service.example" + model.WeixinPic, new IBitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (pic_weixin.isEmpty()) // 用户已另选的图片不被覆盖
                            baseWeixin = ImageUtils.bitmapToBase64(bitmap);
                    }

                    @Override
                    public void onBitmapFailed() {

                    }
                });
            }

            if (!model.WeixinPayPic.isEmpty()) {
                iv_weixin_pay.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load("http://image.shop-service.example" + model.WeixinPayPic)
                        .placeholder(R.mipmap.no_image).into(iv_weixin_pay);
                // Same flow as the WeChat image, writing baseWeixinPay unless pic_weixin_pay was
                // already set by a pick.
                fetchBySync("http://image.shop-service.example" + model.WeixinPayPic, new IBitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (pic_weixin_pay.isEmpty()) // 用户已另选的图片不被覆盖
                            baseWeixinPay = ImageUtils.bitmapToBase64(bitmap);
                    }

                    @Override
                    public void onBitmapFailed() {

                    }
                });
            }

            if (!model.AliPayPic.isEmpty()) {
                iv_alipay.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load("http://image.shop-service.example" + model.AliPayPic)
                        .placeholder(R.mipmap.no_image).into(iv_alipay);
                // Same flow again for the Alipay image, guarded by pic_alipay.
                fetchBySync("http://image.shop-service.example" + model.AliPayPic, new IBitmapCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (pic_alipay.isEmpty()) // 用户已另选的图片不被覆盖
                            baseAlipay = ImageUtils.bitmapToBase64(bitmap);
                    }

                    @Override
                    public void onBitmapFailed() {

                    }
                });
            }
        }
    }

    private void initBannerAd() {
       // The banner is created only for non-VIP members and is added to flContainer before loadAd.
       adcdnBannerView = new AdcdnBannerView(this, "YOUR_AD_SLOT_ID");
        // 设置android广告展示的容器
        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }

    /**
     * Member id read in dealLogicAfterInitView; it defaults to 0.
     */
    private int memberId;
    private ShopBean model;

    /**
     * Raised by each fetchBySync call and lowered when its result reaches the main thread. For
     * example, a shop with all three images sets it to 3, and each finished download takes it down
     * by one; updateShop refuses to post until it is 0.
     */
    private int loading;// 尚未下载完的图片数

    // Loads the image on a background thread, bypassing memory and network caches, and hands it on on the main thread
    private void fetchBySync(final String url, final IBitmapCallback target) {
        // Counted before the thread starts, so a save tapped right away already sees the download
        // as pending.
        loading++;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // get() blocks until the image arrives, which is why this runs on its own
                    // thread. The cache policies force a fresh download rather than a stored copy.
                    bitmap = Picasso.with(mContext)
                            .load(url)
                            .priority(Picasso.Priority.HIGH)
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                            .get();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A final copy is needed so the main-thread Runnable can capture the result.
                final Bitmap result = bitmap;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Lowered on the main thread, where updateShop reads the counter. It is
                        // lowered whether the load succeeded or failed, so a failed download does
                        // not block saving forever.
                        loading--;
                        // The result is null only when get() threw an IOException above.
                        if (result == null) {
                            target.onBitmapFailed();
                        } else {
                            target.onBitmapLoaded(result);
                        }
                    }
                });
            }
        });
        thread.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Base64 image payloads sent by updateShop. Each is "" until a download or a gallery pick
     * fills it.
     */
    private String baseWeixin = "";
    private String baseWeixinPay = "";
    private String baseAlipay = "";

    @Override
    @OnClick({R.id.iv_back, R.id.iv_update,R.id.ll_pic_weixin,R.id.ll_pic_weixin_pay,R.id.ll_pic_alipay,R.id.iv_delete})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_update:
                updateShop();
                break;
            case R.id.iv_delete:
                delete();
                break;
            case R.id.ll_pic_weixin:
                // picType records which image slot the pick is for. setPic reads it when the
                // picker returns, and it stays set across a permission request because choosePhoto
                // is called again after the grant.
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
     * Asks for confirmation first; only the positive button calls deleteShop.
     */
    private void delete() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确定删除?");
        builder.setTitle("提示");
        builder.create();
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteShop();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog2 = builder.create();
        dialog2.setCancelable(true);
        dialog2.show();
    }

    private void deleteShop() {
        Map<String,String> map = new HashMap<>();
        // The shop is identified by its id plus the member id from preferences.
        map.put("id",String.valueOf(model.Id));
        map.put("memberId",String.valueOf(memberId));
        OkHttpClientManager.postAsyn("http://appservice.shop-service.example/AppService.svc/DeleteShop", map, new MyResultCallback<Code>() {

            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Code bean) {
                dismissProgressDialog();
                Log.i(className, bean.toString());
                // 0 means deleted and closes the screen. Codes 20, 21 and 22 mean the shop still
                // has goods, sales records or expense records. Any other code gets a generic retry
                // message.
                if (bean.Code == 0) {
                    showToast("删除成功");
                    finish();
                } else {
                    if (bean.Code == 20){
                        showToast("该店铺下存在商品,无法删除");
                    }else if(bean.Code == 21){
                        showToast("该店铺下存在销售记录,无法删除");
                    }else if(bean.Code == 22){
                        showToast("该店铺下存在支出记录,无法删除");
                    }else {
                        showToast("删除失败,请重试");
                    }
                }
            }
        });
    }


    private void updateShop() {
        String name = et_name.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        String contact = et_contact.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();

        // The name is the only required field; the address, contact and phone may be empty
        // strings.
        if (name.isEmpty()) {
            showToast("请输入店铺名称");
            return;
        }
        // Posting now could send "" for an image whose download has not finished, so the save is
        // refused until all fetches report back.
        if (loading > 0) {
            showToast("图片加载中,请稍后");
            return;
        }

        showProgressDialog();
        Map<String,String> map = new HashMap<>();
        map.put("id",String.valueOf(model.Id));
        map.put("memberId",String.valueOf(memberId));
        map.put("shopName",name);
        map.put("address",address);
        map.put("contact",contact);
        map.put("contactTel",phone);
        // Each image field holds either the re-encoded original, a newly picked file, or "" if the
        // download failed.
        map.put("weixinPic",baseWeixin);
        map.put("weixinPayPic",baseWeixinPay);
        map.put("aliPayPic",baseAlipay);
        OkHttpClientManager.postAsyn("http://appservice.shop-service.example/AppService.svc/UpdateShop", map, new MyResultCallback<ShopBean>() {

            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("修改失败,请重试");
            }

            @Override
            public void onResponse(ShopBean bean) {
                dismissProgressDialog();
                Log.i(className, bean.toString());

                // Only code 0 counts as success and closes the screen; the entered data stays for
                // a retry otherwise.
                if (bean.Code == 0) {
                    showToast("修改成功");
                    finish();
                } else {
                    showToast("修改失败,请重试");
                }
            }
        });
    }
    /**
     * 1 is the WeChat image, 2 the WeChat Pay image and 3 the Alipay image, matching the three
     * click cases and the branches in setPic.
     */
    private int picType = 1;
    /**
     * Local paths of gallery picks. A non-empty value marks that the user replaced the image,
     * which stops a late download from overwriting it.
     */
    private String pic_weixin = "";
    private String pic_weixin_pay = "";
    private String pic_alipay = "";

    /**
     * Request code that onActivityResult matches to recognise a gallery result.
     */
    private static final int choose_pic_from_album = 100;
    private void choosePhoto() {
        // 检查权限
        if(ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
            return;
        }
        // 利用Intent的ACTION_PICK行为， 来获取手机中所有保存的图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // resolveActivity returns null when no installed app handles ACTION_PICK for images, which
        // leads to the toast instead of a crash.
        if(intent.resolveActivity(getPackageManager())!=null) {
            // 这里启动intent 同时获on activity result 的返回处理
            startActivityForResult(intent,choose_pic_from_album);
        }
        else
            showToast("未找到图片查看器");
    }
    private static final int MY_PERMISSIONS_REQUEST = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if(requestCode == MY_PERMISSIONS_REQUEST){
            // Only the first result is checked, since the request asks for a single permission.
            if(grantResults[0]!= PackageManager.PERMISSION_GRANTED){
                showToast("Permission Denied");
            }else{
                choosePhoto();
            }
        }else{
            super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == choose_pic_from_album) {
            // resultCode is not checked; a cancelled pick normally returns no Intent, and that
            // case is caught here.
            if (data == null) {
                showToast("取消选择");
                return;
            }
            // The content Uri is turned into a file path first; that path may be null, and setPic
            // passes it on to ImageUtils unchanged.
            setPic(getFilePathFromContentUri(data.getData(),this),data);
        }
    }

    // 工具类函数，获取图片的真实路径名
    public static String getFilePathFromContentUri(Uri uri,Context context) {
        String filePath;
        // Asks the content resolver for the single DATA column, which holds the file path of a
        // media-store image.
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(uri,filePathColumn, null, null, null);
        if (cursor == null) {
            return null;
        }
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        // Returns null when the column is missing (index -1) or the cursor has no rows; otherwise
        // it reads the first row.
        filePath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
        cursor.close();
        return filePath;
    }
    /**
     * The three branches are the same apart from the fields they write. The code treats a null
     * Base64 result as a cancel, an empty one as a failed read, and any other as the new image for
     * that slot.
     */
    private void setPic(String path, Intent data) {
        if (picType == 1) {
            String base = ImageUtils.imgToBase64(path);// 选图失败时保留原图

           if (base == null) {
                showToast("取消选择");
                return;
            }
            if (!base.isEmpty()) {
                pic_weixin = path;
                baseWeixin = base;
                Picasso.with(mContext).load("file://" + pic_weixin).placeholder(R.mipmap.no_image).into(iv_weixin);
                iv_weixin.setVisibility(View.VISIBLE);
            } else {
                showToast("选择图片失败");
            }
        } else if (picType == 2) {
            String base = ImageUtils.imgToBase64(path);// 选图失败时保留原图

             if (base == null) {
                showToast("取消选择");
                return;
            }
            if (!base.isEmpty()) {
                pic_weixin_pay = path;
                baseWeixinPay = base;
                // Same as the WeChat branch, writing the WeChat Pay path, payload and view.
                Picasso.with(mContext).load("file://" + pic_weixin_pay).placeholder(R.mipmap.no_image).into(iv_weixin_pay);
                iv_weixin_pay.setVisibility(View.VISIBLE);
            } else {
                showToast("选择图片失败");
            }
        } else if (picType == 3) {
            String base = ImageUtils.imgToBase64(path);// 选图失败时保留原图

            if (base == null) {
                showToast("取消选择");
                return;
            }
            if (!base.isEmpty()) {
                pic_alipay = path;
                baseAlipay = base;
                // Same again for the Alipay slot.
                Picasso.with(mContext).load("file://" + pic_alipay).placeholder(R.mipmap.no_image).into(iv_alipay);
                iv_alipay.setVisibility(View.VISIBLE);
            } else {
                showToast("选择图片失败");
            }
        }
    }
}
