/*
 * Profile screen that shows the stored member's name, masked mobile number, status, gender and
 * avatar, and lets the user edit the name, gender and avatar. All values are read from SPUtils
 * preferences when the screen opens. Edits to the name and gender stay local until save posts them
 * to UpdateMember; on success they are written back to the preferences and the screen closes. The
 * avatar takes a separate path: a camera or album request returns through onActivityResult, which
 * resolves a file path and passes it to setPic. setPic Base64-encodes the file into baseStr, and
 * uploadImage posts that string at once. Role, read before initView, decides which controls can be
 * edited.
 */
package com.lanbevio.yinyu.activity.More;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.HeadImage;
import com.lanbevio.yinyu.utili.CropSquareTransform;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.ImageUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.utili.XCRoundImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:用户信息
 */
public class UserInfoActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult switches on. MY_PERMISSIONS_REQUEST is shared by the
     * camera request and the album permission request.
     */
    private static final int choose_pic_from_album = 600;
    private static final int SELECT_PIC_BY_TACK_PHOTO = 700;
    private static final int MY_PERMISSIONS_REQUEST = 1;
    ImageView iv_back;
    TextView tv_title;
    LinearLayout ll_head_image;
    LinearLayout ll_gender;
    TextView tv_name;
    EditText et_name;
    TextView tv_mobile;
    TextView tv_gender;
    TextView tv_status;
    XCRoundImageView iv_head_image;
    View view_cover;
    LinearLayout ll_takepic;
    TextView tv_camera;
    TextView tv_fromAlbum;
    TextView tv_cancel;
    LinearLayout ll_sex;
    TextView tv_male;
    TextView tv_female;
    TextView tv_cancel_sex;
    TextView tv_input_gender;
    TextView tv_input_mobile;
    TextView tv_input_status;
    ImageView iv_save;
    TextView tv_head_image;
    ImageView iv_arrow_right;
    /**
     * Content URI of the empty MediaStore row that takePhoto creates for the camera to write into.
     * onActivityResult queries it for the file path, so it has to hold until the camera returns.
     */
    private Uri photoUri;
    private Cursor cursor;
    /**
     * Base64 text of the chosen picture. setPic sets it just before uploadImage reads it as the
     * headImage parameter.
     */
    private String baseStr = "";
    private String HeadImage="";//头像

    private int memberId;//会员id
    /**
     * 1 means male and 0 means female, matching chooseMale, chooseFemale and the label chosen in
     * dealLogicAfterInitView.
     */
    private int gender;//性别
    private String memberName;//用户昵称
    /**
     * 1 enables the gender picker and 2 makes the screen read-only. Any other value, including the
     * default 0, leaves the name editable but the gender fixed.
     */
    private int Role=0;//会员属性
    //字体
    Typeface tf;
    PtrClassicFrameLayout ptr;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_userinfo);
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
    }
    @Override
    public void dealLogicBeforeInitView() {
        // Read before initView because initView uses Role to decide whether the gender row gets a
        // click listener.
        Role= (int) SPUtils.get(mContext,"Role",0);

    }

    @Override
    public void initView() {
        iv_back= (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_head_image= (XCRoundImageView) findViewById(R.id.iv_head_image);
        iv_head_image.setOnClickListener(this);
        iv_save= (ImageView) findViewById(R.id.iv_save);
        iv_save.setOnClickListener(this);
        iv_arrow_right= (ImageView) findViewById(R.id.iv_arrow_right);
        tv_title= (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);//黑体
        tv_name= (TextView) findViewById(R.id.tv_name);
        tv_name.setTypeface(tf);
        et_name= (EditText) findViewById(R.id.et_name);
        et_name.setTypeface(tf);
        tv_mobile= (TextView) findViewById(R.id.tv_mobile);
        tv_mobile.setTypeface(tf);
        tv_input_mobile= (TextView) findViewById(R.id.tv_input_mobile);
        tv_input_mobile.setTypeface(tf);
        tv_gender= (TextView) findViewById(R.id.tv_gender);
        tv_gender.setTypeface(tf);
        tv_input_gender= (TextView) findViewById(R.id.tv_input_gender);
        tv_input_gender.setTypeface(tf);
        tv_status= (TextView) findViewById(R.id.tv_status);
        tv_status.setTypeface(tf);
        tv_input_status= (TextView) findViewById(R.id.tv_input_status);
        tv_input_status.setTypeface(tf);
        tv_head_image= (TextView) findViewById(R.id.tv_head_image);
        tv_head_image.setTypeface(tf);
        tv_fromAlbum= (TextView) findViewById(R.id.tv_fromAlbum);
        tv_fromAlbum.setTypeface(tf);
        tv_fromAlbum.setOnClickListener(this);
        tv_camera= (TextView) findViewById(R.id.tv_camera);
        tv_camera.setTypeface(tf);
        tv_camera.setOnClickListener(this);
        tv_cancel= (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setTypeface(tf);
        tv_cancel.setOnClickListener(this);
        tv_male= (TextView) findViewById(R.id.tv_male);
        tv_male.setTypeface(tf);
        tv_male.setOnClickListener(this);
        tv_female= (TextView) findViewById(R.id.tv_female);
        tv_female.setTypeface(tf);
        tv_female.setOnClickListener(this);
        tv_cancel_sex= (TextView) findViewById(R.id.tv_cancel_sex);
        tv_cancel_sex.setTypeface(tf);
        tv_cancel_sex.setOnClickListener(this);
        ll_head_image= (LinearLayout) findViewById(R.id.ll_head_image);
        ll_head_image.setOnClickListener(this);
        ll_gender= (LinearLayout) findViewById(R.id.ll_gender);
        // Only role 1 gets a listener here, so for other roles tapping the gender row never opens
        // the sex popup.
        if(Role==1){
            ll_gender.setOnClickListener(this);
        }
        ll_takepic= (LinearLayout) findViewById(R.id.ll_takepic);
        ll_sex= (LinearLayout) findViewById(R.id.ll_sex);
        view_cover= findViewById(R.id.view_cover);
        view_cover.setOnClickListener(this);
        ptr= (PtrClassicFrameLayout) findViewById(R.id.ptr);
    }

    @Override
    public void dealLogicAfterInitView() {
        //获取个人信息
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        gender= (int) SPUtils.get(mContext,"MemberGender",1);
        memberName= (String) SPUtils.get(mContext,"MemberName","");
        String mobile = (String) SPUtils.get(mContext, "Mobile", "");
        int status= (int) SPUtils.get(mContext,"Status",0);
        HeadImage= (String) SPUtils.get(mContext,"HeadImage","");
        // Keeps the first three and everything from index 7 on. For example, 12345678901 becomes
        // 123****8901, and a 7-digit 1234567 becomes 123****. Shorter strings are shown unmasked,
        // because a shorter string would make substring(7) throw.
        String newMobile=mobile.length()>=7?mobile.substring(0,3)+"****"+mobile.substring(7,mobile.length()):mobile;
        //获取控件赋值
        et_name.setText(memberName);
        tv_input_mobile.setText(newMobile);
        if(status==1){
            tv_input_status.setText("正常");
        }else{
            tv_input_status.setText("异常");
        }
        // A stored path is appended to the image host prefix and loaded with the launcher icon as
        // placeholder. With no path, the launcher icon itself is shown, cropped square the same
        // way.
        if(!HeadImage.isEmpty()){
            Picasso.with(mContext)
                    .load("http://image.app.example"+HeadImage)
                    .placeholder(R.mipmap.ic_launcher)
                    .transform(new CropSquareTransform())
                    .into(iv_head_image);
            iv_head_image.setVisibility(View.VISIBLE);
        }else{
            Picasso.with(mContext)
                    .load(R.mipmap.ic_launcher)
                    .transform(new CropSquareTransform())
                    .into(iv_head_image);
        }
        if(gender==1){
            tv_input_gender.setText("男");
        }else{
            tv_input_gender.setText("女");
        }
        // Role 2 gets a read-only view: no save button, no name editing, and no arrow suggesting
        // the gender row can be tapped.
        if(Role==2){//隐藏保存功能
            iv_save.setVisibility(View.GONE);
            et_name.setEnabled(false);
            iv_arrow_right.setVisibility(View.GONE);
        }
        // The same no-op pull handler as the settings screen: each check hides the header or
        // footer and ends any refresh, and each begin completes at once, so a pull only bounces.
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
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_head_image:
                // The avatar image and its row both open the photo source popup over the cover
                // view. Tapping the cover closes every popup through hideCover.
                view_cover.setVisibility(View.VISIBLE);
                ll_takepic.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_head_image:
                view_cover.setVisibility(View.VISIBLE);
                ll_takepic.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_gender:
                view_cover.setVisibility(View.VISIBLE);
                ll_sex.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_save:
                updateMember();
                break;
            case R.id.tv_fromAlbum:
                choosePhoto();
                // choosePhoto already hides the popup when it launches the picker. This call also
                // closes it when the permission request or a missing gallery app returns early.
                hideCover();
                break;
            case R.id.tv_camera:
                takePhoto();
                hideCover();
                break;
            case R.id.tv_cancel:
                hideCover();
                break;
            case R.id.tv_male:
                chooseMale();
                hideCover();
                break;
            case R.id.tv_female:
                chooseFemale();
                hideCover();
                break;
            case R.id.tv_cancel_sex:
                hideCover();
                break;
            case R.id.view_cover:
                hideCover();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Changes only the local field and label. Nothing is stored until updateMember succeeds, so
     * backing out discards the choice.
     */
    private void chooseMale(){
        gender=1;//男
        tv_input_gender.setText("男");
        hideCover();
    }
    private void chooseFemale() {
        gender=0;//女
        tv_input_gender.setText("女");
        hideCover();
    }

    /**
     * Hides the cover and both popups together, so it is correct whichever popup was open.
     */
    private void hideCover() {
        view_cover.setVisibility(View.GONE);
        ll_takepic.setVisibility(View.GONE);
        ll_sex.setVisibility(View.GONE);
    }
    //拍照选择
    private void takePhoto() {
        // step 1:sdk>=23 添加动态权限检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasCameraPermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            // 读写权限
            int hasStoragePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            //有权限没有通过
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED || hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
                return;
            }
        }
        //判断是否有内存卡
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)){
            // Inserting an empty row into the external images table yields a content URI. The
            // camera writes the full-size photo there through EXTRA_OUTPUT, and onActivityResult
            // later finds the file path through the same URI.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            photoUri = this.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        }else{
            showToast("内存卡不存在");
        }
    }
    /**
     * 通过content的URI得到文件路径
     */
    public static String getFilePathFromContentUri(Uri imageUri, Context
            context) {

        // Resolves a content URI to a file path by querying its DATA column.
        String filePath;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(imageUri, filePathColumn, null, null,
                null);
        if (cursor == null) {
            return null;
        }
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        // Returns null when the column is absent or the query has no rows. The caller passes that
        // null on to setPic.
        filePath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
        cursor.close();
        return filePath;
    }
    public Uri geturi(android.content.Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        Uri outputUri = uri;
        if (uri.getScheme().equals("file") && (type.contains("image/*"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = mContext.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=").append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, buff.toString(), new String[]{path}, null);
                int index = 0;
                // When several rows match, the last _ID read wins.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                cur.close();
                // An index of 0 means no row matched, so the original file URI is kept.
                if (index == 0) {
                    // do nothing
                } else {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/" + index);
                    if (uri_temp != null) {
                        outputUri = uri_temp;
                    }
                }
            }
        }
        return outputUri;
    }
    /**
     * Encodes the file and starts the upload. A null result from imgToBase64 is reported as a
     * cancelled selection, and an empty string as a failure; only non-empty text is uploaded.
     */
    private void setPic(String pic, Intent data) {

        // Must be assigned before uploadImage runs, because uploadImage reads baseStr from the
        // field rather than taking it as an argument.
        baseStr = ImageUtils.imgToBase64(pic);
        if (baseStr ==null) {
            showToast("取消选择");
            return;
        }
        if (!baseStr.isEmpty()) {
            /* 上传头像 */
            uploadImage(pic);
        } else {
            showToast("选择图片失败");
        }
    }
    //显示一个选择器
    private void choosePhoto() {
        // 添加动态权限检查
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Asks for read permission and returns, so the picker opens only on a later tap after
            // permission is granted.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Checking resolveActivity first avoids the ActivityNotFoundException that
        // startActivityForResult throws when no app handles ACTION_PICK for images.
        if (intent.resolveActivity(this.getPackageManager()) != null) {
            startActivityForResult(intent, choose_pic_from_album);
            hideCover();
        } else {
            showToast("未找到图片查看器");
        }
    }
    /**
     * Both branches end in setPic with a file path. The album branch reads the path from the
     * returned data URI; the camera branch reads it back from photoUri, since the camera wrote to
     * that row.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case choose_pic_from_album:
                // A null intent is treated as a cancelled pick. Otherwise the returned URI is
                // resolved to a file path before encoding.
                if (data == null) {
                    showToast("取消选择");
                    return;
                }
                Uri uri = data.getData();
                String path = getFilePathFromContentUri(uri, this);
                setPic(path, data);
                break;
            case SELECT_PIC_BY_TACK_PHOTO:
                // The camera branch relies on resultCode and the stored photoUri rather than the
                // returned intent, because the photo was written to photoUri.
                if (resultCode != RESULT_OK || photoUri == null) {
                    showToast("取消选择");
                    return;
                }
                // 从数据库中查询最新插入的一条数据
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Kept in the cursor field. It is closed right after the single path is read,
                // before setPic starts the upload.
                cursor = getContentResolver().query(photoUri,
                        filePathColumn, null, null, null);
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                    cursor.moveToFirst();
                    String filePath = cursor.getString(columnIndex);
                    cursor.close();

                    setPic(filePath, data);
                }
                break;

        }
    }
    //提交个人信息修改
    private void updateMember() {
        // Final so the callback can store the same name that was sent, even if the text is edited
        // while the request is in flight.
        final String name=et_name.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(memberId));
        params.put("username", name);
        params.put("gender", String.valueOf(gender));
        OkHttpClientManager.postAsyn("http://appservice.app.example/AppService.svc/UpdateMember", params,
                new MyResultCallback<Code>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        showToast("系统错误");
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(Code response) {
                        dismissProgressDialog();
                        Log.i(className, response.toString());
                        // A Code of 0 means success. The new gender and name are saved to the same
                        // keys dealLogicAfterInitView reads, so the next visit shows them.
                        if (response.Code == 0) {
                            SPUtils.put(mContext,"MemberGender",gender);
                            SPUtils.put(mContext,"MemberName",name);
                            showToast("修改成功");
                            finish();
                        } else {
                            showToast("修改失败,请重试");

                        }
                    }
                });
    }
    /**
     * Posts the member id with the Base64 image held in baseStr. pic is final so the success path
     * can show the local file without downloading it again.
     */
    private void uploadImage(final String pic) {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("headImage", baseStr);
        OkHttpClientManager.postAsyn("http://appservice.app.example/AppService.svc/UploadHeadImg", params,
                new MyResultCallback<HeadImage>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        showToast("系统错误");
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(HeadImage response) {
                        dismissProgressDialog();
                        Log.i(className, response.toString());

                        if (response.Code == 0) {
                            SPUtils.put(mContext, "HeadImage", response.HeadImage);

                            Picasso.with(mContext)
                                    .load("file://" + pic)
                                    .placeholder(R.mipmap.ic_default_adimage)
                                    .into(iv_head_image);
                            iv_head_image.setVisibility(View.VISIBLE);
                        } else {
                            showToast("上传头像失败,请重试");
                        }
                    }
                });
    }
}
