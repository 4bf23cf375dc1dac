/*
 * Exercises receipts, expenses and expense categories through their list, add, detail and edit
 * screens under Robolectric, each flow starting with an owner login and a click on a home-tab row.
 * Records are seeded straight into app.store, and results are read back from both the screens and
 * the store's fields. next pops the last started intent and asserts its target class before
 * building the screen, while picker screens are never run: answer feeds back the reply a picker
 * would send. reload detects a reply by the list's adapter being replaced, so each action must
 * make the screen install a new adapter.
 */
package com.lanbevio.yinyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.lanbevio.yinyu.AppTestBase;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.Main.CustomerDetailActivity;
import com.lanbevio.yinyu.activity.Main.ExpenseActivity;
import com.lanbevio.yinyu.activity.Main.ExpenseAddActivity;
import com.lanbevio.yinyu.activity.Main.ExpenseCategoryActivity;
import com.lanbevio.yinyu.activity.Main.ExpenseCategoryAddActivity;
import com.lanbevio.yinyu.activity.Main.ExpenseCategoryDetailActivity;
import com.lanbevio.yinyu.activity.Main.ExpenseCategoryEditActivity;
import com.lanbevio.yinyu.activity.Main.ExpenseDetailActivity;
import com.lanbevio.yinyu.activity.Main.ExpenseEditActivity;
import com.lanbevio.yinyu.activity.Main.ReceiptsActivity;
import com.lanbevio.yinyu.activity.Main.ReceiptsAddActivity;
import com.lanbevio.yinyu.activity.Main.ReceiptsDetailActivity;
import com.lanbevio.yinyu.activity.Main.ReceiptsEditActivity;
import com.lanbevio.yinyu.entity.CustomerBean;
import com.lanbevio.yinyu.entity.ExpenseBean;
import com.lanbevio.yinyu.entity.ExpenseCategoryBean;
import com.lanbevio.yinyu.entity.ReceiptsBean;
import com.lanbevio.yinyu.entity.ShopBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Receipts, expenses and expense categories, from the home tab's rows. */
public class MoneyTest extends AppTestBase {

