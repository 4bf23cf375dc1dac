// Stand-in for the remote AppService (not the real server): the methods of the statistics screens.
package appservice;

import com.lanbevio.yinyu.entity.ArrearsRanking;
import com.lanbevio.yinyu.entity.ArrearsRankingBean;
import com.lanbevio.yinyu.entity.CustomerBean;
import com.lanbevio.yinyu.entity.CustomerRanking;
import com.lanbevio.yinyu.entity.CustomerRankingBean;
import com.lanbevio.yinyu.entity.ExpenseBean;
import com.lanbevio.yinyu.entity.ExpenseStatistics;
import com.lanbevio.yinyu.entity.ExpenseStatisticsBean;
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.entity.ProductRanking;
import com.lanbevio.yinyu.entity.ProductRankingBean;
import com.lanbevio.yinyu.entity.ProfitStatistics;
import com.lanbevio.yinyu.entity.ProfitStatisticsBean;
import com.lanbevio.yinyu.entity.PurchaseBean;
import com.lanbevio.yinyu.entity.PurchaseReturnsBean;
import com.lanbevio.yinyu.entity.PurchaseStatistics;
import com.lanbevio.yinyu.entity.PurchaseStatisticsBean;
import com.lanbevio.yinyu.entity.ReceiptsBean;
import com.lanbevio.yinyu.entity.SalesReturnsBean;
import com.lanbevio.yinyu.entity.SellOrderBean;
import com.lanbevio.yinyu.entity.SellOrderProductDetailBean;
import com.lanbevio.yinyu.entity.SellStatistics;
import com.lanbevio.yinyu.entity.SellStatisticsBean;
import com.lanbevio.yinyu.entity.ShopBean;
import com.lanbevio.yinyu.entity.StatisticsPurchaseReturnBean;
import com.lanbevio.yinyu.entity.StatisticsPurchaseReturns;
import com.lanbevio.yinyu.entity.StatisticsReceivables;
import com.lanbevio.yinyu.entity.StatisticsReceivablesBean;
import com.lanbevio.yinyu.entity.StatisticsSalesReturn;
import com.lanbevio.yinyu.entity.StatisticsSalesReturnBean;
import com.lanbevio.yinyu.entity.StorageStatistics;
import com.lanbevio.yinyu.entity.StorageStatisticsBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

import static appservice.Store.num;
import static java.math.BigDecimal.ZERO;

/**
 * Stand-in AppService: the Statistics tab's sums, from the stored orders, purchases, returns,
 * receipts, expenses and stock. Sales figures are those the member sees (Store.findSellOrders); the rest the company's.
 */
