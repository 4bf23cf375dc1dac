/*
 * Drives the Sell tab of the logged-in main screen under Robolectric. Orders are put in with
 * addOrder, the owner logs in, and the tab's date views, pickers, pull-up and search box are
 * worked while waitFor polls the list's row count. Date changes go through choose, which waits for
 * the list to get a new adapter. Each picker is answered through pick with the intent the tab last
 * started, so a click must come right before each pick. The app's fail map makes one page request
 * fail, to show that the same page is asked for again.
 */
package com.lanbevio.yinyu.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.lanbevio.yinyu.AppTestBase;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.entity.SellOrderBean;
import com.lanbevio.yinyu.entity.ShopBean;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import appservice.AppService;
import appservice.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Sell tab of the main screen: the orders of the chosen dates and filters. */
public class SellTabTest extends AppTestBase {

    private static View sell(MainActivity main) {
        return main.findViewById(R.id.fl_sell);
    }

    /** Picks the day for the date view once the list has loaded, and waits for the new list. */
    private static void choose(MainActivity main, int dateId, String day) throws InterruptedException {
        ListView lv = sell(main).findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null);
        // Keeping the old adapter lets the second wait notice the reload; it relies on each reload
        // setting a new adapter object rather than refilling the old one.
        Object before = lv.getAdapter();
        pickDate(sell(main).findViewById(dateId), day);
        waitFor(() -> lv.getAdapter() != before);
    }

    /** Answers the picker the Sell tab opened, as the picker screen does. */
    private static void pick(MainActivity main, int resultCode, String idKey, int id, String nameKey) {
        // Answers the intent most recently started from the main screen, so the click that opened
        // the picker must come right before this call; the name extra is "选" plus the id, which
        // the filter view then shows.
        Intent asked = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(asked, resultCode, new Intent().putExtra(idKey, id).putExtra(nameKey, "选" + id));
    }

    @Test
    public void filtersByDatesShopPayTypeEmployeeAndCustomerKeptAcrossReloads() throws Exception {
        ShopBean a = addShop("甲店"), b = addShop("乙店");
        Store.Member owner = owner(), e = addEmployee(a.Id);
        // Each filter below drops exactly one of these six orders: the 02-06 order falls outside
        // the dates (5 rows), then shop b (4), pay type 2 (3), the owner's order (2) and customer
        // 5 (1), leaving kept.
        addOrder(owner, b, "2001-02-03", 1, 6, "10", "1");
        addOrder(e, a, "2001-02-04", 2, 6, "10", "1");
        addOrder(owner, a, "2001-02-04", 1, 6, "10", "1");
        addOrder(e, a, "2001-02-03", 1, 5, "10", "1");
        SellOrderBean kept = addOrder(e, a, "2001-02-03", 1, 6, "10", "1");
        addOrder(e, a, "2001-02-06", 1, 6, "10", "1");
        MainActivity main = login(null, owner.Phone, owner.Password);
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        // Before any date is chosen, the start date reads one month before today.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(monthAgo.getTime()), text(sell(main), R.id.tv_start_date));
        choose(main, R.id.tv_start_date, "2001-02-03");
        choose(main, R.id.tv_end_date, "2001-02-04");
        waitFor(() -> rows(sell(main), R.id.lv) == 5);
        sell(main).findViewById(R.id.tv_choose_shop).performClick();
        pick(main, 607, "shopId", a.Id, "shopName");
        waitFor(() -> rows(sell(main), R.id.lv) == 4);
        sell(main).findViewById(R.id.tv_choose_payment).performClick();
        pick(main, 351, "paymentMethodId", 1, "paymentMethodName");
        waitFor(() -> rows(sell(main), R.id.lv) == 3);
        sell(main).findViewById(R.id.tv_choose_employee).performClick();
        pick(main, 1603, "employeeId", e.Id, "employeeName");
        waitFor(() -> rows(sell(main), R.id.lv) == 2);
        sell(main).findViewById(R.id.tv_choose_customer).performClick();
        pick(main, 300, "customerId", 6, "customerName");
        waitFor(() -> rows(sell(main), R.id.lv) == 1);
        assertEquals(kept.OrderCode, ((SellOrderBean) ((ListView) sell(main).findViewById(R.id.lv)).getAdapter().getItem(0)).OrderCode);
        // The chosen start date and shop are still shown after all five reloads.
        assertEquals("2001-02-03", text(sell(main), R.id.tv_start_date));
        assertEquals("选" + a.Id, text(sell(main), R.id.tv_choose_shop));
    }

    @Test
    public void loadsTheNextPageAndSearchesAnOrderNumber() throws Exception {
        ShopBean shop = addShop("丙店");
        SellOrderBean last = null;
        for (int i = 0; i < 12; i++)
            last = addOrder(owner(), shop, "2002-05-05", 1, 0, "10", "1");
        MainActivity main = login(null, owner().Phone, owner().Password);
        choose(main, R.id.tv_start_date, "2002-05-05");
        choose(main, R.id.tv_end_date, "2002-05-05");
        // Twelve orders on one day fill a first page of 10 rows.
        waitFor(() -> rows(sell(main), R.id.lv) == 10);
        // Fails the next GetSellOrderByMemberId call with HTTP 500; the second pull-up then
        // reaching 12 rows shows that the failed page is asked for again rather than skipped.
        app.fail.put("GetSellOrderByMemberId", AppService.HTTP_500);
        pullUp(sell(main).findViewById(R.id.ptr));
        settle();
        app.fail.clear();
        pullUp(sell(main).findViewById(R.id.ptr));
        waitFor(() -> rows(sell(main), R.id.lv) == 12);
        EditText search = sell(main).findViewById(R.id.et_search);
        search.setText(last.OrderCode);
        // Done on the keyboard searches for the last order's code, which matches one row.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> rows(sell(main), R.id.lv) == 1);
    }
}
