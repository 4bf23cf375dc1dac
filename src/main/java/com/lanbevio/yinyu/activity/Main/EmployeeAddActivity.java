/*
 * Collects a new employee's shop, name, phone, password, status, gender and an optional head
 * image, and posts them to the server as one form. The shop comes back from ShopActivity through
 * onActivityResult. The head image comes from the camera or the gallery; it is read from its file
 * path and held as a Base64 string in baseStr until saving. status and sex hold the current toggle
 * choices, and setChoice repaints each pair. Saving validates the fields in order, shows a
 * progress dialog, and closes the screen only on success code 0.
 */
package com.lanbevio.yinyu.activity.Main;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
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

/*
员工添加页面
 */
public class EmployeeAddActivity extends BaseActivity {

    /**
     * Every field below is filled by ButterKnife.bind in setContentLayout and is null before that
     * call.
     */
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.tv_input_shop)
    TextView tv_input_shop;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_normal)
    TextView tv_normal;
    @BindView(R.id.tv_discontinue)
    TextView tv_discontinue;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_male)
    TextView tv_male;
    @BindView(R.id.tv_female)
    TextView tv_female;
    @BindView(R.id.tv_head_image)
    TextView tv_head_image;
    @BindView(R.id.iv_head_image)
    ImageView iv_head_image;
    @BindView(R.id.ll_head_image)
    LinearLayout ll_head_image;
    @BindView(R.id.view_cover)
    View view_cover;
    @BindView(R.id.ll_takepic)
    View ll_takepic;
    @BindView(R.id.tv_fromAlbum)
    TextView tv_fromAlbum;
    @BindView(R.id.tv_camera)
    TextView tv_camera;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    private int memberId;
    /**
     * These defaults match the chooseStatus(1) and chooseSex(1) calls that paint the initial
     * state.
     */
    private int status = 1;
    private int sex = 1;
    /**
     * 0 means no shop has been chosen yet, and addEmployee refuses to save while it stays 0.
     */
    private int shopId = 0;
    /**
     * Base64 of the chosen head image, sent as headImage; it keeps its initial value until setPic
     * succeeds.
     */
    private String baseStr = "";
    /**
     * The media-store entry created just before the camera starts; the capture is read back from
     * it.
     */
    private Uri photoUri;
    private AdcdnBannerView adcdnBannerView;

    /**
     * Shared by the camera and gallery permission requests; the two picture codes below tell
     * camera and gallery results apart in onActivityResult.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;
    private static final int choose_pic_from_album = 600;
    private static final int SELECT_PIC_BY_TACK_PHOTO = 700;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_employee_add);
        // Binding has to follow setContentView so the layout's views exist.
        // dealLogicBeforeInitView already uses flContainer, so it depends on this running first.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Any vipStatus other than 1 shows the container and loads a banner; otherwise the
        // container takes no space.
        if (vipStatus != 1) {
            flContainer.setVisibility(View.VISIBLE);
            initBannerAd();
        } else {
            flContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        // EditText extends TextView, so the input fields are included and typed text gets the same
        // typeface.
        for (TextView t : new TextView[]{tv_shop, tv_input_shop, tv_name, tv_phone, tv_password, tv_status, tv_normal, tv_discontinue,
                tv_gender, tv_male, tv_female, tv_head_image, et_name, et_phone, et_password}) {
            t.setTypeface(tf);
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        // The field defaults alone do not colour the toggles; these calls set the views' first
        // look.
        chooseStatus(1);
        chooseSex(1);
        // Each check hides the header or footer and completes at once, so a pull only moves the
        // content and never shows a refresh or load-more indicator. The returned checks still
        // decide whether the content can be pulled at its top or bottom edge.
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
     * The annotation routes clicks on these ids here through the ButterKnife binding, and the
     * method also overrides the base class click hook.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.iv_save, R.id.tv_discontinue, R.id.tv_normal, R.id.tv_male, R.id.tv_female, R.id.ll_head_image, R.id.ll_shop, R.id.view_cover, R.id.tv_fromAlbum, R.id.tv_camera, R.id.tv_cancel})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                addEmployee();
                break;
            case R.id.ll_shop:
                Intent intent = new Intent(mContext, ShopActivity.class);
                intent.putExtra("isChoose", true);
                // onActivityResult reads the chosen shop when the result code is 607.
                startActivityForResult(intent, 607);
                break;
            case R.id.tv_normal:
                chooseStatus(1);
                break;
            case R.id.tv_discontinue:
                chooseStatus(0);
                break;
            case R.id.tv_male:
                chooseSex(1);
                break;
            case R.id.tv_female:
                chooseSex(0);
                break;
            // Shows the picture sheet over a covering view and hides the keyboard so the sheet is
            // not hidden behind it.
            case R.id.ll_head_image:
                view_cover.setVisibility(View.VISIBLE);
                ll_takepic.setVisibility(View.VISIBLE);
                hideKeyboard();
                break;
            case R.id.tv_camera:
                // The sheet is hidden after either choice, even when the call returned early to
                // ask for permissions.
                takePhoto();
                hideCover();
                break;
            case R.id.tv_fromAlbum:
                choosePhoto();
                hideCover();
                break;
            case R.id.tv_cancel:
            case R.id.view_cover:
                hideCover();
                break;
        }
    }

    private void initBannerAd() {
        adcdnBannerView = new AdcdnBannerView(this, "YOUR_ADCDN_BANNER_ID");
        flContainer.addView(adcdnBannerView);
        adcdnBannerView.loadAd();
    }

    //1正常 0停用
    private void chooseStatus(int s) {
        status = s;
        setChoice(tv_normal, tv_discontinue, s == 1);
    }

    //1男 0女
    private void chooseSex(int s) {
        sex = s;
        setChoice(tv_male, tv_female, s == 1);
    }

    private void setChoice(TextView left, TextView right, boolean leftOn) {
        left.setTextColor(getResources().getColor(leftOn ? R.color.white : R.color.bg_color));
        right.setTextColor(getResources().getColor(leftOn ? R.color.bg_color : R.color.white));
        left.setBackground(getResources().getDrawable(leftOn ? R.drawable.choose_box_left_selected : R.drawable.choose_box_left));
        right.setBackground(getResources().getDrawable(leftOn ? R.drawable.choose_box_right : R.drawable.choose_box_right_selected));
    }

    private void hideCover() {
        view_cover.setVisibility(View.GONE);
        ll_takepic.setVisibility(View.GONE);
    }

    //添加员工
    private void addEmployee() {
        // The checks run in order and stop at the first failure: shop, name, an 11-character
        // phone, then password. The phone is trimmed before it is counted, so " 13800138000 "
        // passes while "1380013800" (10 characters) gets the format toast; the characters are not
        // checked to be digits.
        String username = et_name.getText().toString().trim();
        String mobile = et_phone.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (shopId == 0) {
            showToast("请选择店铺");
            return;
        }
        if (username.isEmpty()) {
            showToast("请输入员工姓名");
            return;
        }
        if (mobile.length() != 11) {
            showToast("手机号格式错误");
            return;
        }
        if (password.isEmpty()) {
            showToast("请输入密码");
            return;
        }
        // Both callbacks dismiss the dialog, so it cannot stay open after either outcome.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("phone", mobile);
        map.put("password", password);
        map.put("token", "");
        map.put("shopId", String.valueOf(shopId));
        map.put("status", String.valueOf(status));
        map.put("memberId", String.valueOf(memberId));
        map.put("gender", String.valueOf(sex));
        // Sent whether or not an image was chosen.
        map.put("headImage", baseStr);
        OkHttpClientManager.postAsyn("http://appservice.shop-app.example/AppService.svc/AddSalesman", map, new MyResultCallback<EmployeeBean>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("添加失败,请重试");
            }

            @Override
            public void onResponse(EmployeeBean employeeBean) {
                dismissProgressDialog();
                Log.i(className, employeeBean.toString());
                if (employeeBean.Code == 0) {
                    showToast("添加成功");
                    finish();
                } else if (employeeBean.Code == 3) {
                    showToast("手机号已被注册");
                } else {
                    showToast("添加失败,请重试");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The shop result is handled before the RESULT_OK check and needs only result code 607 and
        // non-null data. A missing shopName extra leaves the label empty but still makes it
        // visible.
        if (resultCode == 607 && data != null) {
            shopId = data.getIntExtra("shopId", 0);
            tv_input_shop.setText(data.getStringExtra("shopName"));
            tv_input_shop.setVisibility(View.VISIBLE);
        }
        // Picture results need RESULT_OK, so a cancelled camera or gallery returns here and
        // baseStr keeps its previous value.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == choose_pic_from_album) {
            // The gallery returns a content Uri, which the static helper on EmployeeEditActivity
            // turns into a file path.
            setPic(EmployeeEditActivity.getFilePathFromContentUri(data.getData(), this));
        } else if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {
            // The camera result is read through photoUri because the capture was written to that
            // media-store row; its DATA column holds the file path.
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(photoUri, projection, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                cursor.moveToFirst();
                setPic(cursor.getString(columnIndex));
                cursor.close();
            }
        }
    }

    private void takePhoto() {
        // Before Android 6.0 permissions are granted at install, so the runtime check runs only
        // from M up. If either permission is missing, both are requested and this call returns
        // without opening the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
                return;
            }
        }
        // Mounted external storage is required because the photo goes into a new row of the
        // external image store.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Inserting an empty row creates the target Uri, and EXTRA_OUTPUT makes the camera
            // write the full-size image to it.
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            showToast("内存卡不存在");
        }
    }

    private void choosePhoto() {
        // Without read permission the call only requests it and returns; the gallery opens on a
        // later tap.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // resolveActivity guards against devices with no app for picking images, where starting
        // the Intent would throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, choose_pic_from_album);
        } else {
            showToast("未找到图片查看器");
        }
    }

    /**
     * The result of imgToBase64 decides the outcome. null counts as a cancelled choice and resets
     * baseStr, a non-empty string previews the file through Picasso and reveals the image view,
     * and anything else reports failure.
     */
    private void setPic(String path) {
        baseStr = ImageUtils.imgToBase64(path);
        if (baseStr == null) {
            baseStr = "";
            showToast("取消选择");
        } else if (!baseStr.isEmpty()) {
            Picasso.with(mContext).load("file://" + path).placeholder(R.mipmap.ic_default_adimage).into(iv_head_image);
            iv_head_image.setVisibility(View.VISIBLE);
        } else {
            showToast("选择图片失败");
        }
    }
}
