/*
 * Edits an existing product. The form is filled from a ProductBean passed in the launching intent;
 * the user edits the fields, picks a shop and a category on other screens, scans a barcode or
 * attaches a photo, and the form is posted to the update service. Values picked on other screens
 * come back through onActivityResult and are kept in fields such as shopId, categoryId, status and
 * baseStr, which updateProduct reads later. A chosen or captured picture becomes a Base64 string
 * in setPic; if no new picture is picked, the initial empty string is sent. updateProduct reads
 * model.Id, so the screen needs the Product extra.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;
import com.lanbevio.yinyu.activity.zxing.activity.CaptureActivity;
import com.lanbevio.yinyu.entity.ProductBean;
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

/**
 * Views are looked up by id in initView, while clicks reach onClickEvent through the ButterKnife
 * binding made in setContentLayout.
 */
public class ProductEditActivity extends BaseActivity {
    ImageView iv_back, iv_update, iv_barcode, iv_picture;
    ScrollView sv;
    LinearLayout ll_shop, ll_category, ll_picture, ll_takepic;
    View view_cover;
    TextView tv_title, tv_shop, tv_input_shop, tv_name, tv_unit, tv_type, tv_barcode, tv_category,
            tv_sell_price, tv_stock_price, tv_stock, tv_remark, tv_status, tv_normal, tv_discontinue,
            tv_input_category, tv_picture, tv_fromAlbum, tv_camera, tv_cancel, tv_tips;
    EditText et_name, et_unit, et_type, et_barcode, et_sell_price, et_stock_price, et_stock, et_remark;

    /**
     * shopId and categoryId use 0 for nothing chosen, and updateProduct rejects that; status is 1
     * for normal and 0 for discontinued and starts at 1.
     */
    private int shopId = 0, categoryId = 0, status = 1, memberId;
    /**
     * baseStr holds the Base64 of a newly picked picture, stays empty until setPic succeeds, and
     * is posted as productImg.
     */
    private String baseStr = "", shopName, categoryName;
    /**
     * The product being edited, taken from the intent; its Id names the record to update.
     */
    private ProductBean model;
    private PtrClassicFrameLayout ptr;
    private Typeface tf;
    /**
     * Request codes for the album picker and the camera, which the second switch in
     * onActivityResult tells apart; 200, 500 and 607 in the first switch are compared against the
     * result code instead.
     */
    private static final int choose_pic_from_album = 600;//相册
    private static final int SELECT_PIC_BY_TACK_PHOTO = 700;//相机
    private static final int MY_PERMISSIONS_REQUEST = 1;
    /**
     * The MediaStore row created before the camera starts; the camera writes the picture there,
     * and onActivityResult reads its file path back.
     */
    private Uri photoUri;
    private Cursor cursor;

    @Override
    public void setContentLayout() {
        this.setContentView(R.layout.activity_product_edit);
        // Binding must come after setContentView so the @OnClick ids on onClickEvent resolve to
        // views in this layout.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // initView applies tf to almost every label and input, so the font has to be loaded before
        // it runs.
        tf = FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
        // The member id is read from preferences under MemberId, with 0 as the default argument,
        // and is sent with each update.
        memberId=(int)SPUtils.get(mContext,"MemberId",0);
    }

