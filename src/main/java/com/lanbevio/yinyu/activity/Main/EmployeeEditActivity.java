/*
 * Edits an existing employee. The form is filled from an EmployeeBean passed as the "employee"
 * intent extra; the user changes shop, name, phone, password, status, gender and head image; and
 * the result is posted to a remote service. Status and sex are held as 1/0 flags, and each is
 * mirrored by the selected look of a pair of toggle text views. shopId comes from the bean or from
 * ShopActivity's result. A picked or photographed image is resolved to a file path, encoded as
 * Base64 into baseStr and previewed, and baseStr is sent as headImage. Pull-to-refresh is wired
 * only so that it ends at once.
 */
package com.lanbevio.yinyu.activity.Main;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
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
import com.lanbevio.yinyu.entity.EmployeeBean;
import com.lanbevio.yinyu.utili.CropSquareTransform;
import com.lanbevio.yinyu.utili.FontUtils;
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

public class EmployeeEditActivity extends BaseActivity {

    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_update)
    ImageView iv_update;

    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BindView(R.id.tv_input_shop)
    TextView tv_input_shop;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_normal)
    TextView tv_normal;
    @BindView(R.id.tv_discontinue)
    TextView tv_discontinue;
    @BindView(R.id.tv_male)
    TextView tv_male;
    @BindView(R.id.tv_female)
    TextView tv_female;
    @BindView(R.id.ll_head_image)
    LinearLayout ll_head_image;
    @BindView(R.id.iv_head_image)
    ImageView iv_head_image;

    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_head_image)
    TextView tv_head_image;

    @BindView(R.id.flContainer)
    FrameLayout flContainer;


    /**
     * Loaded in dealLogicBeforeInitView and applied in initView, so it must be loaded before
     * initView runs.
     */
    private Typeface tf;
    /**
     * Read from SPUtils under "MemberId", defaulting to 0, and sent with every update.
     */
    private int memberId;
    /**
     * 1 means normal and 0 means discontinued. The toggles only repaint on a change, so the
     * layout's initial look must match this starting value of 1.
     */
    private int status=1;
    /**
     * 0 means no shop is chosen, and updateEmployee refuses to submit while it is 0.
     */
    private int shopId=0;
    /**
     * 1 for male and 0 for female, following the same toggle pattern as status.
     */
    private int sex=1;
    /**
     * The employee being edited. updateEmployee sends its Id.
     */
    private EmployeeBean model;
    private AdcdnBannerView adcdnBannerView;

    /**
     * Both permission requests (camera plus storage write, and storage read) use this code.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;

    //选择图片1
    private static final int choose_pic_from_album = 600;
    /**
     * Matched in onActivityResult to tell album results from camera results; the shop picker uses
     * 100.
     */
    private static final int SELECT_PIC_BY_TACK_PHOTO = 700;

    @BindView(R.id.view_cover)
    View view_cover;
    @BindView(R.id.ll_takepic)
    View ll_takepic;
    @BindView(R.id.tv_camera)
    TextView tv_camera;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_fromAlbum)
    TextView tv_fromAlbum;
    /**
     * A media store row created before the camera is launched. onActivityResult deletes it if the
     * capture is cancelled, and otherwise reads its file path.
     */
    private Uri photoUri;

    private Cursor cursor;
    private String shopName;

    /**
     * Base64 of the chosen head image. It stays empty unless an image is picked, and it is sent as
     * headImage in either case.
     */
    private String baseStr="";
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_employee_edit);
        // The bind must come after setContentView, because the bound views must already exist in
        // the inflated layout.
        ButterKnife.bind(this);

    }

    @Override
    public void dealLogicBeforeInitView() {
        /**
         * 初始化字体与广告
         */
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");

        // vipStatus comes from the base class; any value other than 1 shows and loads the banner
        // ad.
        if (vipStatus != 1) {
            flContainer.setVisibility(View.VISIBLE);
            initBannerAd();
        }else{
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        tv_shop.setTypeface(tf);
        tv_name.setTypeface(tf);
        tv_phone.setTypeface(tf);
        tv_password.setTypeface(tf);
        tv_status.setTypeface(tf);
        tv_normal.setTypeface(tf);
        tv_discontinue.setTypeface(tf);
        et_name.setTypeface(tf);
        et_phone.setTypeface(tf);
        et_password.setTypeface(tf);
        tv_input_shop.setTypeface(tf);

        tv_gender.setTypeface(tf);
        tv_head_image.setTypeface(tf);

        tv_male.setTypeface(tf);
        tv_female.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);

        // If the extra is absent, the form stays empty and status, sex and shopId keep their
        // defaults.
        model= (EmployeeBean)getIntent().getSerializableExtra("employee");

        if(model !=null){
            tv_input_shop.setText(model.ShopName);
            tv_input_shop.setVisibility(View.VISIBLE);

            et_name.setText(model.UserName);
            et_phone.setText(model.Phone);

            shopId=model.ShopId;

            // Any status other than 1 is shown as discontinued, and any gender other than 1 as
            // female.
            if(model.Status==1){
                click_normal();
            }else{
                click_discontinue();
            }

           if(model.Gender==1){
               click_male();
          }else{
               click_female();
          }

            // HeadImage is a path appended to the image host. An empty value shows the launcher
            // icon cropped square instead.
            if (!model.HeadImage.isEmpty()) {
                Picasso.with(mContext).load("http://image.shop-app.example" + model.HeadImage).placeholder(R.mipmap.ic_launcher).into(iv_head_image);
                iv_head_image.setVisibility(View.VISIBLE);
            }else{
                Picasso.with(mContext).load(R.mipmap.ic_launcher).transform(new CropSquareTransform()).into(iv_head_image);
            }
        }

        // Each callback hides the header or footer and calls refreshComplete right away, so a pull
        // shows no refresh or load. The return values still come from the PtrDefaultHandler
        // checks.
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

    /**
     * A single handler covers every clickable id. The picture sheet is opened by ll_head_image and
     * closed by the cover, by cancel, or after a source is chosen.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.iv_update, R.id.tv_discontinue, R.id.tv_normal, R.id.tv_male, R.id.tv_female, R.id.ll_head_image, R.id.ll_shop, R.id.view_cover,R.id.tv_fromAlbum,R.id.tv_camera, R.id.tv_cancel})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_update://修改保存
                updateEmployee();
                break;
            case R.id.ll_shop:
                selectShop();
                break;
            case R.id.tv_normal:
                click_normal();
                break;
            case R.id.tv_discontinue:
                click_discontinue();
                break;
            case R.id.tv_male:
                click_male();
                break;
            case R.id.tv_female:
                click_female();
                break;
            case R.id.ll_head_image:
                // The dim cover and the sheet are shown together, and hideCover hides both.
                view_cover.setVisibility(View.VISIBLE);
                ll_takepic.setVisibility(View.VISIBLE);
                hideKeyboard();
                break;
            case R.id.tv_camera:
                // takePhoto may return early to ask for permissions. The sheet is hidden either
                // way, so after granting, the user has to tap the avatar again.
                takePhoto();
                hideCover();
                break;
            case R.id.tv_cancel:
                hideCover();
                break;
            case R.id.view_cover:
                hideCover();
                break;
            case R.id.tv_fromAlbum:
                choosePhoto();
                hideCover();
                break;
        }
    }

    private void initBannerAd() {
        adcdnBannerView = new AdcdnBannerView(this,"YOUR_ADCDN_BANNER_ID");
        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }

    /**
     * Only acts when status is 0. With status already 1, the call does nothing and nothing is
     * repainted; click_discontinue works the same way in reverse.
     */
    private void click_normal(){
        if(status==0) {
            status = 1;
            tv_normal.setTextColor(getResources().getColor(R.color.white));
            tv_discontinue.setTextColor(getResources().getColor(R.color.bg_color));
            tv_normal.setBackground(getResources().getDrawable(R.drawable.choose_box_left_selected));
            tv_discontinue.setBackground(getResources().getDrawable(R.drawable.choose_box_right));
        }
    }
    private void click_discontinue(){
        if(status==1) {
            status = 0;
            tv_normal.setTextColor(getResources().getColor(R.color.bg_color));
            tv_discontinue.setTextColor(getResources().getColor(R.color.white));
            tv_normal.setBackground(getResources().getDrawable(R.drawable.choose_box_left));
            tv_discontinue.setBackground(getResources().getDrawable(R.drawable.choose_box_right_selected));
        }
    }

    /**
     * Same change-only repaint as the status toggles, driven by sex.
     */
    private void click_male(){
        if(sex==0) {
            sex = 1;
            tv_male.setTextColor(getResources().getColor(R.color.white));
            tv_female.setTextColor(getResources().getColor(R.color.bg_color));
            tv_male.setBackground(getResources().getDrawable(R.drawable.choose_box_left_selected));
            tv_female.setBackground(getResources().getDrawable(R.drawable.choose_box_right));
        }
    }
    private void click_female(){
        if(sex==1) {
            sex = 0;
            tv_male.setTextColor(getResources().getColor(R.color.bg_color));
            tv_female.setTextColor(getResources().getColor(R.color.white));
            tv_male.setBackground(getResources().getDrawable(R.drawable.choose_box_left));
            tv_female.setBackground(getResources().getDrawable(R.drawable.choose_box_right_selected));
        }
    }

    //修改
    private void updateEmployee() {
        // The checks run in this order: shop chosen, name non-empty, phone non-empty, phone
        // length. The first failure shows a toast and returns before the progress dialog appears.
        String username = et_name.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        String mobile = et_phone.getText().toString().trim();

        if (this.shopId==0) {
            showToast("请选择店铺");
            return;
        }
        if (username.isEmpty()) {
            showToast("请输入员工姓名");
            return;
        }
        if (mobile.isEmpty()) {
            showToast("请输入手机号");
            return;
        }
        // Only the trimmed length is checked. For example, a 10-character entry is rejected, while
        // any 11 characters pass.
        if (mobile.length() != 11) {
            showToast("手机号格式错误");
            return;
        }

        showProgressDialog();

        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("phone", mobile);
        map.put("token", "");
        map.put("shopId", String.valueOf(this.shopId));
        map.put("id", String.valueOf(model.Id));
        map.put("status", String.valueOf(status));
        map.put("memberId", String.valueOf(memberId));
        map.put("gender", String.valueOf(sex));
        // Holds whatever setPic last produced; an empty string is sent when no image was chosen.
        map.put("headImage", baseStr);

        // An empty password field sends no password key at all.
        if(!password.isEmpty()){
            map.put("password", password);
        }

        // The reply is parsed as an EmployeeBean. Code 0 means success and closes the screen, Code
        // 3 means the phone is already registered, and any other code is reported as failure. The
        // progress dialog is dismissed on both the error path and the response path.
        OkHttpClientManager.postAsyn("http://appservice.shop-app.example/AppService.svc/UpdateSalesman",map, new MyResultCallback<EmployeeBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("修改失败,请重试");
                dismissProgressDialog();
            }

            @Override
            public void onResponse(EmployeeBean employeeBean) {
                dismissProgressDialog();
                Log.i(className, employeeBean.toString());
                if (employeeBean.Code == 0) {
                    showToast("修改成功");
                    finish();
                }else if(employeeBean.Code==3){
                    showToast("手机号已被注册");
                }else{
                    showToast("修改失败,请重试");
                }
            }
        });

    }

    private void selectShop() {
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("isChoose", true);
        // onActivityResult reacts to result code 607 rather than to request code 100.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This check does not depend on requestCode, so it runs before, and alongside, the image
        // branches below. shopId is read by casting the boxed extra to int.
        if (resultCode == 607 && data != null) {
            shopId = (int) data.getExtras().get("shopId");
            tv_input_shop.setText(data.getStringExtra("shopName")+"");
            tv_input_shop.setVisibility(View.VISIBLE);
        }

        // For the album, null data is treated as a cancel. Otherwise the content URI is turned
        // into a file path through the DATA column.
        if (requestCode == choose_pic_from_album) {
            if(data==null){
                showToast("取消选择");
            }else {
                Uri uri = data.getData();
                String path = getFilePathFromContentUri(uri, this);
                setPic(path, data);
            }
        }else if(requestCode==SELECT_PIC_BY_TACK_PHOTO){
            // On a cancelled capture, the empty row that takePhoto inserted is deleted so that no
            // blank media entry remains.
            if (resultCode != RESULT_OK) {
                if (photoUri != null) {
                    getContentResolver().delete(photoUri, null, null);
                }
                return;
            }
            String[] projection = {MediaStore.Images.Media.DATA};

            // The camera writes to photoUri, so the file path is read from that row and not from
            // the returned intent.
            cursor = getContentResolver().query(photoUri, projection, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                cursor.moveToFirst();
                String path = cursor.getString(columnIndex);
                cursor.close();

                setPic(path, data);
            }
        }
    }

    private void hideCover() {
        view_cover.setVisibility(View.GONE);
        ll_takepic.setVisibility(View.GONE);
    }

    private void takePhoto() {
        // From API 23 the camera and write permissions are checked at runtime. If either is
        // missing, both are requested and the camera is not launched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int permission2 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED || permission2 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
                return;
            }
        }

        // Mounted external storage is required, because the target row is created in the external
        // image collection.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            photoUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            showToast("内存卡不存在");
        }
    }

    /**
     * Returns null when the query yields no cursor, when the DATA column is absent, or when there
     * are no rows. The cursor is closed in every case where one was returned.
     */
    public static String getFilePathFromContentUri(Uri imageUri,
                                                   Context context) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        Cursor cursor = context.getContentResolver().query(imageUri,
                filePathColumn, null, null, null);

        if (cursor == null) {
            return null;
        }
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String filePath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
        cursor.close();
        return filePath;
    }


    public Uri geturi(android.content.Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/*"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = mContext.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // 路径作为查询参数传入
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    // The inner assignment stores the column index first; the outer assignment
                    // then replaces index with that row's _ID value.
                    index = cur.getInt(index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                if (index != 0) {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/"+index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;
    }

    /**
     * baseStr is overwritten before the checks. A null result is reported as a cancel and an empty
     * one as a failure, and both replace any image chosen earlier. Only a non-empty result shows a
     * preview loaded from the local file.
     */
    private void setPic(String string, Intent data) {
        baseStr=ImageUtils.imgToBase64(string);

        if(baseStr==null){
            showToast("取消选择");
        }else {
            if (!baseStr.isEmpty()) {
                Picasso.with(mContext).load("file://" + string).placeholder(R.mipmap.ic_default_adimage).into(iv_head_image);
                iv_head_image.setVisibility(View.VISIBLE);
            } else {
                showToast("选择图片失败");
            }
        }
    }

    private void choosePhoto() {
        // Picking from the album needs only read permission. If it is missing, the permission is
        // requested and the picker is not opened.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},MY_PERMISSIONS_REQUEST);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // A null result means no installed app handles ACTION_PICK for images.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, choose_pic_from_album);
            hideCover();
        } else {
            showToast("未找到图片查看器");
        }
    }
}
