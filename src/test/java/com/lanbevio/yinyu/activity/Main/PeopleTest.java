/*
 * Robolectric tests drive the customer, employee and permission screens against the shared
 * in-process store in app.store, and use app.fail to make chosen service calls fail. Each test
 * logs in, goes in from the home or More tab, and uses the helpers to open the activity a click
 * started, fill fields, answer picker results and wait for lists to be replaced. Assertions check
 * both the views and the store records the screens changed. The store outlives single tests, so
 * names and phones take a fresh nextId("peopleTest") value, and searches match only the rows the
 * running test made.
 */
package com.lanbevio.yinyu.activity.Main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.lanbevio.yinyu.AppTestBase;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.MainActivity;
import com.lanbevio.yinyu.activity.More.AuthorityActivity;
import com.lanbevio.yinyu.activity.More.AuthorityDetailActivity;
import com.lanbevio.yinyu.entity.AuthorityBean;
import com.lanbevio.yinyu.entity.CustomerBean;
import com.lanbevio.yinyu.entity.EmployeeBean;
import com.lanbevio.yinyu.entity.EmployeeManager;
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.entity.SellCustomerBean;
import com.lanbevio.yinyu.entity.SellOrderBean;
import com.lanbevio.yinyu.entity.ShopBean;
import com.lanbevio.yinyu.utili.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import appservice.AppService;
import appservice.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customers, employees and the employees' permissions, from the home and More tabs. */
public class PeopleTest extends AppTestBase {

    /**
     * Builds the activity from the intent that from last started and runs it through setup.
     * getNextStartedActivity takes that intent off the queue, so the same started intent cannot be
     * opened twice.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> cls, Activity from) {
        return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup();
    }

    /**
     * The row is looked up inside the home fragment's container fl_home, then the activity its
     * click started is opened.
     */
    private static <T extends Activity> ActivityController<T> home(MainActivity main, int rowId, Class<T> cls) {
        main.findViewById(R.id.fl_home).findViewById(rowId).performClick();
        return open(cls, main);
    }

    /** Runs the action and waits for the next list of the screen (each reply sets an adapter) to hold n rows. */
    private static void reload(Activity a, Runnable action, int n) throws InterruptedException {
        ListView lv = a.findViewById(R.id.lv);
        // The adapter is captured before the action runs. The wait then needs a new adapter
        // instance, so a list that already held n rows does not count as the reply.
        Object before = lv.getAdapter();
        action.run();
        waitFor(() -> lv.getAdapter() != before && lv.getAdapter().getCount() == n);
    }

    /** Searches the key once the screen's first list is in, and waits for n rows. */
    private static void search(Activity a, String key, int n) throws InterruptedException {
        EditText et = a.findViewById(R.id.et_search);
        // Waits for the screen's own first load before typing. Otherwise that load's late reply
        // could replace the adapter and be taken for the search result.
        waitFor(() -> rows(a, R.id.lv) >= 0);
        reload(a, () -> {
            et.setText(key);
            et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }, n);
    }

    /**
     * Positions are adapter positions, so on a list that wraps a header the header takes position
     * 0.
     */
    private static Object row(Activity a, int listId, int position) {
        return ((ListView) a.findViewById(listId)).getAdapter().getItem(position);
    }