    @Override
    public void initView() {
        view_cover = findViewById(R.id.view_cover);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_update = (ImageView) findViewById(R.id.iv_update);
        iv_barcode = (ImageView) findViewById(R.id.iv_barcode);
        iv_picture = (ImageView) findViewById(R.id.iv_picture);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // Only the title uses heiti, a typeface this class inherits; every other label uses tf.
        tv_title.setTypeface(heiti);
        tv_shop = (TextView) findViewById(R.id.tv_shop);
        tv_shop.setTypeface(tf);
        tv_input_shop = (TextView) findViewById(R.id.tv_input_shop);
        tv_input_shop.setTypeface(tf);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setTypeface(tf);
        tv_unit = (TextView) findViewById(R.id.tv_unit);
        tv_unit.setTypeface(tf);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_type.setTypeface(tf);
        tv_barcode = (TextView) findViewById(R.id.tv_barcode);
        tv_barcode.setTypeface(tf);
        tv_category = (TextView) findViewById(R.id.tv_category);
        tv_category.setTypeface(tf);
        tv_sell_price = (TextView) findViewById(R.id.tv_sell_price);
        tv_sell_price.setTypeface(tf);
        tv_stock_price = (TextView) findViewById(R.id.tv_stock_price);
        tv_stock_price.setTypeface(tf);
        tv_stock = (TextView) findViewById(R.id.tv_stock);
        tv_stock.setTypeface(tf);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        tv_remark.setTypeface(tf);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_status.setTypeface(tf);
        tv_normal = (TextView) findViewById(R.id.tv_normal);
        tv_normal.setTypeface(tf);
        tv_discontinue = (TextView) findViewById(R.id.tv_discontinue);
        tv_discontinue.setTypeface(tf);
        tv_input_category = (TextView) findViewById(R.id.tv_input_category);
        tv_input_category.setTypeface(tf);
        tv_picture = (TextView) findViewById(R.id.tv_picture);
        tv_picture.setTypeface(tf);
        tv_fromAlbum = (TextView) findViewById(R.id.tv_fromAlbum);
        tv_fromAlbum.setTypeface(tf);
        tv_camera = (TextView) findViewById(R.id.tv_camera);
        tv_camera.setTypeface(tf);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setTypeface(tf);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        tv_tips.setTypeface(tf);

        // The input fields get the same font as the labels.
        et_name = (EditText) findViewById(R.id.et_name);
        et_name.setTypeface(tf);
        et_unit = (EditText) findViewById(R.id.et_unit);
        et_unit.setTypeface(tf);
        et_type = (EditText) findViewById(R.id.et_type);
        et_type.setTypeface(tf);
        et_barcode = (EditText) findViewById(R.id.et_barcode);
        et_barcode.setTypeface(tf);
        et_sell_price = (EditText) findViewById(R.id.et_sell_price);
        et_sell_price.setTypeface(tf);
        et_stock_price = (EditText) findViewById(R.id.et_stock_price);
        et_stock_price.setTypeface(tf);
        et_stock = (EditText) findViewById(R.id.et_stock);
        et_stock.setTypeface(tf);
        et_remark = (EditText) findViewById(R.id.et_remark);
        et_remark.setTypeface(tf);

        // ll_takepic is the picture-source sheet and view_cover the overlay behind it;
        // onClickEvent shows both, and hideCover hides both.
        ll_shop = (LinearLayout) findViewById(R.id.ll_shop);
        ll_category = (LinearLayout) findViewById(R.id.ll_category);
        ll_picture = (LinearLayout) findViewById(R.id.ll_picture);
        ll_takepic = (LinearLayout) findViewById(R.id.ll_takepic);
        sv= (ScrollView) findViewById(R.id.sv);
        ptr= (PtrClassicFrameLayout) findViewById(R.id.ptr);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The product arrives serialized under Product; when it is absent, the form stays blank
        // and shopId and categoryId stay 0.
        model = (ProductBean) getIntent().getSerializableExtra("Product");
        if (model!=null){
            // The ids are copied into fields so a later pick in onActivityResult can replace them,
            // and updateProduct sends whichever is current.
            shopId=model.ShopId;
            tv_input_shop.setText(model.ShopName);
            tv_input_shop.setVisibility(View.VISIBLE);
            categoryId=model.ProductClassId;
            tv_input_category.setText(model.ClassName);
            tv_input_category.setVisibility(View.VISIBLE);
            et_name.setText(model.ProductName);
            et_unit.setText(model.Unit);
            et_type.setText(model.Version);
            et_barcode.setText(model.BarCode);
            // Numbers are turned to text with String.valueOf; updateProduct later posts whatever
            // text is in these boxes without parsing it.
            et_sell_price.setText(String.valueOf(model.SellPrice));
            et_stock_price.setText(String.valueOf(model.PurchasePrice));
            et_stock.setText(String.valueOf(model.Storage));
            et_remark.setText(model.Remark);
            // A stored image path is appended to the image host; with no path, the local
            // placeholder is drawn, cropped square.
            if(!TextUtils.isEmpty(model.ProductImg)){
                Picasso.with(mContext)
                        .load("http://image.example"+model.ProductImg)
                        .placeholder(R.mipmap.no_image)
                        .into(iv_picture);
            }else {
                Picasso.with(mContext)
                        .load(R.mipmap.no_image)
                        .transform(new CropSquareTransform())
                        .into(iv_picture);
            }
            // status starts at 1, so click_normal changes nothing here; only a product whose
            // Status is anything other than 1 flips the toggle through click_discontinue.
            if (model.Status==1){
                click_normal();
            }else {
                click_discontinue();
            }
        }
        // The pull layout wraps the scroll view but loads nothing: each callback hides the header
        // or footer and ends the pull at once, so a pull shows no indicator and triggers no
        // loading.
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                footer.setVisibility(View.GONE);
                frame.refreshComplete();
                // The library helper judges from sv, not from content, whether the scroll view can
                // be pulled up; the pull-down check below does the same.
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
    }

