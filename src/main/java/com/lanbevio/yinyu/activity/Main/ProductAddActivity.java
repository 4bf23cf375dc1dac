/*
 * Collects a new product's fields from a form and posts them, with an optional Base64 picture, to
 * the AddProduct service, closing the screen when the reply's Code is 0. Shop, category and
 * barcode come back from other screens through startActivityForResult and land in
 * onActivityResult, which also turns an album pick or a camera shot into a file path for setPic.
 * getShopList runs on every resume and fills in the shop by itself when the member owns exactly
 * one. The fields shopId, categoryId, status and baseStr carry choices between the click handlers,
 * the result handler and saveProduct, which checks them before sending.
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
import com.lanbevio.yinyu.entity.Shop;
import com.lanbevio.yinyu.entity.ShopBean;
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

public class ProductAddActivity extends BaseActivity {

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_product_add);
        // ButterKnife.bind has to follow setContentView, so that the ids listed on onClickEvent
        // exist in the inflated layout when their click listeners are attached.
        ButterKnife.bind(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // tf has to be loaded before initView runs, because every label and input there takes it;
        // only tv_title uses heiti instead.
        tf=FontUtils.GetFontType(this, "founder_lantingxihei.ttf");
    }

    private Typeface tf;
    /**
     * These views are looked up by hand in initView; ButterKnife only wires their clicks to
     * onClickEvent.
     */
    TextView tv_title,tv_shop,tv_name,tv_unit,tv_type,tv_barcode,tv_category,tv_sell_price,
            tv_stock_price,tv_stock,tv_remark,tv_status,tv_picture,tv_normal,tv_discontinue,
            tv_input_category,tv_input_shop,tv_fromAlbum,tv_camera,tv_cancel,tv_tips;
    EditText et_name,et_unit,et_type,et_barcode,et_sell_price,et_stock_price,et_stock,et_remark;
    private ScrollView sv;
    ImageView iv_barcode,iv_save,iv_back,iv_picture;
    /**
     * ll_takepic is the album, camera and cancel sheet, shown together with view_cover over the
     * form when ll_picture is tapped.
     */
    LinearLayout ll_shop,ll_category,ll_picture,ll_takepic;
    View view_cover;
    /**
     * ptr wraps sv, and the pull checks in dealLogicAfterInitView test sv rather than the content
     * view the library passes in.
     */
    private PtrClassicFrameLayout ptr;

    @Override
    public void initView() {
        view_cover=findViewById(R.id.view_cover);
        iv_back=(ImageView)findViewById(R.id.iv_back);
        iv_save=(ImageView)findViewById(R.id.iv_save);
        iv_picture=(ImageView)findViewById(R.id.iv_picture);
        iv_barcode=(ImageView)findViewById(R.id.iv_barcode);
        tv_title=(TextView)findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        tv_shop=(TextView)findViewById(R.id.tv_shop);
        tv_shop.setTypeface(tf);
        tv_input_shop=(TextView)findViewById(R.id.tv_input_shop);
        tv_input_shop.setTypeface(tf);
        tv_name=(TextView)findViewById(R.id.tv_name);
        tv_name.setTypeface(tf);
        tv_unit=(TextView)findViewById(R.id.tv_unit);
        tv_unit.setTypeface(tf);
        tv_type=(TextView)findViewById(R.id.tv_type);
        tv_type.setTypeface(tf);
        tv_barcode=(TextView)findViewById(R.id.tv_barcode);
        tv_barcode.setTypeface(tf);
        tv_category=(TextView)findViewById(R.id.tv_category);
        tv_category.setTypeface(tf);
        tv_sell_price=(TextView)findViewById(R.id.tv_sell_price);
        tv_sell_price.setTypeface(tf);
        tv_stock_price=(TextView)findViewById(R.id.tv_stock_price);
        tv_stock_price.setTypeface(tf);
        tv_stock=(TextView)findViewById(R.id.tv_stock);
        tv_stock.setTypeface(tf);
        tv_remark=(TextView)findViewById(R.id.tv_remark);
        tv_remark.setTypeface(tf);
        tv_status=(TextView)findViewById(R.id.tv_status);
        tv_status.setTypeface(tf);
        tv_normal=(TextView)findViewById(R.id.tv_normal);
        tv_normal.setTypeface(tf);
        tv_discontinue=(TextView)findViewById(R.id.tv_discontinue);
        tv_discontinue.setTypeface(tf);
        tv_input_category=(TextView)findViewById(R.id.tv_input_category);
        tv_input_category.setTypeface(tf);
        tv_picture=(TextView)findViewById(R.id.tv_picture);
        tv_picture.setTypeface(tf);
        tv_fromAlbum=(TextView)findViewById(R.id.tv_fromAlbum);
        tv_fromAlbum.setTypeface(tf);
        tv_camera=(TextView)findViewById(R.id.tv_camera);
        tv_camera.setTypeface(tf);
        tv_cancel=(TextView)findViewById(R.id.tv_cancel);
        tv_cancel.setTypeface(tf);
        tv_tips=(TextView)findViewById(R.id.tv_tips);
        tv_tips.setTypeface(tf);

        et_name=(EditText)findViewById(R.id.et_name);
        et_name.setTypeface(tf);
        et_unit=(EditText)findViewById(R.id.et_unit);
        et_unit.setTypeface(tf);
        et_type=(EditText)findViewById(R.id.et_type);
        et_type.setTypeface(tf);
        et_barcode=(EditText)findViewById(R.id.et_barcode);
        et_barcode.setTypeface(tf);
        et_sell_price=(EditText)findViewById(R.id.et_sell_price);
        et_sell_price.setTypeface(tf);
        et_stock_price=(EditText)findViewById(R.id.et_stock_price);
        et_stock_price.setTypeface(tf);
        et_stock=(EditText)findViewById(R.id.et_stock);
        et_stock.setTypeface(tf);
        et_remark=(EditText)findViewById(R.id.et_remark);
        et_remark.setTypeface(tf);

        ll_shop=(LinearLayout)findViewById(R.id.ll_shop);
        ll_category=(LinearLayout)findViewById(R.id.ll_category);
        ll_picture=(LinearLayout)findViewById(R.id.ll_picture);
        ll_takepic=(LinearLayout)findViewById(R.id.ll_takepic);
        sv=(ScrollView)findViewById(R.id.sv);
        ptr=(PtrClassicFrameLayout)findViewById(R.id.ptr);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The member id is read from shared preferences under "MemberId" and is 0 when nothing was
        // stored. It keys both the shop lookup and the product post.
        memberId=(int)SPUtils.get(mContext, "MemberId", 0);

        //设置不下拉刷新、不上拉加载
        ptr.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Each check hides the footer or header and calls refreshComplete before
                // answering. Each begin callback also completes at once, so a pull on sv shows no
                // indicator and never starts a load.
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
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen, including after the shop, category, scan, album
        // and camera screens, because Android delivers onActivityResult before onResume. With
        // exactly one shop, it rewrites shopId and the shop label each time.
        getShopList();
    }

    @Override
    @OnClick({R.id.iv_back,R.id.iv_save,R.id.ll_shop,R.id.ll_category,R.id.ll_picture,
            R.id.iv_barcode,R.id.tv_normal,R.id.tv_discontinue,R.id.tv_fromAlbum,R.id.tv_camera,
            R.id.tv_cancel,R.id.view_cover})
    public void onClickEvent(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_save:
                saveProduct();
                break;
            case R.id.ll_shop:
                selectShop();
                break;
            case R.id.ll_category:
                selectCategory();
                break;
            case R.id.ll_picture:
                // The cover and the sheet stay up until hideCover runs, which happens from the
                // cover itself, from cancel, and after both picture choices.
                view_cover.setVisibility(View.VISIBLE);
                ll_takepic.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_barcode:
                scanBarcode();
                break;
            case R.id.tv_normal:
                click_normal();
                break;
            case R.id.tv_discontinue:
                click_discontinue();
                break;
            case R.id.tv_fromAlbum:
                // choosePhoto hides the sheet itself once the picker starts. This call also hides
                // it when permission is still missing or no picker app exists.
                choosePhoto();
                hideCover();
                break;
            case R.id.tv_camera:
                // When permission has to be requested, takePhoto returns without opening the
                // camera, and the sheet still closes here.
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

    private int memberId;
    private void getShopList() {
        Map<String,String> map=new HashMap<>();
        map.put("MemberId",String.valueOf(memberId));
        // Only the first page is requested, with an empty key, and only that page's List is
        // examined.
        map.put("pageIndex",String.valueOf(1));
        map.put("key","");
        String url= "http://api.example/AppService.svc/GetShopByMemberId";
        OkHttpClientManager.postAsyn(url, map, new MyResultCallback<Shop>() {
            @Override
            public void onError(Request request, Exception e) {
            }
            @Override
            public void onResponse(Shop shop) {
                dismissProgressDialog();
                Log.i(className, shop.toString());

                // A member with zero shops or several gets no default here. shopId keeps its
                // value, which is 0 until selectShop returns one.
                if (shop.Code==0){
                    if (shop.List.size()==1){
                        ShopBean shopBean=shop.List.get(0);
                        tv_input_shop.setText(shopBean.ShopName);
                        shopId=shopBean.Id;
                    }
                }
            }
        });
    }


    /**
     * Reads the eight inputs trimmed, then checks the required values in the order shop, name,
     * category, sell price, purchase price. It stops with a toast at the first missing one and
     * otherwise posts every field. Unit, version, barcode and remark may be empty, and the prices
     * and stock are sent as typed text without parsing.
     */
    private void saveProduct() {
        String name=et_name.getText().toString().trim();
        String unit=et_unit.getText().toString().trim();
        String version=et_type.getText().toString().trim();
        String barCode=et_barcode.getText().toString().trim();
        String sellPrice=et_sell_price.getText().toString().trim();
        String purchasePrice=et_stock_price.getText().toString().trim();
        String storage=et_stock.getText().toString().trim();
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
        if (storage.isEmpty()){
            // An empty stock field is sent as "0". For example, a blank stock with sell price "12"
            // and purchase price "8" posts storage=0.
            storage="0";
        }

        // The progress dialog appears only after validation passes, and both reply paths dismiss
        // it.
        showProgressDialog();

        Map<String,String> map=new HashMap<>();
        map.put("memberId",String.valueOf(memberId));
        map.put("shopId",String.valueOf(shopId));
        // baseStr is "" until setPic reads a picture, so a product without a picture sends an
        // empty productImg.
        map.put("productImg",baseStr);
        map.put("productName",name);
        map.put("unit",unit);
        map.put("version",version);
        map.put("barCode",barCode);
        map.put("productClassId",String.valueOf(categoryId));
        map.put("sellPrice",sellPrice);
        map.put("purchasePrice",purchasePrice);
        map.put("storage",storage);
        map.put("remark",remark);
        // status is 1 by default and after tv_normal is chosen, and 0 after tv_discontinue is
        // chosen.
        map.put("status",String.valueOf(status));

        String url= "http://api.example/AppService.svc/AddProduct";
        OkHttpClientManager.postAsyn(url, map, new MyResultCallback<ProductBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("添加失败,请重试");
                dismissProgressDialog();
            }
            @Override
            public void onResponse(ProductBean productBean) {
                dismissProgressDialog();
                Log.i(className, productBean.toString());
                // Only Code 0 counts as success and closes the screen. Any other code leaves the
                // form filled, so the user can tap save again.
                if (productBean.Code==0){
                    showToast("添加成功");
                    finish();
                } else{
                    showToast("添加失败,请重试");
                }
            }
        });
    }

    /**
     * A value of 0 means no shop is chosen, and saveProduct refuses to post. It is set by
     * getShopList, or by a result carrying result code 607.
     */
    private int shopId=0;
    private String shopName;
    private void selectShop() {
        Intent intent=new Intent(mContext,ShopActivity.class);
        intent.putExtra("isChoose",true);
        // The 607 passed here is the request code, but onActivityResult matches 607 against the
        // result code.
        startActivityForResult(intent,607);
    }
    /**
     * A value of 0 means no category is chosen, and saveProduct refuses to post. It is set only by
     * a result with result code 200.
     */
    private int categoryId=0;
    private String categoryName;
    private void selectCategory() {
        Intent intent=new Intent(mContext, ProductCategoryActivity.class);
        intent.putExtra("isChoose",true);
        startActivityForResult(intent, 200);
    }

    private Cursor cursor;
    private Uri photoUri;
    private Bitmap bitmap;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This switch keys on the result code, so a shop, category or barcode value is taken only
        // when the returning screen sets 607, 200 or 500 as its result. Camera and album results
        // arrive as RESULT_OK (-1) or RESULT_CANCELED (0), so they never fall into these cases.
        switch (resultCode){
            case 200:
                if (data!=null){
                    categoryId=data.getIntExtra("categoryId",0);
                    categoryName=data.getStringExtra("categoryName");
                    // The category label is made visible only after a category arrives.
                    tv_input_category.setText(categoryName);
                    tv_input_category.setVisibility(View.VISIBLE);
                }
                break;
            case 500:
                if (data!=null){
                    String barcode=data.getStringExtra("barcode");
                    et_barcode.setText(barcode);
                } else{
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

        // The second switch always runs after the first and keys on the request code. Only 600 and
        // 700 match it, so results from the shop, category and scan screens pass through
        // untouched.
        switch (requestCode){
            case choose_pic_from_album:
                if (data ==null){
                    showToast("取消选择");
                    return;
                }

                // The album returns a content Uri, and the path comes from its DATA column. The
                // path is null when that lookup finds nothing, and it is still handed to setPic.
                String chooseImgPath = getFilePathFromContentUri(data.getData(),this);
                setPic(chooseImgPath,data);
                break;
            case SELECT_PIC_BY_TACK_PHOTO:
                // The camera writes into photoUri rather than into the result Intent. So only the
                // result code is checked, and the path is read back from the MediaStore row that
                // takePhoto inserted.
                if (resultCode != RESULT_OK) {
                    break;
                }
                String[] projection = {MediaStore.Images.Media.DATA};
                cursor=getContentResolver().query(photoUri, projection, null, null, null);
                int column_index;
                String img_path="";
                if (cursor!=null) {
                    column_index=cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);;
                    cursor.moveToFirst();
                    img_path=cursor.getString(column_index);   //图片的绝对路径
                    setPic(img_path, data);
                    cursor.close();
                }
                break;
        }
    }

    private int status=1;
    private void click_normal() {
        // The method acts only when the state actually changes: it sets status to 1 and swaps text
        // colors and backgrounds so that tv_normal shows as selected. Tapping it again does
        // nothing.
        if (status==0){
            status=1;
            tv_normal.setTextColor(getResources().getColor(R.color.white));
            tv_discontinue.setTextColor(getResources().getColor(R.color.bg_color));
            tv_normal.setBackground(getResources().getDrawable(R.drawable.choose_box_left_selected));
            tv_discontinue.setBackground(getResources().getDrawable(R.drawable.choose_box_right));
        }
    }

    private void click_discontinue() {
        // This mirrors click_normal. A switch from 1 to 0 marks tv_discontinue as selected, and a
        // repeat tap is ignored.
        if (status==1){
            status=0;
            tv_normal.setTextColor(getResources().getColor(R.color.bg_color));
            tv_discontinue.setTextColor(getResources().getColor(R.color.white));
            tv_normal.setBackground(getResources().getDrawable(R.drawable.choose_box_left));
            tv_discontinue.setBackground(getResources().getDrawable(R.drawable.choose_box_right_selected));
        }
    }

    private void scanBarcode() {
        Intent intent=new Intent(mContext,CaptureActivity.class);
        // 500 is the request code here, while onActivityResult looks for 500 as the result code
        // coming back from CaptureActivity.
        startActivityForResult(intent, 500);
    }

    private void hideCover() {
        ll_takepic.setVisibility(View.GONE);
        view_cover.setVisibility(View.GONE);
    }

    private void takePhoto() {
        // From API 23, camera and storage permissions are granted at runtime, so the missing ones
        // are requested here together, and the camera starts on the next tap.
        if (Build.VERSION.SDK_INT >= 23) {
            int CheckCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Both permissions are requested again if either one is missing. For example, camera
            // granted but storage denied still asks for both.
            if(CheckCameraPermission != PackageManager.PERMISSION_GRANTED || checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
                return;
            }
        }

        // The photo needs mounted external storage. An empty ContentValues row is inserted into
        // the external images table so the camera has a content Uri to write into, and that Uri is
        // kept in photoUri for onActivityResult.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues values = new ContentValues();
            photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(openCameraIntent, SELECT_PIC_BY_TACK_PHOTO);
        }
        else{
            showToast("内存卡不存在");
        }
    }

    // 通过Uri返回文件路径
    public static String getFilePathFromContentUri(Uri imageUri, Context context) {
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};

        Cursor cursor = context.getContentResolver().query(imageUri, filePathColumn, null, null, null);
        // Returns null when the provider gives no cursor, no rows or no DATA column. Otherwise it
        // returns the DATA value of the first row.
        if (cursor == null) return null;
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String filePath = null;
        if (columnIndex >= 0 && cursor.moveToFirst()) {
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
                path = Uri.decode(path);
                ContentResolver cr = mContext.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                // Looks up images whose DATA column equals the decoded path. The loop keeps the
                // _ID of the last matching row, and 0 means no row matched.
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { MediaStore.Images.ImageColumns._ID },
                        buff.toString(), new String[] { path }, null);
                int index = 0;
                for(cur.moveToFirst();!cur.isAfterLast();cur.moveToNext()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(index);
                }
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/"	+ index);
                    if (u != null) {
                        return u;
                    }
                }
            }
        }
        return uri;
    }

    private String baseStr="";
    private void setPic(String img_path, Intent data) {
        // baseStr is overwritten before the checks run, so saveProduct always sends whatever the
        // latest pick produced.
        baseStr= ImageUtils.imgToBase64(img_path);
        // A null encoding is reported with the cancel toast, and an empty one with the
        // failed-to-choose toast. Neither shows a preview.
        if (baseStr==null){
            showToast("取消选择");
            return;
        }

        if (!baseStr.isEmpty()){
            // The preview is loaded from the same file path that was encoded, and the placeholder
            // shows while Picasso reads it.
            Picasso.with(mContext).load("file://"+img_path).
                    placeholder(R.mipmap.ic_default_adimage).
                    into(iv_picture);
            iv_picture.setVisibility(View.VISIBLE);
        } else{
            showToast("选择图片失败");
        }
    }


    private void choosePhoto() {
        // Without read permission, the method requests it and returns, so the picker opens only on
        // the user's next tap.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
            return;
        }
        //跳转到调用系统图库
        Intent intent=new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        PackageManager pm = getPackageManager();
        // resolveActivity checks that some app handles ACTION_PICK for images. Without this check,
        // startActivityForResult would throw ActivityNotFoundException.
        if (intent.resolveActivity(pm) != null) {
            startActivityForResult(intent, choose_pic_from_album);
            hideCover();
        }
        else{
            showToast("未找到图片查看器");
        }
    }

    //选择照片
    private static final int choose_pic_from_album =600;
    //打开相机
    private static final int SELECT_PIC_BY_TACK_PHOTO =700;
    /**
     * The camera and album permission requests share this code.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;
}
