// Stand-in for the remote AppService (not the real server): the methods of selling and the printer settings.
package appservice;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanbevio.yinyu.entity.CustomerBean;
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.entity.SellOrderBean;
import com.lanbevio.yinyu.entity.SellOrderProductDetailBean;
import com.lanbevio.yinyu.entity.Shop;
import com.lanbevio.yinyu.entity.ShopBean;
import com.lanbevio.yinyu.entity.ShopProduct;
import com.lanbevio.yinyu.entity.ShopProductBean;
import com.lanbevio.yinyu.utili.Printer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Stand-in AppService: selling (new sale, order detail, real price, delete) and printer settings. */
import static appservice.Store.code;

public class SellMethods {
    static final String[] PAY_TYPES = {"", "微信", "支付宝", "网银转账", "POS刷卡", "现金", "赊欠"};
    private static final Gson GSON = new Gson();

    public static void register(AppService app) {
        Store store = app.store;
        Map<Integer, Printer> printers = new HashMap<>();
        app.on("GetProductByBarCode", form -> {
            String barCode = form.getOrDefault("barCode", "");
            synchronized (store) {
                for (ProductBean p : store.products)
                    if (!barCode.isEmpty() && barCode.equals(p.BarCode))
                        return copy(p, ProductBean.class);
            }
            return code(1);
        });
        app.on("AddSellOrder", form -> {
            synchronized (store) {
                SellOrderBean o = new SellOrderBean();
                Store.Member seller = store.members.get(Store.num(form.get("memberId")));
                ShopBean shop = store.shop(Store.num(form.get("shopId")));
                o.Id = store.nextId("sellOrder");
                o.AddTime = Store.now();
                o.OrderCode = "XS" + o.AddTime.substring(0, 10).replace("-", "") + o.Id;
                o.MemberId = seller.Id;
                o.MemberName = seller.UserName;
                o.ShopId = shop.Id;
                o.ShopName = shop.ShopName;
                o.CustomerId = Store.num(form.get("customerId"));
                o.PayType = Store.num(form.get("payType"));
                o.Remark = form.getOrDefault("remark", "");
                o.SellProduct = new ArrayList<>();
                BigDecimal total = BigDecimal.ZERO, cost = BigDecimal.ZERO;
                for (String item : form.get("products").split("\\|")) {
                    String[] f = item.split(",");
                    ProductBean p = product(store, Store.num(f[0]));
                    BigDecimal price = new BigDecimal(f[1]), buy = new BigDecimal(p.PurchasePrice);
                    SellOrderProductDetailBean l = new SellOrderProductDetailBean();
                    l.Id = store.nextId("sellOrderProduct");
                    l.SellOrderId = o.Id;
                    l.ProductId = p.Id;
                    l.ProductName = p.ProductName;
                    l.ProductCount = Store.num(f[2]);
                    l.BuyPrice = p.PurchasePrice;
                    l.SellPrice = f[1];
                    l.ProductProfit = price.subtract(buy).multiply(BigDecimal.valueOf(l.ProductCount)).toString();
                    l.AddTime = o.AddTime;
                    o.SellProduct.add(l);
                    o.ProductCount += l.ProductCount;
                    total = total.add(price.multiply(BigDecimal.valueOf(l.ProductCount)));
                    cost = cost.add(buy.multiply(BigDecimal.valueOf(l.ProductCount)));
                    p.Storage -= l.ProductCount;
                }
                BigDecimal real = new BigDecimal(form.get("realPrice"));
                o.OrderPrice = total.toString();
                o.RealPrice = real.toString();
                o.PriceDifference = total.subtract(real).toString();
                o.Profit = real.subtract(cost).toString();
                store.sellOrders.add(o);
                SellOrderBean r = new SellOrderBean();
                r.SellOrderId = o.Id;
                return r;
            }
        });
        app.on("GetSellOrderById", form -> {
            synchronized (store) {
                SellOrderBean o = order(store, Store.num(form.get("sellOrderId")));
                if (o == null)
                    return code(1);
                SellOrderBean r = named(store, o);
                ShopBean shop = store.shop(o.ShopId);
                r.PriceDifference = new BigDecimal(o.OrderPrice).subtract(new BigDecimal(o.RealPrice)).toString();
                r.Remark = Objects.toString(o.Remark, "");
                r.WeixinPic = shop.WeixinPic;
                r.WeixinPayPic = shop.WeixinPayPic;
                r.AliPayPic = shop.AliPayPic;
                r.ShopAddress = Objects.toString(shop.Address, "");
                r.ShopPhone = Objects.toString(shop.ContactTel, "");
                r.ShopContact = Objects.toString(shop.Contact, "");
                return r;
            }
        });
        app.on("UpdateSellOrderPrice", form -> {
            synchronized (store) {
                SellOrderBean o = order(store, Store.num(form.get("id")));
                if (o == null)
                    return code(1);
                BigDecimal real = new BigDecimal(form.get("realPrice")), old = new BigDecimal(o.RealPrice);
                o.Profit = new BigDecimal(o.Profit).add(real.subtract(old)).toString();
                o.RealPrice = real.toString();
                o.PriceDifference = new BigDecimal(o.OrderPrice).subtract(real).toString();
                return code(0);
            }
        });
        app.on("DeleteSellOrder", form -> {
            synchronized (store) {
                SellOrderBean o = order(store, Store.num(form.get("sellOrderId")));
                if (o == null)
                    return code(1);
                for (SellOrderProductDetailBean l : o.SellProduct) {
                    ProductBean p = product(store, l.ProductId);
                    if (p != null)
                        p.Storage += l.ProductCount;
                }
                store.sellOrders.remove(o);
                return code(0);
            }
        });
        app.on("GetPrinterByMemberId", form -> {
            synchronized (printers) {
                Printer p = printers.get(Store.num(form.get("memberId")));
                if (p != null)
                    return p;
                p = new Printer();
                p.Ip = p.Port = "";
                p.ShowCustomer = p.ShowPayType = p.ShowCount = p.ShowRemark = p.ShowWeixin = p.ShowWeixinPay = p.ShowAliPay = 1;
                return p;
            }
        });
        app.on("AddPrinter", form -> {
            Printer p = new Printer();
            p.Ip = form.getOrDefault("ip", "");
            p.Port = form.getOrDefault("port", "");
            p.ShowCustomer = Store.num(form.get("showCustomer"));
            p.ShowPayType = Store.num(form.get("showPayType"));
            p.ShowCount = Store.num(form.get("showCount"));
            p.ShowRemark = Store.num(form.get("showRemark"));
            p.ShowWeixin = Store.num(form.get("showWeixin"));
            p.ShowWeixinPay = Store.num(form.get("showWeixinPay"));
            p.ShowAliPay = Store.num(form.get("showAlipay"));
            synchronized (printers) {
                printers.put(Store.num(form.get("memberId")), p);
            }
            return code(0);
        });
    }


    static ProductBean product(Store store, int id) {
        for (ProductBean p : store.products)
            if (p.Id == id)
                return p;
        return null;
    }

    static SellOrderBean order(Store store, int id) {
        for (SellOrderBean o : store.sellOrders)
            if (o.Id == id)
                return o;
        return null;
    }

    /** A copy of the order as the app is sent it: with the names of its pay type and customer (散客 for none). */
    static SellOrderBean named(Store store, SellOrderBean o) {
        SellOrderBean r = copy(o, SellOrderBean.class);
        r.PayTypeName = PAY_TYPES[o.PayType];
        r.CustomerName = "散客";
        for (CustomerBean c : store.customers)
            if (c.Id == o.CustomerId)
                r.CustomerName = c.CustomerName;
        return r;
    }

    /** A copy of the row as another entity with the same field names; the screens' optional texts as "" for none. */
    static <T> T copy(Object row, Class<T> type) {
        JsonObject j = GSON.toJsonTree(row).getAsJsonObject();
        for (String f : new String[]{"Version", "ProductImg", "BarCode", "Unit", "Remark"})
            if (!j.has(f))
                j.addProperty(f, "");
        return GSON.fromJson(j, type);
    }
}