    /** Taps the row and returns its item. */
    private static Object tap(Activity a, int listId, int position) {
        ((ListView) a.findViewById(listId)).performItemClick(null, position, position);
        // The item is read after the click, and this test class relies on it being the same object
        // the screen was handed.
        return row(a, listId, position);
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static int rows(Activity a, int listId) {
        return rows(a.getWindow().getDecorView(), listId);
    }

    /** Clicks the view and idles, which lets ButterKnife take the next click. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With a counter value of 7, name(0) is "人7号0", and the customers made from it are "人7号0客0"
     * and so on. n keeps names apart within one test.
     */
    private static String name(int n) {
        return "人" + app.store.nextId("peopleTest") + "号" + n;
    }

    /** Picks a picture file in the album the screen opens from tv_fromAlbum, as the gallery answers. */
    private static void pickPicture(Activity a) throws Exception {
        // The file holds three arbitrary bytes. The screen only needs a real path that it can
        // resolve from the content URI.
        File f = File.createTempFile("head", ".png");
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        Uri uri = Uri.parse("content://gallery/" + f.getName());
        // The cursor answers a query on the gallery URI with a DATA column holding the temp file's
        // path, which is how the screen turns the picked URI into a file.
        RoboCursor c = new RoboCursor();
        c.setColumnNames(List.of(MediaStore.MediaColumns.DATA));
        c.setResults(new Object[][]{{f.getPath()}});
        shadowOf(a.getContentResolver()).setCursor(uri, c);
        // Granting storage read access lets the screen skip asking for the permission.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = gallery.activityInfo.name = "gallery";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        click(a, R.id.tv_fromAlbum);
        // Feeds the gallery's answer back as RESULT_OK with the picked URI, as if the user chose
        // the file.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static void pickShop(Activity a, ShopBean s) {
        click(a, R.id.ll_shop);
        // Answers the shop chooser with result code 607 and the shopId and shopName extras, the
        // reply the add and edit screens expect.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 607, new Intent().putExtra("shopId", s.Id).putExtra("shopName", s.ShopName));
    }

    private static void confirm() {
        // Presses the positive button of the most recent dialog. The confirmation must already be
        // showing.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
    }

    private static void grid(MainActivity main, String name) {
        // The grid position is taken as the index in EmployeeManager.values(), so the grid has to
        // list its entries in enum order. An unknown name clicks nothing.
        AdapterView<?> gv = main.findViewById(R.id.fl_home).findViewById(R.id.gv_employee_manager);
        for (int i = 0; i < EmployeeManager.values().length; i++)
            if (EmployeeManager.values()[i].getName().equals(name))
                gv.performItemClick(null, i, i);
    }

    @Test
    public void customersAreSearchedPagedReloadedFromPageOneAndPicked() throws Exception {
        String k = name(0);
        // Eleven customers, one more than the first page, so the second page holds exactly one.
        for (int i = 0; i < 11; i++)
            addCustomer(k + "客" + i);
        MainActivity main = login(null, owner().Phone, owner().Password);
        ActivityController<CustomerActivity> list = home(main, R.id.ll_customer, CustomerActivity.class);
        CustomerActivity a = list.get();
        search(a, k, 10);
        // Pulling up loads page two, so the list grows to 10 + 1 = 11. Pausing and resuming
        // reloads from page one, which brings it back to 10.
        reload(a, () -> pullUp(a.findViewById(R.id.ptr)), 11);
        reload(a, () -> list.pause().resume(), 10);
        // "客10" is searched because "客1" would also match "客10". The full name matches one row.
        search(a, k + "客10", 1);

        CustomerActivity pick = Robolectric.buildActivity(CustomerActivity.class,
                new Intent().putExtra("isChoose", true).putExtra("isSearch", true).putExtra("isStatistics", true)).setup().get();
        // In statistics pick mode, two fixed rows come before the single match: the first has Id
        // -1, and the match is at position 2.
        search(pick, k + "客3", 3);
        assertEquals(-1, ((CustomerBean) row(pick, R.id.lv, 0)).Id);
        CustomerBean c = (CustomerBean) tap(pick, R.id.lv, 2);
        assertEquals(k + "客3", c.CustomerName);
        // Picking returns result code 300 with the chosen customerId.
        assertEquals(300, shadowOf(pick).getResultCode());
        assertEquals(c.Id, shadowOf(pick).getResultIntent().getIntExtra("customerId", 0));
        // With only isChoose set, just the walk-in row "散客" with id 0 comes before the match,
        // giving 2 rows. In receiptsChoose mode no fixed row is added, so there is 1.
        CustomerActivity walkIn = Robolectric.buildActivity(CustomerActivity.class, new Intent().putExtra("isChoose", true)).setup().get();
        search(walkIn, k + "客3", 2);
        assertEquals("散客", ((CustomerBean) tap(walkIn, R.id.lv, 0)).CustomerName);
        assertEquals(0, shadowOf(walkIn).getResultIntent().getIntExtra("customerId", -1));
        CustomerActivity receipts = Robolectric.buildActivity(CustomerActivity.class, new Intent().putExtra("receiptsChoose", true)).setup().get();
        search(receipts, k + "客3", 1);
    }

    @Test
    public void aCustomerIsAddedShownEditedWithAHeadImageAndDeleted() throws Exception {
        String n = name(1);
        MainActivity main = login(null, owner().Phone, owner().Password);
        CustomerActivity list = home(main, R.id.ll_customer, CustomerActivity.class).get();
        click(list, R.id.iv_add);
        CustomerAddActivity add = open(CustomerAddActivity.class, list).get();
        set(add, R.id.et_name, n);
        set(add, R.id.et_mobile, "13722223333");
        // Choosing female here makes the detail show "女" below.
        click(add, R.id.tv_female);
        click(add, R.id.iv_save);
        waitFor(add::isFinishing);
        search(list, n, 1);
        CustomerBean c = app.store.customers.stream().filter(x -> n.equals(x.CustomerName)).findFirst().get();
        // One order for the new customer, which the detail reports as buy count 1 and the 30 shown
        // under arrears and difference.
        addOrder(owner(), addShop("客店"), today(), 6, c.Id, "30", "5");

        tap(list, R.id.lv, 0);
        ActivityController<CustomerDetailActivity> dc = open(CustomerDetailActivity.class, list);
        CustomerDetailActivity d = dc.get();
        waitFor(() -> text(d, R.id.item_name).equals(n));
        assertEquals(List.of("13722223333", "女", owner().UserName, "1", "30", "30"), List.of(text(d, R.id.item_mobile), text(d, R.id.item_feature),
                text(d, R.id.item_add_member), text(d, R.id.item_buy_count), text(d, R.id.item_arrears), text(d, R.id.item_difference)));
        click(d, R.id.iv_edit);
        CustomerEditActivity edit = open(CustomerEditActivity.class, d).get();
        set(edit, R.id.et_name, n + "改");
        // A picture is picked on the first edit, so its save stores a head image.
        pickPicture(edit);
        click(edit, R.id.iv_save);
        waitFor(() -> c.CustomerName.equals(n + "改"));
        String head = c.HeadImage;
        assertTrue(app.store.picture(head) != null && c.Features == 1);
        // Pausing and resuming makes the detail screen load the customer again and show the
        // renamed value.
        dc.pause().resume();
        waitFor(() -> text(d, R.id.item_name).equals(n + "改"));
        click(d, R.id.iv_edit);
        // The second edit picks no picture. The assertion below checks that saving it keeps the
        // stored head image.
        CustomerEditActivity again = open(CustomerEditActivity.class, d).get();
        set(again, R.id.et_remark, "老客户");
        click(again, R.id.iv_save);
        waitFor(() -> "老客户".equals(c.Remark));
        assertEquals(head, c.HeadImage);

        click(d, R.id.ll_receipts);
        // The receipts screen is opened for this customer through the customerId extra.
        Intent receipts = shadowOf(d).getNextStartedActivity();
        assertEquals(ReceiptsActivity.class.getName(), receipts.getComponent().getClassName());
        assertEquals(c.Id, receipts.getIntExtra("customerId", 0));
        click(d, R.id.iv_delete);
        confirm();
        waitFor(d::isFinishing);
        assertTrue(!app.store.customers.contains(c));
    }

    /** Data rows of the XListView (it adds a header and a footer). */
    private static int buyers(ListView lv) {
        // Returns -1 until an adapter is set. Otherwise it unwraps the HeaderViewListAdapter, so
        // header and footer are not counted as rows.
        return lv.getAdapter() == null ? -1 : ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void theBuyersOfAProductAreCountedInTheDatesForTheChosenCustomerAndPaged() throws Exception {
        ShopBean shop = addShop("买店");
        ProductBean p = addProduct(shop, "买品", 100, "1", "2");
        // These four fields are set to empty strings before the product goes into the
        // ProductDetailActivity intent.
        p.BarCode = p.Unit = p.Remark = p.ProductImg = "";
        // i = 0 is the walk-in buyer, with customer id 0 and 20 items on each of two days. i =
        // 1..11 are customers who buy i items once on 2019-03-03. That gives 12 buyers on that
        // day.
        for (int i = 0; i <= 11; i++) {
            CustomerBean c = i == 0 ? null : addCustomer(name(i));
            for (String day : i == 0 ? new String[]{"2019-03-03", "2019-03-04"} : new String[]{"2019-03-03"}) {
                SellOrderBean o = addOrder(owner(), shop, day, 1, c == null ? 0 : c.Id, "2", "1");
                o.SellProduct.get(0).ProductId = p.Id;
                o.SellProduct.get(0).ProductCount = c == null ? 20 : i;
            }
        }
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("Product", p)).setup().get();
        click(detail, R.id.ll_buy_detail);
        CustomerBuyDetailActivity a = open(CustomerBuyDetailActivity.class, detail).get();
        ListView lv = a.findViewById(R.id.lv_statistics);
        pickDate(a.findViewById(R.id.tv_start_date), "2019-03-03");
        // Idling between the two picks lets the start date's handling finish before the end date
        // is set.
        shadowOf(Looper.getMainLooper()).idle();
        pickDate(a.findViewById(R.id.tv_end_date), "2019-03-03");
        // The first page holds 10 of the 12 buyers. The walk-in's 20 is larger than any customer's
        // 1..11, and it shows at item 1, the first row after the header.
        waitFor(() -> buyers(lv) == 10 && ((SellCustomerBean) lv.getAdapter().getItem(1)).ProductCount == 20);
        // The footer is the last adapter position. Clicking its view asks for the next page, and
        // 500 ms of idling lets the list take it, bringing the count to 12.
        lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> buyers(lv) == 12);

        click(a, R.id.tv_choose_customer);
        Intent asked = shadowOf(a).getNextStartedActivity();
        assertTrue(asked.getBooleanExtra("isStatistics", false));
        // Choosing the walk-in reply (code 300, customerId 0) limits the list to that buyer.
        shadowOf(a).receiveResult(asked, 300, new Intent().putExtra("customerId", 0).putExtra("customerName", "散客"));
        waitFor(() -> buyers(lv) == 1);
        SellCustomerBean walkIn = (SellCustomerBean) lv.getAdapter().getItem(1);
        // The count is 20, not 40, because the walk-in's 2019-03-04 order falls outside the chosen
        // 03-03 to 03-03 range.
        assertEquals("散客 20", walkIn.CustomerName + " " + walkIn.ProductCount);
    }

