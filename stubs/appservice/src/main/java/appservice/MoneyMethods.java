// Stand-in for the remote AppService (not the real server): the methods of receipts, expenses and expense categories.
package appservice;

import com.lanbevio.yinyu.entity.CustomerBean;
import com.lanbevio.yinyu.entity.Expense;
import com.lanbevio.yinyu.entity.ExpenseBean;
import com.lanbevio.yinyu.entity.ExpenseCategory;
import com.lanbevio.yinyu.entity.ExpenseCategoryBean;
import com.lanbevio.yinyu.entity.Receipts;
import com.lanbevio.yinyu.entity.ReceiptsBean;
import com.lanbevio.yinyu.entity.ShopBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/** Stand-in AppService: receipts, expenses and expense categories. */
import static appservice.Store.code;

public class MoneyMethods {
    public static void register(AppService app) {
        Store store = app.store;
        app.on("GetReceivablesByMemberId", form -> {
            int owner = store.ownerOf(Store.num(form.get("memberId"))), page = Store.num(form.get("pageIndex"));
            int shop = Store.num(form.get("shopId")), category = Store.num(form.get("categoryId")), customer = Store.num(form.get("customerId"));
            String start = form.getOrDefault("start", ""), end = form.getOrDefault("end", "");
            List<ReceiptsBean> all = new ArrayList<>();
            synchronized (store) {
                for (int i = store.receipts.size() - 1; i >= 0; i--) {
                    ReceiptsBean r = store.receipts.get(i);
                    String day = r.AddTime.substring(0, 10);
                    if (r.MemberId == owner && (shop == 0 || r.ShopId == shop) && (category == 0 || r.CategoryId == category)
                            && (customer <= 0 || r.CustomerId == customer) && (start.isEmpty() || day.compareTo(start) >= 0)
                            && (end.isEmpty() || day.compareTo(end) <= 0))
                        all.add(show(store, r));
                }
            }
            Receipts r = new Receipts();
            r.List = Store.page(all, page);
            r.IsMore = Store.isMore(all, page);
            return r;
        });
        app.on("GetReceivablesById", form -> {
            synchronized (store) {
                for (ReceiptsBean r : store.receipts)
                    if (r.Id == Store.num(form.get("id")))
                        return show(store, r);
            }
            ReceiptsBean none = new ReceiptsBean();
            none.Code = 1;
            return none;
        });
        app.on("AddReceivables", form -> {
            synchronized (store) {
                ReceiptsBean r = new ReceiptsBean();
                r.MemberId = store.ownerOf(Store.num(form.get("memberId")));
                if (!receipt(store, r, form))
                    return code(1);
                r.Id = store.nextId("receipt");
                r.AddTime = Store.now();
                store.receipts.add(r);
                repay(store, r, 1);
                return code(0);
            }
        });
        app.on("UpdateReceivables", form -> {
            synchronized (store) {
                int owner = store.ownerOf(Store.num(form.get("memberId")));
                for (ReceiptsBean r : store.receipts)
                    if (r.Id == Store.num(form.get("id")) && r.MemberId == owner) {
                        ReceiptsBean edited = new ReceiptsBean();
                        edited.MemberId = owner;
                        if (!receipt(store, edited, form))
                            return code(1);
                        repay(store, r, -1);
                        receipt(store, r, form);
                        repay(store, r, 1);
                        return code(0);
                    }
                return code(1);
            }
        });
        app.on("GetExpenseByMemberId", form -> {
            int owner = store.ownerOf(Store.num(form.get("memberId"))), page = Store.num(form.get("pageIndex"));
            List<ExpenseBean> all = new ArrayList<>();
            synchronized (store) {
                for (int i = store.expenses.size() - 1; i >= 0; i--) {
                    ExpenseBean e = store.expenses.get(i);
                    if (e.MemberId == owner) {
                        ExpenseCategoryBean c = category(store, owner, e.CategoryId);
                        e.CategoryName = c == null ? e.CategoryName : c.CategoryName;
                        all.add(e);
                    }
                }
            }
            Expense e = new Expense();
            e.List = Store.page(all, page);
            e.IsMore = Store.isMore(all, page);
            return e;
        });
        app.on("AddExpense", form -> {
            synchronized (store) {
                ExpenseBean e = new ExpenseBean();
                e.MemberId = store.ownerOf(Store.num(form.get("memberId")));
                if (!expense(store, e, form))
                    return code(1);
                e.Id = store.nextId("expense");
                e.AddTime = Store.now();
                store.expenses.add(e);
                return e;
            }
        });
        app.on("UpdateExpense", form -> {
            synchronized (store) {
                ExpenseBean e = expense(store, form);
                return e != null && expense(store, new ExpenseBean(), form) && expense(store, e, form) ? e : code(1);
            }
        });
        app.on("DeleteExpense", form -> {
            synchronized (store) {
                return code(store.expenses.remove(expense(store, form)) ? 0 : 1);
            }
        });
        app.on("GetExpenseCategoryByMemberId", form -> {
            int owner = store.ownerOf(Store.num(form.get("memberId"))), page = Store.num(form.get("pageIndex"));
            String key = form.getOrDefault("key", "");
            List<ExpenseCategoryBean> all = new ArrayList<>();
            synchronized (store) {
                for (ExpenseCategoryBean c : store.expenseCategories)
                    if (c.MemberId == owner && c.CategoryName.contains(key))
                        all.add(c);
            }
            ExpenseCategory c = new ExpenseCategory();
            c.List = new LinkedList<>(Store.page(all, page));
            c.IsMore = Store.isMore(all, page);
            return c;
        });
        app.on("AddExpenseCategory", form -> {
            String name = form.getOrDefault("categoryName", "").trim();
            if (name.isEmpty())
                return code(1);
            ExpenseCategoryBean c = new ExpenseCategoryBean();
            c.MemberId = store.ownerOf(Store.num(form.get("memberId")));
            c.CategoryName = name;
            synchronized (store) {
                c.Id = store.nextId("expenseCategory");
                store.expenseCategories.add(c);
            }
            return c;
        });
        app.on("UpdateExpenseCategory", form -> {
            String name = form.getOrDefault("categoryName", "").trim();
            synchronized (store) {
                ExpenseCategoryBean c = category(store, store.ownerOf(Store.num(form.get("memberId"))), Store.num(form.get("id")));
                if (c == null || name.isEmpty())
                    return code(1);
                c.CategoryName = name;
                return c;
            }
        });
        app.on("DeleteExpenseCategory", form -> {
            synchronized (store) {
                return code(store.expenseCategories.remove(category(store, store.ownerOf(Store.num(form.get("memberId"))), Store.num(form.get("id")))) ? 0 : 1);
            }
        });
    }


