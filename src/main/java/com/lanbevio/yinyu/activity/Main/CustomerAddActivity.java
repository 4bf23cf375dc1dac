/*
 * Collects a new customer's details and posts them to AddCustomer, closing the screen on success.
 * The customer type (feature 0, 1 or 2) is picked with three segmented buttons. An optional avatar
 * comes from the camera or the gallery through a cover and a pop-up panel; the picture is read
 * from disk, Base64-encoded into baseStr, shown as a preview, and sent as headImage. memberId is
 * read from preferences before the views are set up and is sent as both owner and adding member.
 * The pull-to-refresh frame only ends each pull at once and loads nothing.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.entity.Code;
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
客户添加页面
 */
public class CustomerAddActivity extends BaseActivity {

    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.tv_feature)
    TextView tv_feature;
    @BindView(R.id.tv_male)
    TextView tv_male;
    @BindView(R.id.tv_female)
    TextView tv_female;
    @BindView(R.id.tv_mechanism)
    TextView tv_mechanism;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.et_contact)
    EditText et_contact;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.et_wechat)
    EditText et_wechat;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.ll_avatar)
    LinearLayout ll_avatar;
    @BindView(R.id.iv_picture)
    ImageView iv_picture;
    @BindView(R.id.tv_avatar)
    TextView tv_avatar;
    @BindView(R.id.view_cover)
    View view_cover;
    @BindView(R.id.ll_takepic)
    LinearLayout ll_takepic;
    @BindView(R.id.tv_fromAlbum)
    TextView tv_fromAlbum;
    @BindView(R.id.tv_camera)
    TextView tv_camera;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * Content URI created in takePhoto for the camera to write into; onActivityResult queries it
     * for the file path.
     */
    private Uri photoUri;
    /**
     * These request codes tell onActivityResult where a picture came from; MY_PERMISSIONS_REQUEST
     * is used for both permission requests.
     */
    private static final int SELECT_PIC_BY_TACK_PHOTO = 700;
    private static final int choose_pic_from_album = 600; // 相册
    private static final int MY_PERMISSIONS_REQUEST = 1;

    /**
     * Customer type sent as features: 0, 1 or 2, and set only through chooseFeature.
     */
    private int feature = 0;
    private int memberId;
    /**
     * Base64 of the chosen avatar, or empty when none was chosen or reading failed; sent as
     * headImage as it is.
     */
    private String baseStr = "";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_customer_add);
        // Binding must follow setContentView because the views are looked up in the content just
        // set; every @BindView field is null until then.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Falls back to 0 when no member id has been saved.
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
    }

    @Override
    public void initView() {
        tv_title.setTypeface(heiti);
        // The EditTexts fit in this TextView array because EditText extends TextView.
        for (TextView t : new TextView[]{tv_name, tv_mobile, tv_phone, tv_feature, tv_address, tv_contact, tv_wechat, tv_remark,
                tv_male, tv_female, tv_mechanism, tv_avatar, et_name, et_mobile, et_phone, et_address, et_contact, et_wechat, et_remark,
                tv_fromAlbum, tv_camera, tv_cancel}) {
            t.setTypeface(tf);
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        // Sets the default type to 0 and styles the buttons to match before any click.
        chooseFeature(0);
        // Both checks hide their indicator and call refreshComplete, and both begin callbacks
        // finish at once, so pulling the form shows no indicator and fetches nothing.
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

    @OnClick({R.id.iv_back, R.id.iv_save, R.id.tv_male, R.id.tv_female, R.id.tv_mechanism, R.id.ll_avatar, R.id.tv_fromAlbum, R.id.tv_camera, R.id.tv_cancel, R.id.view_cover})
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save: //保存
                addCustomer();
                break;
            case R.id.tv_male:
                chooseFeature(0);
                break;
            case R.id.tv_female:
                chooseFeature(1);
                break;
            case R.id.tv_mechanism:
                chooseFeature(2);
                break;
            // Shows the cover and the picker panel; a click on the cover closes both again.
            case R.id.ll_avatar:
                view_cover.setVisibility(View.VISIBLE);
                ll_takepic.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_fromAlbum: //从相册选取
                // The panel is hidden whether choosePhoto starts the picker or only requests a
                // permission.
                choosePhoto();
                hideCover();
                break;
            case R.id.tv_camera: //从照相机获取
                takePhoto();
                hideCover();
                break;
            case R.id.tv_cancel:
            case R.id.view_cover:
                hideCover();
                break;
        }
    }

    private void hideCover() {
        view_cover.setVisibility(View.GONE);
        ll_takepic.setVisibility(View.GONE);
    }

    //0男 1女 2机构
    private void chooseFeature(int id) {
        feature = id;
        TextView[] tvs = {tv_male, tv_female, tv_mechanism};
        int[] boxes = {R.drawable.choose_box_left, R.drawable.choose_box_center, R.drawable.choose_box_right};
        int[] selected = {R.drawable.choose_box_left_selected, R.drawable.choose_box_center_selected, R.drawable.choose_box_right_selected};
        for (int i = 0; i < 3; i++) {
            tvs[i].setTextColor(getResources().getColor(i == id ? R.color.white : R.color.bg_color));
            tvs[i].setBackground(getResources().getDrawable(i == id ? selected[i] : boxes[i]));
        }
    }

    //添加客户
    private void addCustomer() {
        String name = et_name.getText().toString().trim();
        // Only the name is required; every other field may be sent empty.
        if (name.isEmpty()) {
            showToast("请输入客户名称");
            return;
        }
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("customerName", name);
        params.put("mobile", et_mobile.getText().toString().trim());
        params.put("address", et_address.getText().toString().trim());
        params.put("weiXin", et_wechat.getText().toString().trim());
        params.put("remark", et_remark.getText().toString().trim());
        // memberId is sent twice, as memberId and as addMemberId.
        params.put("addMemberId", memberId + "");
        params.put("linkMan", et_contact.getText().toString().trim());
        params.put("phone", et_phone.getText().toString().trim());
        params.put("features", feature + "");
        // Empty string when no avatar has been picked.
        params.put("headImage", baseStr);

        OkHttpClientManager.postAsyn("http://appservice.customer-app.example/AppService.svc/AddCustomer", params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                dismissProgressDialog();
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Code response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // Only Code 0 counts as success and closes the screen; otherwise the form stays
                // filled in so the user can retry.
                if (response.Code == 0) {
                    showToast("添加成功");
                    finish();
                } else {
                    showToast("添加失败,请重试");
                }
            }
        });
    }

    //通过照相机获取头像
    private void takePhoto() {
        // On API 23 and above, both camera and storage-write permissions are checked at runtime.
        // If either is missing, both are requested and the method returns without opening the
        // camera, so the user must tap again after granting.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
                return;
            }
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // An empty MediaStore row is inserted to get a URI the camera writes the full-size
            // picture to; onActivityResult later reads the file path back from this row.
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            showToast("内存卡不存在");
        }
    }

    //从相册获取头像
    private void choosePhoto() {
        // Unlike takePhoto, no API-level check wraps this permission check.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // resolveActivity returns null when no installed app can handle the pick, which is
        // reported here instead of letting startActivityForResult throw.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, choose_pic_from_album);
        } else {
            showToast("未找到图片查看器");
        }
    }

    private void setPic(String photoPath) {
        baseStr = ImageUtils.imgToBase64(photoPath);
        if (baseStr == null) {
            baseStr = "";
            showToast("取消选择");
        } else if (!baseStr.isEmpty()) {
            Picasso.with(mContext).load("file://" + photoPath).placeholder(R.mipmap.ic_default_adimage).into(iv_picture);
            iv_picture.setVisibility(View.VISIBLE);
        } else {
            showToast("选择图片失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick or capture leaves baseStr and the preview as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == choose_pic_from_album) {
            // Uses CustomerEditActivity's static helper to turn the gallery content URI into a
            // file path.
            setPic(CustomerEditActivity.getFilePathFromContentUri(data.getData(), this));
        } else if (requestCode == SELECT_PIC_BY_TACK_PHOTO) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Queries the DATA column of the row created in takePhoto to find where the camera
            // wrote; if no cursor comes back, nothing is set.
            Cursor cursor = getContentResolver().query(photoUri, filePathColumn, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                // moveToFirst is needed because a new cursor starts before its first row.
                cursor.moveToFirst();
                setPic(cursor.getString(columnIndex));
                cursor.close();
            }
        }
    }
}
