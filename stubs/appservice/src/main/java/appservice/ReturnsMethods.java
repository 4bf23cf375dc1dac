// Stand-in for the remote AppService (not the real server): the methods of purchase returns and sales returns.
package appservice;

import com.lanbevio.yinyu.entity.CustomerBean;
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.entity.PurchaseReturns;
import com.lanbevio.yinyu.entity.PurchaseReturnsBean;
import com.lanbevio.yinyu.entity.SalesReturns;
import com.lanbevio.yinyu.entity.SalesReturnsBean;
import com.lanbevio.yinyu.entity.SellReturnProduct;
import com.lanbevio.yinyu.entity.SellReturnProductBean;
import com.lanbevio.yinyu.entity.ShopBean;
import com.lanbevio.yinyu.entity.SupplierBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in AppService: purchase returns and sales returns with their product lines; they move stock. */
import static appservice.Store.code;

public class ReturnsMethods {
    static final String[] PAY_TYPES = {"", "微信", "支付宝", "网银转账", "POS刷卡", "现金", "赊欠"};

    /** A sales return row with the shop and order code it was posted with. */
    public static class SalesReturn extends SalesReturnsBean {
        public int ShopId;
        public String OrderCode;
    }

    public static void register(AppService app) {
        Store store = app.store;
        app.on("GetPurchaseReturnsByMemberId", form -> {
            int owner = store.ownerOf(Store.num(form.get("memberId"))), shop = Store.num(form.get("shopId")), page = Store.num(form.get("pageIndex"));
            String key = form.getOrDefault("key", "");
            List<PurchaseReturnsBean> all = new ArrayList<>();
            synchronized (store) {
                for (PurchaseReturnsBean r : store.purchaseReturns)
                    if (r.MemberId == owner && inDays(r.AddTime, form) && (shop == 0 || r.ShopId == shop)
                            && (r.ProductName.contains(key) || r.SupplierName.contains(key) || r.Remark.contains(key)))
                        all.add(r);
            }
            all.sort((a, b) -> b.AddTime.compareTo(a.AddTime));
            PurchaseReturns l = new PurchaseReturns();
            l.List = Store.page(all, page);
            l.IsMore = Store.isMore(all, page);
            return l;
        });
        app.on("GetPurchaseReturnsById", form -> {
            PurchaseReturnsBean r = purchaseReturn(store, form);
            if (r != null)
                return r;
            PurchaseReturnsBean none = new PurchaseReturnsBean();
            none.Code = 1;
            return none;
        });
        app.on("AddPurchaseReturns", form -> {
            synchronized (store) {
                PurchaseReturnsBean r = new PurchaseReturnsBean();
                r.MemberId = store.ownerOf(Store.num(form.get("memberId")));
                int code = fill(store, r, form, 0, 0);
                if (code == 0) {
                    r.Id = store.nextId("purchaseReturn");
                    r.AddTime = Store.now();
                    store.purchaseReturns.add(r);
                }
                return code(code);
            }
        });
        app.on("UpdatePurchaseReturns", form -> {
            synchronized (store) {
                PurchaseReturnsBean r = purchaseReturn(store, form);
                return code(r == null ? 1 : fill(store, r, form, r.ProductId, r.ProductCount));
            }
        });
        app.on("DeletePurchaseReturns", form -> {
            synchronized (store) {
                PurchaseReturnsBean r = purchaseReturn(store, form);
                if (r == null)
                    return code(1);
                move(store, r.ProductId, r.MemberId, r.ProductCount);
                store.purchaseReturns.remove(r);
                return code(0);
            }
        });
        app.on("GetSalesReturnsList", form -> {
            int owner = store.ownerOf(Store.num(form.get("memberId"))), product = Store.num(form.get("productId")), page = Store.num(form.get("pageIndex"));
            List<SalesReturnsBean> all = new ArrayList<>();
            synchronized (store) {
                for (SalesReturnsBean r : store.salesReturns)
                    if (r.MemberId == owner && inDays(r.AddTime, form) && (product == 0
                            || store.salesReturnProducts.stream().anyMatch(p -> p.ReturnsId == r.Id && p.ProductId == product)))
                        all.add(r);
            }
            all.sort((a, b) -> b.AddTime.compareTo(a.AddTime));
            SalesReturns l = new SalesReturns();
            l.List = Store.page(all, page);
            l.IsMore = Store.isMore(all, page);
            return l;
        });
        app.on("AddSalesReturns", form -> {
            synchronized (store) {
                int member = Store.num(form.get("memberId")), customerId = Store.num(form.get("customerId")), pay = Store.num(form.get("payType"));
                SalesReturn r = new SalesReturn();
                r.MemberId = store.ownerOf(member);
                ShopBean shop = store.shop(Store.num(form.get("shopId")));
                CustomerBean customer = null;
                for (CustomerBean c : store.customers)
                    if (c.Id == customerId && c.MemberId == r.MemberId)
                        customer = c;
                if (r.MemberId == 0 || shop == null || shop.MemberId != r.MemberId || customerId != 0 && customer == null || pay < 1 || pay > 6)
                    return code(1);
                r.Id = store.nextId("salesReturn");
                r.AddTime = Store.now();
                List<SellReturnProductBean> lines = new ArrayList<>();
                BigDecimal total = BigDecimal.ZERO;
                try {
                    for (String item : form.getOrDefault("productReturns", "").split("\\|")) {
                        String[] f = item.split(",");
                        SellReturnProductBean l = new SellReturnProductBean();
                        ProductBean p = product(store, Integer.parseInt(f[0]), r.MemberId);
                        l.ProductCount = Integer.parseInt(f[1]);
                        BigDecimal price = new BigDecimal(f[2]), sum = price.multiply(BigDecimal.valueOf(l.ProductCount));
                        if (p == null || l.ProductCount <= 0)
                            return code(1);
                        l.Id = lines.size() + 1;
                        l.ReturnsId = r.Id;
                        l.ProductId = p.Id;
                        l.ProductName = p.ProductName;
                        l.ProductImg = p.ProductImg == null ? "" : p.ProductImg;
                        l.Version = p.Version;
                        l.ProductPrice = price.toPlainString();
                        l.Price = sum.toPlainString();
                        l.AddTime = r.AddTime;
                        lines.add(l);
                        r.ReturnsCount += l.ProductCount;
                        total = total.add(sum);
                    }
                } catch (RuntimeException e) {
                    return code(1);
                }
                for (SellReturnProductBean l : lines) {
                    l.Id = store.nextId("salesReturnProduct");
                    move(store, l.ProductId, r.MemberId, l.ProductCount);
                }
                r.ReturnsPrice = total.toPlainString();
                r.ShopId = shop.Id;
                r.ShopName = shop.ShopName;
                r.UserName = store.members.get(member).UserName;
                r.CustomerId = customerId;
                r.CustomerName = customer == null ? "散客" : customer.CustomerName;
                r.PayType = pay;
                r.PayTypeName = PAY_TYPES[pay];
                r.Remark = form.getOrDefault("remark", "");
                r.OrderCode = form.getOrDefault("orderCode", "");
                store.salesReturns.add(r);
                store.salesReturnProducts.addAll(lines);
                return code(0);
            }
        });
        app.on("GetSellReturnProductByReturnsId", form -> {
            SellReturnProduct l = new SellReturnProduct();
            l.List = new ArrayList<>();
            synchronized (store) {
                for (SellReturnProductBean p : store.salesReturnProducts)
                    if (p.ReturnsId == Store.num(form.get("returnsId")))
                        l.List.add(p);
            }
            return l;
        });
    }