    @Test
    public void employeesAreSearchedPagedReloadedFromPageOneAndPicked() throws Exception {
        String k = name(2);
        for (int i = 0; i < 11; i++)
            addEmployee(0).UserName = k + "员" + i;
        MainActivity main = login(null, owner().Phone, owner().Password);
        ActivityController<EmployeeActivity> list = home(main, R.id.ll_employee, EmployeeActivity.class);
        EmployeeActivity a = list.get();
        search(a, k, 10);
        reload(a, () -> pullUp(a.findViewById(R.id.ptr)), 11);
        reload(a, () -> list.pause().resume(), 10);

        main.findViewById(R.id.tab_sell).performClick();
        // The picker is reached from the sell tab's choose-employee control, which starts
        // EmployeeActivity in pick mode.
        main.findViewById(R.id.fl_sell).findViewById(R.id.tv_choose_employee).performClick();
        EmployeeActivity pick = open(EmployeeActivity.class, main).get();
        search(pick, k + "员7", 2);
        // In pick mode an "所有员工" row comes before the match, which is why the search yields 2
        // rows.
        assertEquals("所有员工", ((EmployeeBean) row(pick, R.id.lv, 0)).UserName);
        EmployeeBean e = (EmployeeBean) tap(pick, R.id.lv, 1);
        assertEquals(k + "员7", e.UserName);
        // Picking returns result code 1603 with the chosen employeeId.
        assertEquals(1603, shadowOf(pick).getResultCode());
        assertEquals(e.Id, shadowOf(pick).getResultIntent().getIntExtra("employeeId", 0));
    }

