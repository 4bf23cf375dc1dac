/*
 * Tests purchase returns and sales returns end to end under Robolectric, starting from the owner's
 * or an employee's home screen and checking how each return, edit or delete changes
 * ProductBean.Storage in the shared store. Screens are built from the intents their callers start,
 * and pickers are answered with prepared result intents through receiveResult. A purchase return
 * lowers a product's stock by its count. A sales return raises the stock of each product in its
 * cart. The tests also cover the refusals and hidden controls for short stock or missing grants.
 */
package com.lanbevio.yinyu.activity.Main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbevio.yinyu.AppTestBase;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.MainActivity;
import com.lanbevio.yinyu.entity.EmployeeManager;
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.entity.ProductSellBean;
import com.lanbevio.yinyu.entity.ShopBean;
import com.lanbevio.yinyu.entity.SupplierBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import appservice.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Purchase returns and sales returns from the home tab; their stock moves. */
public class ReturnsTest extends AppTestBase {

    /** Starts the screen the activity started last. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        // Unlike a checked open, this does not check the target class of the started intent; cls
        // only sets the type. The controller is returned so that callers can pause and resume the
        // screen later.
        return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup();
    }

    /** Clicks the row and answers the picker it opens with the result. */
    private static void pick(Activity a, int row, int resultCode, Intent data) {
        click(a, row);
        // The data intent is passed in whole, so extras of any type, such as a serializable cart,
        // can be sent.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), resultCode, data);
    }

    private static String text(Activity a, int id) {
        // Reads text only inside android.R.id.content, unlike the window-wide lookups other tests
        // use.
        return text(a.findViewById(android.R.id.content), id);
    }

    private static int rows(Activity a, int id) {
        return rows(a.findViewById(android.R.id.content), id);
    }

    private static void clickFirstRow(Activity a) {
        ((ListView) a.findViewById(R.id.lv)).performItemClick(null, 0, 0);
    }

    /**
     * Builds each adapter row in turn and gathers its texts in order. For the sales return detail,
     * each line gives name, price, "x  "+quantity and subtotal.
     */
    private static List<String> lineTexts(ListView lv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            texts(lv.getAdapter().getView(i, null, lv), out);
        return out;
    }

    /** Clicks the view once the main looper has let ButterKnife take clicks again. */
    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /**
     * Picks the shop before the cart, and leaves the customer and payment method unset for the
     * caller to fill in.
     */
    private static SalesReturnsAddActivity newSalesReturn(Activity list, ShopBean shop, ArrayList<ProductSellBean> cart) {
        click(list, R.id.iv_add);
        SalesReturnsAddActivity add = next(list, SalesReturnsAddActivity.class).get();
        pick(add, R.id.ll_shop, 607, new Intent().putExtra("shopId", shop.Id).putExtra("shopName", shop.ShopName));
        pick(add, R.id.ll_product, 1100, new Intent().putExtra("productStr", cart));
        return add;
    }

    private static void save(Activity add) throws InterruptedException {
        click(add, R.id.iv_save);
        waitFor(add::isFinishing);
    }

    /**
     * Fills in the form and taps save but does not wait. Callers then wait for the screen to
     * finish when the return should succeed, or for a toast when it should be refused.
     */
    private static PurchaseReturnsAddActivity addPurchaseReturn(Activity list, ProductBean p, SupplierBean s, String count) {
        click(list, R.id.iv_add);
        PurchaseReturnsAddActivity add = next(list, PurchaseReturnsAddActivity.class).get();
        pick(add, R.id.ll_product, 100, new Intent().putExtra("productId", p.Id).putExtra("productName", p.ProductName));
        pick(add, R.id.ll_supplier, 200, new Intent().putExtra("supplierId", s.Id).putExtra("supplierName", s.SupplierName));
        type(add, R.id.et_number, count);
        type(add, R.id.et_purchase, "2.5");
        click(add, R.id.iv_save);
        return add;
    }