public class StatisticsMethods {
    public static void register(AppService app) {
        Store s = app.store;
        on(app, "StatisticsSell", f -> {
            int product = num(f.get("productId")), page = num(f.get("pageIndex"));
            List<SellOrderBean> orders = filter(s.findSellOrders(f), o -> product == 0 || o.SellProduct.stream().anyMatch(l -> l.ProductId == product));
            SellStatistics r = new SellStatistics();
            r.ZOrderCount = orders.size();
            r.ZSumRealprice = sum(orders, o -> dec(o.RealPrice));
            r.ZSumProfit = sum(orders, o -> dec(o.Profit));
            List<SellStatisticsBean> all = days(orders, o -> o.AddTime, (d, l) -> {
                SellStatisticsBean b = new SellStatisticsBean();
                b.Date = d;
                b.OrderCount = l.size();
                b.SumOrderprice = sum(l, o -> dec(o.OrderPrice));
                b.SumRealprice = sum(l, o -> dec(o.RealPrice));
                b.SumPricedifference = sum(l, o -> dec(o.PriceDifference));
                b.SumProfit = sum(l, o -> dec(o.Profit));
                return b;
            });
            r.List = Store.page(all, page);
            r.IsMore = Store.isMore(all, page);
            return r;
        });
        on(app, "StatisticsPurchaseInfo", f -> {
            int owner = s.ownerOf(num(f.get("memberId"))), shop = num(f.get("shopId")), product = num(f.get("productId")), page = num(f.get("pageIndex"));
            List<PurchaseBean> rows = filter(s.purchases, p -> p.MemberId == owner && in(p.AddTime, f) && (shop == 0 || p.ShopId == shop) && (product == 0 || p.ProductId == product));
            Function<PurchaseBean, BigDecimal> amount = p -> p.PurchasePrice.multiply(BigDecimal.valueOf(p.ProductCount));
            PurchaseStatistics r = new PurchaseStatistics();
            r.ZProductCount = count(rows, p -> p.ProductCount);
            r.ZSumPurchasePrice = sum(rows, amount);
            List<PurchaseStatisticsBean> all = days(rows, p -> p.AddTime, (d, l) -> {
                PurchaseStatisticsBean b = new PurchaseStatisticsBean();
                b.Date = d;
                b.ProductCount = count(l, p -> p.ProductCount);
                b.SumPurchasePrice = sum(l, amount);
                return b;
            });
            r.List = Store.page(all, page);
            r.IsMore = Store.isMore(all, page);
            return r;
        });
        on(app, "StatisticsPurchaseReturns", f -> {
            int owner = s.ownerOf(num(f.get("memberId"))), shop = num(f.get("shopId")), product = num(f.get("productId")), page = num(f.get("pageIndex"));
            List<PurchaseReturnsBean> rows = filter(s.purchaseReturns, p -> p.MemberId == owner && in(p.AddTime, f) && (shop == 0 || p.ShopId == shop) && (product == 0 || p.ProductId == product));
            StatisticsPurchaseReturns r = new StatisticsPurchaseReturns();
            r.ZProductCount = count(rows, p -> p.ProductCount);
            r.ZReturnsPrice = sum(rows, p -> dec(p.ReturnsPrice)).toPlainString();
            List<StatisticsPurchaseReturnBean> all = days(rows, p -> p.AddTime, (d, l) -> {
                StatisticsPurchaseReturnBean b = new StatisticsPurchaseReturnBean();
                b.Date = d;
                b.ProductCount = count(l, p -> p.ProductCount);
                b.SumReturnsPrice = sum(l, p -> dec(p.ReturnsPrice)).toPlainString();
                return b;
            });
            r.List = Store.page(all, page);
            r.IsMore = Store.isMore(all, page);
            return r;
        });
        on(app, "StatisticsSalesReturns", f -> {
            int owner = s.ownerOf(num(f.get("memberId"))), shop = num(f.get("shopId")), product = num(f.get("productId")), pay = num(f.get("payType"));
            int page = num(f.get("pageIndex"));
            List<SalesReturnsBean> rows = filter(s.salesReturns, r -> r.MemberId == owner && in(r.AddTime, f) && (shop == 0 || shopOf(r) == shop)
                    && (pay == 0 || r.PayType == pay) && (product == 0 || s.salesReturnProducts.stream().anyMatch(p -> p.ReturnsId == r.Id && p.ProductId == product)));
            StatisticsSalesReturn r = new StatisticsSalesReturn();
            r.ZReturnsCount = count(rows, x -> x.ReturnsCount);
            r.ZReturnsPrice = sum(rows, x -> dec(x.ReturnsPrice)).toPlainString();
            List<StatisticsSalesReturnBean> all = days(rows, x -> x.AddTime, (d, l) -> {
                StatisticsSalesReturnBean b = new StatisticsSalesReturnBean();
                b.Date = d;
                b.ReturnsCount = count(l, x -> x.ReturnsCount);
                b.SumOrderPrice = sum(l, x -> dec(x.ReturnsPrice)).toPlainString();
                return b;
            });
            r.List = Store.page(all, page);
            r.IsMore = Store.isMore(all, page);
            return r;
        });
        on(app, "StatisticsReceivables", f -> {
            int owner = s.ownerOf(num(f.get("memberId"))), shop = num(f.get("shopId")), type = num(f.get("categoryId")), page = num(f.get("pageIndex"));
            int customer = f.get("customerId") == null ? -1 : num(f.get("customerId"));
            List<ReceiptsBean> rows = filter(s.receipts, x -> x.MemberId == owner && in(x.AddTime, f) && (shop == 0 || x.ShopId == shop)
                    && (type == 0 || x.CategoryId == type) && (customer == -1 || x.CustomerId == customer));
            StatisticsReceivables r = new StatisticsReceivables();
            r.Total = sum(rows, x -> dec(x.Price)).toPlainString();
            List<StatisticsReceivablesBean> all = days(rows, x -> x.AddTime, (d, l) -> {
                StatisticsReceivablesBean b = new StatisticsReceivablesBean();
                b.MemberId = owner;
                b.Date = d;
                b.SumExpensePrice = sum(l, x -> dec(x.Price)).toPlainString();
                return b;
            });
            r.List = Store.page(all, page);
            r.IsMore = Store.isMore(all, page);
            return r;
        });
        on(app, "ArrearsRanking", f -> {
            Map<String, String> credit = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            credit.putAll(f);
            credit.put("payType", "6");
            Map<Integer, BigDecimal[]> m = byCustomer(s.findSellOrders(credit));
            int owner = s.ownerOf(num(f.get("memberId"))), page = num(f.get("pageIndex"));
            for (ReceiptsBean x : s.receipts)
                if (x.MemberId == owner && x.CategoryId == 1 && in(x.AddTime, f) && m.containsKey(x.CustomerId))
                    m.get(x.CustomerId)[1] = m.get(x.CustomerId)[1].subtract(dec(x.Price));
            List<ArrearsRankingBean> all = new ArrayList<>();
            for (Map.Entry<Integer, BigDecimal[]> e : ranked(m))
                if (e.getValue()[1].signum() > 0) {
                    ArrearsRankingBean b = new ArrearsRankingBean();
                    CustomerBean c = customer(s, e.getKey());
                    b.CustomerId = e.getKey();
                    b.CustomerName = c.CustomerName;
                    b.HeadImage = c.HeadImage == null ? "" : c.HeadImage;
                    b.OrderCount = e.getValue()[0].intValue();
                    b.RealPrice = e.getValue()[1].toPlainString();
                    all.add(b);
                }
            ArrearsRanking r = new ArrearsRanking();
            r.List = Store.page(all, page);
            r.IsMore = Store.isMore(all, page);
            return r;
        });
        on(app, "CustomerRanking", f -> {
            int page = num(f.get("pageIndex"));
            List<CustomerRankingBean> all = new ArrayList<>();
            for (Map.Entry<Integer, BigDecimal[]> e : ranked(byCustomer(s.findSellOrders(f)))) {
                CustomerRankingBean b = new CustomerRankingBean();
                CustomerBean c = customer(s, e.getKey());
                b.CustomerId = e.getKey();
                b.CustomerName = c.CustomerName;
                b.HeadImage = c.HeadImage == null ? "" : c.HeadImage;
                b.OrderCount = e.getValue()[0].intValue();
                b.RealPrice = e.getValue()[1].toPlainString();
                all.add(b);
            }
            CustomerRanking r = new CustomerRanking();
            r.List = Store.page(all, page);
            r.IsMore = Store.isMore(all, page);
            return r;
        });
        on(app, "StatisticsExpense", f -> {
            int owner = s.ownerOf(num(f.get("memberId"))), shop = num(f.get("shopId")), category = num(f.get("categoryId")), type = num(f.get("type"));
            int page = num(f.get("pageIndex"));
            List<ExpenseBean> rows = filter(s.expenses, e -> e.MemberId == owner && in(e.AddTime, f) && (shop == 0 || e.ShopId == shop) && (category == 0 || e.CategoryId == category));
            Map<Integer, ExpenseStatisticsBean> m = new LinkedHashMap<>();
            for (ExpenseBean e : rows) {
                ExpenseStatisticsBean b = m.computeIfAbsent(type == 1 ? e.ShopId : e.CategoryId, k -> new ExpenseStatisticsBean());
                b.MemberId = owner;
                b.ShopId = type == 1 ? e.ShopId : 0;
                b.ShopName = type == 1 ? e.ShopName : "";
                b.CategoryId = type == 1 ? 0 : e.CategoryId;
                b.CategoryName = type == 1 ? "" : e.CategoryName;
                b.SumExpensePrice = dec(b.SumExpensePrice).add(dec(e.Price)).toPlainString();
            }
            List<ExpenseStatisticsBean> all = new ArrayList<>(m.values());
            all.sort(Comparator.comparing((ExpenseStatisticsBean b) -> dec(b.SumExpensePrice)).reversed());
            ExpenseStatistics r = new ExpenseStatistics();
            r.Total = sum(rows, e -> dec(e.Price)).toPlainString();
            r.List = Store.page(all, page);
            r.IsMore = Store.isMore(all, page);
            return r;
        });
        on(app, "ProductRanking", f -> {
            int type = num(f.get("type")), page = num(f.get("pageIndex"));
            Map<Integer, BigDecimal[]> m = new LinkedHashMap<>();
            Map<Integer, String> names = new HashMap<>();
            for (SellOrderBean o : s.findSellOrders(f))
                for (SellOrderProductDetailBean l : o.SellProduct) {
                    BigDecimal n = BigDecimal.valueOf(l.ProductCount);
                    BigDecimal v = type == 0 ? n : type == 1 ? dec(l.SellPrice).multiply(n) : dec(l.SellPrice).subtract(dec(l.BuyPrice)).multiply(n);
                    m.merge(l.ProductId, new BigDecimal[]{ZERO, v}, (a, b) -> new BigDecimal[]{ZERO, a[1].add(b[1])});
                    names.put(l.ProductId, l.ProductName);
                }
            List<ProductRankingBean> all = new ArrayList<>();
            for (Map.Entry<Integer, BigDecimal[]> e : ranked(m)) {
                ProductRankingBean b = new ProductRankingBean();
                ProductBean p = PurchaseMethods.byId(s.products, e.getKey(), x -> x.Id);
                b.ProductId = e.getKey();
                b.ProductName = names.get(e.getKey());
                b.ProductImg = p == null || p.ProductImg == null ? "" : p.ProductImg;
                b.RankResult = e.getValue()[1].toPlainString();
                all.add(b);
            }
            ProductRanking r = new ProductRanking();
            r.List = Store.page(all, page);
            r.IsMore = Store.isMore(all, page);
            return r;
        });
        on(app, "StatisticsProfit", f -> {
            int owner = s.ownerOf(num(f.get("memberId"))), shop = num(f.get("shopId")), page = num(f.get("pageIndex"));
            List<SellOrderBean> orders = s.findSellOrders(f);
            BigDecimal[] z = {ZERO, ZERO, ZERO, ZERO, ZERO, ZERO, ZERO};
            List<ProfitStatisticsBean> all = new ArrayList<>();
            for (ShopBean sh : filter(s.shops, x -> x.MemberId == owner && (shop == 0 || x.Id == shop))) {
                // Income is what came in: sales on credit (6) count when their receipt does
                BigDecimal[] v = {sum(orders, o -> o.ShopId == sh.Id && o.PayType != 6 ? dec(o.RealPrice) : ZERO),
                        sum(s.salesReturns, x -> shopOf(x) == sh.Id && in(x.AddTime, f) ? dec(x.ReturnsPrice) : ZERO),
                        sum(s.purchases, x -> x.ShopId == sh.Id && in(x.AddTime, f) ? x.PurchasePrice.multiply(BigDecimal.valueOf(x.ProductCount)) : ZERO),
                        sum(s.purchaseReturns, x -> x.ShopId == sh.Id && in(x.AddTime, f) ? dec(x.ReturnsPrice) : ZERO),
                        sum(s.receipts, x -> x.ShopId == sh.Id && in(x.AddTime, f) ? dec(x.Price) : ZERO),
                        sum(s.expenses, x -> x.ShopId == sh.Id && in(x.AddTime, f) ? dec(x.Price) : ZERO), ZERO};
                v[6] = v[0].subtract(v[1]).subtract(v[2]).add(v[3]).add(v[4]).subtract(v[5]);
                ProfitStatisticsBean b = new ProfitStatisticsBean();
                b.ShopId = sh.Id;
                b.ShopName = sh.ShopName;
                b.Income = v[0].toPlainString();
                b.SalesReturnsPrice = v[1].toPlainString();
                b.PurchasePrice = v[2].toPlainString();
                b.PurchaseMasterPrice = v[3].toPlainString();
                b.ReceivablesPrice = v[4].toPlainString();
                b.ExpensePrice = v[5].toPlainString();
                b.Profit = v[6].toPlainString();
                all.add(b);
                for (int i = 0; i < z.length; i++)
                    z[i] = z[i].add(v[i]);
            }
            ProfitStatistics r = new ProfitStatistics();
            r.ZIncome = z[0].toPlainString();
            r.ZSalesReturnsPrices = z[1].toPlainString();
            r.ZPurchasePrices = z[2].toPlainString();
            r.ZPurchaseMasterPrices = z[3].toPlainString();
            r.ZReceivablesPrices = z[4].toPlainString();
            r.ZExpensePrice = z[5].toPlainString();
            r.ZProfit = z[6].toPlainString();
            r.List = Store.page(all, page);
            r.IsMore = Store.isMore(all, page);
            return r;
        });
        on(app, "StatisticsStorage", f -> {
            int owner = s.ownerOf(num(f.get("memberId"))), page = num(f.get("pageIndex"));
            List<StorageStatisticsBean> all = new ArrayList<>();
            for (ShopBean sh : filter(s.shops, x -> x.MemberId == owner)) {
                StorageStatisticsBean b = new StorageStatisticsBean();
                b.ShopId = sh.Id;
                b.ShopName = sh.ShopName;
                b.ProductCount = count(filter(s.products, p -> p.ShopId == sh.Id), p -> p.Storage);
                all.add(b);
            }
            StorageStatistics r = new StorageStatistics();
            r.List = Store.page(all, page);
            r.IsMore = Store.isMore(all, page);
            return r;
        });
    }

