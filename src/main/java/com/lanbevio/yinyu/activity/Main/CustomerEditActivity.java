/*
 * Lets the user edit an existing customer passed in the launching intent under "Customer", then
 * posts the edited fields to an update service. dealLogicAfterInitView fills the form from the
 * CustomerBean and reads the stored member id. The three feature buttons write the shared feature
 * field. The avatar flow (camera or album, through onActivityResult and setPic) writes the shared
 * baseStr field as a Base64 image. saveCustomer reads the form plus those two fields, and finishes
 * the activity only when the response Code is 0.
 */
package com.lanbevio.yinyu.activity.Main;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.lanbevio.yinyu.entity.CustomerBean;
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

/*
客户修改页面
 */
public class CustomerEditActivity extends BaseActivity {

    /**
     * Pull-to-refresh container; the handler set in dealLogicAfterInitView completes each pull at
     * once, so it only gives a bounce and loads nothing.
     */
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;

    //标题栏
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_save)
    ImageView iv_save;

    //名称栏
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_name)
    EditText et_name;

    //手机栏
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.et_mobile)
    EditText et_mobile;

    //性质
    @BindView(R.id.tv_feature)
    TextView tv_feature;
    @BindView(R.id.tv_male)
    TextView tv_male;
    @BindView(R.id.tv_female)
    TextView tv_female;
    @BindView(R.id.tv_mechanism)
    TextView tv_mechanism;

    //电话栏
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_phone)
    EditText et_phone;

    //地址栏
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_address)
    EditText et_address;

    //联系人栏
    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.et_contact)
    EditText et_contact;

    //微信栏
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;
    @BindView(R.id.et_wechat)
    EditText et_wechat;

    //备注栏
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.et_remark)
    EditText et_remark;

    //头像
    @BindView(R.id.ll_avatar)
    LinearLayout ll_avatar;
    @BindView(R.id.iv_picture)
    ImageView iv_picture;
    @BindView(R.id.tv_avatar)
    TextView tv_avatar;

    //遮罩
    @BindView(R.id.view_cover)
    View view_cover;

    //选择上传图片方式
    @BindView(R.id.ll_takepic)
    LinearLayout ll_takepic;
    @BindView(R.id.tv_fromAlbum)
    TextView tv_fromAlbum;
    @BindView(R.id.tv_camera)
    TextView tv_camera;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * Customer being edited, taken from the intent; saveCustomer reads its Id, so it must be set
     * before a save.
     */
    private CustomerBean customerBean;

    private Bitmap bitmap;

    /**
     * Used by the camera branch of onActivityResult for the query on photoUri, and closed there
     * after the path is read.
     */
    private Cursor cursor;
    /**
     * Content URI created in takePhoto for the camera to write into; onActivityResult reads the
     * saved file path back from it.
     */
    private Uri photoUri;
    /**
     * Request codes that onActivityResult switches on to tell camera results (700) from album
     * results (600), so the two values must differ.
     */
    private static final int SELECT_PIC_BY_TACK_PHOTO = 700;
    private static final int choose_pic_from_album = 600; // 相册

    /**
     * Font loaded in dealLogicBeforeInitView; it must be assigned before initView applies it to
     * the labels and inputs.
     */
    private Typeface tf;

    /**
     * Feature code sent by saveCustomer: 0 for tv_male, 1 for tv_female, 2 for tv_mechanism; it
     * starts at 1 and is changed only by chooseFeature.
     */
    private int feature = 1;

    /**
     * Member id read from shared preferences, 0 when none is stored; saveCustomer sends it as both
     * memberId and addMemberId.
     */
    private int memberId;
    /**
     * Base64 avatar produced by setPic; it stays empty when no new image is chosen and is sent as
     * headImage either way.
     */
    private String baseStr = "";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_customer_edit);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {

        tf = getLantingXihei();
    }

    @Override
    public Typeface getLantingXihei() {
        return FontUtils.GetFontType(this,"founder_lantingxihei.ttf");
    }

    @Override
    public void initView() {

        //标题
        tv_title.setTypeface(heiti);

        tv_name.setTypeface(tf);
        tv_mobile.setTypeface(tf);
        tv_phone.setTypeface(tf);
        tv_feature.setTypeface(tf);
        tv_address.setTypeface(tf);
        tv_contact.setTypeface(tf);
        tv_wechat.setTypeface(tf);
        tv_remark.setTypeface(tf);

        tv_male.setTypeface(tf);
        tv_female.setTypeface(tf);
        tv_mechanism.setTypeface(tf);

        tv_avatar.setTypeface(tf);

        et_name.setTypeface(tf);
        et_mobile.setTypeface(tf);
        et_phone.setTypeface(tf);
        et_address.setTypeface(tf);
        et_contact.setTypeface(tf);
        et_wechat.setTypeface(tf);
        et_remark.setTypeface(tf);

        tv_fromAlbum.setTypeface(tf);
        tv_camera.setTypeface(tf);
        tv_cancel.setTypeface(tf);

    }

    @Override
    public void dealLogicAfterInitView() {

        memberId = (int) SPUtils.get(mContext,"MemberId",0);

        Intent intent = getIntent();

        // With no Customer extra nothing is filled in, so the form shows its layout defaults and
        // feature stays 1.
        if (intent.getSerializableExtra("Customer") != null){

            customerBean = (CustomerBean) intent.getSerializableExtra("Customer");

            if (customerBean != null){
                et_name.setText(customerBean.CustomerName);
                et_mobile.setText(customerBean.Mobile);
                // Features values other than 0 and 1 fall to the institution choice: for example
                // Features 5 calls chooseFeature(2) and sets feature to 2.
                if (customerBean.Features == 0){ //男
                    chooseFeature(0);
                }else if (customerBean.Features == 1){
                    chooseFeature(1);
                }else { //机构
                    chooseFeature(2);
                }
                et_phone.setText(customerBean.Phone);
                et_address.setText(customerBean.Address);
                et_contact.setText(customerBean.LinkMan);
                et_wechat.setText(customerBean.WeiXin);
                et_remark.setText(customerBean.Remark);

                // A stored HeadImage is a path appended to a fixed image base URL; without one the
                // bundled no_image drawable is shown, cropped square.
                if (!TextUtils.isEmpty(customerBean.HeadImage)){
                    Picasso.with(mContext).load("http://image.customer-app.example" + customerBean.HeadImage).placeholder(R.mipmap.no_image).into(iv_picture);
                }else { //加载默认图片
                    Picasso.with(mContext).load(R.mipmap.no_image).transform(new CropSquareTransform()).into(iv_picture);
                }

            }
        }

        // Each check hides its header or footer and ends any pull at once, then reports whether
        // the content can be pulled; the begin callbacks also just complete, so a pull loads
        // nothing.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame,
                                              View content, View footer) {

                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame,
                        content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                frame.refreshComplete();

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {

                header.setVisibility(View.GONE);
                frame.refreshComplete();
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {

                    frame.refreshComplete();

            }
        });

    }

    /**
     * One handler for all bound clicks: the avatar row opens the cover and the chooser sheet,
     * while each chooser option, cancel and the cover itself close them again.
     */
    @OnClick({R.id.iv_back, R.id.iv_save, R.id.tv_male, R.id.tv_female, R.id.tv_mechanism, R.id.ll_avatar, R.id.tv_fromAlbum, R.id.tv_camera, R.id.tv_cancel, R.id.view_cover})
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save: //保存
                saveCustomer();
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
            case R.id.ll_avatar:
                view_cover.setVisibility(View.VISIBLE);
                ll_takepic.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_fromAlbum: //从相册选取
                choosePhoto();
                hideCover();
                break;
            case R.id.tv_camera: //从照相机获取
                takePhoto();
                hideCover();
                break;
            case R.id.tv_cancel:
                hideCover();
                break;
            case R.id.view_cover:
                hideCover();
                break;
        }
    }

    /**
     * Hides the dim cover and the chooser sheet together, so they appear and disappear as a pair.
     */
    private void hideCover(){
        view_cover.setVisibility(View.GONE);
        ll_takepic.setVisibility(View.GONE);
    }

    /**
     * Records the feature code and restyles the three segmented buttons: the chosen one gets white
     * text and its _selected background, the other two get bg_color text and plain backgrounds.
     * Any id other than 0 or 1 selects the institution button.
     */
    private void chooseFeature(int id){
        if (id == 0){
            feature = 0;
            tv_male.setTextColor(getResources().getColor(R.color.white));
            tv_female.setTextColor(getResources().getColor(R.color.bg_color));
            tv_mechanism.setTextColor(getResources().getColor(R.color.bg_color));
            tv_male.setBackground(getResources().getDrawable(R.drawable.choose_box_left_selected));
            tv_female.setBackground(getResources().getDrawable(R.drawable.choose_box_center));
            tv_mechanism.setBackground(getResources().getDrawable(R.drawable.choose_box_right));
        }else if (id == 1){
            feature = 1;
            tv_male.setTextColor(getResources().getColor(R.color.bg_color));
            tv_female.setTextColor(getResources().getColor(R.color.white));
            tv_mechanism.setTextColor(getResources().getColor(R.color.bg_color));
            tv_male.setBackground(getResources().getDrawable(R.drawable.choose_box_left));
            tv_female.setBackground(getResources().getDrawable(R.drawable.choose_box_center_selected));
            tv_mechanism.setBackground(getResources().getDrawable(R.drawable.choose_box_right));
        }else { //机构
            feature = 2;
            tv_male.setTextColor(getResources().getColor(R.color.bg_color));
            tv_female.setTextColor(getResources().getColor(R.color.bg_color));
            tv_mechanism.setTextColor(getResources().getColor(R.color.white));
            tv_male.setBackground(getResources().getDrawable(R.drawable.choose_box_left));
            tv_female.setBackground(getResources().getDrawable(R.drawable.choose_box_center));
            tv_mechanism.setBackground(getResources().getDrawable(R.drawable.choose_box_right_selected));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    //保存客户
    private void saveCustomer(){
        // Every field is trimmed, so a name made only of spaces counts as empty and blocks the
        // save.
        String name = et_name.getText().toString().trim();
        String mobile = et_mobile.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        String wechat = et_wechat.getText().toString().trim();
        String remark = et_remark.getText().toString().trim();
        String contact = et_contact.getText().toString().trim();

        if (name.isEmpty()){
            showToast("请输入客户名称");
            return;
        }

        // All values are sent as strings; the id comes from the edited customer, so a save needs
        // customerBean.
        Map<String,String> params = new HashMap<>();
        params.put("id",String.valueOf(customerBean.Id));
        params.put("memberId",String.valueOf(memberId));
        params.put("customerName",name);
        params.put("mobile",mobile);
        params.put("address",address);
        params.put("weiXin",wechat);
        params.put("remark",remark);
        params.put("addMemberId",memberId + "");
        params.put("linkMan",contact);
        params.put("phone",phone);

        // features is the last chooseFeature value; headImage is empty unless a new picture was
        // set.
        params.put("features",feature+"");
        params.put("headImage",baseStr);


        // The dialog is dismissed in both callbacks, so it closes on a network error as well as on
        // any server reply.
        showProgressDialog();
        OkHttpClientManager.postAsyn("http://appservice.customer-app.example/AppService.svc/UpdateCustomer",params,new MyResultCallback<Code>(){

            @Override
            public void onError(Request request, Exception e) {

                dismissProgressDialog();
                showToast("服务器异常");
            }

            @Override
            public void onResponse(Code response) {
                dismissProgressDialog();
                Log.i(className,response.toString());

                // Only Code 0 counts as saved and closes the screen; any other code keeps the form
                // open for another try.
                if (response.Code == 0){ //修改保存成功
                    showToast("修改成功");
                    finish();
                }else {
                    showToast("修改失败,请重试");
                }

            }
        });
    }

    /**
     * Request code shared by both permission prompts, the camera one and the album one.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;

    //通过照相机获取头像
    private void takePhoto() {
        // On API 23 and above, camera and storage permissions are both checked. If either is
        // missing they are requested together and the method returns, so the camera starts only on
        // a later tap once both are granted.
        if (Build.VERSION.SDK_INT>=23) {
            int Result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int storageResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (Result != PackageManager.PERMISSION_GRANTED || storageResult != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
                return;
            }
        }

        // Mounted external storage is required because the output entry is created in the external
        // media store.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //调用相机拍照
            ContentValues contentValues = new ContentValues();

            // Inserting empty ContentValues creates a new external image entry. Its URI goes in
            // EXTRA_OUTPUT so the camera writes the full picture there, and is kept in photoUri
            // for onActivityResult.
            photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            showToast("内存卡不存在");
        }


    }

    /*
	 返回文件路径
	*/
    public static String getFilePathFromContentUri(Uri imageUri, Context context) {

        String filePath;

        String[] filePathColumn = {MediaStore.MediaColumns.DATA};

        // Asks the provider for the image's DATA column; the method returns null when the provider
        // gives no cursor, has no such column or has no row.
        Cursor cursor = context.getContentResolver().query(imageUri,filePathColumn,null,null,null);

        if (cursor == null) {
            return null;
        }

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

        filePath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
        cursor.close();
        return filePath;
    }

    /*
	   * 将file类型的图片Uri转换为媒体库中的content Uri，查不到时返回原Uri
	  */
    public Uri geturi(android.content.Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri.getScheme().equals("file") && type.contains("image/*")) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = mContext.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=?").append(")");
                // Finds media store rows whose DATA path equals the decoded file path, asking only
                // for their _ID.
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                if (cur != null) {
                    // If several rows match, the loop keeps the last row's id; dataIdx stays 0
                    // when none match, and the original URI is then returned.
                    for(cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                        index = cur.getInt(index);
                        dataIdx = index;
                    }
                    cur.close();
                }
                if (dataIdx != 0) {
                    // For example, a matched id of 42 gives the external images media content URI
                    // ending in /42.
                    uri = Uri.parse("content://media/external/images/media/" + dataIdx);

                    if (uri != null) {
                        return uri;
                    }
                }

            }

        }
        return uri;
    }

    private void setPic(String photoPath, Intent intent) {

        // Converts the image file to Base64 for saveCustomer to send. The preview changes only
        // when this succeeds, so the picture shown matches what would be uploaded.
        baseStr = ImageUtils.imgToBase64(photoPath);

        if (baseStr != null && !baseStr.isEmpty()){
            // Loads the local file through a file: scheme so the preview shows the chosen picture.
            Picasso.with(mContext).load("file://" + photoPath).placeholder(R.mipmap.ic_default_adimage).into(iv_picture);
            iv_picture.setVisibility(View.VISIBLE);
        }else {
            showToast("选择图片失败");
        }
    }

    //从相册获取头像
    private void choosePhoto(){

        // Album picking needs read storage permission. When it is missing it is requested and the
        // method returns, so the user must tap the album option again after granting it.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},MY_PERMISSIONS_REQUEST);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*"); //设置类型为位图

        // resolveActivity checks that some app handles ACTION_PICK for images, since
        // startActivityForResult would otherwise throw ActivityNotFoundException.
        if (intent.resolveActivity(this.getPackageManager()) != null) { // 先验证是否有可选取图片的应用
            startActivityForResult(intent, choose_pic_from_album);
            hideCover();
        } else {
            showToast("未找到图片查看器");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 取消选择或拍照时不处理
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {

            // ---------图库--------
            case choose_pic_from_album:

                    // The picked item's content URI is turned into a file path for setPic to read.
                    String path = getFilePathFromContentUri(data.getData(), CustomerEditActivity.this);
                    setPic(path, data);


                break;
            // -----------相机----------------
            case SELECT_PIC_BY_TACK_PHOTO:
                    // The camera result is read through photoUri rather than data, because the
                    // image was written to the entry created in takePhoto.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    cursor = getContentResolver().query(photoUri,filePathColumn,null,null,null);

                    if (cursor != null) {
                        // getColumnIndexOrThrow throws if the provider lacks the DATA column; the
                        // first row is taken as the new photo's entry.
                        int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                        cursor.moveToFirst();
                        String imgPath = cursor.getString(columnIndex);
                        cursor.close();

                        setPic(imgPath, data);

                    }
                break;
        }
    }

}