    /** A positive amount, or null. */
    private static BigDecimal price(String s) {
        try {
            BigDecimal p = new BigDecimal(s.trim());
            return p.signum() > 0 ? p : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static BigDecimal dec(String s) {
        return s == null || s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    private static ShopBean shop(Store store, int owner, int id) {
        ShopBean s = store.shop(id);
        return s != null && s.MemberId == owner ? s : null;
    }

    private static CustomerBean customer(Store store, int owner, int id) {
        for (CustomerBean c : store.customers)
            if (c.Id == id && c.MemberId == owner)
                return c;
        return null;
    }

    private static ExpenseCategoryBean category(Store store, int owner, int id) {
        for (ExpenseCategoryBean c : store.expenseCategories)
            if (c.Id == id && c.MemberId == owner)
                return c;
        return null;
    }

    /** The receipt with the customer's current name and head image. */
    private static ReceiptsBean show(Store store, ReceiptsBean r) {
        CustomerBean c = customer(store, r.MemberId, r.CustomerId);
        if (c != null) {
            r.CustomerName = c.CustomerName;
            r.HeadImage = c.HeadImage == null ? "" : c.HeadImage;
        }
        return r;
    }

    /** Sets shop, customer, type, amount and remark of the form on the receipt; false if one is wrong. */
    private static boolean receipt(Store store, ReceiptsBean r, Map<String, String> form) {
        ShopBean s = shop(store, r.MemberId, Store.num(form.get("shopId")));
        CustomerBean c = customer(store, r.MemberId, Store.num(form.get("customerId")));
        BigDecimal p = price(form.getOrDefault("price", ""));
        int type = Store.num(form.get("categoryId"));
        if (s == null || c == null || p == null || type < 1 || type > 2)
            return false;
        r.ShopId = s.Id;
        r.ShopName = s.ShopName;
        r.CustomerId = c.Id;
        r.CategoryId = type;
        r.CategoryName = type == 1 ? "赊欠" : "其他";
        r.Price = p.toPlainString();
        r.Remark = form.getOrDefault("remark", "");
        show(store, r);
        return true;
    }

    /** A repayment (type 1) adds sign * amount to what the customer has paid back of its debt. */
    private static void repay(Store store, ReceiptsBean r, int sign) {
        CustomerBean c = customer(store, r.MemberId, r.CustomerId);
        if (r.CategoryId != 1 || c == null)
            return;
        BigDecimal paid = dec(c.ReceivablesPrice).add(new BigDecimal(r.Price).multiply(BigDecimal.valueOf(sign)));
        c.ReceivablesPrice = paid.toPlainString();
        c.DifferencePrice = dec(c.ArrearsPrice).subtract(paid).toPlainString();
    }

    /** The expense of the form's id in the member's company, or null. */
    private static ExpenseBean expense(Store store, Map<String, String> form) {
        int owner = store.ownerOf(Store.num(form.get("memberId")));
        for (ExpenseBean e : store.expenses)
            if (e.Id == Store.num(form.get("id")) && e.MemberId == owner)
                return e;
        return null;
    }

    /** Sets shop, category, amount and remark of the form on the expense; false if one is wrong. */
    private static boolean expense(Store store, ExpenseBean e, Map<String, String> form) {
        int owner = store.ownerOf(Store.num(form.get("memberId")));
        ShopBean s = shop(store, owner, Store.num(form.get("shopId")));
        ExpenseCategoryBean c = category(store, owner, Store.num(form.get("categoryId")));
        BigDecimal p = price(form.getOrDefault("price", ""));
        if (s == null || c == null || p == null)
            return false;
        e.ShopId = s.Id;
        e.ShopName = s.ShopName;
        e.CategoryId = c.Id;
        e.CategoryName = c.CategoryName;
        e.Price = p.toPlainString();
        e.Remark = form.getOrDefault("remark", "");
        return true;
    }
}