    private static void on(AppService app, String method, AppService.Handler h) {
        app.on(method, f -> {
            synchronized (app.store) {
                return h.handle(f);
            }
        });
    }

    static BigDecimal dec(String s) {
        return s == null || s.isEmpty() ? ZERO : new BigDecimal(s);
    }

    /** Whether the day of the time lies within the form's start..end (each optional). */
    static boolean in(String time, Map<String, String> f) {
        String day = time.substring(0, 10), start = f.getOrDefault("start", ""), end = f.getOrDefault("end", "");
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    static <T> List<T> filter(List<T> rows, Predicate<T> keep) {
        List<T> r = new ArrayList<>();
        for (T t : rows)
            if (keep.test(t))
                r.add(t);
        return r;
    }

    static <T> BigDecimal sum(List<T> rows, Function<T, BigDecimal> f) {
        BigDecimal r = ZERO;
        for (T t : rows)
            r = r.add(f.apply(t));
        return r;
    }

    static <T> int count(List<T> rows, Function<T, Integer> f) {
        int r = 0;
        for (T t : rows)
            r += f.apply(t);
        return r;
    }

    /** One row per day of the rows' times, newest day first, made from that day's rows. */
    static <T, R> List<R> days(List<T> rows, Function<T, String> time, BiFunction<String, List<T>, R> row) {
        TreeMap<String, List<T>> m = new TreeMap<>(Comparator.reverseOrder());
        for (T t : rows)
            m.computeIfAbsent(time.apply(t).substring(0, 10), k -> new ArrayList<>()).add(t);
        List<R> r = new ArrayList<>();
        m.forEach((d, l) -> r.add(row.apply(d, l)));
        return r;
    }

    static int shopOf(SalesReturnsBean r) {
        return r instanceof ReturnsMethods.SalesReturn ? ((ReturnsMethods.SalesReturn) r).ShopId : 0;
    }

    /** The orders' customers (not walk-ins, 0) with their order count and the sum of the orders' real prices. */
    static Map<Integer, BigDecimal[]> byCustomer(List<SellOrderBean> orders) {
        Map<Integer, BigDecimal[]> m = new LinkedHashMap<>();
        for (SellOrderBean o : orders)
            if (o.CustomerId > 0)
                m.merge(o.CustomerId, new BigDecimal[]{BigDecimal.ONE, dec(o.RealPrice)}, (a, b) -> new BigDecimal[]{a[0].add(b[0]), a[1].add(b[1])});
        return m;
    }

    /** The entries by their value [1], greatest first. */
    static List<Map.Entry<Integer, BigDecimal[]>> ranked(Map<Integer, BigDecimal[]> m) {
        List<Map.Entry<Integer, BigDecimal[]>> r = new ArrayList<>(m.entrySet());
        r.sort((a, b) -> b.getValue()[1].compareTo(a.getValue()[1]));
        return r;
    }

    /** The customer, or a nameless one when it is gone. */
    static CustomerBean customer(Store s, int id) {
        CustomerBean c = PurchaseMethods.byId(s.customers, id, x -> x.Id);
        if (c == null) {
            c = new CustomerBean();
            c.CustomerName = "";
        }
        return c;
    }
}