    @Test
    public void purchaseReturnLowersTheStockAndEditOrDeleteMovesIt() throws Exception {
        ShopBean shop = addShop("退货甲店");
        ProductBean p = addProduct(shop, "退货品", 10, "2", "5");
        p.ProductImg = "/upload/pr.png";
        MainActivity main = login(null, owner().Phone, owner().Password);
        main.findViewById(R.id.fl_home).findViewById(R.id.ll_purchaseReturn).performClick();
        PurchaseReturnsActivity list = next(main, PurchaseReturnsActivity.class).get();
        PurchaseReturnsAddActivity add = addPurchaseReturn(list, p, addSupplier("退货商"), "3");
        waitFor(add::isFinishing);
        // The return of 3 lowers Storage from 10 to 7.
        assertEquals(7, p.Storage);

        // A statistics-style entry for today and this shop, so only the return just saved is
        // listed.
        Intent fromStatistics = new Intent().putExtra("isStatistics", true).putExtra("Date", today()).putExtra("shopId", shop.Id);
        PurchaseReturnsActivity day = Robolectric.buildActivity(PurchaseReturnsActivity.class, fromStatistics).setup().get();
        waitFor(() -> rows(day, R.id.lv) == 1);
        clickFirstRow(day);
        PurchaseReturnsDetailActivity detail = next(day, PurchaseReturnsDetailActivity.class).get();
        // The total is count times price: 3 × 2.5 = 7.5.
        waitFor(() -> text(detail, R.id.item_total).equals("7.5") && text(detail, R.id.item_supplier).equals("退货商"));
        click(detail, R.id.iv_avatar);
        // The image tap passes a one-element PhotoViewList built from the product's ProductImg.
        assertEquals(List.of("http://img.shop.example/upload/pr.png"), shadowOf(detail).getNextStartedActivity().getSerializableExtra("PhotoViewList"));
        click(detail, R.id.iv_edit);
        PurchaseReturnsEditActivity edit = next(detail, PurchaseReturnsEditActivity.class).get();
        type(edit, R.id.et_number, "5");
        click(edit, R.id.iv_save);
        waitFor(edit::isFinishing);
        // Changing the count from 3 to 5 moves Storage by the difference: 7 - 2 = 5.
        assertEquals(5, p.Storage);
        click(detail, R.id.iv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        waitFor(detail::isFinishing);
        // Deleting the return gives its 5 back: 5 + 5 = 10.
        assertEquals(10, p.Storage);
    }

    @Test
    public void salesReturnRaisesTheStockOfEachProductAndShowsItsLines() throws Exception {
        ShopBean shop = addShop("退货乙店");
        ProductBean a = addProduct(shop, "退甲", 1, "2", "5"), b = addProduct(shop, "退乙", 0, "2", "5");
        MainActivity main = login(null, owner().Phone, owner().Password);
        main.findViewById(R.id.fl_home).findViewById(R.id.ll_sellReturn).performClick();
        ActivityController<SalesReturnsActivity> lists = next(main, SalesReturnsActivity.class);
        SalesReturnsActivity list = lists.get();
        ArrayList<ProductSellBean> cart = new ArrayList<>();
        for (ProductBean p : List.of(a, b)) {
            ProductSellBean line = new ProductSellBean();
            line.Id = p.Id;
            line.Quantity = p == a ? 2 : 3;
            line.Price = new BigDecimal("4.5");
            cart.add(line);
        }
        SalesReturnsAddActivity add = newSalesReturn(list, shop, cart);
        // The cart holds 2 of a and 3 of b, shown as 5 pieces in total.
        assertEquals("已选 5 件", text(add, R.id.item_product));
        pick(add, R.id.ll_customer, 300, new Intent().putExtra("customerId", addCustomer("退货客").Id).putExtra("customerName", "退货客"));
        pick(add, R.id.ll_payment_method, 351, new Intent().putExtra("paymentMethodId", 5).putExtra("paymentMethodName", "现金"));
        type(add, R.id.et_remark, "坏了");
        save(add);
        assertEquals(3, a.Storage);
        // Each product rises by its own quantity: a goes 1 + 2 = 3, b goes 0 + 3 = 3.
        assertEquals(3, b.Storage);

        // Filtering the list by b keeps the one return, because the return includes b.
        pick(list, R.id.tv_choose_product, 100, new Intent().putExtra("productId", b.Id).putExtra("productName", b.ProductName));
        waitFor(() -> rows(list, R.id.lv) == 1);
        clickFirstRow(list);
        SalesReturnsDetailActivity detail = next(list, SalesReturnsDetailActivity.class).get();
        waitFor(() -> rows(detail, R.id.lv) == 2);
        // The amount is the sum of the lines: 2 × 4.5 + 3 × 4.5 = 9 + 13.5 = 22.5.
        assertEquals(List.of("5", "22.5", "现金", "坏了"), List.of(text(detail, R.id.item_quantity), text(detail, R.id.item_amount),
                text(detail, R.id.item_payType), text(detail, R.id.item_remark)));
        assertEquals(List.of("退甲", "4.5", "x  2", "9.0", "退乙", "4.5", "x  3", "13.5"), lineTexts(detail.findViewById(R.id.lv)));

        for (int i = 0; i < 11; i++)
            save(newSalesReturn(list, shop, new ArrayList<>(cart.subList(1, 2))));
        // Pausing and resuming makes the list reload from its first page, giving ten rows. A
        // pull-up then reaches all 12.
        lists.pause().resume();
        waitFor(() -> rows(list, R.id.lv) == 10);
        assertEquals(12, pullUpKeepingScroll(list.findViewById(R.id.lv), list.findViewById(R.id.ptr)));
        // A second resume starts again from page one, so the list shows 10 rows again, not the 12
        // loaded before.
        lists.pause().resume();
        waitFor(() -> rows(list, R.id.lv) == 10);
    }

    @Test
    public void shortStockRefusesAPurchaseReturnAndAnEmployeeWithoutAddSalesReturnsCannotAdd() throws Exception {
        ProductBean p = addProduct(addShop("退货丙店"), "短缺品", 2, "2", "5");
        MainActivity main = login(null, owner().Phone, owner().Password);
        main.findViewById(R.id.fl_home).findViewById(R.id.ll_purchaseReturn).performClick();
        PurchaseReturnsAddActivity add = addPurchaseReturn(next(main, PurchaseReturnsActivity.class).get(), p, addSupplier("短缺商"), "3");
        // A return of 3 against a Storage of 2 is refused with the add-failed toast. The screen
        // stays open and stock does not change.
        waitFor(() -> "添加失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(2, p.Storage);

        // An employee created with a grant value that lacks the add right for sales returns.
        Store.Member e = addEmployee(0, 16);
        GridView grid = login(null, e.Phone, e.Password).findViewById(R.id.gv_employee_manager);
        grid.performItemClick(null, EmployeeManager.SalesReturns.ordinal(), 0);
        // The grid's context is the logged-in MainActivity, which starts the list screen.
        SalesReturnsActivity list = next((Activity) grid.getContext(), SalesReturnsActivity.class).get();
        assertEquals(android.view.View.GONE, list.findViewById(R.id.iv_add).getVisibility());
    }
}
