/*
 * Tests the Sell tab's sale flow against the test store. A new order is built through the shop,
 * product, cart, customer and payment screens; the order's detail changes its real amount and
 * deletes it; and an employee sees different screens with and without grants. PrinterTest shares
 * the static helpers: open builds the next started activity, dayList narrows the Sell tab to one
 * day and detail opens an order from that list. Picker results are fed back by receiveResult,
 * through parcelled where the extras have to survive a Parcel round trip.
 */
package com.lanbevio.yinyu.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbevio.yinyu.AppTestBase;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.MainActivity;
import com.lanbevio.yinyu.activity.Sell.AddSellActivity;
import com.lanbevio.yinyu.activity.Sell.PaymentMethodActivity;
import com.lanbevio.yinyu.activity.Sell.SellOrderDetailActivity;
import com.lanbevio.yinyu.activity.Sell.ShopProductActivity;
import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.entity.SellOrderBean;
import com.lanbevio.yinyu.entity.SellOrderProductDetailBean;
import com.lanbevio.yinyu.entity.ShopBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import appservice.AppService;
import appservice.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new sale, the order's detail (real amount, delete) and the grants an employee needs to sell. */
public class SellOrderTest extends AppTestBase {

    static <T extends Activity> T open(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the queue, so each call opens the next
        // screen that was started.
        return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The position of the list's row that shows the text. */
    static int position(ListView lv, String text) {
        // Rows are searched in order and the first one whose texts include the text wins. If none
        // does, the AssertionError names the text.
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (texts(lv.getAdapter().getView(i, null, lv), new ArrayList<>()).contains(text))
                return i;
        throw new AssertionError("no row " + text);
    }

    static View row(ListView lv, String text) {
        // This builds a fresh view for that position instead of using the one on screen. Clicks on
        // it reach the listeners that the adapter binds for that item.
        return lv.getAdapter().getView(position(lv, text), null, lv);
    }

    /** The intent as the receiver gets it from another screen: its extras copied through a Parcel. */
    static Intent parcelled(Intent intent) {
        Parcel p = Parcel.obtain();
        // The data position is reset to 0 after writing, so that createFromParcel reads from the
        // start rather than from the end.
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(p);
    }

    static ProductBean onSale(ShopBean shop, String name, int storage, String price) {
        ProductBean p = addProduct(shop, name, storage, "1", price);
        // Status 1 puts the product among those on sale.
        p.Status = 1;
        return p;
    }

    /** Types into the open dialog's input and confirms. */
    static void answerDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_dialog_input)).setText(text);
        d.findViewById(R.id.btn_dialog_positive).performClick();
    }

    /** Opens the order's detail from the Sell tab's list of the order's day. */
    static SellOrderDetailActivity detail(MainActivity main, SellOrderBean o) throws InterruptedException {
        ListView lv = dayList(main, o);
        // The click goes to the order's position, found by its code.
        lv.performItemClick(null, position(lv, o.OrderCode), 0);
        SellOrderDetailActivity d = open(main, SellOrderDetailActivity.class);
        // The detail screen loads asynchronously; showing the order code means it has loaded.
        waitFor(() -> text(d.getWindow().getDecorView(), R.id.tv_input_order_code).equals(o.OrderCode));
        return d;
    }

    /** The Sell tab's list of the order's day. */
    static ListView dayList(MainActivity main, SellOrderBean o) throws InterruptedException {
        View sell = main.findViewById(R.id.fl_sell);
        ListView lv = sell.findViewById(R.id.lv);
        // Each date pick reloads the list, so the adapter present before the pick is kept and the
        // wait is for a different one.
        for (int id : new int[]{R.id.tv_start_date, R.id.tv_end_date}) {
            waitFor(() -> lv.getAdapter() != null);
            Object before = lv.getAdapter();
            // The first ten characters of AddTime are its date.
            pickDate(sell.findViewById(id), o.AddTime.substring(0, 10));
            waitFor(() -> lv.getAdapter() != before);
        }
        // Both dates are the order's day, so at least that order should be listed.
        waitFor(() -> lv.getAdapter().getCount() > 0);
        return lv;
    }

    @Test
    public void aNewSaleFromTheSellTabSavesTheOrderAndLowersTheStock() throws Exception {
        ShopBean shop = addShop("售货店");
        // The stocks are 甲 5, 乙 9 and 丙 1. The product added without onSale stays off sale, and
        // the nine 丁 products make the list need a second page.
        ProductBean a = onSale(shop, "甲笔", 5, "10"), b = onSale(shop, "乙本", 9, "6"), c = onSale(shop, "丙尺", 1, "4");
        c.BarCode = "690" + c.Id;
        addProduct(shop, "停售", 9, "1", "1");
        for (int i = 0; i < 9; i++)
            onSale(shop, "丁" + i, 2, "1");
        int customer = addCustomer("赵客").Id;
        MainActivity main = login(null, owner().Phone, owner().Password);
        main.findViewById(R.id.fl_sell).findViewById(R.id.iv_add).performClick();
        AddSellActivity add = open(main, AddSellActivity.class);
        add.findViewById(R.id.ll_shop).performClick();
        // The shop picker's result is passed with result code 607 and the shop's id and name.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), 607, new Intent().putExtra("shopId", shop.Id).putExtra("shopName", shop.ShopName));

        add.findViewById(R.id.ll_product).performClick();
        // The intent is kept so that the product screen's result can be delivered against it.
        Intent askedProducts = shadowOf(add).peekNextStartedActivity();
        ShopProductActivity sp = open(add, ShopProductActivity.class);
        ListView lv = sp.findViewById(R.id.lv);
        settle(); // the screen loads page 1 twice on opening (create and resume): wait for both
        assertEquals(11, lv.getAdapter().getCount()); // header, 9 of 10 on sale, footer
        lv.getAdapter().getView(10, null, lv).performClick(); // 加载更多
        // The main looper is advanced 500 ms so that the delayed load of the next page runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> lv.getAdapter().getCount() == 13);
        View rowA = row(lv, "甲笔");
        rowA.findViewById(R.id.iv_add).performClick();
        rowA.findViewById(R.id.iv_add).performClick();
        // The cart now holds two 甲笔 and one 丁8.
        row(lv, "丁8").findViewById(R.id.iv_add).performClick();
        ((TextView) sp.findViewById(R.id.et_search)).setText("乙");
        sp.findViewById(R.id.iv_search).performClick();
        // The search for 乙 narrows the list to 2 rows.
        waitFor(() -> lv.getAdapter().getCount() == 2);
        View rowB = row(lv, "乙本");
        rowB.findViewById(R.id.tv_quantity).performClick();
        // The quantity of 乙本 is set to 3 in the dialog.
        answerDialog("3");
        rowB.findViewById(R.id.tv_price).performClick();
        answerDialog("."); // not a price: the dialog stays open
        answerDialog("5.5");
        sp.findViewById(R.id.iv_save).performClick();
        // The result goes through parcelled so that the selected products arrive as a real
        // receiver gets them.
        shadowOf(add).receiveResult(askedProducts, shadowOf(sp).getResultCode(), parcelled(shadowOf(sp).getResultIntent()));

        add.findViewById(R.id.iv_scan).performClick();
        // A scan result with code 500 and 丙尺's barcode adds one 丙尺.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), 500, new Intent().putExtra("barcode", c.BarCode));
        // 7 items: 2 甲笔, 1 丁8, 3 乙本 and 1 丙尺.
        waitFor(() -> text(add.getWindow().getDecorView(), R.id.tv_product_count).equals("已选 7件"));
        add.findViewById(R.id.iv_product_bag).performClick();
        ListView cart = add.findViewById(R.id.lv);
        // Taking one 甲笔 and the only 丁8 out leaves 1 甲笔, 3 乙本 and 1 丙尺, which is 5 items in 3
        // rows.
        row(cart, "甲笔").findViewById(R.id.iv_sub).performClick();
        row(cart, "丁8").findViewById(R.id.iv_sub).performClick();
        row(cart, "乙本").findViewById(R.id.tv_price).performClick();
        answerDialog(".");
        answerDialog("5.5");
        assertEquals(3, cart.getAdapter().getCount());
        // 10 × 1 + 5.5 × 3 + 4 × 1 = 30.5.
        assertEquals("30.5", text(add.getWindow().getDecorView(), R.id.tv_input_order_amount));

        add.findViewById(R.id.ll_customer).performClick();
        // The customer picker's result is passed with result code 300 and the customer's id and
        // name.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), 300, new Intent().putExtra("customerId", customer).putExtra("customerName", "赵客"));
        add.findViewById(R.id.ll_payment_method).performClick();
        Intent askedPay = shadowOf(add).peekNextStartedActivity();
        PaymentMethodActivity pay = open(add, PaymentMethodActivity.class);
        // The ll_all option is hidden when the payment method is chosen for a new sale.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_all).getVisibility());
        pay.findViewById(R.id.ll_cash).performClick();
        shadowOf(add).receiveResult(askedPay, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        ((TextView) add.findViewById(R.id.et_input_real_amount)).setText("25");
        ((TextView) add.findViewById(R.id.et_remark)).setText("月结");
        add.findViewById(R.id.iv_save).performClick();
        // Saving ends by starting a screen whose intent carries the new order's SellOrderId.
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);

        int id = shadowOf(add).getNextStartedActivity().getIntExtra("SellOrderId", 0);
        SellOrderBean o = app.store.sellOrders.stream().filter(x -> x.Id == id).findFirst().get();
        assertEquals(shop.Id, o.ShopId);
        assertEquals(customer, o.CustomerId);
        // Paying in cash stores PayType 5.
        assertEquals(5, o.PayType);
        assertEquals("月结", o.Remark);
        assertEquals(5, o.ProductCount);
        assertEquals("30.5", o.OrderPrice);
        assertEquals("25", o.RealPrice);
        // 30.5 ordered minus 25 paid leaves a difference of 5.5.
        assertEquals("5.5", o.PriceDifference);
        // Stocks drop by the quantities sold: 5 − 1 = 4, 9 − 3 = 6 and 1 − 1 = 0.
        assertEquals(4, a.Storage);
        assertEquals(6, b.Storage);
        assertEquals(0, c.Storage);
        View row = row(dayList(main, o), o.OrderCode);
        assertEquals("现金", text(row, R.id.tv_payType));
        assertEquals("赵客", text(row, R.id.item_customer));
    }

    @Test
    public void theDetailShowsTheOrderChangesItsRealAmountAndDeletesItPuttingTheStockBack() throws Exception {
        ShopBean shop = addShop("详情店");
        shop.Address = "东街1号";
        ProductBean p = onSale(shop, "戊杯", 3, "15");
        SellOrderBean o = addOrder(owner(), shop, "2004-04-04", 6, 0, "30", "22");
        SellOrderProductDetailBean line = o.SellProduct.get(0);
        // The order line is pointed at p with 2 pieces, so deleting the order should give 2 back
        // to p's stock of 3.
        line.ProductId = p.Id;
        line.ProductName = p.ProductName;
        line.SellPrice = "15";
        o.ProductCount = line.ProductCount = 2;
        o.Remark = "送货";
        MainActivity main = login(null, owner().Phone, owner().Password);
        // While this entry is in app.fail, GetSellOrderById answers HTTP_500, so the detail screen
        // loads no order.
        app.fail.put("GetSellOrderById", AppService.HTTP_500);
        ListView day = dayList(main, o);
        day.performItemClick(null, position(day, o.OrderCode), 0);
        SellOrderDetailActivity failed = open(main, SellOrderDetailActivity.class);
        waitFor(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
        failed.findViewById(R.id.iv_changePrice).performClick(); // no order to change or print
        failed.findViewById(R.id.iv_printer).performClick();
        // Without a loaded order, the printer chooser stays hidden.
        assertEquals(View.GONE, failed.findViewById(R.id.ll_choose_printer).getVisibility());
        app.fail.remove("GetSellOrderById");
        SellOrderDetailActivity d = detail(main, o);
        View v = d.getWindow().getDecorView();
        List<String> shown = texts(v, new ArrayList<>());
        // The detail shows the shop, the seller's name, the payment and customer texts, the amount
        // and the remark.
        for (String s : new String[]{"详情店", owner().UserName, "赊欠", "散客", "30", "送货"})
            assertTrue(s, shown.contains(s));
        // No discount row is shown while the real amount equals the order amount.
        assertEquals(View.GONE, v.findViewById(R.id.ll_discount).getVisibility());
        ListView lines = v.findViewById(R.id.mlv);
        assertEquals(List.of("戊杯", "15", "2"), texts(lines.getAdapter().getView(0, null, lines), new ArrayList<>()));

        d.findViewById(R.id.iv_changePrice).performClick();
        answerDialog("25.5");
        // The new real amount has been saved once the screen shows it.
        waitFor(() -> text(v, R.id.tv_input_real_amount).equals("25.5"));
        // 30 − 25.5 = 4.5 becomes the discount, and its row appears.
        assertEquals("4.5", text(v, R.id.tv_input_order_discount));
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_discount).getVisibility());
        assertEquals("17.5", o.Profit);

        d.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        waitFor(d::isFinishing);
        assertTrue(app.store.sellOrders.stream().noneMatch(x -> x.Id == o.Id));
        // Deleting the order gives the 2 pieces back: 3 + 2 = 5.
        assertEquals(5, p.Storage);
    }

    @Test
    public void anEmployeeSellsAndPrintsOnlyWithTheGrants() throws Exception {
        ShopBean shop = addShop("员工店");
        // none has no grants; seller has only AddSellOrder.
        Store.Member none = addEmployee(shop.Id), seller = addEmployee(shop.Id, Authority.AddSellOrder.getId());
        SellOrderBean o = addOrder(none, shop, "2004-05-05", 5, 0, "9", "1");
        MainActivity main = login(null, none.Phone, none.Password);
        assertEquals(View.GONE, main.findViewById(R.id.fl_sell).findViewById(R.id.iv_add).getVisibility());
        main.findViewById(R.id.fl_home).findViewById(R.id.ll_instantly_sell).performClick();
        // Without the grant, the home tab's quick-sell entry starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Without PrintSellOrder, the detail screen hides the printer button.
        assertEquals(View.GONE, detail(main, o).findViewById(R.id.iv_printer).getVisibility());

        MainActivity main2 = login(null, seller.Phone, seller.Password);
        main2.findViewById(R.id.fl_home).findViewById(R.id.banner).performClick();
        // With AddSellOrder, the home banner opens the new-sale screen.
        assertEquals(AddSellActivity.class.getName(), shadowOf(main2).getNextStartedActivity().getComponent().getClassName());
        main2.findViewById(R.id.fl_home).findViewById(R.id.ll_instantly_sell).performClick();
        AddSellActivity add = open(main2, AddSellActivity.class);
        // The shop row of a new sale is hidden for this employee, whose shop is given.
        assertEquals(View.GONE, add.findViewById(R.id.ll_shop).getVisibility());
    }
}