    @Test
    public void anAddedEmployeeLogsInAsRole2AndItsPhoneCannotBeAddedAgain() throws Exception {
        ShopBean shop = addShop("员店");
        // A phone built from the counter, so it is not already registered in the shared store.
        String phone = "137" + (20000000 + app.store.nextId("peopleTest"));
        MainActivity main = login(null, owner().Phone, owner().Password);
        EmployeeActivity list = home(main, R.id.ll_employee, EmployeeActivity.class).get();
        for (int round = 0; round < 2; round++) {
            // The loop's second round reuses the phone. It must stay on the add screen with the
            // "手机号已被注册" toast, while the first round saves and finishes.
            boolean first = round == 0;
            click(list, R.id.iv_add);
            EmployeeAddActivity add = open(EmployeeAddActivity.class, list).get();
            pickShop(add, shop);
            set(add, R.id.et_name, "新员工");
            set(add, R.id.et_phone, phone);
            set(add, R.id.et_password, "abc123");
            click(add, R.id.tv_female);
            pickPicture(add);
            click(add, R.id.iv_save);
            waitFor(() -> first ? add.isFinishing() : "手机号已被注册".equals(ShadowToast.getTextOfLatestToast()));
        }
        Store.Member m = app.store.member(phone);
        // The new member belongs to the owner and the picked shop. Gender 0 follows from choosing
        // female, and Status is 1.
        assertEquals(List.of(owner().Id, shop.Id, 0, 1), List.of(m.ParentId, m.ShopId, m.Gender, m.Status));
        assertTrue(app.store.picture(m.HeadImage) != null);

        MainActivity employee = login(null, phone, "abc123");
        // An employee login stores Role 2. The home then shows the employee grid but hides the
        // authority row and the More tab's permission allocation.
        assertEquals(2, SPUtils.get(employee, "Role", 0));
        assertEquals(View.VISIBLE, employee.findViewById(R.id.gv_employee_manager).getVisibility());
        assertTrue(employee.findViewById(R.id.gv_employee_manager).isShown());
        assertFalse(employee.findViewById(R.id.fl_home).findViewById(R.id.ll_authority).isShown());
        assertEquals(View.GONE, employee.findViewById(R.id.fl_more).findViewById(R.id.ll_permission_allocation).getVisibility());
    }

