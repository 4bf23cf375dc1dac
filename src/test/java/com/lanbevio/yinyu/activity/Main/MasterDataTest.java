/*
 * Drives the shop, product and product-category screens against the test AppService. setUp adds a
 * fresh owner, grants storage and camera permissions and registers an app for image pick intents.
 * The helpers log in, follow started intents into new activities (kept in a map for resume), type,
 * search, tap rows, confirm dialogs and answer pickers, including writing a real PNG for an album
 * pick or a camera capture. Each test seeds the store, walks the screens, then checks list sizes,
 * toasts, result intents and stored records.
 */
package com.lanbevio.yinyu.activity.Main;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.lanbevio.yinyu.AppTestBase;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.MainActivity;
import com.lanbevio.yinyu.activity.Statistics.SellStatisticsActivity;
import com.lanbevio.yinyu.activity.zxing.activity.CaptureActivity;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.EmployeeManager;
import com.lanbevio.yinyu.entity.ExpenseBean;
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.entity.PurchaseBean;
import com.lanbevio.yinyu.entity.ShopBean;
import com.lanbevio.yinyu.entity.StorageInventoryDetailBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import appservice.MasterDataMethods;
import appservice.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shops, products and product categories, from the home tab and the pickers other screens open. */
public class MasterDataTest extends AppTestBase {
    /**
     * The owner for the current test; each row the test creates gets its Id as MemberId.
     */
    private Store.Member boss;
    /**
     * Controllers of the screens opened through next, so resume reaches the same instance; screens
     * built directly with Robolectric are not in it.
     */
    private final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /** A fresh owner of its own company (so lists hold this test's rows only), an album app, permissions. */
    @Before
    public void setUp() {
        boss = new Store.Member();
        // Numbers come from a counter, so each setUp makes a new phone; a counter of 5 gives "137"
        // plus 10000005, that is 13710000005.
        boss.Phone = "137" + (10000000 + app.store.nextId("testPhone"));
        boss.Password = "123456";
        boss.UserName = "店主";
        boss.VipStatus = 1;
        app.store.add(boss);
        ResolveInfo album = new ResolveInfo();
        album.activityInfo = new ActivityInfo();
        album.activityInfo.applicationInfo = new ApplicationInfo();
        album.activityInfo.packageName = album.activityInfo.applicationInfo.packageName = "album";
        album.activityInfo.name = "album.Pick";
        // Granting these up front keeps the screens from asking at runtime.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), album);
    }

    private ShopBean shop(String name) {
        // addShop gives the shop to owner(); overwriting MemberId moves it to this test's owner.
        ShopBean s = addShop(name);
        s.MemberId = boss.Id;
        return s;
    }

    /** Logs the owner in and taps the home tab's row. */
    private <T extends Activity> T home(int row, Class<T> screen) throws InterruptedException {
        // Each call logs in anew and builds a new main screen.
        MainActivity main = login(null, boss.Phone, boss.Password);
        main.findViewById(R.id.fl_home).findViewById(row).performClick();
        return next(main, screen);
    }

    /** Starts the screen the activity started last. */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Fails the test if the last started intent targets another screen; getNextStartedActivity
        // also takes the intent off the queue, so each one is followed only once.
        assertEquals(screen.getName(), i.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(screen, i).setup();
        screens.put(c.get(), c);
        return c.get();
    }

    /** Brings the screen back to the front, as when the screen it started finishes. */
    private void resume(Activity a) {
        // Pausing then resuming runs onResume again, where a screen may reload its data; a screen
        // not opened through next has no controller here, and the call then throws a
        // NullPointerException.
        screens.get(a).pause().resume();
    }

    private static int rows(Activity a) {
        // Every list screen in these tests keeps its list under R.id.lv.
        return rows(a.getWindow().getDecorView(), R.id.lv);
    }

