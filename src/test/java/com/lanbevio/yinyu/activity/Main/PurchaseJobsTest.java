/*
 * Drives the supplier, purchase-line and purchase-order screens end to end under Robolectric,
 * starting each one from a logged-in MainActivity and following the intents each screen starts.
 * Private helpers build the next started activity, answer pickers with prepared result intents,
 * and wait for list reloads by watching R.id.lv get a new adapter. Test data is put straight into
 * the shared app.store before a screen loads. Results are checked both on screen and in the store
 * beans the screens change, such as ProductBean.Storage. The lists show ten rows per page, so the
 * tests add eleven or more rows and pull up to reach the rest.
 */
package com.lanbevio.yinyu.activity.Main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbevio.yinyu.AppTestBase;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.MainActivity;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.EmployeeManager;
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.entity.PurchaseBean;
import com.lanbevio.yinyu.entity.PurchaseMasterBean;
import com.lanbevio.yinyu.entity.ShopBean;
import com.lanbevio.yinyu.entity.SupplierBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import appservice.AppService;
import appservice.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Suppliers, purchase lines and purchase orders, from the home tab. */
public class PurchaseJobsTest extends AppTestBase {

    /**
     * Checks that the activity's next started intent targets cls, then builds and sets up that
     * class with the same intent so its extras arrive as the app sent them. Each call consumes one
     * started intent, so calls must follow the order in which the screens were launched.
     */
    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * Taps a row inside the home fragment (R.id.fl_home) of the main screen and returns the screen
     * it opens. The row must be visible to the logged-in user.
     */
    private static <T extends Activity> T home(MainActivity main, int rowId, Class<T> cls) {
        main.findViewById(R.id.fl_home).findViewById(rowId).performClick();
        return open(main, cls);
    }

    private static int rows(Activity a) {
        // Counts the rows under R.id.lv in the whole window, so it also sees rows that are not
        // inside android.R.id.content.
        return rows(a.getWindow().getDecorView(), R.id.lv);
    }

    /** Runs the action and waits for the list it reloads. */
    private static void reload(Activity a, Runnable action) throws InterruptedException {
        ListView lv = a.findViewById(R.id.lv);
        // The first wait makes sure the initial load has set an adapter. Otherwise the later
        // comparison would take null as the old value and pass as soon as that first load arrived.
        waitFor(() -> lv.getAdapter() != null);
        Object before = lv.getAdapter();
        action.run();
        // The reload counts as done only when a different adapter object is set. A screen that
        // refreshed the same adapter in place would keep this wait from ending.
        waitFor(() -> lv.getAdapter() != before);
    }

    private static void search(Activity a, String key) throws InterruptedException {
        EditText et = a.findViewById(R.id.et_search);
        et.setText(key);
        // Typing alone does not search: the list reloads only when the editor action is sent, so
        // the action runs inside reload.
        reload(a, () -> et.onEditorAction(EditorInfo.IME_ACTION_DONE));
    }

