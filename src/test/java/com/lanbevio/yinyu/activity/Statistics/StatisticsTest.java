/*
 * Drives each screen under the Statistics tab under Robolectric. Helper methods write sales,
 * purchases, returns, receipts and expenses straight into the app's store, on days, shops and
 * customers of the test's own. The owner logs in and opens a screen from the tab, and range, pick
 * and click change dates and filters, each followed by settle so the reload ends before a figure
 * is read. Most tests trace stored numbers into a shown total or list row. Several pull up for the
 * next page or open the screen a row leads to.
 */
package com.lanbevio.yinyu.activity.Statistics;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanbevio.yinyu.AppTestBase;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.Main.CollectMoneyTypeActivity;
import com.lanbevio.yinyu.activity.Main.CustomerDetailActivity;
import com.lanbevio.yinyu.activity.Main.ImageViewActivity;
import com.lanbevio.yinyu.activity.Main.ProductActivity;
import com.lanbevio.yinyu.activity.Main.ProductDetailActivity;
import com.lanbevio.yinyu.activity.Main.PurchaseActivity;
import com.lanbevio.yinyu.activity.Main.PurchaseReturnsActivity;
import com.lanbevio.yinyu.activity.MainActivity;
import com.lanbevio.yinyu.activity.Sell.SellOrderActivity;
import com.lanbevio.yinyu.entity.ArrearsRankingBean;
import com.lanbevio.yinyu.entity.CustomerBean;
import com.lanbevio.yinyu.entity.CustomerRankingBean;
import com.lanbevio.yinyu.entity.ExpenseBean;
import com.lanbevio.yinyu.entity.ExpenseStatisticsBean;
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.entity.ProductRankingBean;
import com.lanbevio.yinyu.entity.PurchaseBean;
import com.lanbevio.yinyu.entity.PurchaseReturnsBean;
import com.lanbevio.yinyu.entity.ReceiptsBean;
import com.lanbevio.yinyu.entity.SellOrderBean;
import com.lanbevio.yinyu.entity.SellOrderProductDetailBean;
import com.lanbevio.yinyu.entity.SellStatisticsBean;
import com.lanbevio.yinyu.entity.ShopBean;
import com.lanbevio.yinyu.entity.StorageStatisticsBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import appservice.AppService;
import appservice.ReturnsMethods;
import appservice.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Statistics tab's screens: their figures over data stored in the test's own days, shops and customers. */
public class StatisticsTest extends AppTestBase {

    private static <T extends Activity> T open(int row, Class<T> cls) throws Exception {
        return open(login(null, owner().Phone, owner().Password), row, cls);
    }

    /**
     * Switches to the Statistics tab before clicking the row, then hands over to next, which
     * checks the class of the screen that was started.
     */
    private static <T extends Activity> T open(MainActivity main, int row, Class<T> cls) throws Exception {
        main.findViewById(R.id.tab_statistics).performClick();
        main.findViewById(R.id.fl_statistics).findViewById(row).performClick();
        return next(main, cls);
    }