    /** Whether the yyyy-MM-dd day of the time lies within the form's start..end (each optional). */
    static boolean inDays(String time, Map<String, String> form) {
        String day = time.substring(0, 10), start = form.getOrDefault("start", ""), end = form.getOrDefault("end", "");
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    static ProductBean product(Store store, int id, int owner) {
        for (ProductBean p : store.products)
            if (p.Id == id && p.MemberId == owner)
                return p;
        return null;
    }

    /** Adds n to the product's stock, if it is still there. */
    static void move(Store store, int productId, int owner, int n) {
        ProductBean p = product(store, productId, owner);
        if (p != null)
            p.Storage += n;
    }

    static PurchaseReturnsBean purchaseReturn(Store store, Map<String, String> form) {
        synchronized (store) {
            for (PurchaseReturnsBean r : store.purchaseReturns)
                if (r.Id == Store.num(form.get("id")))
                    return r;
            return null;
        }
    }

    /**
     * Sets the return's supplier, product, count, unit price, total and remark from the form, taking the
     * count from the product's stock after giving back oldCount to oldProduct; 8 when the stock is short.
     */
    static int fill(Store store, PurchaseReturnsBean r, Map<String, String> form, int oldProduct, int oldCount) {
        ProductBean p = product(store, Store.num(form.get("productId")), r.MemberId);
        SupplierBean s = null;
        for (SupplierBean x : store.suppliers)
            if (x.Id == Store.num(form.get("supplierId")) && x.MemberId == r.MemberId)
                s = x;
        BigDecimal price;
        int count;
        try {
            price = new BigDecimal(form.get("productPrice"));
            count = Integer.parseInt(form.get("productCount"));
        } catch (RuntimeException e) {
            return 1;
        }
        if (p == null || s == null || count <= 0 || price.signum() < 0)
            return 1;
        if (p.Storage + (p.Id == oldProduct ? oldCount : 0) < count)
            return 8;
        move(store, oldProduct, r.MemberId, oldCount);
        p.Storage -= count;
        r.SupplierId = s.Id;
        r.SupplierName = s.SupplierName;
        r.ProductId = p.Id;
        r.ProductName = p.ProductName;
        r.Version = p.Version;
        r.ProductImg = p.ProductImg == null ? "" : p.ProductImg;
        r.ShopId = p.ShopId;
        r.ShopName = p.ShopName;
        r.ProductCount = count;
        r.ProductPrice = price.toPlainString();
        r.ReturnsPrice = price.multiply(BigDecimal.valueOf(count)).toPlainString();
        r.Remark = form.getOrDefault("remark", "");
        return 0;
    }
}