    private static void clickRow(Activity a, int position) {
        ListView lv = a.findViewById(R.id.lv);
        // Builds a real row view through the adapter so that an item-click listener reading the
        // view gets one. Position and id are both set to the row index.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /** Taps the view and answers the picker it opens with the result code and extras. */
    private static void pick(Activity a, int viewId, int resultCode, Object... extras) {
        click(a, viewId);
        Intent data = new Intent();
        // extras is read as key/value pairs, so it needs an even length. Keys must be Strings and
        // values Integers or Strings. Any other value type fails on the String cast.
        for (int i = 0; i < extras.length; i += 2)
            if (extras[i + 1] instanceof Integer)
                data.putExtra((String) extras[i], (Integer) extras[i + 1]);
            else
                data.putExtra((String) extras[i], (String) extras[i + 1]);
        // The result goes back against the intent the tap started, so request-code matching in
        // onActivityResult works as if the picker had answered.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), resultCode, data);
    }

    /** Taps the view and idles the looper (ButterKnife takes no second tap before that). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /**
     * Adds a purchase line straight to the store with count 1 and price 1. ShopId is copied from
     * the product so that shop filters match. The time is set to 09:00 on the given day so the
     * line falls inside that day's statistics.
     */
    private static PurchaseBean addLine(ProductBean p, SupplierBean s, String day) {
        PurchaseBean l = new PurchaseBean();
        l.Id = app.store.nextId("purchase");
        l.MemberId = owner().Id;
        l.ProductId = p.Id;
        l.ShopId = p.ShopId;
        l.SupplierId = s.Id;
        l.ProductCount = 1;
        l.PurchasePrice = BigDecimal.ONE;
        l.AddTime = day + " 09:00:00";
        app.store.purchases.add(l);
        return l;
    }

    /**
     * Adds an order dated today whose code is "YY" plus its id, so a search for "YY" finds every
     * order made here.
     */
    private static PurchaseMasterBean addOrder(SupplierBean s) {
        PurchaseMasterBean o = new PurchaseMasterBean();
        o.Id = app.store.nextId("purchaseMaster");
        o.MemberId = owner().Id;
        o.SupplierId = s.Id;
        o.OrderCode = "YY" + o.Id;
        o.OrderDate = today();
        app.store.purchaseMasters.add(o);
        return o;
    }

    @Test
    public void suppliersAreListedSearchedPagedAddedShownEditedAndDeleted() throws Exception {
        // A unique tag from nextId keeps these suppliers apart from rows left by other tests in
        // the shared store.
        String tag = "供" + app.store.nextId("testTag");
        for (int i = 0; i < 11; i++)
            addSupplier(tag + "商" + i);
        SupplierActivity list = home(login(null, owner().Phone, owner().Password), R.id.ll_supplier, SupplierActivity.class);
        search(list, tag);
        // Eleven suppliers match the tag but the first page holds ten.
        assertEquals(10, rows(list));
        // Making GetSupplierByMemberId return HTTP 500 makes the first pull-up fail. The second
        // pull-up then proves that the failure left the page counter where it was: it still loads
        // only the eleventh row, giving 11.
        app.fail.put("GetSupplierByMemberId", AppService.HTTP_500);
        pullUp(list.findViewById(R.id.ptr));
        settle();
        app.fail.clear();
        assertEquals(11, pullUpKeepingScroll(list.findViewById(R.id.lv), list.findViewById(R.id.ptr)));
        search(list, tag + "商1");
        // The key tag+"商1" matches both tag+"商1" and tag+"商10", so two rows.
        assertEquals(2, rows(list));

        click(list, R.id.iv_add);
        SupplierAddActivity add = open(list, SupplierAddActivity.class);
        type(add, R.id.et_input_name, tag + "新");
        type(add, R.id.et_input_phone, "13912345678");
        // This tap sets the new supplier's status before saving. The detail screen later shows
        // that status at item_status.
        click(add, R.id.tv_discontinue);
        click(add, R.id.iv_save);
        waitFor(add::isFinishing);
        search(list, tag + "新");
        // The new supplier is read from the list adapter, not from the store, to prove that the
        // save reached the list and was stored under the owner's member id.
        SupplierBean added = (SupplierBean) ((ListView) list.findViewById(R.id.lv)).getAdapter().getItem(0);
        assertEquals(owner().Id, added.MemberId);
        clickRow(list, 0);
        SupplierDetailActivity detail = open(list, SupplierDetailActivity.class);
        // The detail loads asynchronously, so the wait is on the phone text, not on the activity.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.item_phone).equals("13912345678"));
        assertEquals("停用", text(detail.getWindow().getDecorView(), R.id.item_status));

        click(detail, R.id.iv_edit);
        SupplierEditActivity edit = open(detail, SupplierEditActivity.class);
        type(edit, R.id.et_input_name, tag + "改");
        // A failure entry for UpdateSupplier makes the first save fail with a toast. The edit
        // screen must stay open so the user can retry.
        app.fail.put("UpdateSupplier", 1);
        click(edit, R.id.iv_update);
        waitFor(() -> "修改失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        app.fail.remove("UpdateSupplier");
        click(edit, R.id.iv_update);
        // The second save is checked in the store by id, because the edit screen gives no
        // on-screen result to wait for.
        waitFor(() -> app.store.suppliers.stream().anyMatch(s -> s.Id == added.Id && s.SupplierName.equals(tag + "改")));
        click(detail, R.id.iv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        waitFor(() -> app.store.suppliers.stream().noneMatch(s -> s.Id == added.Id));
    }

    @Test
    public void purchasesAreAddedWithStockEditedShownAndListedForAStatisticsDay() throws Exception {
        int n = app.store.nextId("testTag");
        ShopBean shop = addShop("进货店" + n), other = addShop("别店" + n);
        // The product starts with a Storage of 5. The purchase below adds 3 (5+3=8), and the edit
        // to 1 lowers it again (8-3+1=6).
        ProductBean p = addProduct(shop, "进货品" + n, 5, "2", "3");
        p.ProductImg = "/upload/p" + n + ".png";
        SupplierBean sup = addSupplier("进货商" + n);
        PurchaseMasterBean order = addOrder(sup);
        PurchaseActivity list = home(login(null, owner().Phone, owner().Password), R.id.ll_purchaseManager, PurchaseActivity.class);
        click(list, R.id.iv_add);
        PurchaseAddActivity add = open(list, PurchaseAddActivity.class);
        pick(add, R.id.ll_product, 100, "productId", p.Id, "productName", p.ProductName);
        click(add, R.id.ll_supplier);
        SupplierActivity picker = open(add, SupplierActivity.class);
        search(picker, sup.SupplierName);
        clickRow(picker, 0);
        // The picker is a separately built activity, so its setResult is not routed back by
        // itself. Its result code and intent are passed on to the add screen by hand.
        shadowOf(add).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Links the new line to the seeded order. The detail screen later shows the order code at
        // item_no.
        pick(add, R.id.ll_orderno, 909, "purchaseMasterId", order.Id, "orderNo", order.OrderCode);
        type(add, R.id.et_number, "3");
        type(add, R.id.et_purchase, "2.5");
        click(add, R.id.iv_save);
        waitFor(add::isFinishing);
        assertEquals(8, p.Storage);

        search(list, p.ProductName);
        assertEquals(1, rows(list));
        clickRow(list, 0);
        PurchaseDetailActivity detail = open(list, PurchaseDetailActivity.class);
        View d = detail.getWindow().getDecorView();
        waitFor(() -> text(d, R.id.item_no).equals(order.OrderCode));
        assertEquals(Arrays.asList(sup.SupplierName, shop.ShopName, "2.5", "3"),
                Arrays.asList(text(d, R.id.item_supplier), text(d, R.id.item_shop), text(d, R.id.item_price), text(d, R.id.item_quantity)));
        click(detail, R.id.iv_image);
        // Only the started intent's target is checked. The image viewer is not built.
        assertEquals(ImageViewActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(detail, R.id.iv_edit);
        PurchaseEditActivity edit = open(detail, PurchaseEditActivity.class);
        type(edit, R.id.et_number, "1");
        click(edit, R.id.iv_save);
        waitFor(edit::isFinishing);
        assertEquals(6, p.Storage);

        // Eleven lines of p plus one of a product at the other shop all fall on 2003-03-03, and
        // one more falls on 2003-03-04. The line saved through the UI carries the current time,
        // not either of these days.
        for (int i = 0; i < 11; i++)
            addLine(p, sup, "2003-03-03");
        addLine(addProduct(other, "别货品" + n, 0, "1", "1"), sup, "2003-03-03");
        addLine(p, sup, "2003-03-04");
        // Opens the list the way a statistics screen would, limited to one day and one shop, with
        // the shop name passed in for the chooser label.
        PurchaseActivity day = Robolectric.buildActivity(PurchaseActivity.class, new Intent().putExtra("isStatistics", true)
                .putExtra("Date", "2003-03-03").putExtra("shopId", shop.Id).putExtra("shopName", shop.ShopName)).setup().get();
        // The key "货品"+n matches both "进货品"+n and "别货品"+n, so only the shop filter and the day
        // keep the other shop's line out.
        search(day, "货品" + n);
        assertEquals(10, rows(day));
        assertEquals(shop.ShopName, text(day.getWindow().getDecorView(), R.id.tv_choose_shop));
        // For this shop and day, the eleven lines of p give 10 rows and then 11 after the pull-up.
        assertEquals(11, pullUpKeepingScroll(day.findViewById(R.id.lv), day.findViewById(R.id.ptr)));
        // Choosing shop id 0 with the all-shops name widens the list. The first page still shows
        // ten rows, and a pull-up reaches 12: 11 from this shop and 1 from the other. The
        // 2003-03-04 line stays out.
        reload(day, () -> pick(day, R.id.tv_choose_shop, 607, "shopId", 0, "shopName", "所有店铺"));
        assertEquals(10, rows(day));
        pullUp(day.findViewById(R.id.ptr));
        waitFor(() -> rows(day) == 12);
    }

    @Test
    public void purchaseOrdersAreAddedWithAPhotoFilteredShownEditedAndDeleted() throws Exception {
        SupplierBean sup = addSupplier("单商" + app.store.nextId("testTag"));
        Store.Member handler = addEmployee(0);
        PurchaseMasterActivity list = home(login(null, owner().Phone, owner().Password), R.id.ll_purchaseMaster, PurchaseMasterActivity.class);
        click(list, R.id.iv_add);
        PurchaseMasterAddActivity add = open(list, PurchaseMasterAddActivity.class);
        // The add screen fills in an order number itself. It is kept here to find the saved order
        // and to search for it later.
        String no = text(add.getWindow().getDecorView(), R.id.et_no);
        type(add, R.id.et_number, "2");
        type(add, R.id.et_quantity, "7");
        type(add, R.id.et_amount, "70");
        type(add, R.id.et_pre_amount, "20");
        pick(add, R.id.ll_pay_type, 351, "paymentMethodId", 5, "paymentMethodName", "现金");
        click(add, R.id.iv_save);
        // Saving before a supplier is picked must be refused with a toast. Everything else on the
        // form is already filled in.
        assertEquals("请选择供应商", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.ll_supplier, 200, "supplierId", sup.Id, "supplierName", sup.SupplierName);
        pick(add, R.id.ll_hander, 1603, "employeeId", handler.Id, "employeeName", handler.UserName);

        // Both permissions and a mounted external storage are set so that the camera path is taken
        // instead of a permission request or a storage error.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(add, R.id.ll_picture);
        click(add, R.id.tv_camera);
        Intent camera = shadowOf(add).getNextStartedActivity();
        // Looks up the file path behind the EXTRA_OUTPUT URI the camera intent carries and writes
        // three bytes there, as if the camera had saved a photo.
        try (Cursor c = add.getContentResolver().query(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            Files.createDirectories(Paths.get(c.getString(0)).getParent());
            Files.write(Paths.get(c.getString(0)), new byte[]{1, 2, 3});
        }
        // The camera answers with RESULT_OK and no data, so the screen has to use the file it
        // named in EXTRA_OUTPUT.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        click(add, R.id.iv_save);
        waitFor(add::isFinishing);
        PurchaseMasterBean order = app.store.purchaseMasters.stream().filter(o -> no.equals(o.OrderCode)).findFirst().get();
        // The stored picture must hold exactly the bytes written at the camera path, which proves
        // the file was uploaded with the order.
        assertArrayEquals(new byte[]{1, 2, 3}, app.store.picture(order.PicPath));
        PurchaseBean line = addLine(addProduct(addShop("单店"), "单品", 0, "1", "1"), sup, today());
        // A line linked to the order, used later to check what deleting the order does to its
        // lines.
        line.PurchaseMasterId = order.Id;

        search(list, no);
        assertEquals(1, rows(list));
        click(list, R.id.tv_choose_supplier);
        SupplierActivity picker = open(list, SupplierActivity.class);
        waitFor(() -> rows(picker) > 0);
        clickRow(picker, 0);
        // The picker opened from the list filter puts the entry named "全部供应商" at row 0. Only its
        // result is checked: the result is not passed back, so the list's supplier filter does not
        // change.
        assertEquals("全部供应商", shadowOf(picker).getResultIntent().getStringExtra("supplierName"));
        // Employee filter id 0 leaves the list unfiltered, so the searched order is still the only
        // row.
        reload(list, () -> pick(list, R.id.tv_choose_member, 1603, "employeeId", 0, "employeeName", "所有员工"));
        assertEquals(1, rows(list));

        clickRow(list, 0);
        PurchaseMasterDetailActivity detail = open(list, PurchaseMasterDetailActivity.class);
        View d = detail.getWindow().getDecorView();
        waitFor(() -> text(d, R.id.item_supplier).equals(sup.SupplierName));
        assertEquals(Arrays.asList("2", "7", "70", "20", "现金", handler.UserName, owner().UserName), Arrays.asList(text(d, R.id.item_count),
                text(d, R.id.item_quantity), text(d, R.id.item_amount), text(d, R.id.item_paid), text(d, R.id.item_payType), text(d, R.id.item_user), text(d, R.id.item_maker)));
        click(detail, R.id.iv_edit);
        PurchaseMasterEditActivity edit = open(detail, PurchaseMasterEditActivity.class);
        type(edit, R.id.et_amount, "80");
        click(edit, R.id.iv_edit);
        waitFor(edit::isFinishing);
        // The amount field is stored in PurchasePrice as a string, so "80" is compared as text.
        assertEquals("80", order.PurchasePrice);
        // Editing without a new photo must keep the picture saved when the order was added.
        assertArrayEquals(new byte[]{1, 2, 3}, app.store.picture(order.PicPath));
        click(detail, R.id.iv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        waitFor(detail::isFinishing);
        assertFalse(app.store.purchaseMasters.contains(order));
        // Deleting the order sets its lines' PurchaseMasterId to 0 and leaves the lines in place.
        assertEquals(0, line.PurchaseMasterId);
        for (int i = 0; i < 11; i++)
            addOrder(sup);
        // Filters the list by sup. The result code here is 0, unlike the 200 used on the add
        // screen.
        reload(list, () -> pick(list, R.id.tv_choose_supplier, 0, "supplierId", sup.Id, "supplierName", sup.SupplierName));
        // The deleted order is gone, so exactly the eleven seeded "YY" orders match: ten on the
        // first page and 11 after the pull-up.
        search(list, "YY");
        assertEquals(11, pullUpKeepingScroll(list.findViewById(R.id.lv), list.findViewById(R.id.ptr)));
    }

    @Test
    public void stockMayNotFallBelowZeroAndEmployeesNeedTheirGrants() throws Exception {
        ProductBean p = addProduct(addShop("限店"), "限品", 5, "2", "3");
        SupplierBean sup = addSupplier("限商" + app.store.nextId("testTag"));
        sup.SupplierPhone = "13800001111";
        PurchaseActivity list = home(login(null, owner().Phone, owner().Password), R.id.ll_purchaseManager, PurchaseActivity.class);
        click(list, R.id.iv_add);
        PurchaseAddActivity add = open(list, PurchaseAddActivity.class);
        pick(add, R.id.ll_product, 100, "productId", p.Id);
        pick(add, R.id.ll_supplier, 200, "supplierId", sup.Id);
        // A count of -6 against a Storage of 5 would leave -1, so the save must be refused and
        // Storage must stay 5.
        type(add, R.id.et_number, "-6");
        type(add, R.id.et_purchase, "2");
        click(add, R.id.iv_save);
        waitFor(() -> "当前商品库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, p.Storage);
        assertFalse(add.isFinishing());

        // The employee grid is clicked by the EmployeeManager ordinal, so the grid's item order
        // must follow that enum.
        int grid = EmployeeManager.PurchaseMaster.ordinal();
        MainActivity main = login(null, addEmployee(0).Phone, "654321");
        GridView gv = main.findViewById(R.id.fl_home).findViewById(R.id.gv_employee_manager);
        gv.performItemClick(null, grid, grid);
        assertEquals("管理员未开放此权限", ShadowToast.getTextOfLatestToast());
        // An employee without the grant gets only a toast. No intent is started.
        assertNull(shadowOf(main).getNextStartedActivity());
        main = login(null, addEmployee(0, Authority.LookPurchaseMaster.getId()).Phone, "654321");
        ((GridView) main.findViewById(R.id.fl_home).findViewById(R.id.gv_employee_manager)).performItemClick(null, grid, grid);
        PurchaseMasterActivity orders = open(main, PurchaseMasterActivity.class);
        // LookPurchaseMaster opens the order list but does not show the add button.
        assertEquals(View.GONE, orders.findViewById(R.id.iv_add).getVisibility());
        SupplierDetailActivity detail = Robolectric.buildActivity(SupplierDetailActivity.class,
                new Intent().putExtra("Supplier", sup)).setup().get();
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.item_name).equals(sup.SupplierName));
        // texts collects every text in the window. None of them may equal the supplier's phone, so
        // the phone is hidden from this employee.
        assertTrue(texts(detail.getWindow().getDecorView(), new ArrayList<>()).stream().noneMatch(sup.SupplierPhone::equals));
    }
}