    /**
     * Single entry point for every bound click. The picture-source sheet is opened here and closed
     * by hideCover after either choice or a tap on the cover.
     */
    @Override
    @OnClick({R.id.iv_back,R.id.iv_update,R.id.iv_barcode,R.id.ll_shop,R.id.ll_category,R.id.ll_picture,
            R.id.tv_normal,R.id.tv_discontinue,R.id.tv_fromAlbum,R.id.tv_camera,R.id.view_cover})
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_update:
                updateProduct();
                break;
            case R.id.iv_barcode:
                scanBarcode();
                break;
            case R.id.ll_shop:
                selectShop();
                break;
            case R.id.ll_category:
                selectCategory();
                break;
            case R.id.ll_picture:
                // Showing the cover with the sheet lets a tap outside the sheet reach the
                // view_cover case, which closes it.
                view_cover.setVisibility(View.VISIBLE);
                ll_takepic.setVisibility(View.VISIBLE);
                hideKeyboard();
                break;
            case R.id.tv_normal:
                click_normal();
                break;
            case R.id.tv_discontinue:
                click_discontinue();
                break;
            case R.id.tv_fromAlbum:
                // The sheet closes even when choosePhoto only asks for permission, so the user
                // reopens it to try again.
                choosePhoto();
                hideCover();
                break;
            case R.id.tv_camera:
                takePhoto();
                hideCover();
                break;
            case R.id.view_cover:
                hideCover();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order: shop, name, category, sale price, purchase price. The first
     * failure shows a toast and stops, so each tap gives at most one message.
     */
    private void updateProduct() {
        String name=et_name.getText().toString().trim();
        String unit=et_unit.getText().toString().trim();
        String type=et_type.getText().toString().trim();
        String barcode=et_barcode.getText().toString().trim();
        String sellPrice=et_sell_price.getText().toString().trim();
        String purchasePrice=et_stock_price.getText().toString().trim();
        String stock=et_stock.getText().toString().trim();
        String remark=et_remark.getText().toString().trim();
        if (shopId==0){
            showToast("请选择店铺");
            return;
        }
        if (name.isEmpty()){
            showToast("请输入商品名称");
            return;
        }
        if (categoryId==0){
            showToast("请选择分类");
            return;
        }
        if (sellPrice.isEmpty()){
            showToast("请输销售价格");
            return;
        }
        if (purchasePrice.isEmpty()){
            showToast("请输入进货价格");
            return;
        }
        // Stock is the only optional number, and a blank becomes "0"; unit, type, barcode and
        // remark may be empty and are sent as empty strings.
        if (stock.isEmpty()){
            stock="0";
        }
        // The dialog opened here is dismissed in both callbacks below.
        showProgressDialog();
        Map<String, String> params=new HashMap<>();
        // The record id comes from model, so this path needs the Product extra.
        params.put("id",String.valueOf(model.Id));
        params.put("memberId",String.valueOf(memberId));
        params.put("shopId",String.valueOf(shopId));
        params.put("productName",name);
        // productImg carries the Base64 of a new picture, or the initial empty string when none
        // was picked.
        params.put("productImg",baseStr);
        params.put("unit",unit);
        params.put("version",type);
        params.put("barCode",barcode);
        params.put("productClassId",String.valueOf(categoryId));
        params.put("sellPrice",sellPrice);
        params.put("purchasePrice",purchasePrice);
        params.put("storage",stock);
        params.put("remark",remark);
        params.put("status",String.valueOf(status));
        // Only a response with Code 0 counts as success and closes the screen; any other code, or
        // a transport error, keeps the form open for another try.
        OkHttpClientManager.postAsyn("http://appservice.example/AppService.svc/UpdateProduct", params,new MyResultCallback<ProductBean>(){
            @Override
            public void onError(Request request, Exception e) {
                showToast("修改失败,请重试");
                dismissProgressDialog();
            }

            @Override
            public void onResponse(ProductBean data) {
                dismissProgressDialog();
                Log.i(className,data.toString());
                if (data.Code==0){
                    showToast("修改成功");
                    finish();
                }else {
                    showToast("修改失败,请重试");
                }
            }
        });
    }

