package com.lanbevio.yinyu;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import appservice.AppService;
import appservice.Store;

import com.lanbevio.yinyu.activity.LoginActivity;
import com.lanbevio.yinyu.activity.MainActivity;
import com.lanbevio.yinyu.entity.CustomerBean;
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.entity.SellOrderBean;
import com.lanbevio.yinyu.entity.SupplierBean;
import com.lanbevio.yinyu.entity.SellOrderProductDetailBean;
import com.lanbevio.yinyu.entity.ShopBean;

import com.lanbevio.yinyu.utili.OkHttpClientManager;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Runs a test against the stand-in AppService, which gets every http request of the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static AppService app;

    @BeforeClass
    public static void startAppService() throws Exception {
        app = AppService.startForTests();
    }

    /** Waits for the requests a test left running (none reaches the next test), clears the failures it set, and runs what its last click left on the main looper (ButterKnife takes clicks again only then). */
    @After
    public void clearFailures() throws Exception {
        settle();
        app.fail.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (replies arrive on a background thread). The condition is read under
     *  the stand-in's lock, so it sees no list while a request changes it, and no update that a request makes under the lock half done. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (app.store) {
                if (condition.getAsBoolean())
                    return;
            }
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    /** Waits until every request the app sent has been answered and its reply handled on the main thread. */
    protected static void settle() throws Exception {
        Field f = OkHttpClientManager.class.getDeclaredField("client");
        f.setAccessible(true);
        Dispatcher d = ((OkHttpClient) f.get(null)).getDispatcher();
        waitFor(() -> d.getRunningCallCount() + d.getQueuedCallCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The first owner of the stand-in's settings. */
    protected static Store.Member owner() {
        return app.store.member(app.store.settings.Owners.get(0).Phone);
    }

    protected static Store.Member addEmployee(int shopId, Integer... authorityIds) {
        Store.Member m = new Store.Member();
        m.ParentId = owner().Id;
        m.ShopId = shopId;
        m.Phone = "139" + (10000000 + app.store.nextId("testPhone"));
        m.Password = "654321";
        m.UserName = "员工" + m.Phone.substring(7);
        Collections.addAll(m.AuthorityIds, authorityIds);
        return app.store.add(m);
    }

    protected static ShopBean addShop(String name) {
        ShopBean s = new ShopBean();
        s.Id = app.store.nextId("shop");
        s.MemberId = owner().Id;
        s.ShopName = name;
        app.store.shops.add(s);
        return s;
    }

    /** Stores a product of the owner's company in the shop, with its stock, purchase and sell price. */
    protected static ProductBean addProduct(ShopBean shop, String name, int storage, String purchasePrice, String sellPrice) {
        ProductBean p = new ProductBean();
        p.Id = app.store.nextId("product");
        p.MemberId = owner().Id;
        p.ShopId = shop.Id;
        p.ShopName = shop.ShopName;
        p.ProductName = name;
        p.Storage = storage;
        p.PurchasePrice = purchasePrice;
        p.SellPrice = new java.math.BigDecimal(sellPrice);
        p.Addtime = today();
        app.store.products.add(p);
        return p;
    }

    protected static CustomerBean addCustomer(String name) {
        CustomerBean c = new CustomerBean();
        c.Id = app.store.nextId("customer");
        c.MemberId = owner().Id;
        c.CustomerName = name;
        c.AddTime = today();
        app.store.customers.add(c);
        return c;
    }

    protected static SupplierBean addSupplier(String name) {
        SupplierBean s = new SupplierBean();
        s.Id = app.store.nextId("supplier");
        s.MemberId = owner().Id;
        s.SupplierName = name;
        app.store.suppliers.add(s);
        return s;
    }

    /** Stores a sell order of one product line, sold on the given day. */
    protected static SellOrderBean addOrder(Store.Member seller, ShopBean shop, String day, int payType, int customerId, String price, String profit) {
        SellOrderBean o = new SellOrderBean();
        o.Id = app.store.nextId("sellOrder");
        o.OrderCode = "XS" + day.replace("-", "") + o.Id;
        o.AddTime = day + " 10:00:00";
        o.MemberId = seller.Id;
        o.MemberName = seller.UserName;
        o.ShopId = shop.Id;
        o.ShopName = shop.ShopName;
        o.PayType = payType;
        o.CustomerId = customerId;
        o.OrderPrice = o.RealPrice = price;
        o.Profit = profit;
        SellOrderProductDetailBean line = new SellOrderProductDetailBean();
        line.SellOrderId = o.Id;
        line.ProductCount = 1;
        o.SellProduct = new ArrayList<>(List.of(line));
        app.store.sellOrders.add(o);
        return o;
    }

    /** Logs in on the login screen (started with the given intent, or anew) and opens the main screen it starts. */
    protected static MainActivity login(Intent intent, String phone, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The texts of the visible views, depth first. */
    protected static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE)
            return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Rows in the list, -1 before it has an adapter. */
    protected static int rows(View parent, int listId) {
        ListView lv = parent.findViewById(listId);
        return lv.getAdapter() == null ? -1 : lv.getAdapter().getCount();
    }

    /** Taps the date view and picks yyyy-MM-dd in the date picker it opens. */
    protected static void pickDate(View dateView, String day) {
        dateView.performClick();
        String[] d = day.split("-");
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Drags the pull-to-refresh layout up (load more). */
    protected static void pullUp(View ptr) {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 1000}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 500}})
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
    }

    /** Scrolls the list to its last row, pulls up for the next page and returns the rows then, checking that the list stayed where it was. */
    protected static int pullUpKeepingScroll(ListView lv, View ptr) throws Exception {
        settle();
        lv.setSelection(lv.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        int first = lv.getFirstVisiblePosition();
        Object before = lv.getAdapter();
        pullUp(ptr);
        waitFor(() -> lv.getAdapter() != before);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the next page keeps the scroll position", first, lv.getFirstVisiblePosition());
        return lv.getCount();
    }
}
