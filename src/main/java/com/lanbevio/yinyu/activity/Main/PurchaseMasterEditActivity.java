/*
 * Edits an existing purchase order. The order passed in the intent fills the form, and the user
 * changes fields and picks a supplier, payment method and handler in other screens. The user can
 * also attach a photo, and the result is posted to a remote service. Picker replies arrive in
 * onActivityResult, which stores the chosen ids in supplierId, payType and employeeId;
 * updatePurchaseMaster later reads these together with the text inputs. A camera or album photo is
 * resolved to a file path, previewed in iv_picture and encoded into baseStr, which is sent as the
 * pic parameter. A bottom sheet (view_cover plus ll_takepic) offers the camera or album choice and
 * is hidden after a choice or on cancel.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.activity.Sell.PaymentMethodActivity;
import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.PurchaseMasterBean;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.ImageUtils;
import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.lanbevio.yinyu.utili.SPUtils;
import com.lanbevio.yinyu.utili.TimeUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PurchaseMasterEditActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;

    @BindView(R.id.sv)
    ScrollView sv;

    @BindView(R.id.iv_edit)
    ImageView iv_edit;

    @BindView(R.id.tv_explain)
    TextView tv_explain;

    @BindView(R.id.tv_no)
    TextView tv_no;

    @BindView(R.id.et_no)
    EditText et_no;

    @BindView(R.id.ll_supplier)
    LinearLayout ll_supplier;

    @BindView(R.id.tv_supplier)
    TextView tv_supplier;

    @BindView(R.id.tv_input_supplier)
    TextView tv_input_supplier;

    @BindView(R.id.tv_number)
    TextView tv_number;

    @BindView(R.id.et_number)
    EditText et_number;

    @BindView(R.id.tv_quantity)
    TextView tv_quantity;

    @BindView(R.id.et_quantity)
    EditText et_quantity;

    @BindView(R.id.tv_amount)
    TextView tv_amount;

    @BindView(R.id.et_amount)
    EditText et_amount;

    @BindView(R.id.tv_pre_amount)
    TextView tv_pre_amount;

    @BindView(R.id.et_pre_amount)
    EditText et_pre_amount;

    @BindView(R.id.ll_pay_type)
    LinearLayout ll_pay_type;

    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;

    @BindView(R.id.tv_input_pay_type)
    TextView tv_input_pay_type;

    @BindView(R.id.ll_hander)
    LinearLayout ll_hander;

    @BindView(R.id.tv_hander)
    TextView tv_hander;

    @BindView(R.id.tv_input_hander)
    TextView tv_input_hander;

    @BindView(R.id.tv_make)
    TextView tv_make;

    @BindView(R.id.tv_input_make)
    TextView tv_input_make;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_input_date)
    TextView tv_input_date;

    @BindView(R.id.tv_picture)
    TextView tv_picture;

    @BindView(R.id.ll_picture)
    LinearLayout ll_picture;

    @BindView(R.id.iv_picture)
    ImageView iv_picture;

    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.et_remark)
    EditText et_remark;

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
     * Order passed in as the purchaseMaster extra; its Id identifies the record in the update
     * request, so submitting relies on it having been set.
     */
    private PurchaseMasterBean model;

    /**
     * Signed-in member id read from SPUtils under MemberId, 0 when none is stored; it is sent as
     * memberId and also becomes the initial handler.
     */
    private int memberId = 0;

    private String memberName;

    /**
     * Font loaded once and applied to every label and input except the title, which uses heiti.
     */
    private Typeface tf;

    //拍照返回标记
    private static final int SELECT_PIC_BY_TACK_PHOTO = 700;
    //照片URI
    private Uri photoUri;
    //从相册选择图片
    private static final int choose_pic_from_album = 600;
    //base64
    private String baseStr = "";

    /**
     * Holds the cursor used to resolve the camera photo's path; it is closed as soon as that path
     * is read.
     */
    private Cursor cursor;
    //申请权限
    private static final int MY_PERMISSIONS_REQUEST = 1;

    /**
     * 0 means no supplier chosen and blocks submission; it is filled from the order or from the
     * supplier picker's reply.
     */
    private int supplierId;
    private String supplierName;

    /**
     * Payment method id; on submit only -1 is rejected, so any other value, including the default
     * 0, passes validation.
     */
    private int payType;
    private String payTypeName;

    /**
     * Handler id sent as dealMemberId; it starts as the order's handler, is set to memberId in
     * dealLogicAfterInitView, and the employee picker can replace it.
     */
    private int employeeId;
    private String employeeName;

    /**
     * Order date sent on submit; set to today in yyyy-MM-dd form rather than taken from the order.
     */
    private String orderDate;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_purchase_master_edit);
        // Binding must follow setContentView so the annotated fields resolve against this layout
        // before any view is touched.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // SPUtils returns an Object that is cast to int; the default 0 applies when no member id
        // is stored.
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        tf = FontUtils.GetFontType(PurchaseMasterEditActivity.this, "founder_lantingxihei.ttf");
        Intent intent = getIntent();
        // Without the extra, model stays null and every input keeps its layout default.
        if (intent.getSerializableExtra("purchaseMaster") != null) {
            model = (PurchaseMasterBean) intent.getSerializableExtra("purchaseMaster");
            et_no.setText(model.OrderCode);

            //供应商
            tv_input_supplier.setText(model.SupplierName);
            supplierId = model.SupplierId;

            // Counts are ints, concatenated with an empty string to get text; the price and
            // prepayment fields are set directly as strings.
            et_number.setText(model.ProductClassCount + "");
            et_quantity.setText(model.ProductCount + "");
            et_amount.setText(model.PurchasePrice);
            et_pre_amount.setText(model.PrePayMoney);
            tv_input_pay_type.setText(model.PayTypeName);
            payType = model.PayType;
            tv_input_hander.setText(model.DealMemberName);
            employeeId = model.DealMemberId;
            tv_input_make.setText(model.MemberName);
            tv_input_date.setText(model.OrderDate);
            et_remark.setText(model.Remark);
        }
    }

    @Override
    public void initView() {
        // The title uses heiti, and every other view uses tf, which is assigned in
        // dealLogicBeforeInitView.
        tv_title.setTypeface(heiti);
        tv_fromAlbum.setTypeface(tf);
        tv_camera.setTypeface(tf);
        tv_cancel.setTypeface(tf);
        tv_explain.setTypeface(tf);
        tv_no.setTypeface(tf);
        et_no.setTypeface(tf);
        tv_supplier.setTypeface(tf);
        tv_input_supplier.setTypeface(tf);
        tv_number.setTypeface(tf);
        tv_quantity.setTypeface(tf);
        tv_amount.setTypeface(tf);
        tv_pre_amount.setTypeface(tf);
        tv_pay_type.setTypeface(tf);
        tv_input_pay_type.setTypeface(tf);
        tv_hander.setTypeface(tf);
        tv_input_hander.setTypeface(tf);
        tv_make.setTypeface(tf);
        tv_input_make.setTypeface(tf);
        tv_date.setTypeface(tf);
        tv_input_date.setTypeface(tf);
        tv_picture.setTypeface(tf);
        tv_remark.setTypeface(tf);
        et_number.setTypeface(tf);
        et_quantity.setTypeface(tf);
        et_amount.setTypeface(tf);
        et_pre_amount.setTypeface(tf);
        et_remark.setTypeface(tf);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The pull frame is made inert. Each check hides the header or footer and completes the
        // refresh at once, and each begin callback finishes immediately, so a pull never loads
        // anything.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                // The library's default check decides, using the ScrollView sv rather than the
                // content view passed in.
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
        // The handler id, handler name, maker name and date are set to the signed-in member and
        // today, replacing any values shown from the passed order.
        employeeId = memberId;
        memberName = (String) SPUtils.get(mContext, "MemberName", "");
        tv_input_hander.setText(memberName);
        tv_input_make.setText(memberName);
        // TimeUtils formats the current time, so an order edited today is sent with today's date
        // regardless of its original date.
        orderDate = TimeUtils.getStringDate(new Date(), "yyyy-MM-dd");
        tv_input_date.setText(orderDate);
    }

    @OnClick({R.id.iv_back, R.id.iv_edit, R.id.tv_cancel, R.id.ll_supplier, R.id.ll_pay_type, R.id.ll_hander, R.id.ll_picture, R.id.tv_camera, R.id.tv_fromAlbum, R.id.view_cover})
    @Override
    public void onClickEvent(View v) {
        // Each bound id maps to one action; view_cover and tv_cancel share the branch that only
        // hides the sheet.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                updatePurchaseMaster();
                break;
            case R.id.ll_supplier:
                chooseSupplier();
                break;
            case R.id.ll_pay_type:
                choosePayType();
                break;
            case R.id.ll_hander:
                chooseEmployee();
                break;
            case R.id.ll_picture:
                // Shows the dimming cover and the camera/album sheet together and hides the
                // keyboard so the sheet is reachable.
                view_cover.setVisibility(View.VISIBLE);
                ll_takepic.setVisibility(View.VISIBLE);
                hideKeyboard();
                break;
            case R.id.tv_camera:
                // The sheet hides right after the call, whether the camera started, a permission
                // prompt appeared or storage was missing.
                takePhoto();
                hideCover();
                break;
            case R.id.tv_fromAlbum:
                choosePhoto();
                hideCover();
                break;
            case R.id.view_cover:
            case R.id.tv_cancel:
                hideCover();
                break;
        }
    }

    private void hideCover() {
        view_cover.setVisibility(View.GONE);
        ll_takepic.setVisibility(View.GONE);
    }

    /**
     * 选择供应商
     */
    private void chooseSupplier() {
        Intent intent = new Intent(mContext, SupplierActivity.class);
        intent.putExtra("isChoose", true);
        // Request code 109; onActivityResult matches this reply by result code 200, not by this
        // number.
        startActivityForResult(intent, 109);
    }

    /**
     * 选择支付方式
     */
    private void choosePayType() {
        Intent intent = new Intent(mContext, PaymentMethodActivity.class);
        intent.putExtra("isChoose", true);
        // Request code 351; the payment picker's reply is matched in onActivityResult by result
        // code 351.
        startActivityForResult(intent, 351);
    }

    /**
     * 选择经手人
     */
    private void chooseEmployee() {
        Intent intent = new Intent(mContext, EmployeeActivity.class);
        intent.putExtra("isChoose", true);
        // Request code 1603; the employee picker's reply is matched in onActivityResult by result
        // code 1603.
        startActivityForResult(intent, 1603);
    }


    /**
     * 修改采购单
     */
    private void updatePurchaseMaster() {
        // Inputs are trimmed before validation. Validation stops with a toast at the first
        // failure, checking in order the order code, supplier, product class count, product count,
        // price and payment method.
        String orderCode = et_no.getText().toString().trim();
        String productCount = et_quantity.getText().toString().trim();
        String purchasePrice = et_amount.getText().toString().trim();
        String productClassCount = et_number.getText().toString().trim();
        String prePayMonth = et_pre_amount.getText().toString().trim();
        String remark = et_remark.getText().toString().trim();
        if (orderCode.isEmpty()) {
            showToast("单号不能为空");
            return;
        }
        if (supplierId == 0) { //默认0
            showToast("请选择供应商");
            return;
        }
        if (productClassCount.isEmpty()) {
            showToast("商品款数不能为空");
            return;
        }
        int classCount;
        try {
            // Non-numeric text or values beyond the int range throw NumberFormatException and stop
            // submission; for example "3a" is rejected and "3" gives 3.
            classCount = Integer.parseInt(productClassCount);
        } catch (NumberFormatException e) {
            showToast("请输入正确的商品款数");
            return;
        }
        if (classCount == 0) {
            showToast("商品款数应大于0");
            return;
        }
        if (productCount.isEmpty()) {
            showToast("商品数量不能为空");
            return;
        }
        int count;
        try {
            count = Integer.parseInt(productCount);
        } catch (NumberFormatException e) {
            showToast("请输入正确的商品数量");
            return;
        }
        if (count == 0) {
            showToast("商品数量应大于0");
            return;
        }
        // The price is only checked for emptiness and sent as typed; the prepayment and remark are
        // sent without any check.
        if (purchasePrice.isEmpty()) {
            showToast("金额不能为空");
            return;
        }
        if (payType == -1) {
            showToast("支付方式不能为空");
            return;
        }

        // The dialog is dismissed in both callbacks, so every outcome of the request closes it.
        showProgressDialog();

        // All values go as strings; pic carries baseStr, which stays empty unless setPic encoded
        // an image.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("id", String.valueOf(model.Id));
        paramsMap.put("memberId", String.valueOf(memberId));
        paramsMap.put("dealMemberId", String.valueOf(employeeId));
        paramsMap.put("supplierId", String.valueOf(supplierId));
        paramsMap.put("productCount", productCount);
        paramsMap.put("purchasePrice", purchasePrice);
        paramsMap.put("orderCode", orderCode);
        paramsMap.put("productClassCount", productClassCount);
        paramsMap.put("prePayMoney", prePayMonth);
        paramsMap.put("payType", payType+"");
        paramsMap.put("remark", remark);
        paramsMap.put("orderDate", orderDate);
        paramsMap.put("pic", baseStr);
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/UpdatePurchaseMaster", paramsMap, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("修改失败,请重试");
                dismissProgressDialog();
            }

            @Override
            public void onResponse(Code response) {
                dismissProgressDialog();
                Log.i(className, response.toString());
                // Code 0 from the service means success and closes the screen; any other code
                // keeps the form open for another try.
                if (response.Code == 0) {
                    showToast("修改成功");
                    finish();
                } else {
                    showToast("修改失败,请重试");
                }
            }
        });
    }

    /**
     * 调用系统相机
     */
    private void takePhoto() {
        //检测是否有相机权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // requestPermissions is asynchronous, so the missing permissions are asked for together
            // and the camera starts on the next tap.
            if (ContextCompat.checkSelfPermission(PurchaseMasterEditActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(PurchaseMasterEditActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
                return;
            }
        }

        //检测是否有存储卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // An empty MediaStore row is inserted first so the camera has a content Uri to write
            // into. photoUri keeps that Uri so onActivityResult can later read or delete the row.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            photoUri = PurchaseMasterEditActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            //指定照片保存的Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
        } else {
            showToast("内存卡不存在");
        }

    }

    /**
     * Resolves a content Uri to the file path in MediaStore's DATA column. It returns null when
     * the provider gives no cursor, no row or no DATA column.
     */
    public static String getFilePathFromContentUri(Uri imageUri, Context context) {
        String filePath;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        Cursor cursor = context.getContentResolver().query(imageUri, filePathColumn, null, null, null);

        if (cursor == null) {
            return null;
        }
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        // Both conditions are needed, because a missing DATA column gives index -1 and an empty
        // result makes moveToFirst return false.
        filePath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
        cursor.close();
        return filePath;
    }

    /**
     * 将file://形式的图片Uri转换为content://形式，无法转换时返回原Uri
     */
    public Uri geturi(android.content.Intent data) {
        Uri uri = data.getData();
        String type = data.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/*"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = mContext.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                // Finds MediaStore image rows whose DATA column equals the decoded path, passing
                // the path as a bound selection argument.
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                if (index != 0) {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/" + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;
    }


    /**
     * 将图片显示到Image中，并且将图片转化为base64
     */
    private void setPic(String filePath, Intent data) {
        // Encoding runs first and decides the outcome: only a non-empty base64 string leads to the
        // preview, and otherwise the user is told the pick failed.
        baseStr = ImageUtils.imgToBase64(filePath);

        if (baseStr != null && !baseStr.isEmpty()) {
            // Picasso loads the image from the local file path, showing the default image until
            // loading finishes.
            Picasso.with(mContext)
                    .load("file://" + filePath)
                    .placeholder(R.mipmap.ic_default_adimage)
                    .into(iv_picture);
            iv_picture.setVisibility(View.VISIBLE);
        } else {
            showToast("选择图片失败");
        }
    }

    /**
     * 从相册选取图片
     */
    private void choosePhoto() {
        //检测读取权限
        if (ContextCompat.checkSelfPermission(PurchaseMasterEditActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The picker opens on the next tap, once the permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
            return;
        }
        //使用隐式Intent
        Intent albumIntent = new Intent(Intent.ACTION_PICK);
        albumIntent.setType("image/*");
        if (albumIntent.resolveActivity(getPackageManager()) != null) {
            //发出选择图片请求
            startActivityForResult(albumIntent, choose_pic_from_album);
            hideCover();
        } else {
            showToast("未找到图片查看器");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker replies are told apart by result code here; each branch updates both the stored
        // id and the visible name.
        switch (resultCode) {
            case 200:
                if (data != null) {
                    // supplierId falls back to 0 when the extra is missing, which the submit check
                    // treats as no supplier chosen.
                    supplierId = data.getIntExtra("supplierId", 0);
                    supplierName = data.getStringExtra("supplierName");
                    tv_input_supplier.setText(supplierName);
                }
                break;

            case 351:
                if (data != null) {
                    // payType falls back to 0 when the reply has no paymentMethodId.
                    payType = data.getIntExtra("paymentMethodId", 0);
                    payTypeName = data.getStringExtra("paymentMethodName");
                    tv_input_pay_type.setText(payTypeName);
                }
                break;

            case 1603:
                if (data != null) {
                    // employeeId falls back to 0 when the reply has no employeeId, and that value
                    // is then sent as dealMemberId.
                    employeeId = data.getIntExtra("employeeId", 0);
                    employeeName = data.getStringExtra("employeeName");
                    tv_input_hander.setText(employeeName);
                }
                break;


        }
        // The two image flows are matched by request code instead, after the result-code switch
        // above has run.
        switch (requestCode) {
            case choose_pic_from_album:
                // A pick that returns no data is skipped; otherwise the content Uri is resolved to
                // a path and handed to setPic.
                if (data != null) {
                    //获取图片的绝对路径并显示到image中
                    String filePath = PurchaseMasterEditActivity.getFilePathFromContentUri(data.getData(), PurchaseMasterEditActivity.this);
                    setPic(filePath, data);
                }
                break;
            case SELECT_PIC_BY_TACK_PHOTO:
                // A cancelled or failed capture deletes the empty MediaStore row inserted in
                // takePhoto, so no blank entry stays behind.
                if (resultCode != RESULT_OK) {
                    if (photoUri != null) {
                        getContentResolver().delete(photoUri, null, null);
                    }
                    break;
                }
                String[] proj = {MediaStore.Images.Media.DATA};
                // The path is read from photoUri rather than from data, because with EXTRA_OUTPUT
                // the camera writes to that Uri and the reply intent may carry nothing.
                cursor = PurchaseMasterEditActivity.this.getContentResolver().query(photoUri, proj, null, null, null);
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndexOrThrow(proj[0]);
                    // Reads the first row's DATA path and passes it to setPic, which encodes and
                    // previews it.
                    cursor.moveToFirst();
                    String path = cursor.getString(columnIndex);
                    cursor.close();
                    setPic(path, data);
                }
                break;
        }
    }
}