    /** Taps the view and idles, so ButterKnife takes the next tap. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void search(Activity a, String key) {
        EditText e = a.findViewById(R.id.et_search);
        e.setText(key);
        // The search runs on the keyboard's done action, not when the text changes.
        e.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static void clickRow(Activity a, int row) {
        ListView lv = a.findViewById(R.id.lv);
        // Position and id are both the row; no row view is passed.
        lv.performItemClick(null, row, row);
    }

    private static void confirm() {
        // Taps the positive button of the dialog that was shown most recently.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
    }

    /** Answers the album or camera the screen opened with a new picture file; returns the file's bytes. */
    private static byte[] picture(Activity a) throws Exception {
        Intent asked = shadowOf(a).getNextStartedActivity();
        // The screen may ask for either an album pick or a camera capture; any other action fails
        // the test.
        boolean album = Intent.ACTION_PICK.equals(asked.getAction());
        assertTrue(album || MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction()));
        File f = File.createTempFile("pic", ".png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The height is 4 plus a counter, so each picture has different bytes and a stored one can
        // be matched; a counter of 3 gives a 4 by 7 image.
        ImageIO.write(new BufferedImage(4, 4 + app.store.nextId("testPicture"), BufferedImage.TYPE_INT_RGB), "png", png);
        Files.write(f.toPath(), png.toByteArray());
        // Only the cursor registered for this URI ties it to the temporary file.
        Uri uri = Uri.parse("content://album/" + f.getName());
        if (album) {
            // For an album pick, the screen finds the file path in the DATA column of the returned
            // URI.
            RoboCursor c = new RoboCursor();
            c.setColumnNames(List.of(MediaStore.Images.Media.DATA));
            c.setResults(new Object[][]{{f.getPath()}});
            shadowOf(a.getContentResolver()).setCursor(uri, c);
        } else {
            ContentValues photo = new ContentValues();
            photo.put(MediaStore.Images.Media.DATA, f.getPath());
            // For a camera capture, the file path is written through the content resolver to the
            // EXTRA_OUTPUT URI the screen passed.
            a.getContentResolver().update(asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT), photo, null, null);
        }
        // Delivers RESULT_OK for the screen's own request; the album answer carries the URI, the
        // camera answer no data.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, album ? new Intent().setData(uri) : null);
        return png.toByteArray();
    }

    /** Answers the picker the screen opened, as the picker does. */
    private static void answer(Activity a, int resultCode, Intent data) {
        // The next started intent is taken as the request, so the screen gets its own request code
        // back.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), resultCode, data);
    }

    private ProductBean product(ShopBean shop, String name, int status) {
        // Every product gets stock 5, purchase price 3 and sell price 4.5, which the detail test
        // reads back.
        ProductBean p = addProduct(shop, name, 5, "3", "4.5");
        p.MemberId = boss.Id;
        p.Status = status;
        return p;
    }

    @Test
    public void shopsAreListedSearchedPagedAndPicked() throws Exception {
        for (int i = 0; i < 12; i++)
            shop("连锁店" + i);
        ShopActivity list = home(R.id.ll_shop, ShopActivity.class);
        // The first page shows 10 shops, and the pull-up brings all 12 while the scroll position
        // stays.
        waitFor(() -> rows(list) == 10);
        assertEquals(12, pullUpKeepingScroll(list.findViewById(R.id.lv), list.findViewById(R.id.ptr)));
        // The key matches 连锁店1, 连锁店10 and 连锁店11, so 3 rows remain.
        search(list, "连锁店1");
        waitFor(() -> rows(list) == 3);
        clickRow(list, 0);
        // Outside pick mode a row opens ShopEditActivity with the shop in the "Shop" extra.
        assertEquals("连锁店1", ((ShopBean) next(list, ShopEditActivity.class).getIntent().getSerializableExtra("Shop")).ShopName);

        // In pick mode an extra "所有店铺" row heads the list, so the first page has 11 rows and the
        // full list 13.
        ShopActivity picker = Robolectric.buildActivity(ShopActivity.class, new Intent()
                .putExtra("isChoose", true).putExtra("isSearch", true)).setup().get();
        waitFor(() -> rows(picker) == 11);
        pullUp(picker.findViewById(R.id.ptr));
        waitFor(() -> rows(picker) == 13);
        ListView lv = picker.findViewById(R.id.lv);
        for (int i = 0; i < 13; i++)
            assertEquals(i == 0, "所有店铺".equals(((ShopBean) lv.getAdapter().getItem(i)).ShopName));
        // Row 2 is expected to be 连锁店1, after 所有店铺 and 连锁店0.
        clickRow(picker, 2);
        assertEquals(607, shadowOf(picker).getResultCode());
        assertEquals("连锁店1", shadowOf(picker).getResultIntent().getStringExtra("shopName"));
        // The shop's Id is looked up in the store because the loop did not keep the shops it
        // added.
        assertEquals(app.store.shops.stream().filter(s -> "连锁店1".equals(s.ShopName) && s.MemberId == boss.Id).findFirst().get().Id,
                shadowOf(picker).getResultIntent().getIntExtra("shopId", -1));
    }

    @Test
    public void aShopIsAddedWithItsPayPicturesAndEditedKeepingThem() throws Exception {
        ShopActivity list = home(R.id.ll_shop, ShopActivity.class);
        click(list, R.id.iv_add);
        ShopAddActivity add = next(list, ShopAddActivity.class);
        type(add, R.id.et_name, "新开店");
        type(add, R.id.et_address, "人民路1号");
        type(add, R.id.et_contact, "李四");
        type(add, R.id.et_phone, "0571-1234");
        int[] pics = {R.id.ll_pic_weixin, R.id.ll_pic_weixin_pay, R.id.ll_pic_alipay};
        byte[][] sent = new byte[3][];
        click(add, pics[0]);
        // The cursor for this URI has DISPLAY_NAME but no DATA column, so no file path can be
        // found.
        Uri noPath = Uri.parse("content://cloud/1");
        RoboCursor c = new RoboCursor();
        c.setColumnNames(List.of(MediaStore.Images.Media.DISPLAY_NAME));
        c.setResults(new Object[][]{{"1.png"}});
        shadowOf(add.getContentResolver()).setCursor(noPath, c);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(noPath));
        // The failed pick shows a toast and leaves that slot empty; the loop below then fills all
        // three slots.
        assertEquals("选择图片失败", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) {
            click(add, pics[i]);
            // Each slot gets a different PNG, kept to compare with the stored bytes.
            sent[i] = picture(add);
        }
        click(add, R.id.iv_save);
        // Saving is asynchronous, so the test waits until a shop of this owner appears.
        waitFor(() -> app.store.shops.stream().anyMatch(s -> s.MemberId == boss.Id));
        ShopBean s = app.store.shops.stream().filter(x -> x.MemberId == boss.Id).findFirst().get();
        assertEquals(Arrays.asList("新开店", "人民路1号", "李四", "0571-1234"), Arrays.asList(s.ShopName, s.Address, s.Contact, s.ContactTel));
        // Each stored picture must be byte for byte the file chosen for its slot.
        assertArrayEquals(sent[0], app.store.picture(s.WeixinPic));
        assertArrayEquals(sent[1], app.store.picture(s.WeixinPayPic));
        assertArrayEquals(sent[2], app.store.picture(s.AliPayPic));

        // Brings the list back as it is after the add screen closes, so it reloads to the one new
        // shop.
        resume(list);
        waitFor(() -> rows(list) == 1);
        clickRow(list, 0);
        ShopEditActivity edit;
        byte[] alipay;
        // Holding the lock stops the service from answering the picture requests, so update is
        // refused with a toast and the Alipay slot is replaced before any download finishes.
        synchronized (app.store) { // holds back the pictures the screen downloads, to send them again with the update
            edit = next(list, ShopEditActivity.class);
            assertEquals("人民路1号", text(edit.getWindow().getDecorView(), R.id.et_address));
            type(edit, R.id.et_name, "新开店二");
            click(edit, R.id.iv_update);
            assertEquals("图片加载中,请稍后", ShadowToast.getTextOfLatestToast());
            click(edit, R.id.ll_pic_alipay);
            alipay = picture(edit);
        }
        // loading is a private counter read by reflection; 0 means every picture download has
        // ended.
        waitFor(() -> ReflectionHelpers.<Integer>getField(edit, "loading") == 0);
        click(edit, R.id.ll_pic_weixin); // a picture with no file path keeps the shown one
        RoboCursor noFile = new RoboCursor();
        noFile.setColumnNames(List.of(MediaStore.Images.Media.DISPLAY_NAME));
        // This time the cursor has no rows at all.
        shadowOf(edit.getContentResolver()).setCursor(noPath, noFile);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(noPath));
        // This toast differs from the add screen's failure message, and the shown WeChat picture
        // stays.
        assertEquals("取消选择", ShadowToast.getTextOfLatestToast());
        click(edit, R.id.iv_update);
        // waitFor reads the shop under the store lock, so the name is seen only once the request
        // has set it.
        waitFor(() -> "新开店二".equals(s.ShopName));
        settle(); // the stand-in stores the pictures after the name
        // Alipay holds the picture chosen during loading, and both WeChat slots, sent again from
        // the downloads, are not empty.
        assertArrayEquals(alipay, app.store.picture(s.AliPayPic));
        assertTrue(app.store.picture(s.WeixinPic).length > 0 && app.store.picture(s.WeixinPayPic).length > 0);
    }

    @Test
    public void aShopWithProductsSalesOrExpensesIsNotDeleted() throws Exception {
        // Four shops, each with one reason to refuse deletion except the last.
        ShopBean[] shops = {shop("有货店"), shop("有单店"), shop("有支出店"), shop("空店")};
        addProduct(shops[0], "货", 1, "1", "2");
        addOrder(boss, shops[1], today(), 1, 0, "1", "0");
        // An expense with only its ShopId set is enough to block that shop's deletion.
        ExpenseBean e = new ExpenseBean();
        e.ShopId = shops[2].Id;
        app.store.expenses.add(e);
        String[] said = {"该店铺下存在商品,无法删除", "该店铺下存在销售记录,无法删除", "该店铺下存在支出记录,无法删除", "删除成功"};
        ShopActivity list = home(R.id.ll_shop, ShopActivity.class);
        waitFor(() -> rows(list) == 4);
        // Row i is expected to be shops[i]; for each one the edit screen is opened, the delete
        // confirmed and the matching toast awaited.
        for (int i = 0; i < 4; i++) {
            clickRow(list, i);
            click(next(list, ShopEditActivity.class), R.id.iv_delete);
            confirm();
            // An effectively final copy of i for the lambda.
            int k = i;
            waitFor(() -> said[k].equals(ShadowToast.getTextOfLatestToast()));
        }
        // Only 空店 is gone from the store.
        assertEquals(3, app.store.shops.stream().filter(s -> s.MemberId == boss.Id).count());
        assertEquals(null, app.store.shop(shops[3].Id));
    }

    @Test
    public void productsAreListedSearchedPagedFilteredByShopAndPicked() throws Exception {
        ShopBean a = shop("甲"), b = shop("乙");
        product(b, "停用品", 0);
        ProductBean chosen = product(b, "乙品", 1);
        for (int i = 0; i < 10; i++)
            product(a, "甲品" + i, 1);
        ProductActivity list = home(R.id.ll_productManager, ProductActivity.class);
        // Twelve products show 8 rows, then 12 after the pull-up, so this list pages by 8 and
        // includes the discontinued product.
        waitFor(() -> rows(list) == 8);
        pullUp(list.findViewById(R.id.ptr));
        waitFor(() -> rows(list) == 12);
        resume(list); // back from 添加商品: the list starts again at page 1
        settle();
        // After settle the reloaded list is back at its first page of 8 rows.
        assertEquals(8, rows(list));
        // Among 甲品0 to 甲品9 only 甲品1 matches.
        search(list, "甲品1");
        waitFor(() -> rows(list) == 1);
        clickRow(list, 0);
        assertEquals("甲品1", ((ProductBean) next(list, ProductDetailActivity.class).getIntent().getSerializableExtra("Product")).ProductName);

        // A shopId extra limits the list to that shop's products, here both of 乙.
        ProductActivity ofShop = Robolectric.buildActivity(ProductActivity.class, new Intent().putExtra("shopId", b.Id)).setup().get();
        waitFor(() -> rows(ofShop) == 2);

        ProductActivity picker = Robolectric.buildActivity(ProductActivity.class, new Intent()
                .putExtra("isChoose", true).putExtra("isSearch", true)).setup().get();
        // The picker's first page is 8 rows with a "所有商品" row at the top.
        waitFor(() -> rows(picker) == 8);
        ListView lv = picker.findViewById(R.id.lv);
        assertEquals("所有商品", ((ProductBean) lv.getAdapter().getItem(0)).ProductName);
        // Row 1 is expected to be 乙品, which comes back with result code 100, its id and its name.
        clickRow(picker, 1);
        assertEquals(100, shadowOf(picker).getResultCode());
        assertEquals(chosen.Id, shadowOf(picker).getResultIntent().getIntExtra("productId", -1));
        assertEquals("乙品", shadowOf(picker).getResultIntent().getStringExtra("productName"));
    }

    @Test
    public void aProductIsAddedWithItsOnlyShopAScannedBarcodeAndAPhoto() throws Exception {
        ShopBean shop = shop("唯一店");
        ProductActivity list = home(R.id.ll_productManager, ProductActivity.class);
        click(list, R.id.iv_add);
        ProductAddActivity add = next(list, ProductAddActivity.class);
        // With a single shop, the add screen fills that shop in itself once its reply is handled.
        waitFor(() -> text(add.getWindow().getDecorView(), R.id.tv_input_shop).equals("唯一店"));
        type(add, R.id.et_name, "矿泉水");
        type(add, R.id.et_unit, "瓶");
        type(add, R.id.et_type, "550ml");
        type(add, R.id.et_sell_price, "2.5");
        type(add, R.id.et_stock_price, "1.2");
        type(add, R.id.et_stock, "24");
        type(add, R.id.et_remark, "冷藏");
        click(add, R.id.ll_category);
        // Plays the category picker's answer: result code 200 with category 77.
        answer(add, 200, new Intent().putExtra("categoryId", 77).putExtra("categoryName", "饮料"));
        click(add, R.id.iv_barcode);
        CaptureActivity scan = next(add, CaptureActivity.class);
        // Calling surfaceCreated directly starts the scanner's camera on its preview surface.
        scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.sv_preview)).getHolder());
        Camera camera = Camera.open();
        // The preview size of the camera sets the barcode image and frame size.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Encodes an EAN-13 code at the preview's full size.
        BitMatrix code = new MultiFormatWriter().encode("6901234567892", BarcodeFormat.EAN_13, size.width, size.height);
        // Width times height brightness bytes, followed by half as many again left at zero; 640 by
        // 480 gives 460,800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++)
            frame[i] = (byte) (code.get(i % size.width, i / size.width) ? 0 : 255);
        scan.onPreviewFrame(frame, camera);
        // A decoded code finishes the scanner with result code 500.
        assertEquals(500, shadowOf(scan).getResultCode());
        // The scanner's result intent is handed to the add screen by hand, under the scanner's own
        // intent.
        shadowOf(add).receiveResult(scan.getIntent(), 500, shadowOf(scan).getResultIntent());
        assertEquals("6901234567892", text(add.getWindow().getDecorView(), R.id.et_barcode));
        // The camera choice is exercised with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(add, R.id.ll_picture);
        click(add, R.id.tv_camera);
        byte[] photo = picture(add);
        // tv_discontinue gives the product status 0, as the stored record shows below.
        click(add, R.id.tv_discontinue);
        click(add, R.id.iv_save);
        waitFor(() -> app.store.products.stream().anyMatch(p -> p.MemberId == boss.Id));
        ProductBean p = app.store.products.stream().filter(x -> x.MemberId == boss.Id).findFirst().get();
        // The category id 77 from the picker is stored as given.
        assertEquals(Arrays.asList(shop.Id, "矿泉水", "瓶", "550ml", "6901234567892", 77, "2.5", "1.2", 24, "冷藏", 0),
                Arrays.asList(p.ShopId, p.ProductName, p.Unit, p.Version, p.BarCode, p.ProductClassId, p.SellPrice.toString(), p.PurchasePrice, p.Storage, p.Remark, p.Status));
        assertArrayEquals(photo, app.store.picture(p.ProductImg));
    }

    /** A product of the boss's company with every field, a picture and a sale of 3. */
    private ProductBean fullProduct(ShopBean shop, String name) {
        ProductBean p = product(shop, name, 1);
        p.BarCode = "6900000000001";
        p.Unit = "箱";
        p.Version = "大号";
        p.Remark = "易碎";
        // The product gets a picture saved in the store; its name ends the URL that the picture
        // viewer receives.
        p.ProductImg = app.store.savePicture("iVBORw0KGgo=");
        p.ProductClassId = category("日用").Id;
        return p;
    }

    private MasterDataMethods.Category category(String name) {
        MasterDataMethods.Category c = new MasterDataMethods.Category();
        c.Id = app.store.nextId("productClass");
        c.MemberId = boss.Id;
        c.ClassName = name;
        app.store.productCategories.add(c);
        return c;
    }

    @Test
    public void theProductDetailShowsEveryFieldAndLeadsToThePictureSalesAndBuyers() throws Exception {
        ProductBean p = fullProduct(shop("详情店"), "纸巾");
        // The sale is in another shop, and its line points to this product.
        addOrder(boss, shop("别店"), today(), 1, 0, "9", "1").SellProduct.get(0).ProductId = p.Id;
        // The last order in the list is the one just added, now counting 3 pieces.
        app.store.sellOrders.get(app.store.sellOrders.size() - 1).SellProduct.get(0).ProductCount = 3;
        ProductActivity list = home(R.id.ll_productManager, ProductActivity.class);
        waitFor(() -> rows(list) == 1);
        clickRow(list, 0);
        ProductDetailActivity detail = next(list, ProductDetailActivity.class);
        View v = detail.getWindow().getDecorView();
        // The test waits until the category shows before it checks the other fields.
        waitFor(() -> text(v, R.id.tv_input_category).equals("日用"));
        // Sell price 4.5, stock 5 and purchase price 3 come from product(); the last "3" is the
        // quantity sold.
        assertEquals(Arrays.asList("纸巾", "条码:    6900000000001", "详情店", "大号", "箱", "4.5", "5", "易碎", "正常", p.Addtime, "3", "3"),
                Arrays.asList(text(v, R.id.tv_name), text(v, R.id.tv_qrcode), text(v, R.id.tv_input_shop), text(v, R.id.tv_input_type),
                        text(v, R.id.tv_input_unit), text(v, R.id.tv_input_price), text(v, R.id.tv_input_stock), text(v, R.id.tv_input_remark),
                        text(v, R.id.tv_input_status), text(v, R.id.tv_input_create), text(v, R.id.tv_input_purchase_price), text(v, R.id.tv_input_quantity)));
        click(detail, R.id.iv_avatar);
        // PhotoViewList holds the picture URLs; the first one ends with ProductImg.
        List<?> urls = (List<?>) next(detail, ImageViewActivity.class).getIntent().getSerializableExtra("PhotoViewList");
        assertTrue(urls.get(0).toString().endsWith(p.ProductImg));
        click(detail, R.id.ll_sell_quantity);
        Intent sales = shadowOf(detail).getNextStartedActivity();
        assertEquals(SellStatisticsActivity.class.getName(), sales.getComponent().getClassName());
        // Sales statistics receive the product's id in the ProductId extra.
        assertEquals(p.Id, sales.getIntExtra("ProductId", 0));
        click(detail, R.id.ll_buy_detail);
        assertEquals(p.Id, next(detail, CustomerBuyDetailActivity.class).getIntent().getIntExtra("ProductId", 0));
    }

    @Test
    public void aProductIsEditedKeepingItsPicture() throws Exception {
        ProductBean p = fullProduct(shop("旧店"), "毛巾");
        String img = p.ProductImg;
        ShopBean moved = shop("新店");
        ProductActivity list = home(R.id.ll_productManager, ProductActivity.class);
        waitFor(() -> rows(list) == 1);
        clickRow(list, 0);
        ProductDetailActivity detail = next(list, ProductDetailActivity.class);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_input_category).equals("日用"));
        click(detail, R.id.iv_edit);
        ProductEditActivity edit = next(detail, ProductEditActivity.class);
        assertEquals("6900000000001", text(edit.getWindow().getDecorView(), R.id.et_barcode));
        type(edit, R.id.et_name, "浴巾");
        type(edit, R.id.et_sell_price, "8");
        click(edit, R.id.ll_shop);
        // Answers the shop picker with its result code 607, a shop id and a shop name.
        answer(edit, 607, new Intent().putExtra("shopId", moved.Id).putExtra("shopName", "新店"));
        click(edit, R.id.ll_category);
        answer(edit, 200, new Intent().putExtra("categoryId", category("布艺").Id).putExtra("categoryName", "布艺"));
        click(edit, R.id.iv_barcode);
        // Answers the scanner with result code 500 and the "barcode" extra.
        answer(edit, 500, new Intent().putExtra("barcode", "123"));
        click(edit, R.id.tv_discontinue);
        click(edit, R.id.iv_update);
        // The edit screen finishes once the update has been handled.
        waitFor(edit::isFinishing);
        // ProductImg is unchanged because no new picture was chosen.
        assertEquals(Arrays.asList("浴巾", "8", moved.Id, "123", 0, img), Arrays.asList(p.ProductName, p.SellPrice.toString(), p.ShopId, p.BarCode, p.Status, p.ProductImg));
        // Resuming makes the detail reload and show the new category and shop.
        resume(detail);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_input_category).equals("布艺"));
        assertEquals("新店", text(detail.getWindow().getDecorView(), R.id.tv_input_shop));
    }

    @Test
    public void aProductWithHistoryIsNotDeletedAndItsSecretsAreHiddenFromEmployeesWithoutTheRight() throws Exception {
        ShopBean shop = shop("删店");
        // Four products; the first three get a purchase, a sale and a stock count each.
        ProductBean[] ps = {product(shop, "进过货", 1), product(shop, "卖过", 1), product(shop, "盘过", 1), product(shop, "新品", 1)};
        PurchaseBean bought = new PurchaseBean();
        bought.ProductId = ps[0].Id;
        app.store.purchases.add(bought);
        addOrder(boss, shop, today(), 1, 0, "1", "0").SellProduct.get(0).ProductId = ps[1].Id;
        StorageInventoryDetailBean counted = new StorageInventoryDetailBean();
        counted.ProductId = ps[2].Id;
        app.store.storageInventoryDetails.add(counted);
        String[] said = {"该商品存在进货记录,不允许删除", "该商品存在销售记录,不允许删除", "该商品存在库存盘点记录,不允许删除", "删除成功"};
        ProductActivity list = home(R.id.ll_productManager, ProductActivity.class);
        waitFor(() -> rows(list) == 4);
        for (int i = 0; i < 4; i++) {
            clickRow(list, i);
            click(next(list, ProductDetailActivity.class), R.id.iv_delete);
            confirm();
            int k = i;
            waitFor(() -> said[k].equals(ShadowToast.getTextOfLatestToast()));
        }
        // Only the fourth product, with no history, is deleted.
        assertFalse(app.store.products.contains(ps[3]));
        assertTrue(app.store.products.contains(ps[2]));

        // Runs once without and once with the LookProductSecret authority.
        for (boolean secret : new boolean[]{false, true}) {
            Store.Member clerk = addEmployee(shop.Id, secret ? new Integer[]{Authority.LookProductSecret.getId()} : new Integer[0]);
            // The employee belongs to this test's owner, so it sees that owner's products.
            clerk.ParentId = boss.Id;
            MainActivity main = login(null, clerk.Phone, clerk.Password);
            ((GridView) main.findViewById(R.id.gv_employee_manager)).performItemClick(null, EmployeeManager.ProductManager.ordinal(), 0);
            ProductActivity mine = next(main, ProductActivity.class);
            // Three products remain after the deletions above.
            waitFor(() -> rows(mine) == 3);
            clickRow(mine, 0);
            ProductDetailActivity detail = next(mine, ProductDetailActivity.class);
            // The purchase price text is "3" in both runs; only the visibility of the rows
            // differs.
            waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_input_purchase_price).equals("3"));
            // Purchase price, the secret text, sell quantity and buy detail are visible only with
            // the authority.
            for (int id : new int[]{R.id.ll_purchase_price, R.id.tv_secret, R.id.ll_sell_quantity, R.id.ll_buy_detail})
                assertEquals(secret, detail.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void productCategoriesAreListedSearchedPagedAndPicked() throws Exception {
        for (int i = 0; i < 12; i++)
            category("类别" + i);
        ProductCategoryActivity list = home(R.id.ll_productCategoryManager, ProductCategoryActivity.class);
        // Twelve categories show 10 rows, then 12 after the pull-up.
        waitFor(() -> rows(list) == 10);
        assertEquals(12, pullUpKeepingScroll(list.findViewById(R.id.lv), list.findViewById(R.id.ptr)));
        search(list, "类别1");
        // 类别1, 类别10 and 类别11 match.
        waitFor(() -> rows(list) == 3);

        // The category picker is reached from a product add screen built directly.
        ProductAddActivity add = Robolectric.buildActivity(ProductAddActivity.class).setup().get();
        click(add, R.id.ll_category);
        ProductCategoryActivity picker = next(add, ProductCategoryActivity.class);
        waitFor(() -> rows(picker) == 10);
        // Row 2 is 类别2, so this picker has no extra top row, unlike the shop and product pickers.
        clickRow(picker, 2);
        assertEquals(200, shadowOf(picker).getResultCode());
        // Hands the picker's result to the add screen under the picker's own intent.
        shadowOf(add).receiveResult(picker.getIntent(), 200, shadowOf(picker).getResultIntent());
        assertEquals("类别2", text(add.getWindow().getDecorView(), R.id.tv_input_category));
    }

    @Test
    public void aProductCategoryIsAddedRenamedAndDeleted() throws Exception {
        ProductCategoryActivity list = home(R.id.ll_productCategoryManager, ProductCategoryActivity.class);
        click(list, R.id.iv_add);
        ProductCategoryAddActivity add = next(list, ProductCategoryAddActivity.class);
        type(add, R.id.et_category_name, "零食");
        click(add, R.id.iv_save);
        settle(); // the list reloads once the category is stored
        resume(list);
        // After resume the reloaded list holds the one new category.
        waitFor(() -> rows(list) == 1);
        clickRow(list, 0);
        ProductCategoryDetailActivity detail = next(list, ProductCategoryDetailActivity.class);
        assertEquals("零食", text(detail.getWindow().getDecorView(), R.id.tv_name));
        click(detail, R.id.iv_edit);
        ProductCategoryEditActivity edit = next(detail, ProductCategoryEditActivity.class);
        type(edit, R.id.et_category_name, "糖果");
        click(edit, R.id.iv_update);
        waitFor(edit::isFinishing);
        // Renaming finishes with result code 301, and the detail shows the new name once it gets
        // that result.
        assertEquals(301, shadowOf(edit).getResultCode());
        shadowOf(detail).receiveResult(edit.getIntent(), 301, shadowOf(edit).getResultIntent());
        assertEquals("糖果", text(detail.getWindow().getDecorView(), R.id.tv_name));
        // Read back from the store to check that the rename was stored.
        MasterDataMethods.Category c = mine();
        assertEquals("糖果", c.ClassName);
        click(detail, R.id.iv_delete);
        confirm();
        waitFor(detail::isFinishing);
        // Deleting finishes the detail screen and removes the category from the store.
        assertFalse(app.store.productCategories.contains(c));
    }

    private MasterDataMethods.Category mine() {
        // Returns this test owner's first category, found by MemberId, or null when there is none.
        for (Object c : app.store.productCategories)
            if (c instanceof MasterDataMethods.Category && ((MasterDataMethods.Category) c).MemberId == boss.Id)
                return (MasterDataMethods.Category) c;
        return null;
    }
}