    @Test
    public void anEmployeesDetailShowsItsPermissionsDialsShowsItsImageIsEditedAndUnbound() throws Exception {
        ShopBean a = addShop("甲员店"), b = addShop("乙员店");
        // The employee starts with authority ids 5 and 12. The detail lists them as "添加客户资料" and
        // "查看进货单", which is why two rows are awaited.
        Store.Member e = addEmployee(a.Id, 5, 12);
        e.UserName = name(3);
        e.HeadImage = app.store.savePicture(Base64.getEncoder().encodeToString(new byte[]{7}));
        String phone = "137" + (30000000 + app.store.nextId("peopleTest"));
        MainActivity main = login(null, owner().Phone, owner().Password);
        EmployeeActivity list = home(main, R.id.ll_employee, EmployeeActivity.class).get();
        search(list, e.UserName, 1);
        tap(list, R.id.lv, 0);
        ActivityController<EmployeeDetailActivity> dc = open(EmployeeDetailActivity.class, list);
        EmployeeDetailActivity d = dc.get();
        waitFor(() -> rows(d, R.id.mlv) == 2);
        assertEquals(List.of(e.UserName, a.ShopName, e.Phone, "女", "正常"), List.of(text(d, R.id.item_name), text(d, R.id.item_shop),
                text(d, R.id.item_mobile), text(d, R.id.item_sex), text(d, R.id.item_status)));
        assertEquals("添加客户资料 查看进货单", ((AuthorityBean) row(d, R.id.mlv, 0)).CategoryName + " " + ((AuthorityBean) row(d, R.id.mlv, 1)).CategoryName);
        click(d, R.id.item_mobile);
        // Tapping the mobile field starts a dial intent with a tel: URI of the employee's phone.
        assertEquals(Uri.parse("tel:" + e.Phone), shadowOf(d).getNextStartedActivity().getData());
        click(d, R.id.xiv_avatar);
        Intent photo = shadowOf(d).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), photo.getComponent().getClassName());
        // The image viewer gets a list whose first entry ends with the stored picture name.
        assertTrue(((List<?>) photo.getSerializableExtra("PhotoViewList")).get(0).toString().endsWith(e.HeadImage));

        click(d, R.id.iv_edit);
        EmployeeEditActivity edit = open(EmployeeEditActivity.class, d).get();
        pickShop(edit, b);
        set(edit, R.id.et_phone, phone);
        // Choosing discontinue sets Status to 0, which the detail then shows as "停用".
        click(edit, R.id.tv_discontinue);
        click(edit, R.id.iv_update);
        waitFor(edit::isFinishing);
        assertEquals(List.of(b.Id, phone, "654321", 0), List.of(e.ShopId, e.Phone, e.Password, e.Status));
        dc.pause().resume();
        waitFor(() -> text(d, R.id.item_status).equals("停用"));
        // Unbinding after confirmation removes the member, so no member is found by the new phone
        // and a search for its name finds no row.
        click(d, R.id.tv_untie);
        confirm();
        waitFor(d::isFinishing);
        assertNull(app.store.member(phone));
        search(list, e.UserName, 0);
    }

    @Test
    public void anEmployeeIsUnboundAlsoWhenItsDetailFailedToLoad() throws Exception {
        Store.Member e = addEmployee(addShop("解绑店").Id);
        login(null, owner().Phone, owner().Password);
        // GetSalesmanById is made to fail with a 500 reply, so the detail opens with no data but
        // still has the employeeId extra.
        app.fail.put("GetSalesmanById", AppService.HTTP_500);
        EmployeeDetailActivity d = Robolectric.buildActivity(EmployeeDetailActivity.class, new Intent().putExtra("employeeId", e.Id)).setup().get();
        waitFor(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
        click(d, R.id.tv_untie);
        confirm();
        waitFor(d::isFinishing);
        // Unbinding works from the id alone and clears the member's phone to an empty string.
        assertEquals("", e.Phone);
    }

    @Test
    public void theOwnerGrantsAndWithdrawsPermissionsThatTheEmployeesNextLoginApplies() throws Exception {
        Store.Member e = addEmployee(addShop("权店").Id, 12);
        e.UserName = name(4);
        MainActivity main = login(null, owner().Phone, owner().Password);
        main.findViewById(R.id.tab_more).performClick();
        main.findViewById(R.id.fl_more).findViewById(R.id.ll_permission_allocation).performClick();
        AuthorityActivity list = open(AuthorityActivity.class, main).get();
        search(list, e.UserName, 1);
        // GetMemberAuthority is made to fail. Saving that detail then sends nothing that changes
        // the grants, and settle waits for the pending work before the check.
        app.fail.put("GetMemberAuthority", AppService.HTTP_500);
        tap(list, R.id.lv, 0);
        click(open(AuthorityDetailActivity.class, list).get(), R.id.iv_save);
        settle();
        // The grants stay at the single id 12 that the employee was made with.
        assertEquals(List.of(12), e.AuthorityIds);
        app.fail.clear();
        tap(list, R.id.lv, 0);
        AuthorityDetailActivity d = open(AuthorityDetailActivity.class, list).get();
        waitFor(() -> rows(d, R.id.lv) == 24);
        List<String> granted = new ArrayList<>();
        // The employee holds id 12, "查看进货单". Tapping both named rows turns that one off and turns
        // "添加客户资料" (id 5) on, so only the latter counts as granted.
        for (int i = 0; i < 24; i++) {
            // The tap flips IsItem on this same item object, so the check after it sees the new
            // state.
            AuthorityBean b = (AuthorityBean) row(d, R.id.lv, i);
            if (b.CategoryName.equals("添加客户资料") || b.CategoryName.equals("查看进货单"))
                tap(d, R.id.lv, i);
            if (b.IsItem)
                granted.add(b.CategoryName);
        }
        assertEquals(List.of("添加客户资料"), granted);
        click(d, R.id.iv_save);
        waitFor(d::isFinishing);
        // The saved grants become just id 5.
        assertEquals(List.of(5), e.AuthorityIds);

        MainActivity employee = login(null, e.Phone, e.Password);
        grid(employee, "进货单");
        // With "查看进货单" withdrawn, the grid's "进货单" entry only shows the "管理员未开放此权限" toast and
        // opens nothing.
        assertEquals("管理员未开放此权限", ShadowToast.getTextOfLatestToast());
        grid(employee, "客户管理");
        CustomerActivity customers = open(CustomerActivity.class, employee).get();
        // The "添加客户资料" grant shows the add button, and the button starts CustomerAddActivity.
        assertEquals(View.VISIBLE, customers.findViewById(R.id.iv_add).getVisibility());
        click(customers, R.id.iv_add);
        assertEquals(CustomerAddActivity.class.getName(), shadowOf(customers).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmployeeWithoutGrantsCannotAddEditDeleteOrSeeCustomerSecrets() throws Exception {
        CustomerBean c = addCustomer(name(5));
        // An employee made with no authority ids.
        Store.Member e = addEmployee(0);
        MainActivity main = login(null, e.Phone, e.Password);
        grid(main, "客户管理");
        CustomerActivity list = open(CustomerActivity.class, main).get();
        assertEquals(View.GONE, list.findViewById(R.id.iv_add).getVisibility());
        search(list, c.CustomerName, 1);
        tap(list, R.id.lv, 0);
        CustomerDetailActivity d = open(CustomerDetailActivity.class, list).get();
        waitFor(() -> text(d, R.id.item_name).equals(c.CustomerName));
        // Without grants, the detail hides edit, delete and the ll_secret block.
        for (int id : new int[]{R.id.iv_edit, R.id.iv_delete, R.id.ll_secret})
            assertEquals(View.GONE, d.findViewById(id).getVisibility());
    }
}
