/*
 * Lets the user enter a new purchase order and send it to the AddPurchaseMaster service. Opening
 * the screen fills the handler, maker and date from stored preferences and proposes an order
 * number. Supplier, payment method and handler come back from child activities through
 * onActivityResult, and a photo can come from the camera or the album. These choices are kept in
 * fields that addPurchaseMaster reads: supplierId, payType, employeeId and the Base64 picture in
 * baseStr. addPurchaseMaster validates the form, posts it asynchronously, and closes the screen
 * only when the reply's Code is 0.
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

public class PurchaseMasterAddActivity extends BaseActivity {


    /**
     * Both takePhoto and choosePhoto pass this same request code, so a permission result cannot
     * tell which of the two asked. Each method returns right after asking, so the user has to tap
     * again once permission is granted.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_supplier)
    TextView tv_supplier;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_hander)
    TextView tv_hander;
    @BindView(R.id.tv_make)
    TextView tv_make;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_picture)
    TextView tv_picture;
    @BindView(R.id.ll_pay_type)
    LinearLayout ll_pay_type;
    @BindView(R.id.ll_hander)
    LinearLayout ll_hander;
    @BindView(R.id.ll_picture)
    LinearLayout ll_picture;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_explain)
    TextView tv_explain;
    @BindView(R.id.tv_input_pay_type)
    TextView tv_input_pay_type;
    @BindView(R.id.tv_input_hander)
    TextView tv_input_hander;
    @BindView(R.id.tv_input_make)
    TextView tv_input_make;
    @BindView(R.id.tv_input_date)
    TextView tv_input_date;
    @BindView(R.id.iv_picture)
    ImageView iv_picture;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.view_cover)
    View view_cover;
    @BindView(R.id.tv_fromAlbum)
    TextView tv_fromAlbum;
    @BindView(R.id.ll_takepic)
    LinearLayout ll_takepic;
    @BindView(R.id.ll_supplier)
    LinearLayout ll_supplier;
    @BindView(R.id.tv_camera)
    TextView tv_camera;
    @BindView(R.id.et_no)
    EditText et_no;
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_input_supplier)
    TextView tv_input_supplier;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.tv_quantity)
    TextView tv_quantity;
    @BindView(R.id.et_quantity)
    EditText et_quantity;
    @BindView(R.id.tv_pre_amount)
    TextView tv_pre_amount;
    @BindView(R.id.et_pre_amount)
    EditText et_pre_amount;

    private int role;
    /**
     * Stays 0 until dealLogicBeforeInitView reads the stored MemberId. dealLogicAfterInitView
     * copies it into employeeId, so the default handler is the stored member.
     */
    private int memberId = 0;
    private int employeeId;
    private String employeeName;
    private int supplierId;
    private String supplierName;
    private String orderDate;
    private String memberName;
    private Typeface tf;
    /**
     * Holds the Base64 text of the chosen picture and starts empty. It is always posted as "pic",
     * so an order without a picture sends an empty string.
     */
    private String baseStr = "";
    /**
     * -1 means no payment method has been chosen, and addPurchaseMaster refuses to submit while it
     * is -1. After a picker result it holds the returned paymentMethodId, or 0 if that extra is
     * missing.
     */
    private int payType = -1;
    private String payTypeName;
    /**
     * MediaStore row created just before the camera starts. onActivityResult reads its file path
     * on success, or deletes the row when the capture is cancelled.
     */
    private Uri photoUri;
    private Cursor cursor;
    // 从相册中选取图片
    private static final int choose_pic_from_album = 600;
    // 拍摄照片
    private static final int SELECT_PIC_BY_TACK_PHOTO = 700;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_purchase_master_add);
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // tf must be loaded here, because initView applies it to every label and input. If it were
        // not set yet, those views would receive a null typeface.
        memberId = (int) SPUtils.get(mContext, "MemberId", 0);
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
    }

    @Override
    public void initView() {
        // The title uses heiti while every other label and input uses tf, so any new text view
        // needs its own line here to match.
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
        // Each callback completes the gesture at once and hides the header or footer. The pull
        // check is made against the ScrollView sv rather than the content view passed in. As a
        // result, pulling only bounces the scroll area and never fetches data or shows an
        // indicator.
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

        role = (int) SPUtils.get(mContext, "Role", 0);
        // The stored member becomes both the default handler and the maker. A handler chosen later
        // replaces only employeeId and tv_input_hander, so the maker label keeps this name.
        employeeId = memberId;
        memberName = (String) SPUtils.get(mContext, "MemberName", "");
        tv_input_hander.setText(memberName);
        tv_input_make.setText(memberName);
        // orderDate is fixed when the screen opens and is posted as is, so the shown date and the
        // sent date are always the same.
        orderDate = TimeUtils.getStringDate(new Date(), "yyyy-MM-dd");
        tv_input_date.setText(orderDate);

        // Proposes "YY" plus a 14-digit timestamp down to the second, making a 16-character order
        // number. The field stays editable, and addPurchaseMaster only checks that it is not
        // blank.
        et_no.setText("YY" + TimeUtils.getStringDate(new Date(), "yyyyMMddHHmmss"));
    }

    @OnClick({R.id.iv_back, R.id.iv_save, R.id.ll_hander, R.id.ll_pay_type, R.id.ll_picture,
            R.id.tv_cancel, R.id.ll_supplier, R.id.tv_fromAlbum, R.id.tv_camera, R.id.view_cover})
    @Override
    public void onClickEvent(View v) {
        // view_cover and tv_cancel share one case, so tapping outside the picture sheet closes it
        // just like Cancel does.
        switch (v.getId()) {
            case R.id.view_cover:
            case R.id.tv_cancel:
                hideCover();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                addPurchaseMaster();
                break;
            case R.id.ll_hander:
                chooseEmployee();
                break;
            case R.id.ll_pay_type:
                choosePayType();

                break;
            case R.id.ll_picture:
                // Shows the dim overlay and the album/camera sheet together. hideCover removes
                // both, so the two views always appear and disappear as a pair.
                view_cover.setVisibility(View.VISIBLE);
                ll_takepic.setVisibility(View.VISIBLE);
                hideKeyboard();
                break;
            case R.id.ll_supplier:
                chooseSupplier();
                break;
            case R.id.tv_fromAlbum:
                choosePhoto();
                hideCover();
                break;
            case R.id.tv_camera:
                takePhoto();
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
        // Supplier choice is requested with code 109. The result is handled by the resultCode 200
        // case in onActivityResult, not by this request code.
        Intent intent = new Intent(mContext, SupplierActivity.class);
        intent.putExtra("isChoose", true);
        startActivityForResult(intent, 109);
    }

    /**
     * 选择支付方式
     */
    private void choosePayType() {
        Intent intent = new Intent(mContext, PaymentMethodActivity.class);
        intent.putExtra("isChoose", true);
        // Launched with request code 351. The reply is matched on resultCode 351 in
        // onActivityResult, so the picker has to finish with that result code.
        startActivityForResult(intent, 351);

    }

    /**
     * 选择员工
     */
    private void chooseEmployee() {
        Intent intent = new Intent(mContext, EmployeeActivity.class);
        intent.putExtra("isChoose", true);
        // Uses 1603 as the request code. onActivityResult matches 1603 on the result code, so the
        // employee picker must return it as its result.
        startActivityForResult(intent, 1603);
    }

    /**
     * 添加采购单
     */
    private void addPurchaseMaster() {
        // Checks run in screen order, and the first failure shows a toast and stops: order number,
        // supplier, item-type count, quantity, amount, payment method. Pre-payment and remark are
        // never checked and are sent even when empty.
        final String orderCode = et_no.getText().toString().trim();
        String quantity = et_quantity.getText().toString().trim();
        String amount = et_amount.getText().toString().trim();
        String productClassCount = et_number.getText().toString().trim();
        String prePayMoney = et_pre_amount.getText().toString().trim();
        String remark = et_remark.getText().toString().trim();

        if (orderCode.isEmpty()) {
            showToast("单号不能为空");
            return;
        }
        if (supplierId == 0) {
            showToast("请选择供应商");
            return;
        }
        if (productClassCount.isEmpty()) {
            showToast("商品款数不能为空");
            return;
        }
        int classCount;
        try {
            // A non-number such as "3a" shows the format toast. "0" passes parsing but is then
            // rejected by the check that follows. Only the parsed value is checked; the original
            // trimmed text is what gets posted.
            classCount = Integer.parseInt(productClassCount);
        } catch (NumberFormatException e) {
            showToast("请输入正确的商品款数");
            return;
        }
        if (classCount == 0) {
            showToast("商品款数应大于0");
            return;
        }
        if (quantity.isEmpty()) {
            showToast("商品数量不能为空");
            return;
        }
        int count;
        try {
            count = Integer.parseInt(quantity);
        } catch (NumberFormatException e) {
            showToast("请输入正确的商品数量");
            return;
        }
        if (count == 0) {
            showToast("商品数量应大于0");
            return;
        }
        if (amount.isEmpty()) {
            showToast("金额不能为空");
            return;
        }
        if (payType == -1) {
            showToast("支付方式不能为空");
            return;
        }
        // The progress dialog opens before the request. Both the error and the response callbacks
        // close it, so no return path leaves it on screen.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        // dealMemberId is the chosen handler. memberId is always the stored member, even when
        // another employee handles the order.
        params.put("dealMemberId", String.valueOf(employeeId));
        params.put("supplierId", String.valueOf(supplierId));
        params.put("productCount", quantity);
        params.put("purchasePrice", amount);
        params.put("orderCode", orderCode);
        params.put("productClassCount", productClassCount);
        params.put("prePayMoney", prePayMoney);
        // Payment type goes out as its decimal text, for example "2". The -1 value cannot reach
        // here because of the earlier check.
        params.put("payType", "" + payType);
        params.put("remark", remark);
        params.put("orderDate", orderDate);
        params.put("pic", baseStr);

        OkHttpClientManager.postAsyn("http://appservice.shop.example/AppService.svc/AddPurchaseMaster", params, new MyResultCallback<Code>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("添加失败,请重试");
                dismissProgressDialog();
            }

            @Override
            public void onResponse(Code code) {
                dismissProgressDialog();
                Log.i(className, code.toString());
                // Only Code 0 counts as success and closes the screen. Any other code keeps the
                // form filled in, so the user can change it and save again.
                if (code.Code == 0) {
                    showToast("添加成功");
                    finish();
                } else {
                    showToast("添加失败,请重试");
                }

            }
        });
    }

    private void takePhoto() {
        // Runtime permission checks run only on Android 6.0 (M) and later. Both camera and storage
        // write must be granted; if either is missing, both are requested and no photo is taken
        // this time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
                return;
            }

        }

        // An empty MediaStore row is inserted first so the camera app writes the full-size image
        // to photoUri via EXTRA_OUTPUT. onActivityResult then looks up that row's file path
        // instead of reading the returned intent.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            photoUri = PurchaseMasterAddActivity.this.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);

        } else {
            showToast("内存卡不存在");
        }
    }

    /**
     * 通过uri获取文件的绝对路径
     */
    public static String getFilePathFromContentUri(Uri uri, Context context) {
        // Looks up the DATA column for the given content URI. It returns null when the query gives
        // no cursor, the column is absent, or there is no first row. The cursor is closed on each
        // path that opens one.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor == null) {
            return null;
        }
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String value = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
        cursor.close();
        return value;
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
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(index);
                }
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    if (u != null) {
                        uri = u;
                    }
                }
            }

        }
        return uri;

    }

    private void setPic(String path, Intent intent) {
        // The file is Base64-encoded first, and the preview is shown only when that encoding is
        // non-empty. A file that cannot be read leaves the old preview in place and shows a
        // failure toast.
        baseStr = ImageUtils.imgToBase64(path);
        if (baseStr != null && !baseStr.isEmpty()) {
            Picasso.with(mContext)
                    .load("file://" + path)
                    .placeholder(R.mipmap.ic_default_adimage)
                    .into(iv_picture);
            iv_picture.setVisibility(View.VISIBLE);
        } else {
            showToast("选择图片失败");
        }
    }


    /**
     * 从相册中获取图片
     */
    private void choosePhoto() {
        // Album picking asks only for read access and is checked on every API level. ContextCompat
        // reports it as granted on versions before 6.0.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // resolveActivity returns null when no installed app handles ACTION_PICK for images. In
        // that case a toast is shown instead of starting an activity that would throw.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, choose_pic_from_album);
            hideCover();
        } else {
            showToast("未找到图片查看器");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first switch keys on resultCode, not requestCode, so each picker is recognised by
        // the result code it finishes with: 1603 for employee, 200 for supplier, 351 for payment.
        // Each case ignores a null intent, so the previous choice stays.
        switch (resultCode) {
            case 1603://选择员工
                if (data != null) {
                    employeeId = data.getIntExtra("employeeId", 0);
                    employeeName = data.getStringExtra("employeeName");
                    tv_input_hander.setText(employeeName);

                }
                break;
            case 200://选择供应商
                if (data != null) {
                    // A missing supplierId extra gives 0, which addPurchaseMaster treats as not
                    // chosen.
                    supplierId = data.getIntExtra("supplierId", 0);
                    supplierName = data.getStringExtra("supplierName");
                    tv_input_supplier.setText(supplierName);

                }
                break;
            case 351://选择支付方式
                if (data != null) {
                    payType = data.getIntExtra("paymentMethodId", 0);
                    payTypeName = data.getStringExtra("paymentMethodName");
                    tv_input_pay_type.setText(payTypeName);

                }
                break;
            default:
                break;
        }

        // The second switch runs after the first for every result, keyed on the request code of
        // the two picture sources.
        switch (requestCode) {
            case SELECT_PIC_BY_TACK_PHOTO:
                // A cancelled or failed capture deletes the empty row inserted in takePhoto, so no
                // blank image stays in the gallery.
                if (resultCode != RESULT_OK) {
                    if (photoUri != null) {
                        getContentResolver().delete(photoUri, null, null);
                    }
                    break;
                }
                String[] projection = {MediaStore.Images.Media.DATA};
                cursor = getContentResolver().query(photoUri, projection, null, null, null);
                if (cursor != null) {
                    // Throws if the DATA column is absent. moveToFirst is not checked, so an empty
                    // cursor would fail on getString.
                    int column_index = cursor.getColumnIndexOrThrow(projection[0]);
                    cursor.moveToFirst();
                    String path = cursor.getString(column_index);
                    cursor.close();
                    setPic(path, data);
                }

                break;
            case choose_pic_from_album:
                if (data != null) {
                    // The album returns a content URI in data, which is turned into a file path
                    // for setPic. A null path is passed on unchanged.
                    setPic(getFilePathFromContentUri(data.getData(), this), data);
                }
                break;
            default:
                break;
        }
    }
}
