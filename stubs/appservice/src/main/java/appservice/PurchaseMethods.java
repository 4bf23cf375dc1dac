// Stand-in for the remote AppService (not the real server): the methods of suppliers, purchases and purchase orders.
package appservice;

import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.entity.Purchase;
import com.lanbevio.yinyu.entity.PurchaseBean;
import com.lanbevio.yinyu.entity.PurchaseMaster;
import com.lanbevio.yinyu.entity.PurchaseMasterBean;
import com.lanbevio.yinyu.entity.ShopBean;
import com.lanbevio.yinyu.entity.Supplier;
import com.lanbevio.yinyu.entity.SupplierBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

import static appservice.Store.code;
import static appservice.Store.num;

/** Stand-in AppService: suppliers, purchases (lines) and purchase orders; a purchase moves its product's Storage. */
public class PurchaseMethods {
    static final String[] PAY_TYPES = {"微信", "支付宝", "网银转账", "POS", "现金", "赊欠"};

    /** A purchase order; MemberId is the owner, MakerId the member who made it. */
    static class Order extends PurchaseMasterBean {
        transient int MakerId;
    }

    public static void register(AppService app) {
        Store s = app.store;
        on(app, "GetSupplierByMemberId", f -> {
            int owner = s.ownerOf(num(f.get("MemberId"))), page = num(f.get("pageIndex"));
            List<SupplierBean> all = new ArrayList<>();
            for (SupplierBean b : s.suppliers)
                if (b.MemberId == owner && b.SupplierName.contains(f.getOrDefault("key", "")))
                    all.add(b);
            Supplier r = new Supplier();
            r.List = new LinkedList<>(Store.page(all, page));
            r.IsMore = Store.isMore(all, page);
            return r;
        });
        on(app, "AddSupplier", f -> {
            SupplierBean b = new SupplierBean();
            b.MemberId = s.ownerOf(num(f.get("memberId")));
            if (b.MemberId == 0 || !put(b, f))
                return code(1);
            b.Id = s.nextId("supplier");
            s.suppliers.add(b);
            return b;
        });
        on(app, "GetSupplierById", f -> {
            SupplierBean b = byId(s.suppliers, num(f.get("id")), x -> x.Id);
            return b == null ? code(1) : b;
        });
        on(app, "UpdateSupplier", f -> {
            SupplierBean b = byId(s.suppliers, num(f.get("id")), x -> x.Id);
            return code(b == null || b.MemberId != s.ownerOf(num(f.get("memberId"))) || !put(b, f) ? 1 : 0);
        });
        on(app, "DeleteSupplier", f -> {
            SupplierBean b = byId(s.suppliers, num(f.get("id")), x -> x.Id);
            return code(b == null || b.MemberId != s.ownerOf(num(f.get("memberId"))) || !s.suppliers.remove(b) ? 1 : 0);
        });

        on(app, "GetPurchaseInfoByMemberId", f -> {
            int owner = s.ownerOf(num(f.get("memberId"))), shop = num(f.get("shopId")), page = num(f.get("pageIndex"));
            List<PurchaseBean> all = new ArrayList<>();
            for (PurchaseBean p : s.purchases)
                if (p.MemberId == owner && (shop == 0 || p.ShopId == shop) && in(p.AddTime, f)
                        && (fill(s, p).ProductName + p.SupplierName).contains(f.getOrDefault("key", "")))
                    all.add(p);
            all.sort(Comparator.comparing((PurchaseBean p) -> p.AddTime).thenComparingInt(p -> p.Id).reversed());
            Purchase r = new Purchase();
            r.List = Store.page(all, page);
            r.IsMore = Store.isMore(all, page);
            return r;
        });
        on(app, "AddPurchaseInfo", f -> {
            PurchaseBean p = new PurchaseBean();
            p.MemberId = s.ownerOf(num(f.get("memberId")));
            p.AddTime = Store.now();
            int c = put(s, p, f);
            if (c != 0)
                return code(c);
            p.Id = s.nextId("purchase");
            s.purchases.add(p);
            return fill(s, p);
        });
        on(app, "GetPurchaseInfoById", f -> {
            PurchaseBean p = byId(s.purchases, num(f.get("id")), x -> x.Id);
            return p == null ? code(1) : fill(s, p);
        });
        on(app, "UpdatePurchaseInfo", f -> {
            PurchaseBean p = byId(s.purchases, num(f.get("id")), x -> x.Id);
            return code(p == null || p.MemberId != s.ownerOf(num(f.get("memberId"))) ? 1 : put(s, p, f));
        });

        on(app, "GetPurchaseMasterList", f -> {
            int member = num(f.get("memberId")), owner = s.ownerOf(member), page = num(f.get("pageIndex"));
            int supplier = num(f.get("supplierId")), deal = num(f.get("dealMemberId"));
            List<PurchaseMasterBean> all = new ArrayList<>();
            for (PurchaseMasterBean o : s.purchaseMasters)
                if (o.MemberId == owner && (member == owner || maker(o) == member) && (supplier == 0 || o.SupplierId == supplier)
                        && (deal == 0 || o.DealMemberId == deal) && in(o.OrderDate, f) && o.OrderCode.contains(f.getOrDefault("key", "")))
                    all.add(fill(s, o));
            all.sort(Comparator.comparing((PurchaseMasterBean o) -> o.OrderDate).thenComparingInt(o -> o.Id).reversed());
            PurchaseMaster r = new PurchaseMaster();
            r.List = Store.page(all, page);
            r.IsMore = Store.isMore(all, page);
            return r;
        });
        on(app, "AddPurchaseMaster", f -> {
            Order o = new Order();
            o.MakerId = num(f.get("memberId"));
            o.MemberId = s.ownerOf(o.MakerId);
            o.AddTime = Store.now();
            o.PicPath = "";
            if (!put(s, o, f))
                return code(1);
            o.Id = s.nextId("purchaseMaster");
            s.purchaseMasters.add(o);
            return code(0);
        });
        on(app, "GetPurchaseMasterById", f -> {
            PurchaseMasterBean o = byId(s.purchaseMasters, num(f.get("id")), x -> x.Id);
            return o == null ? code(1) : fill(s, o);
        });
        on(app, "UpdatePurchaseMaster", f -> {
            PurchaseMasterBean o = byId(s.purchaseMasters, num(f.get("id")), x -> x.Id);
            return code(o == null || o.MemberId != s.ownerOf(num(f.get("memberId"))) || !put(s, o, f) ? 1 : 0);
        });
        on(app, "DeletePurchaseMaster", f -> {
            PurchaseMasterBean o = byId(s.purchaseMasters, num(f.get("id")), x -> x.Id);
            if (o == null)
                return code(1);
            s.purchaseMasters.remove(o);
            for (PurchaseBean p : s.purchases)
                if (p.PurchaseMasterId == o.Id)
                    p.PurchaseMasterId = 0;
            return code(0);
        });
    }