    /** Starts the screen the activity started last, which must be of the class. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        // getNextStartedActivity pops the intent, so each started screen can be claimed only once.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup();
    }

    /** Answers the picker the activity started last, as the picker screen does. */
    private static void answer(Activity a, int resultCode, Intent data) {
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), resultCode, data);
    }

    /** Does the action once the screen's list has loaded, and waits for the list of the reply. */
    private static void reload(Activity a, Runnable action) throws InterruptedException {
        ListView lv = a.findViewById(R.id.lv);
        // Waiting for the first adapter keeps the initial load from being taken as the reply to
        // the action.
        waitFor(() -> lv.getAdapter() != null);
        Object before = lv.getAdapter();
        action.run();
        // This is an identity check, so a reply that refilled the old adapter would not be seen.
        waitFor(() -> lv.getAdapter() != before);
    }

    /**
     * Logs in as the owner on every call; row is the id of a view inside the home tab.
     */
    private static <T extends Activity> ActivityController<T> fromHome(int row, Class<T> cls) throws InterruptedException {
        MainActivity main = login(null, owner().Phone, owner().Password);
        main.findViewById(R.id.fl_home).findViewById(row).performClick();
        return next(main, cls);
    }

    private static String text(Activity a, int id) {
        // The lookup starts at the window's decor view, so views anywhere in the activity's window
        // are found.
        return text(a.getWindow().getDecorView(), id);
    }

    private static int rows(Activity a, int id) {
        return rows(a.getWindow().getDecorView(), id);
    }

    /** Clicks the view and lets its debouncing listener (ButterKnife) take the next click. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * The category belongs to the owner and takes a fresh id from the store's counter.
     */
    private static ExpenseCategoryBean category(String name) {
        ExpenseCategoryBean c = new ExpenseCategoryBean();
        c.Id = app.store.nextId("expenseCategory");
        c.MemberId = owner().Id;
        c.CategoryName = name;
        app.store.expenseCategories.add(c);
        return c;
    }

    private static void receipt(ShopBean s, CustomerBean c, int type) {
        ReceiptsBean r = new ReceiptsBean();
        r.Id = app.store.nextId("receipt");
        r.MemberId = owner().Id;
        r.ShopId = s.Id;
        r.CustomerId = c.Id;
        r.CustomerName = c.CustomerName;
        // CategoryId carries the receipt type, the value the type filter matches; the filter test
        // uses types 1 and 2.
        r.CategoryId = type;
        r.Price = "1";
        r.AddTime = today() + " 09:00:00";
        app.store.receipts.add(r);
    }

    @Test
    public void aRepaymentLowersTheCustomersDebtAndItsEditRedoesIt() throws Exception {
        ShopBean shop = addShop("收款丙");
        CustomerBean cu = addCustomer("欧阳");
        // A debt of 100 is the base for the differences checked below.
        cu.ArrearsPrice = "100";
        ActivityController<ReceiptsActivity> lc = fromHome(R.id.ll_receipt, ReceiptsActivity.class);
        ReceiptsActivity list = lc.get();
        click(list, R.id.iv_add);
        ReceiptsAddActivity add = next(list, ReceiptsAddActivity.class).get();
        click(add, R.id.ll_shop);
        // 607 answers the shop picker and 300 the customer picker.
        answer(add, 607, new Intent().putExtra("shopId", shop.Id).putExtra("shopName", shop.ShopName));
        click(add, R.id.ll_customer);
        answer(add, 300, new Intent().putExtra("customerId", cu.Id).putExtra("customerName", cu.CustomerName));
        // An amount of 0 fails with the retry toast, and the add screen stays open for the next
        // attempt.
        type(add, R.id.et_amount, "0");
        click(add, R.id.iv_save);
        waitFor(() -> "添加失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        type(add, R.id.et_amount, "30");
        click(add, R.id.iv_save);
        waitFor(add::isFinishing);
        // 100 − 30 = 70.
        assertEquals("70", cu.DifferencePrice);

        reload(list, () -> lc.pause().resume());
        ((ListView) list.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        ReceiptsDetailActivity detail = next(list, ReceiptsDetailActivity.class).get();
        // The detail fills in after it loads, so the test waits for the amount before checking
        // other fields.
        waitFor(() -> text(detail, R.id.item_amount).equals("30"));
        assertEquals("欧阳", text(detail, R.id.item_customer));
        click(detail, R.id.iv_edit);
        ReceiptsEditActivity edit = next(detail, ReceiptsEditActivity.class).get();
        type(edit, R.id.et_amount, "50");
        click(edit, R.id.iv_save);
        waitFor(edit::isFinishing);
        // The edit replaces the 30 rather than adding to it: 100 − 50 = 50, not 20.
        assertEquals("50", cu.ReceivablesPrice);
        assertEquals("50", cu.DifferencePrice);
    }

    @Test
    public void receiptsFilterByShopTypeAndCustomerPageAndShowACustomersRepayments() throws Exception {
        ShopBean a = addShop("收款甲"), b = addShop("收款乙");
        CustomerBean x = addCustomer("许"), y = addCustomer("叶");
        // Shop a gets 13 receipts: 11 of x of type 1, one of x of type 2 and one of y; shop b gets
        // one of x.
        for (int i = 0; i < 11; i++)
            receipt(a, x, 1);
        receipt(a, x, 2);
        receipt(a, y, 1);
        receipt(b, x, 1);
        ActivityController<ReceiptsActivity> lc = fromHome(R.id.ll_receipt, ReceiptsActivity.class);
        ReceiptsActivity list = lc.get();
        reload(list, () -> {
            click(list, R.id.tv_choose_shop);
            answer(list, 607, new Intent().putExtra("shopId", a.Id).putExtra("shopName", a.ShopName));
        });
        // A first page of 10 of shop a's 13, then all 13 after the pull-up.
        assertEquals(10, rows(list, R.id.lv));
        assertEquals(13, pullUpKeepingScroll(list.findViewById(R.id.lv), list.findViewById(R.id.ptr)));
        reload(list, () -> lc.pause().resume());
        assertEquals(10, rows(list, R.id.lv));
        reload(list, () -> {
            click(list, R.id.tv_choose_category);
            // 1702 answers the type picker; only one of shop a's receipts has type 2.
            answer(list, 1702, new Intent().putExtra("CollectMoneyTypeId", 2).putExtra("CollectMoneyTypeName", "其他"));
        });
        assertEquals(1, rows(list, R.id.lv));
        reload(list, () -> {
            click(list, R.id.tv_choose_customer);
            answer(list, 300, new Intent().putExtra("customerId", y.Id).putExtra("customerName", y.CustomerName));
        });
        // y's only receipt at shop a is of type 1, so with the type 2 filter still set nothing
        // matches.
        assertEquals(0, rows(list, R.id.lv));

        // The customer screen is built straight from an intent carrying x's id, with no list in
        // front of it.
        CustomerDetailActivity customer = Robolectric.buildActivity(CustomerDetailActivity.class,
                new Intent().putExtra("customerId", x.Id)).setup().get();
        click(customer, R.id.ll_receipts);
        ReceiptsActivity mine = next(customer, ReceiptsActivity.class).get();
        // After the pull-up loads page two, 12 of x's 13 receipts are listed.
        reload(mine, () -> pullUp(mine.findViewById(R.id.ptr)));
        assertEquals(12, rows(mine, R.id.lv));
    }

    @Test
    public void anExpenseIsAddedListedEditedAndDeleted() throws Exception {
        ShopBean shop = addShop("支出店");
        // The shop id in the name keeps the category name distinct from other categories in the
        // store.
        ExpenseCategoryBean cat = category("房租" + shop.Id + "号");
        ActivityController<ExpenseActivity> lc = fromHome(R.id.ll_expense, ExpenseActivity.class);
        ExpenseActivity list = lc.get();
        click(list, R.id.iv_add);
        ExpenseAddActivity add = next(list, ExpenseAddActivity.class).get();
        click(add, R.id.ll_shop);
        answer(add, 607, new Intent().putExtra("shopId", shop.Id).putExtra("shopName", shop.ShopName));
        click(add, R.id.ll_category);
        // 302 answers the expense category picker.
        answer(add, 302, new Intent().putExtra("ExpenseCategoryId", cat.Id).putExtra("ExpenseCategoryName", cat.CategoryName));
        type(add, R.id.et_expense, "12.5");
        click(add, R.id.iv_save);
        waitFor(add::isFinishing);

        reload(list, () -> lc.pause().resume());
        ((ListView) list.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        ExpenseDetailActivity detail = next(list, ExpenseDetailActivity.class).get();
        assertEquals(cat.CategoryName, text(detail, R.id.item_type));
        click(detail, R.id.iv_edit);
        // The intent is kept so the edit screen's result can be handed back to the detail, which
        // then shows the new amount.
        Intent asked = shadowOf(detail).getNextStartedActivity();
        ExpenseEditActivity edit = Robolectric.buildActivity(ExpenseEditActivity.class, asked).setup().get();
        type(edit, R.id.et_expense, "20");
        click(edit, R.id.iv_save);
        waitFor(edit::isFinishing);
        shadowOf(detail).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("20", text(detail, R.id.item_expense));
        click(detail, R.id.iv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        waitFor(detail::isFinishing);
        // The deletion removes the record from the store, so no expense of this shop remains.
        assertFalse(app.store.expenses.stream().anyMatch(e -> e.ShopId == shop.Id));
    }

    @Test
    public void theExpenseListLoadsTheNextPage() throws Exception {
        // Adds 11 owner expenses with no shop or category.
        for (int i = 0; i < 11; i++) {
            ExpenseBean e = new ExpenseBean();
            e.Id = app.store.nextId("expense");
            e.MemberId = owner().Id;
            e.Price = "1";
            app.store.expenses.add(e);
        }
        ExpenseActivity list = fromHome(R.id.ll_expense, ExpenseActivity.class).get();
        // Two pages hold at most 20 rows, so the expected count is the owner's expense total
        // capped at 20, which counts records already in the store too; with only these 11 it is
        // 11.
        assertEquals(Math.min(20, app.store.expenses.stream().filter(e -> e.MemberId == owner().Id).count()),
                pullUpKeepingScroll(list.findViewById(R.id.lv), list.findViewById(R.id.ptr)));
    }

    @Test
    public void anExpenseCategoryIsAddedFoundRenamedAndDeleted() throws Exception {
        // The counter makes the name unique, so the search below finds exactly one category.
        String name = "水电" + app.store.nextId("testCategory") + "号";
        ExpenseActivity expenses = fromHome(R.id.ll_expense, ExpenseActivity.class).get();
        click(expenses, R.id.tv_category);
        ExpenseCategoryActivity list = next(expenses, ExpenseCategoryActivity.class).get();
        click(list, R.id.iv_add);
        ExpenseCategoryAddActivity add = next(list, ExpenseCategoryAddActivity.class).get();
        type(add, R.id.et_category_name, name);
        click(add, R.id.iv_save);
        waitFor(add::isFinishing);

        type(list, R.id.et_search, name);
        reload(list, () -> ((EditText) list.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_DONE));
        assertEquals(1, rows(list, R.id.lv));
        ((ListView) list.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        ExpenseCategoryDetailActivity detail = next(list, ExpenseCategoryDetailActivity.class).get();
        click(detail, R.id.iv_edit);
        Intent asked = shadowOf(detail).getNextStartedActivity();
        ExpenseCategoryEditActivity edit = Robolectric.buildActivity(ExpenseCategoryEditActivity.class, asked).setup().get();
        type(edit, R.id.et_category_name, name + "改");
        click(edit, R.id.iv_save);
        waitFor(edit::isFinishing);
        shadowOf(detail).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(name + "改", text(detail, R.id.tv_name));
        // Exactly one category has the new name, so the rename updated the existing record rather
        // than adding one.
        assertEquals(1, app.store.expenseCategories.stream().filter(c -> c.CategoryName.equals(name + "改")).count());
        click(detail, R.id.iv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        waitFor(detail::isFinishing);
        // startsWith matches both the original and the renamed name.
        assertFalse(app.store.expenseCategories.stream().anyMatch(c -> c.CategoryName.startsWith(name)));
    }

    @Test
    public void theCategoryPickerOffersAllCategoriesOnceAndSearchesFromPageOne() throws Exception {
        String key = "杂费" + app.store.nextId("testCategory") + "-";
        ExpenseCategoryBean first = null;
        // Creates key+0 to key+11; first keeps key+1, the one made when i is 1.
        for (int i = 0; i < 12; i++) {
            ExpenseCategoryBean c = category(key + i);
            first = i == 1 ? c : first;
        }
        login(null, owner().Phone, owner().Password);
        // The login sets the owner session the picker loads with; the extras open the screen as a
        // searchable picker.
        ExpenseCategoryActivity picker = Robolectric.buildActivity(ExpenseCategoryActivity.class,
                new Intent().putExtra("isChoose", true).putExtra("isSearch", true)).setup().get();
        EditText search = picker.findViewById(R.id.et_search);
        search.setText(key);
        reload(picker, () -> search.onEditorAction(EditorInfo.IME_ACTION_DONE));
        // Ten matching categories plus the "所有分类" entry at the top give 11.
        assertEquals(11, rows(picker, R.id.lv));
        // Page two adds the other two categories but no second "所有分类" entry: 12 + 1 = 13.
        assertEquals(13, pullUpKeepingScroll(picker.findViewById(R.id.lv), picker.findViewById(R.id.ptr)));
        search.setText(key + "无");
        reload(picker, () -> search.onEditorAction(EditorInfo.IME_ACTION_DONE));
        // A key with no match still leaves the list visible.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.lv).getVisibility());
        search.setText(key + "1");
        reload(picker, () -> search.onEditorAction(EditorInfo.IME_ACTION_DONE));
        ListView lv = picker.findViewById(R.id.lv);
        // key+1 matches key1, key10 and key11, plus the "所有分类" entry, giving 4.
        assertEquals(4, lv.getCount());
        assertEquals("所有分类", ((ExpenseCategoryBean) lv.getItemAtPosition(0)).CategoryName);
        // Position 1 is key1, the first match after that entry; picking it returns result code 302
        // with its id.
        lv.performItemClick(null, 1, 1);
        assertEquals(302, shadowOf(picker).getResultCode());
        assertEquals(first.Id, shadowOf(picker).getResultIntent().getIntExtra("ExpenseCategoryId", 0));
    }
}