    /**
     * Opens the shop list in choose mode; onActivityResult reads the pick when the result code is
     * 607, and selectCategory below does the same for 200.
     */
    private void selectShop() {
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("isChoose",true);
        startActivityForResult(intent,607);
    }

    private void selectCategory(){
        Intent intent = new Intent(mContext, ProductCategoryActivity.class);
        intent.putExtra("isChoose",true);
        startActivityForResult(intent,200);
    }

    /**
     * Two independent switches run on every result. The first compares resultCode with 200, 500
     * and 607 and fills the category, barcode or shop; the second compares requestCode for the
     * album and camera cases. For example, a result with code 200 and categoryId 3 sets categoryId
     * to 3 and shows its name, and the second switch then matches no case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode){
            case 200:
                if (data!=null){
                    // A missing categoryId extra resets the field to 0, which updateProduct then
                    // rejects.
                    categoryId=data.getIntExtra("categoryId",0);
                    categoryName=data.getStringExtra("categoryName");
                    tv_input_category.setText(categoryName);
                    tv_input_category.setVisibility(View.VISIBLE);
                }
                break;
            case 500:
                if (data!=null){
                    et_barcode.setText(data.getStringExtra("barcode"));
                }else {
                    showToast("获取条码失败,请重试或手动输入");
                }
                break;
            case 607:
                if (data!=null){
                    shopId=data.getIntExtra("shopId",0);
                    shopName=data.getStringExtra("shopName");
                    tv_input_shop.setText(shopName);
                    tv_input_shop.setVisibility(View.VISIBLE);
                }
                break;
        }
        switch (requestCode) {
            case choose_pic_from_album://相册
                // The album case does not look at resultCode; a null intent is treated as a
                // cancelled choice.
                if (data == null) {
                    showToast("取消选择");
                    return;
                }
                String picturePath = getFilePathFromContentUri(data.getData(),this);
                setPic(picturePath, data);
                break;
            case SELECT_PIC_BY_TACK_PHOTO://相机
                // The camera saves into photoUri, so only the result code is checked and data may
                // be null here; setPic does not read the intent.
                if (resultCode != RESULT_OK) {
                    break;
                }
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                cursor = getContentResolver().query(photoUri, filePathColumn, null, null,null);

                if (cursor != null) {
                    // The path from the first row is taken and the shared cursor is closed before
                    // setPic runs.
                    int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                    cursor.moveToFirst();
                    String imgPath = cursor.getString(columnIndex);
                    cursor.close();
                    setPic(imgPath, data);
                }
                break;
        }
    }

    /**
     * Acts only while status is 0, so repeated taps leave the status and styling unchanged; the
     * selected colours and background move to the left button.
     */
    private void click_normal(){
        if (status==0){
            status=1;
            tv_normal.setTextColor(getResources().getColor(R.color.white));
            tv_discontinue.setTextColor(getResources().getColor(R.color.bg_color));
            tv_normal.setBackground(getResources().getDrawable(R.drawable.choose_box_left_selected));
            tv_discontinue.setBackground(getResources().getDrawable(R.drawable.choose_box_right));
        }
    }