    private static void on(AppService app, String method, AppService.Handler h) {
        app.on(method, f -> {
            synchronized (app.store) {
                return h.handle(f);
            }
        });
    }

    static <T> T byId(List<T> rows, int id, ToIntFunction<T> idOf) {
        for (T r : rows)
            if (idOf.applyAsInt(r) == id)
                return r;
        return null;
    }


    /** Whether the day of the time (yyyy-MM-dd...) lies within the form's start..end. */
    static boolean in(String time, Map<String, String> f) {
        String day = time.substring(0, 10), start = f.getOrDefault("start", ""), end = f.getOrDefault("end", "");
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    static String name(Store s, int memberId) {
        Store.Member m = s.members.get(memberId);
        return m == null ? "" : m.UserName;
    }

    static int maker(PurchaseMasterBean o) {
        return o instanceof Order ? ((Order) o).MakerId : o.MemberId;
    }

    private static boolean put(SupplierBean b, Map<String, String> f) {
        if (f.getOrDefault("supplierName", "").isEmpty())
            return false;
        b.SupplierName = f.get("supplierName");
        b.SupplierPhone = f.get("supplierPhone");
        b.SupplierAddress = f.get("supplierAddress");
        b.WeiXin = f.get("weixin");
        b.State = num(f.get("state"));
        return true;
    }

    /** Sets the line from the form: its old product loses the old count, the new one gains the new; 8 if a stock would fall below 0. */
    private static int put(Store s, PurchaseBean p, Map<String, String> f) {
        int count, master = f.containsKey("purchaseMasterId") ? num(f.get("purchaseMasterId")) : p.PurchaseMasterId;
        BigDecimal price;
        try {
            count = Integer.parseInt(f.get("productCount"));
            price = new BigDecimal(f.get("purchasePrice"));
        } catch (RuntimeException e) {
            return 1;
        }
        SupplierBean supplier = byId(s.suppliers, num(f.get("supplierId")), x -> x.Id);
        ProductBean old = byId(s.products, p.ProductId, x -> x.Id), product = byId(s.products, num(f.get("productId")), x -> x.Id);
        if (supplier == null || product == null || supplier.MemberId != p.MemberId || product.MemberId != p.MemberId
                || master != 0 && byId(s.purchaseMasters, master, x -> x.Id) == null)
            return 1;
        if (old != null)
            old.Storage -= p.ProductCount;
        if (product.Storage + count < 0 || old != null && old != product && old.Storage < 0) {
            if (old != null)
                old.Storage += p.ProductCount;
            return 8;
        }
        product.Storage += count;
        p.SupplierId = supplier.Id;
        p.ProductId = product.Id;
        p.ShopId = product.ShopId;
        p.ProductCount = count;
        p.PurchasePrice = price;
        p.PurchaseMasterId = master;
        return 0;
    }

    /** Sets the order from the form; an empty pic keeps the picture. False if a field is wrong. */
    private static boolean put(Store s, PurchaseMasterBean o, Map<String, String> f) {
        SupplierBean supplier = byId(s.suppliers, num(f.get("supplierId")), x -> x.Id);
        int deal = num(f.get("dealMemberId")), count, classes, pay = num(f.get("payType"));
        String pre = f.getOrDefault("prePayMoney", "");
        try {
            count = Integer.parseInt(f.get("productCount"));
            classes = Integer.parseInt(f.get("productClassCount"));
            new BigDecimal(f.get("purchasePrice"));
            if (!pre.isEmpty())
                new BigDecimal(pre);
        } catch (RuntimeException e) {
            return false;
        }
        if (supplier == null || supplier.MemberId != o.MemberId || s.ownerOf(deal) != o.MemberId || pay < 1 || pay > PAY_TYPES.length
                || f.getOrDefault("orderCode", "").isEmpty())
            return false;
        o.SupplierId = supplier.Id;
        o.DealMemberId = deal;
        o.ProductCount = count;
        o.ProductClassCount = classes;
        o.PurchasePrice = f.get("purchasePrice");
        o.PrePayMoney = pre;
        o.PayType = pay;
        o.OrderCode = f.get("orderCode");
        o.Remark = f.getOrDefault("remark", "");
        o.OrderDate = f.getOrDefault("orderDate", "").isEmpty() ? Store.now().substring(0, 10) : f.get("orderDate");
        String pic = s.savePicture(f.get("pic"));
        if (!pic.isEmpty())
            o.PicPath = pic;
        return true;
    }

    /** Fills the names of the line's supplier, product, shop and order as they are now. */
    static PurchaseBean fill(Store s, PurchaseBean p) {
        SupplierBean supplier = byId(s.suppliers, p.SupplierId, x -> x.Id);
        ProductBean product = byId(s.products, p.ProductId, x -> x.Id);
        ShopBean shop = s.shop(p.ShopId);
        PurchaseMasterBean order = byId(s.purchaseMasters, p.PurchaseMasterId, x -> x.Id);
        if (supplier != null)
            p.SupplierName = supplier.SupplierName;
        if (product != null) {
            p.ProductName = product.ProductName;
            p.Version = product.Version;
            p.ProductImg = product.ProductImg;
        }
        if (shop != null)
            p.ShopName = shop.ShopName;
        if (p.ProductImg == null)
            p.ProductImg = "";
        p.OrderCode = order == null ? "" : order.OrderCode;
        return p;
    }

    /** Fills the names of the order's supplier, maker, handler and pay type as they are now. */
    static PurchaseMasterBean fill(Store s, PurchaseMasterBean o) {
        SupplierBean supplier = byId(s.suppliers, o.SupplierId, x -> x.Id);
        if (supplier != null)
            o.SupplierName = supplier.SupplierName;
        o.MemberName = name(s, maker(o));
        o.DealMemberName = name(s, o.DealMemberId);
        o.PayTypeName = o.PayType < 1 || o.PayType > PAY_TYPES.length ? "" : PAY_TYPES[o.PayType - 1];
        return o;
    }
}
