/*
 * Drives the stock-taking screens under Robolectric: an employee counts a shop's products and
 * commits the take, the owner filters stored takes and opens their lines, and the low-stock list
 * is searched and given a new threshold. Shops, products and takes are seeded straight into
 * app.store through the AppTestBase helpers and addTake, and each screen is built from the intent
 * the previous one started. The list checks go through reload, which treats a new adapter object
 * on a list as the arrival of a reply, so each action must make the screen install a fresh
 * adapter. Picker screens are never run; receiveResult hands their replies back with the result
 * code and extras a picker would send.
 */
package com.lanbevio.yinyu.activity.Main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbevio.yinyu.AppTestBase;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.MainActivity;
import com.lanbevio.yinyu.entity.EmployeeManager;
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.entity.ShopBean;
import com.lanbevio.yinyu.entity.ShopProductBean;
import com.lanbevio.yinyu.entity.StorageInventoryDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import appservice.StockMethods;
import appservice.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stock-taking from the home tab and the employee grid; its history; the low-stock list. */
public class StockTest extends AppTestBase {

    /**
     * Builds and sets up the activity from the intent `from` started last; getNextStartedActivity
     * pops that intent, so each started screen can be claimed only once, and the target class is
     * not checked here.
     */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup();
    }

    /**
     * Idles the main looper first so work posted by an earlier click runs before this click.
     */
    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private static int rows(Activity a, int id) {
        return rows(a.findViewById(android.R.id.content), id);
    }

    /**
     * getView with a null convertView inflates a fresh row bound to item i, not the row on screen;
     * the tests rely on the adapter attaching its click listeners to the children of that row.
     */
    private static View row(Activity a, int listId, int i) {
        ListView lv = a.findViewById(listId);
        return lv.getAdapter().getView(i, null, lv);
    }

    /** Does the action once the list has its first answer and returns the rows of the next answer. */
    private static int reload(Activity a, int listId, Runnable action) throws InterruptedException {
        ListView lv = a.findViewById(listId);
        // Waiting for the first adapter keeps `before` from being the empty pre-load state, which
        // would let the initial load pass as the reply to the action.
        waitFor(() -> lv.getAdapter() != null);
        Object before = lv.getAdapter();
        action.run();
        // This is an identity check, so a reply that refilled the old adapter instead of
        // installing a new one would never be seen.
        waitFor(() -> lv.getAdapter() != before);
        return lv.getAdapter().getCount();
    }

    /** Clicks the filter menu's view and answers the picker it opens. */
    private static int pick(Activity a, int view, int resultCode, Intent data) throws InterruptedException {
        return reload(a, R.id.lv_inventory, () -> {
            // The click starts the picker, and the result handed back carries the new filter, so
            // the inventory list reloads with it.
            a.findViewById(R.id.ll_choose_menu).findViewById(view).performClick();
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), resultCode, data);
        });
    }

    private static int search(Activity a, String key) throws InterruptedException {
        EditText et = a.findViewById(R.id.et_search);
        et.setText(key);
        // The search is started through the editor action, as the keyboard's Done key would start
        // it, after the key is typed.
        return reload(a, R.id.lv, () -> et.onEditorAction(EditorInfo.IME_ACTION_DONE));
    }

    /** Types the count and remark into the dialog shown last and confirms it. */
    private static Dialog answer(String count, String remark) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_dialog_input)).setText(count);
        // A null remark leaves the remark field untouched, for dialogs such as the line edit and
        // the threshold that take only a number.
        if (remark != null)
            ((TextView) d.findViewById(R.id.et_dialog_remark)).setText(remark);
        // The dialog is returned so the caller can check whether input validation kept it open.
        d.findViewById(R.id.btn_dialog_positive).performClick();
        return d;
    }

    private static void count(ProductActivity take, ProductBean p, String n, String remark) {
        ListView lv = take.findViewById(R.id.lv);
        // Only the loaded rows are scanned, so the product must be on a page already shown; each
        // matching row's count icon is clicked, opening the count dialog answered below.
        for (int i = 0; i < lv.getCount(); i++)
            if (((ShopProductBean) lv.getAdapter().getItem(i)).Id == p.Id)
                row(take, R.id.lv, i).findViewById(R.id.iv_inventory).performClick();
        answer(n, remark);
    }

    /** Stores a take of the shop by the member, counting one more of each product than it has. */
    private static void addTake(Store.Member by, ShopBean shop, List<ProductBean> products) {
        StockMethods.Take t = new StockMethods.Take();
        t.Id = app.store.nextId("storageInventory");
        // MemberId is the owner's account while TakerId and UserName name who counted, so an
        // employee's take still belongs to the owner.
        t.MemberId = owner().Id;
        t.TakerId = by.Id;
        t.UserName = by.UserName;
        t.ShopId = shop.Id;
        t.AddTime = Store.now();
        // Each product differs by exactly one, so both counts equal the list size and the value is
        // 3 per line; for example 12 products give 12 and 36, the "盈12件  共36元" checked in the
        // filter test.
        t.InventoryCount = t.DifferenceCount = products.size();
        t.DifferencePrice = new BigDecimal(3 * products.size());
        for (ProductBean p : products) {
            StorageInventoryDetailBean l = new StorageInventoryDetailBean();
            l.InventoryId = t.Id;
            l.ProductId = p.Id;
            l.ProductName = p.ProductName;
            l.OldProductCount = p.Storage;
            l.NewProductCount = p.Storage + 1;
            l.DifferenceCount = 1;
            l.ProductPrice = p.PurchasePrice;
            l.DifferencePrice = "3";
            l.Remark = "";
            app.store.storageInventoryDetails.add(l);
        }
        app.store.storageInventories.add(t);
    }

    @Test
    public void anEmployeeCountsAShopAndItsStockBecomesTheCountedFigures() throws Exception {
        // Eleven products make one page of 10 plus one more, so paging can be checked.
        ShopBean shop = addShop("盘点甲店");
        ProductBean a = addProduct(shop, "盘甲", 5, "2", "4.5"), b = addProduct(shop, "盘乙", 3, "2", "4.5"), c = addProduct(shop, "盘丙", 1, "2", "4.5");
        for (int i = 0; i < 8; i++)
            addProduct(shop, "盘余" + i, 1, "2", "4.5");
        Store.Member e = addEmployee(shop.Id, 9);
        GridView grid = login(null, e.Phone, e.Password).findViewById(R.id.gv_employee_manager);
        // The tile is clicked by position, which is the StorageInventory entry's ordinal.
        grid.performItemClick(null, EmployeeManager.StorageInventory.ordinal(), 0);
        ActivityController<StorageInventoryActivity> lc = next((Activity) grid.getContext(), StorageInventoryActivity.class);
        StorageInventoryActivity list = lc.get();
        click(list, R.id.iv_add);
        ShopActivity shops = next(list, ShopActivity.class).get();
        assertEquals(1, search(shops, shop.ShopName));
        ((ListView) shops.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        // The intent is kept so the take's result can later be handed back to the shop picker.
        Intent toTake = shadowOf(shops).getNextStartedActivity();
        ProductActivity take = Robolectric.buildActivity(ProductActivity.class, toTake).setup().get();
        waitFor(() -> rows(take, R.id.lv) == 10);
        // Counts a from 5 to 8 (+3), b from 3 to 1 (−2) and c from 1 to 0 (−1).
        count(take, a, "8", "多出");
        count(take, b, "1", "损坏");
        count(take, c, "0", "");
        click(take, R.id.ll_inventory_detail);
        // One line per counted product.
        assertEquals(3, rows(take, R.id.lv_inventory));
        assertEquals(View.GONE, row(take, R.id.lv_inventory, 0).findViewById(R.id.tv_difference_price).getVisibility());
        // Pulling up loads page two: 10 + 1 = 11 products.
        assertEquals(11, reload(take, R.id.lv, () -> pullUp(take.findViewById(R.id.ptr))));
        row(take, R.id.lv_inventory, 1).findViewById(R.id.tv_edit).performClick();
        assertEquals(10, reload(take, R.id.lv, () -> answer("2", null)));
        assertEquals(11, reload(take, R.id.lv, () -> pullUp(take.findViewById(R.id.ptr))));
        row(take, R.id.lv_inventory, 2).findViewById(R.id.tv_delete).performClick();
        assertEquals(10, reload(take, R.id.lv, () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick()));
        assertEquals(2, rows(take, R.id.lv_inventory));
        assertEquals(View.VISIBLE, take.findViewById(R.id.iv_add).getVisibility());
        // Committing writes the counts: a becomes 8, b becomes 2 as edited, and c keeps 1 because
        // its line was deleted.
        click(take, R.id.iv_add);
        waitFor(take::isFinishing);
        assertEquals(List.of(8, 2, 1), List.of(a.Storage, b.Storage, c.Storage));
        // The shop picker must finish once the take's result reaches it, so the flow returns to
        // the take list.
        shadowOf(shops).receiveResult(toTake, shadowOf(take).getResultCode(), null);
        assertTrue(shops.isFinishing());

        lc.pause().resume();
        waitFor(() -> rows(list, R.id.lv_inventory) == 1);
        View r = row(list, R.id.lv_inventory, 0);
        // The quantity is the number of lines and the result the net difference: +3 for a and −1
        // for b give 2.
        assertEquals(List.of(e.UserName, "2", "盈2件"), List.of(text(r, R.id.item_person), text(r, R.id.item_quantity), text(r, R.id.item_result)));
    }

    @Test
    public void takesFilterByShopProductAndPersonAndShowTheirLinesPagedAndSearched() throws Exception {
        ShopBean shop = addShop("盘点乙店"), other = addShop("盘点丙店");
        Store.Member e = addEmployee(shop.Id, 9);
        List<ProductBean> ps = new ArrayList<>();
        for (int i = 0; i < 12; i++)
            ps.add(addProduct(shop, "盘品" + (10 + i), i, "2", "3"));
        // The shop gets 11 takes: the owner's of all 12 products, e's of products 4 and 5, and
        // nine of e's of product 0; the other shop gets one.
        addTake(owner(), shop, ps);
        addTake(owner(), other, List.of(addProduct(other, "别店品", 1, "2", "3")));
        addTake(e, shop, ps.subList(4, 6));
        for (int i = 0; i < 9; i++)
            addTake(e, shop, ps.subList(0, 1));
        MainActivity main = login(null, owner().Phone, owner().Password);
        main.findViewById(R.id.fl_home).findViewById(R.id.ll_storageInventory).performClick();
        ActivityController<StorageInventoryActivity> lc = next(main, StorageInventoryActivity.class);
        StorageInventoryActivity list = lc.get();
        // 607 is the shop picker's result code; the shop's 11 takes fill a first page of 10.
        assertEquals(10, pick(list, R.id.tv_choose_shop, 607, new Intent().putExtra("shopId", shop.Id).putExtra("shopName", shop.ShopName)));
        assertEquals(11, pullUpKeepingScroll(list.findViewById(R.id.lv_inventory), list.findViewById(R.id.ptr)));
        // Resuming reloads from page one and keeps the shop filter.
        assertEquals(10, reload(list, R.id.lv_inventory, () -> lc.pause().resume()));
        // Only two of the shop's takes hold ps[5], the owner's full take and e's take of products
        // 4 and 5, so the shop and product filters combine.
        assertEquals(2, pick(list, R.id.tv_choose_product, 100, new Intent().putExtra("productId", ps.get(5).Id).putExtra("productName", "盘品15")));
        // Row 1 is the owner's 12-product take, so e's later take is listed above it.
        assertEquals("盈12件  共36元", text(row(list, R.id.lv_inventory, 1), R.id.item_result));

        ((ListView) list.findViewById(R.id.lv_inventory)).performItemClick(null, 1, 0);
        ActivityController<StorageInventoryDetailActivity> dc = next(list, StorageInventoryDetailActivity.class);
        StorageInventoryDetailActivity detail = dc.get();
        waitFor(() -> rows(detail, R.id.lv) == 10);
        assertEquals(12, pullUpKeepingScroll(detail.findViewById(R.id.lv), detail.findViewById(R.id.ptr)));
        ((TextView) detail.findViewById(R.id.et_search)).setText("盘品15");
        assertEquals(1, reload(detail, R.id.lv, () -> dc.pause().resume()));
        View line = row(detail, R.id.lv, 0);
        // ps[5] was seeded with stock 5, is counted at 6, costs 2 and differs by 1 worth 3.
        assertEquals(List.of("盘品15", "5", "6", "2", "盘盈 1件  计￥3"), List.of(text(line, R.id.tv_name), text(line, R.id.tv_storage),
                text(line, R.id.tv_real_storage), text(line, R.id.tv_purchase_price), text(line, R.id.tv_detail)));
        // Adding the person filter (result code 1603) to shop and product leaves e's single take
        // containing ps[5].
        assertEquals(1, pick(list, R.id.tv_person, 1603, new Intent().putExtra("employeeId", e.Id).putExtra("employeeName", e.UserName)));
        assertEquals(e.UserName, text(row(list, R.id.lv_inventory, 0), R.id.item_person));
    }

    @Test
    public void lowStockListsSearchesAndPagesAndTakesANewThreshold() throws Exception {
        ShopBean shop = addShop("预警店");
        // Eleven products at zero stock give a page of 10 plus one; the stocks of 5 and 7 sit near
        // the threshold.
        for (int i = 0; i < 11; i++)
            addProduct(shop, "缺货" + i, 0, "2", "3");
        addProduct(shop, "临界五", 5, "2", "3");
        addProduct(shop, "临界七", 7, "2", "3");
        MainActivity main = login(null, owner().Phone, owner().Password);
        main.findViewById(R.id.fl_home).findViewById(R.id.ll_storageWarning).performClick();
        ActivityController<WarningStorageActivity> wc = next(main, WarningStorageActivity.class);
        WarningStorageActivity w = wc.get();
        assertEquals(10, search(w, "缺货"));
        assertEquals(11, pullUpKeepingScroll(w.findViewById(R.id.lv), w.findViewById(R.id.ptr)));
        assertEquals(10, reload(w, R.id.lv, () -> wc.pause().resume()));
        // Both near-threshold products appear under the starting threshold.
        assertEquals(2, search(w, "临界"));

        click(w, R.id.iv_setting);
        // An empty number is rejected: the dialog stays open and a toast asks for it.
        Dialog d = answer("", null);
        assertTrue(d.isShowing());
        assertEquals("请输入预警数量", ShadowToast.getTextOfLatestToast());
        // A threshold of 6 keeps the stock of 5 and drops 7, and the "临界" search still applies,
        // leaving one row.
        assertEquals(1, reload(w, R.id.lv, () -> answer("6", null)));
        assertEquals("临界五", text(row(w, R.id.lv, 0), R.id.tv_name));
        assertTrue(!d.isShowing());
    }
}