    /**
     * Reverse of click_normal: from 1 it sets 0 and gives the right button the selected look.
     */
    private void click_discontinue(){
        if (status==1){
            status=0;
            tv_normal.setTextColor(getResources().getColor(R.color.bg_color));
            tv_discontinue.setTextColor(getResources().getColor(R.color.white));
            tv_normal.setBackground(getResources().getDrawable(R.drawable.choose_box_left));
            tv_discontinue.setBackground(getResources().getDrawable(R.drawable.choose_box_right_selected));
        }
    }

    /**
     * Starts the scanner with request 500. The scanned text is read in onActivityResult when the
     * result code is 500, and a null intent there shows a retry message.
     */
    private void scanBarcode() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        startActivityForResult(intent, 500);
    }

    /**
     * Hides both the sheet and its cover; calling it again when they are already hidden changes
     * nothing.
     */
    private void hideCover(){
        view_cover.setVisibility(View.GONE);
        ll_takepic.setVisibility(View.GONE);
    }

    /**
     * Prepares a MediaStore entry and starts the system camera with it as output, so the full
     * picture is saved there rather than returned in the intent.
     */
    private void takePhoto() {
        // Runtime permissions exist only from API 23. Missing ones are asked for together, and the
        // camera starts on the next tap.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // ask for permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
                return;
            }
        }
        // The MediaStore insert targets external storage, so without mounted media a toast is
        // shown and nothing starts.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//打开系统相机的Action
            ContentValues values = new ContentValues();
            // Inserting empty values creates a new image row whose URI the camera writes into;
            // photoUri keeps it for the result.
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);//指定图片输出地址
            startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);//启动系统相机
        } else {
            showToast("内存卡不存在");
        }
    }

    /**
     * Returns the DATA path of the first row for the given URI, or null when the query yields no
     * cursor, no row or no DATA column.
     */
    public static String getFilePathFromContentUri(Uri imageUri,Context context) {
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(imageUri, filePathColumn, null, null, null);
        if (cursor==null){
            return null;
        }
        String filePath = null;
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        // getColumnIndex gives -1 when DATA is absent, which is why the index is checked along
        // with moveToFirst.
        if (cursor.moveToFirst() && columnIndex >= 0) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();
        return filePath;
    }

    public Uri geturi(android.content.Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/*"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                // The encoded path is decoded so escaped characters such as %20 match the plain
                // path stored in DATA.
                path = Uri.decode(path);
                ContentResolver cr = mContext.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // The selection reads (DATA=?), with the path bound as its only argument.
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { MediaStore.Images.ImageColumns._ID },
                        buff.toString(), new String[] { path }, null);
                // index stays 0 when no row matches; when several rows match, the loop keeps the
                // last row's id.
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                if (index != 0) {
                    Uri uri_temp = Uri
                            .parse("content://media/external/images/media/"
                                    + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;
    }

    /**
     * Encodes the image at path into baseStr, which updateProduct uploads, then shows it. A null
     * result is reported as a cancelled choice and an empty one as a failed choice; in both cases
     * the picture shown stays as it was.
     */
    private void setPic(final String path, Intent intent) {
        baseStr= ImageUtils.imgToBase64(path);
        if (baseStr == null) {
            showToast("取消选择");
            return;
        }
        if (!baseStr.isEmpty()) {
            // The preview is loaded straight from the file, not from the Base64 text.
            Picasso.with(mContext)
                    .load("file://"+ path)
                    .placeholder(R.mipmap.ic_default_adimage)
                    .into(iv_picture);
            iv_picture.setVisibility(View.VISIBLE);
        } else {
            showToast("选择图片失败");
        }
    }

    // 选择照片
    private void choosePhoto() {
        // Without read permission it only asks and returns, so the picker opens on a later tap
        // once permission is granted; unlike in takePhoto, this check runs on every SDK level.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // ask for permission
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST);
            return;
        }
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setType("image/*");
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(i, choose_pic_from_album);
            hideCover();
        } else {
            showToast("未找到图片查看器");
        }
    }
}