    /**
     * Builds the screen from the very intent that was started, so its extras reach it as in the
     * app, and settles so its first load has ended before the caller reads it; the assert fails if
     * some other screen was started.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, i).setup().get();
        settle();
        return a;
    }

    /** Clicks the view and lets ButterKnife take the next click. */
    private static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        settle();
    }

    /** Taps the filter and answers the picker it opened as the picker does. */
    private static void pick(Activity a, int id, int resultCode, Intent data) throws Exception {
        click(a, id);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), resultCode, data);
        settle();
    }

    /**
     * Settling after each date makes the start-date reload end before the end date is set, so only
     * figures for the final range are read.
     */
    private static void range(Activity a, String from, String to) throws Exception {
        pickDate(a.findViewById(R.id.tv_start_date), from);
        settle();
        pickDate(a.findViewById(R.id.tv_end_date), to);
        settle();
    }

    private static String t(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static ListView lv(Activity a) {
        return a.findViewById(R.id.lv_statistics);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> items(Activity a, int id) {
        ListView lv = a.findViewById(id);
        List<T> r = new ArrayList<>();
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++)
            r.add((T) lv.getAdapter().getItem(i));
        return r;
    }

    private static Intent shop(ShopBean s) {
        return new Intent().putExtra("shopId", s.Id).putExtra("shopName", s.ShopName);
    }

    /**
     * A sale by the owner; a null customer is stored as customer id 0.
     */
    private static SellOrderBean sale(ShopBean s, String day, int pay, CustomerBean c, String price, String profit) {
        return addOrder(owner(), s, day, pay, c == null ? 0 : c.Id, price, profit);
    }

    /** A sale of n of the product at its sell and purchase price. */
    private static void sale(ProductBean p, String day, int n) {
        // Example: three of a product selling at 4 and bought at 1 make an order of 12 with profit
        // 12 − 3 = 9.
        BigDecimal sell = p.SellPrice.multiply(BigDecimal.valueOf(n)), buy = new BigDecimal(p.PurchasePrice).multiply(BigDecimal.valueOf(n));
        // Rewrites the first product line of the stored order so product statistics see this
        // product, count and prices; this relies on addOrder giving each order at least one line.
        SellOrderProductDetailBean l = sale(app.store.shop(p.ShopId), day, 1, null, sell.toPlainString(), sell.subtract(buy).toPlainString()).SellProduct.get(0);
        l.ProductId = p.Id;
        l.ProductName = p.ProductName;
        l.ProductCount = n;
        l.SellPrice = p.SellPrice.toPlainString();
        l.BuyPrice = p.PurchasePrice;
    }

    private static void purchase(ProductBean p, String day, int n, String price) {
        PurchaseBean b = new PurchaseBean();
        // Ids come from the store's per-kind counters, and every record here is timed 09:00 on its
        // day, so it falls inside any range that ends on that day.
        b.Id = app.store.nextId("purchase");
        b.MemberId = owner().Id;
        b.ShopId = p.ShopId;
        b.ProductId = p.Id;
        b.ProductCount = n;
        b.PurchasePrice = new BigDecimal(price);
        b.AddTime = day + " 09:00:00";
        app.store.purchases.add(b);
    }

    private static void purchaseReturn(ProductBean p, String day, int n, String price) {
        PurchaseReturnsBean b = new PurchaseReturnsBean();
        b.Id = app.store.nextId("purchaseReturn");
        b.MemberId = owner().Id;
        b.ShopId = p.ShopId;
        b.ProductId = p.Id;
        b.ProductCount = n;
        b.ReturnsPrice = price;
        b.AddTime = day + " 09:00:00";
        b.ProductName = p.ProductName;
        b.SupplierName = b.Remark = "";
        b.ProductPrice = price;
        app.store.purchaseReturns.add(b);
    }

    private static void salesReturn(ShopBean s, String day, int pay, int n, String price) {
        ReturnsMethods.SalesReturn r = new ReturnsMethods.SalesReturn();
        r.Id = app.store.nextId("salesReturn");
        r.MemberId = owner().Id;
        r.ShopId = s.Id;
        r.PayType = pay;
        r.ReturnsCount = n;
        r.ReturnsPrice = price;
        r.AddTime = day + " 09:00:00";
        app.store.salesReturns.add(r);
    }

    private static void receipt(ShopBean s, int customerId, int type, String day, String price) {
        ReceiptsBean r = new ReceiptsBean();
        r.Id = app.store.nextId("receipt");
        r.MemberId = owner().Id;
        r.ShopId = s.Id;
        r.CustomerId = customerId;
        r.CategoryId = type;
        r.Price = price;
        r.AddTime = day + " 09:00:00";
        app.store.receipts.add(r);
    }

    private static void expense(ShopBean s, int category, String day, String price) {
        ExpenseBean e = new ExpenseBean();
        e.Id = app.store.nextId("expense");
        e.MemberId = owner().Id;
        e.ShopId = s.Id;
        e.ShopName = s.ShopName;
        e.CategoryId = category;
        // Category names are "类" plus the id, which the expense list then shows.
        e.CategoryName = "类" + category;
        e.Price = price;
        e.AddTime = day + " 09:00:00";
        app.store.expenses.add(e);
    }

    @Test
    public void salesPerDayWithTotalsFilteredByPayTypeAndADayOpensItsOrders() throws Exception {
        ShopBean s = addShop("销统店");
        SellOrderBean cash = sale(s, "2005-01-03", 1, null, "10", "2");
        SellOrderBean alipay = sale(s, "2005-01-03", 2, null, "20.5", "4.5");
        sale(s, "2005-01-05", 2, null, "7", "1");
        sale(s, "2005-01-09", 1, null, "100", "50");
        SellStatisticsActivity a = open(R.id.ll_sell_statistics, SellStatisticsActivity.class);
        // The range 01-01 to 01-06 leaves out the 01-09 sale: the amount is 10 + 20.5 + 7 = 37.5
        // over three orders, and the profit is 2 + 4.5 + 1 = 7.5.
        range(a, "2005-01-01", "2005-01-06");
        assertEquals("37.5", t(a, R.id.tv_input_sell_amount));
        assertEquals("3", t(a, R.id.tv_input_order_quantity));
        assertEquals("7.5", t(a, R.id.tv_input_profit));
        assertEquals(View.VISIBLE, a.findViewById(R.id.barChart).getVisibility());
        // With pay type 2 only two sales are left: 20.5 + 7 = 27.5.
        pick(a, R.id.tv_choose_paytype, 351, new Intent().putExtra("paymentMethodId", 2).putExtra("paymentMethodName", "支付宝"));
        assertEquals("27.5", t(a, R.id.tv_input_sell_amount));
        click(a, R.id.iv_menu);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_list).getVisibility());
        // Here the latest day comes first, so row 1 is 01-03; its order screen keeps the pay type,
        // showing the 20.5 sale but not the cash one.
        assertEquals("2005-01-05", ((SellStatisticsBean) lv(a).getAdapter().getItem(0)).Date);
        lv(a).performItemClick(null, 1, 0);
        SellOrderActivity day = next(a, SellOrderActivity.class);
        List<String> shown = texts(day.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.contains(alipay.OrderCode) && !shown.contains(cash.OrderCode));
    }

    @Test
    public void salesChartKeepsItsDaysInOrderAfterLoadingMore() throws Exception {
        ShopBean s = addShop("翻页店");
        // Twelve days with one sale each need more than the first page of rows.
        for (int d = 10; d <= 21; d++)
            sale(s, "2006-01-" + d, 1, null, "5", "1");
        SellStatisticsActivity a = open(R.id.ll_sell_statistics, SellStatisticsActivity.class);
        range(a, "2006-01-01", "2006-01-31");
        pullUp(a.findViewById(R.id.ptr));
        settle();
        StringBuilder days = new StringBuilder();
        for (Object o : items(a, R.id.lv_statistics))
            days.append(((SellStatisticsBean) o).Date.substring(8)).append(' ');
        // After the pull-up the days run from 10 to 21 in order, with none repeated or missing.
        assertEquals("10 11 12 13 14 15 16 17 18 19 20 21 ", days.toString());
    }

    @Test
    public void productDetailShowsThatProductsSales() throws Exception {
        ProductBean p = addProduct(addShop("详情店"), "查销量", 9, "1", "4");
        // Only today's sale of 3 at 4 counts, giving 12 in one order; the 2018 sale of 5 falls
        // outside the screen's range.
        sale(p, today(), 3);
        sale(p, "2018-08-31", 5);
        // Logs in before the detail screen is built directly from an intent holding the product.
        login(null, owner().Phone, owner().Password);
        Intent i = new Intent().putExtra("Product", p);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, i).setup().get();
        detail.findViewById(R.id.ll_sell_quantity).performClick();
        SellStatisticsActivity a = next(detail, SellStatisticsActivity.class);
        assertEquals("12", t(a, R.id.tv_input_sell_amount));
        assertEquals("1", t(a, R.id.tv_input_order_quantity));
    }

    @Test
    public void purchasesPerDayOfAShopAndADayOpensItsPurchases() throws Exception {
        ProductBean p = addProduct(addShop("进统店"), "进货品", 0, "2", "3"), other = addProduct(addShop("别店"), "别品", 0, "2", "3");
        purchase(p, "2005-02-03", 3, "2.5");
        purchase(p, "2005-02-03", 1, "4");
        purchase(p, "2005-02-04", 2, "1");
        purchase(p, "2005-02-10", 9, "9");
        purchase(other, "2005-02-04", 5, "5");
        PurchaseStatisticsActivity a = open(R.id.ll_purchase_statistics, PurchaseStatisticsActivity.class);
        range(a, "2005-02-01", "2005-02-05");
        // From 02-01 to 02-05 all shops give 3 + 1 + 2 + 5 = 11 units; the 02-10 purchase is
        // outside the range.
        assertEquals("11", t(a, R.id.tv_input_product_quantity));
        pick(a, R.id.tv_choose_shop, 607, shop(app.store.shop(p.ShopId)));
        // For p's shop alone: 6 units costing 3 × 2.5 + 1 × 4 + 2 × 1 = 13.5, over two days.
        assertEquals("6", t(a, R.id.tv_input_product_quantity));
        assertEquals("13.5", t(a, R.id.tv_input_purchase_amount));
        assertEquals(2, lv(a).getAdapter().getCount());
        lv(a).performItemClick(null, 0, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), i.getComponent().getClassName());
        // The day's purchase screen gets the row's date and the chosen shop.
        assertEquals("2005-02-03", i.getStringExtra("Date"));
        assertEquals(p.ShopId, i.getIntExtra("shopId", 0));
        // Eleven more days make 14 purchase days in February (03, 04, 10 and 11 to 21), which is
        // more than one page.
        for (int d = 11; d <= 21; d++)
            purchase(p, "2005-02-" + d, 1, "1");
        range(a, "2005-02-01", "2005-02-28");
        assertEquals(14, pullUpKeepingScroll(lv(a), a.findViewById(R.id.ptr)));
    }

    @Test
    public void purchaseReturnsPerDayOfAProductAndADayOpensItsReturns() throws Exception {
        ShopBean s = addShop("退统店");
        ProductBean p = addProduct(s, "退货品", 0, "2", "3"), q = addProduct(s, "另品", 0, "2", "3");
        purchaseReturn(p, "2005-03-03", 2, "5");
        purchaseReturn(p, "2005-03-04", 1, "2.5");
        for (int d = 10; d <= 20; d++)
            purchaseReturn(q, "2005-03-" + d, 1, "8");
        PurchaseReturnStatisticsActivity a = open(R.id.ll_purchase_return, PurchaseReturnStatisticsActivity.class);
        range(a, "2005-03-01", "2005-03-31");
        // 14 = 2 + 1 units of p plus eleven single returns of q; the 13 days fill a first page of
        // 10, and the rest arrive on pull-up.
        assertEquals("14", t(a, R.id.tv_input_product_quantity));
        assertEquals(10, lv(a).getAdapter().getCount());
        assertEquals(13, pullUpKeepingScroll(lv(a), a.findViewById(R.id.ptr)));
        // Eleven empty returns on 03-04 change neither total but make that day's own list longer
        // than a page.
        for (int k = 0; k < 11; k++)
            purchaseReturn(p, "2005-03-04", 0, "0");
        pick(a, R.id.tv_choose_product, 100, new Intent().putExtra("productId", p.Id).putExtra("productName", p.ProductName));
        // For p only: 2 + 1 = 3 units and 5 + 2.5 = 7.5, so ReturnsPrice is summed as stored
        // rather than multiplied by the count.
        assertEquals("3", t(a, R.id.tv_input_product_quantity));
        assertEquals("7.5", t(a, R.id.tv_input_purchase_amount));
        lv(a).performItemClick(null, 1, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PurchaseReturnsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2005-03-04", i.getStringExtra("Date"));
        PurchaseReturnsActivity day = Robolectric.buildActivity(PurchaseReturnsActivity.class, i).setup().get();
        // The day's returns screen lists all 12 returns of 03-04 after a pull-up.
        assertEquals(12, pullUpKeepingScroll(day.findViewById(R.id.lv), day.findViewById(R.id.ptr)));
    }

    @Test
    public void salesReturnsPerDayByPayType() throws Exception {
        ShopBean s = addShop("销退店");
        salesReturn(s, "2005-04-02", 5, 2, "9");
        salesReturn(s, "2005-04-03", 5, 1, "3.5");
        salesReturn(s, "2005-04-03", 1, 4, "20");
        SellReturnStatisticsActivity a = open(R.id.ll_sell_return_statistics, SellReturnStatisticsActivity.class);
        range(a, "2005-04-01", "2005-04-30");
        // April gives 2 + 1 + 4 = 7 units; pay type 5 keeps 2 + 1 = 3 units and 9 + 3.5 = 12.5, on
        // two days.
        assertEquals("7", t(a, R.id.tv_input_product_quantity));
        pick(a, R.id.tv_choose_paytype, 351, new Intent().putExtra("paymentMethodId", 5).putExtra("paymentMethodName", "现金"));
        assertEquals("3", t(a, R.id.tv_input_product_quantity));
        assertEquals("12.5", t(a, R.id.tv_input_return_amount));
        assertEquals(2, lv(a).getAdapter().getCount());
    }

    @Test
    public void receiptsPerDayByTypeAndCustomerWithTheTotal() throws Exception {
        ShopBean s = addShop("收统店");
        CustomerBean c = addCustomer("收统客");
        receipt(s, c.Id, 1, "2005-05-02", "10.5");
        receipt(s, c.Id, 2, "2005-05-02", "4");
        receipt(s, 0, 1, "2005-05-03", "7");
        CollectMoneyStatisticsActivity a = open(R.id.ll_collect_money, CollectMoneyStatisticsActivity.class);
        range(a, "2005-05-01", "2005-05-31");
        // 10.5 + 4 + 7 = 21.5 before any filter.
        assertEquals("21.5", t(a, R.id.tv_input_total));
        click(a, R.id.tv_choose_type);
        Intent asked = shadowOf(a).getNextStartedActivity();
        CollectMoneyTypeActivity type = Robolectric.buildActivity(CollectMoneyTypeActivity.class, asked).setup().get();
        // Clicks the choice on the real type screen and passes its result back, so the result code
        // and extras are the ones that screen sets; 17.5 = 10.5 + 7 leaves out the category-2
        // receipt.
        type.findViewById(R.id.ll_on_credit).performClick();
        shadowOf(a).receiveResult(asked, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        settle();
        assertEquals("17.5", t(a, R.id.tv_input_total));
        pick(a, R.id.tv_choose_customer, 300, new Intent().putExtra("customerId", 0).putExtra("customerName", "散客"));
        // Customer id 0 keeps only the receipt of 7, on one day.
        assertEquals("7", t(a, R.id.tv_input_total));
        assertEquals(1, lv(a).getAdapter().getCount());
    }

    @Test
    public void arrearsRankingNetOfRepaymentsAndARowOpensTheCustomer() throws Exception {
        ShopBean s = addShop("欠统店");
        CustomerBean big = addCustomer("欠多"), small = addCustomer("欠少");
        // Only pay type 6 sales count, less category-1 receipts: big owes 100 + 50 − 30 = 120 over
        // two orders, and small owes 80 from one order, since its pay-type-5 sale and category-2
        // receipt are left out.
        sale(s, "2005-06-02", 6, big, "100", "0");
        sale(s, "2005-06-03", 6, big, "50", "0");
        sale(s, "2005-06-03", 6, small, "80", "0");
        sale(s, "2005-06-03", 5, small, "500", "0");
        receipt(s, big.Id, 1, "2005-06-04", "30");
        receipt(s, small.Id, 2, "2005-06-04", "30");
        ArrearsRankingActivity a = open(R.id.ll_debt, ArrearsRankingActivity.class);
        range(a, "2005-06-01", "2005-06-30");
                List<ArrearsRankingBean> rows = items(a, R.id.lv_statistics);
        assertEquals("欠多 2 120 欠少 1 80", rows.get(0).CustomerName + " " + rows.get(0).OrderCount + " " + rows.get(0).RealPrice
                + " " + rows.get(1).CustomerName + " " + rows.get(1).OrderCount + " " + rows.get(1).RealPrice);
        lv(a).performItemClick(null, 0, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(big.Id, i.getIntExtra("customerId", 0));
        // Opening the search menu, closing it through the cover and opening it again leaves the
        // menu shown.
        click(a, R.id.iv_search);
        click(a, R.id.view_cover);
        click(a, R.id.iv_search);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_choose_menu).getVisibility());
    }

    @Test
    public void customerRankingByAmountInListAndChart() throws Exception {
        ShopBean s = addShop("客统店");
        CustomerBean one = addCustomer("买一次"), two = addCustomer("买两次");
        // Customers rank by amount: one has 90, two has 30 + 25.5 = 55.5 over two orders of
        // different pay types, and the 999 sale without a customer gets no row.
        sale(s, "2005-07-02", 1, two, "30", "0");
        sale(s, "2005-07-03", 6, two, "25.5", "0");
        sale(s, "2005-07-03", 2, one, "90", "0");
        sale(s, "2005-07-03", 2, null, "999", "0");
        CustomerBuyStatisticsActivity a = open(R.id.ll_order_buy, CustomerBuyStatisticsActivity.class);
        range(a, "2005-07-01", "2005-07-31");
                List<CustomerRankingBean> rows = items(a, R.id.lv_statistics);
        assertEquals("买一次 90 买两次 55.5 2", rows.get(0).CustomerName + " " + rows.get(0).RealPrice + " " + rows.get(1).CustomerName
                + " " + rows.get(1).RealPrice + " " + rows.get(1).OrderCount);
        click(a, R.id.iv_menu);
        assertEquals(View.VISIBLE, a.findViewById(R.id.barChart).getVisibility());
    }

    @Test
    public void expensesByCategoryOrShopAsListOrPieWithTheTotal() throws Exception {
        ShopBean s = addShop("费统甲"), t = addShop("费统乙");
        expense(s, 801, "2005-08-02", "10");
        expense(t, 801, "2005-08-03", "5.5");
        expense(t, 802, "2005-08-03", "20");
        ExpenseStatisticsActivity a = open(R.id.ll_expense, ExpenseStatisticsActivity.class);
        range(a, "2005-08-01", "2005-08-31");
        assertEquals("35.5", t(a, R.id.tv_expense_total));
        List<ExpenseStatisticsBean> rows = items(a, R.id.lv_statistics);
        // By category the larger sum comes first: 802 has 20, and 801 has 10 + 5.5 = 15.5.
        assertEquals("类802 20 类801 15.5", rows.get(0).CategoryName + " " + rows.get(0).SumExpensePrice + " " + rows.get(1).CategoryName + " " + rows.get(1).SumExpensePrice);
        // Switching to shops puts shop t first with 5.5 + 20 = 25.5, ahead of s with 10.
        click(a, R.id.tv_choose_type);
        assertEquals(t.Id, ((ExpenseStatisticsBean) lv(a).getAdapter().getItem(0)).ShopId);
        assertEquals("25.5", ((ExpenseStatisticsBean) lv(a).getAdapter().getItem(0)).SumExpensePrice);
        click(a, R.id.iv_menu);
        assertEquals(View.VISIBLE, a.findViewById(R.id.pieChart).getVisibility());
    }

    /**
     * Joins each row's product name and rank figure, each followed by a space, in list order.
     */
    private static String ranks(Activity a) {
        StringBuilder r = new StringBuilder();
        for (Object o : items(a, R.id.lv_statistics))
            r.append(((ProductRankingBean) o).ProductName).append(' ').append(((ProductRankingBean) o).RankResult).append(' ');
        return r.toString();
    }

    @Test
    public void productRankingByQuantityAmountAndProfitAndItsPicture() throws Exception {
        ShopBean s = addShop("品统店");
        ProductBean many = addProduct(s, "多卖", 0, "1", "2"), dear = addProduct(s, "贵品", 0, "10", "50");
        // Only the dear product has a picture, so its row's image opens the picture screen.
        dear.ProductImg = "/upload/dear.png";
        sale(many, "2005-09-02", 10);
        sale(dear, "2005-09-03", 1);
        sale(dear, "2005-09-04", 1);
        ProductSellStatisticsActivity a = open(R.id.ll_product_sell, ProductSellStatisticsActivity.class);
        range(a, "2005-09-01", "2005-09-30");
        // By quantity the chart lists dear with 2 before many with 10, while the list shown after
        // the menu toggle puts 10 first.
        assertEquals("贵品 2 多卖 10 ", ranks(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.barChart).getVisibility());
        click(a, R.id.iv_menu);
        assertEquals("多卖 10 贵品 2 ", ranks(a));
        click(a, R.id.ll_amount);
        // Amount is sell price times units, 50 × 2 = 100 and 2 × 10 = 20; the row text has two
        // spaces after its label.
        assertEquals("贵品 100 多卖 20 ", ranks(a));
        assertEquals("金额  100", text(lv(a).getAdapter().getView(0, null, lv(a)), R.id.item_result));
        click(a, R.id.ll_profit);
        // Profit is (sell − buy) × units: (50 − 10) × 2 = 80 and (2 − 1) × 10 = 10.
        assertEquals("贵品 80 多卖 10 ", ranks(a));
        lv(a).getAdapter().getView(0, null, lv(a)).findViewById(R.id.iv_image).performClick();
        assertEquals(ImageViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profitOfAShopFromItsSalesReturnsPurchasesReceiptsAndExpenses() throws Exception {
        ShopBean s = addShop("利统店");
        ProductBean p = addProduct(s, "利品", 0, "5", "9");
        // The pay type 6 sale is not in the sale figure, and the November expense is outside the
        // range.
        sale(s, "2005-10-02", 1, null, "100", "0");
        sale(s, "2005-10-02", 6, addCustomer("利客"), "40", "0");
        salesReturn(s, "2005-10-03", 1, 1, "10");
        purchase(p, "2005-10-03", 3, "5");
        purchaseReturn(p, "2005-10-03", 1, "4");
        receipt(s, 0, 1, "2005-10-04", "25");
        expense(s, 803, "2005-10-04", "6");
        expense(s, 803, "2005-11-04", "600");
        ProfitStatisticsActivity a = open(R.id.ll_profit, ProfitStatisticsActivity.class);
        range(a, "2005-10-01", "2005-10-31");
        pick(a, R.id.tv_choose_shop, 607, shop(s));
        // 98 = 100 − 10 − 15 + 4 + 25 − 6, where the purchase counts 3 × 5 = 15 while the purchase
        // return shows its stored 4.
        assertEquals("98", t(a, R.id.item_profit));
        assertEquals("100 10 15 4 25 6", t(a, R.id.item_sale) + " " + t(a, R.id.item_sale_return) + " " + t(a, R.id.item_purchase) + " "
                + t(a, R.id.item_purchase_return) + " " + t(a, R.id.item_collect) + " " + t(a, R.id.item_expense));
        assertEquals(1, lv(a).getAdapter().getCount());
        click(a, R.id.iv_menu);
        assertEquals(View.VISIBLE, a.findViewById(R.id.barChart).getVisibility());
    }

    @Test
    public void stockPerShopLoadsMorePagesAndARowOpensTheShopsProducts() throws Exception {
        // Eleven empty shops push s past the first page of 10; the loop below pulls up until s
        // appears, however many shops come before it.
        for (int i = 0; i < 11; i++)
            addShop("库统空" + i);
        ShopBean s = addShop("库统店");
        addProduct(s, "库一", 3, "1", "2");
        addProduct(s, "库二", 4, "1", "2");
        StorageStatisticsActivity a = open(R.id.ll_stock, StorageStatisticsActivity.class);
        assertEquals(10, items(a, R.id.lv).size());
        // Each pull-up must add rows beyond the previous 10, 20 and so on, so a page that adds
        // none fails the test instead of looping forever.
        for (int n = 10; items(a, R.id.lv).stream().noneMatch(b -> ((StorageStatisticsBean) b).ShopId == s.Id); n += 10) {
            pullUp(a.findViewById(R.id.ptr));
            settle();
            assertTrue(items(a, R.id.lv).size() > n);
        }
        List<StorageStatisticsBean> rows = items(a, R.id.lv);
        int at = rows.size() - 1;
        // s is the last row, with 3 + 4 = 7 units, and opening that row starts the product screen
        // for its shop.
        assertEquals(s.Id + " 7", rows.get(at).ShopId + " " + rows.get(at).ProductCount);
        ((ListView) a.findViewById(R.id.lv)).performItemClick(null, at, 0);
        assertEquals(s.Id, next(a, ProductActivity.class).getIntent().getIntExtra("shopId", 0));
    }

    private static List<Integer> shopIds(List<StorageStatisticsBean> rows) {
        List<Integer> r = new ArrayList<>();
        rows.forEach(b -> r.add(b.ShopId));
        return r;
    }

    @Test
    public void stockListRetriesAFailedPageAndReloadsFromTheFirstOnResume() throws Exception {
        for (int i = 0; i < 20; i++)
            addShop("库页" + i);
        List<Integer> all = new ArrayList<>();
        // The owner's shop ids in store order, which the stock list is expected to follow.
        app.store.shops.stream().filter(x -> x.MemberId == owner().Id).forEach(x -> all.add(x.Id));
        MainActivity main = login(null, owner().Phone, owner().Password);
        main.findViewById(R.id.tab_statistics).performClick();
        main.findViewById(R.id.fl_statistics).findViewById(R.id.ll_stock).performClick();
        ActivityController<StorageStatisticsActivity> c = Robolectric.buildActivity(StorageStatisticsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        settle();
        // Fails the second page once; after the retry the list holds exactly the first 20 shops,
        // so the failed page was neither skipped nor loaded twice.
        app.fail.put("StatisticsStorage", AppService.HTTP_500);
        pullUp(c.get().findViewById(R.id.ptr));
        settle();
        app.fail.clear();
        pullUp(c.get().findViewById(R.id.ptr));
        settle();
        assertEquals(all.subList(0, 20), shopIds(items(c.get(), R.id.lv)));
        // Pausing and resuming reloads from the first page, leaving only 10 rows.
        c.pause().resume();
        settle();
        assertEquals(all.subList(0, 10), shopIds(items(c.get(), R.id.lv)));
    }

    @Test
    public void anEmployeeSeesOnlyItsOwnSalesWithoutProfit() throws Exception {
        ShopBean s = addShop("员统店");
        Store.Member e = addEmployee(s.Id);
        // The employee's statistics count only its own sale of 12 and leave out the owner's sale
        // of 50.
        addOrder(e, s, "2005-12-02", 1, 0, "12", "3");
        addOrder(owner(), s, "2005-12-02", 1, 0, "50", "9");
        MainActivity main = login(null, e.Phone, e.Password);
        View tab = main.findViewById(R.id.fl_statistics);
        // For an employee the tab hides the profit and purchase-return rows, and the sales screen
        // hides its profit figure and chart.
        assertEquals(View.GONE, tab.findViewById(R.id.ll_profit).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_purchase_return).getVisibility());
        SellStatisticsActivity a = open(main, R.id.ll_sell_statistics, SellStatisticsActivity.class);
        range(a, "2005-12-01", "2005-12-31");
        assertEquals("12", t(a, R.id.tv_input_sell_amount));
        assertEquals("1", t(a, R.id.tv_input_order_quantity));
        assertEquals(View.GONE, a.findViewById(R.id.ll_profit).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_profit_chart).getVisibility());
    }
}
