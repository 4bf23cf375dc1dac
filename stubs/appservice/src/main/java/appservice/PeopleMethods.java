// Stand-in for the remote AppService (not the real server): the methods of customers, employees and their permissions.
package appservice;

import com.lanbevio.yinyu.entity.Authority;
import com.lanbevio.yinyu.entity.AuthorityBean;
import com.lanbevio.yinyu.entity.AuthorityCategory;
import com.lanbevio.yinyu.entity.AuthorityCategoryBean;
import com.lanbevio.yinyu.entity.Customer;
import com.lanbevio.yinyu.entity.CustomerBean;
import com.lanbevio.yinyu.entity.Employee;
import com.lanbevio.yinyu.entity.EmployeeBean;
import com.lanbevio.yinyu.entity.ReceiptsBean;
import com.lanbevio.yinyu.entity.SellCustomer;
import com.lanbevio.yinyu.entity.SellCustomerBean;
import com.lanbevio.yinyu.entity.SellOrderBean;
import com.lanbevio.yinyu.entity.SellOrderProductDetailBean;
import com.lanbevio.yinyu.entity.ShopBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in AppService: customers, employees (members whose ParentId is their owner) and their permissions. */
import static appservice.Store.code;

public class PeopleMethods {
    /** The permission groups of AuthorityDetailActivity and the Authority ids in each. */
    private static final String[] GROUPS = {"商品", "客户", "销售订单", "销售退货", "进货单", "供应商"};
    private static final int[][] GROUP_IDS = {{1, 2, 3, 4, 9, 10}, {5, 6, 11}, {7, 8}, {16, 17, 18}, {12, 13, 14}, {15}};

    public static void register(AppService app) {
        Store store = app.store;
        // Unbound employees: kept for their company's history, out of its lists, their phone freed.
        Set<Integer> relieved = ConcurrentHashMap.newKeySet();
        app.on("GetCustomerByMemberId", form -> {
            int owner = store.ownerOf(Store.num(form.get("memberId"))), page = Store.num(form.get("pageIndex"));
            String key = form.getOrDefault("key", "");
            List<CustomerBean> all = new ArrayList<>();
            synchronized (store) {
                for (CustomerBean c : store.customers)
                    if (c.MemberId == owner && (has(c.CustomerName, key) || has(c.Mobile, key) || has(c.Phone, key)))
                        all.add(0, c);
            }
            Customer r = new Customer();
            r.List = new LinkedList<>(Store.page(all, page));
            r.IsMore = Store.isMore(all, page);
            return r;
        });
        app.on("AddCustomer", form -> {
            CustomerBean c = new CustomerBean();
            c.Id = store.nextId("customer");
            c.MemberId = store.ownerOf(Store.num(form.get("memberId")));
            c.AddMemberId = Store.num(form.get("addMemberId"));
            c.AddTime = Store.now();
            c.HeadImage = "";
            synchronized (store) {
                customer(store, c, form);
                store.customers.add(c);
            }
            return code(0);
        });
        app.on("UpdateCustomer", form -> {
            synchronized (store) {
                CustomerBean c = customer(store, form);
                if (c == null)
                    return code(1);
                customer(store, c, form);
            }
            return code(0);
        });
        app.on("DeleteCustomer", form -> {
            synchronized (store) {
                return code(store.customers.remove(customer(store, form)) ? 0 : 1);
            }
        });
        app.on("GetCustomerById", form -> {
            synchronized (store) {
                CustomerBean c = customer(store, form);
                if (c == null)
                    return code(1);
                BigDecimal buy = BigDecimal.ZERO, owed = BigDecimal.ZERO, paid = BigDecimal.ZERO;
                c.BuyCount = 0;
                for (SellOrderBean o : store.sellOrders)
                    if (o.CustomerId == c.Id && store.ownerOf(o.MemberId) == c.MemberId) {
                        c.BuyCount++;
                        buy = buy.add(new BigDecimal(o.RealPrice));
                        if (o.PayType == 6)
                            owed = owed.add(new BigDecimal(o.RealPrice));
                    }
                for (ReceiptsBean r : store.receipts)
                    if (r.CustomerId == c.Id && r.MemberId == c.MemberId && r.CategoryId == 1)
                        paid = paid.add(new BigDecimal(r.Price));
                Store.Member adder = store.members.get(c.AddMemberId);
                c.AddMemberName = adder == null ? "" : adder.UserName;
                c.BuyPrice = buy.toPlainString();
                c.ArrearsPrice = owed.toPlainString();
                c.ReceivablesPrice = paid.toPlainString();
                c.DifferencePrice = owed.subtract(paid).toPlainString();
                return c;
            }
        });
        app.on("GetSellCustomerByProductId", form -> {
            int product = Store.num(form.get("productId")), customer = Store.num(form.get("customerId")), page = Store.num(form.get("pageIndex"));
            String start = form.getOrDefault("start", ""), end = form.getOrDefault("end", "");
            Map<Integer, SellCustomerBean> buyers = new LinkedHashMap<>();
            synchronized (store) {
                for (SellOrderBean o : store.sellOrders) {
                    String day = o.AddTime.substring(0, 10);
                    if ((customer == -1 || o.CustomerId == customer) && day.compareTo(start) >= 0 && (end.isEmpty() || day.compareTo(end) <= 0))
                        for (SellOrderProductDetailBean l : o.SellProduct)
                            if (l.ProductId == product)
                                buyers.computeIfAbsent(o.CustomerId, id -> buyer(store, o)).ProductCount += l.ProductCount;
                }
            }
            List<SellCustomerBean> all = new ArrayList<>(buyers.values());
            all.sort((a, b) -> b.ProductCount - a.ProductCount);
            SellCustomer r = new SellCustomer();
            r.List = Store.page(all, page);
            r.IsMore = Store.isMore(all, page);
            return r;
        });
        app.on("GetSalesmanByMemberId", form -> {
            int owner = store.ownerOf(Store.num(form.get("MemberId"))), page = Store.num(form.get("pageIndex"));
            String key = form.getOrDefault("key", "");
            List<EmployeeBean> all = new ArrayList<>();
            synchronized (store) {
                for (Store.Member m : store.members.values())
                    if (owner != 0 && m.ParentId == owner && !relieved.contains(m.Id) && (has(m.UserName, key) || has(m.Phone, key)))
                        all.add(employee(store, m));
            }
            Employee r = new Employee();
            r.List = new LinkedList<>(Store.page(all, page));
            r.IsMore = Store.isMore(all, page);
            return r;
        });
        app.on("GetSalesmanById", form -> {
            synchronized (store) {
                Store.Member m = store.members.get(Store.num(form.get("id")));
                return m == null || m.ParentId == 0 || relieved.contains(m.Id) ? code(1) : employee(store, m);
            }
        });
        app.on("AddSalesman", form -> {
            EmployeeBean r = new EmployeeBean();
            synchronized (store) {
                int owner = store.ownerOf(Store.num(form.get("memberId")));
                r.Code = owner == 0 ? 1 : store.member(form.get("phone")) != null ? 3 : 0;
                if (r.Code != 0)
                    return r;
                Store.Member m = new Store.Member();
                m.ParentId = owner;
                m.Phone = form.get("phone");
                store.add(m);
                employee(store, m, form);
                r.Id = m.Id;
            }
            return r;
        });
        app.on("UpdateSalesman", form -> {
            EmployeeBean r = new EmployeeBean();
            synchronized (store) {
                Store.Member m = employee(store, form, relieved), other = store.member(form.get("phone"));
                if (m == null)
                    r.Code = 1;
                else if (other != null && other != m)
                    r.Code = 3;
                else
                    employee(store, m, form);
            }
            return r;
        });
        app.on("RelieveSalesman", form -> {
            EmployeeBean r = new EmployeeBean();
            synchronized (store) {
                Store.Member m = employee(store, form, relieved);
                if (m == null) {
                    r.Code = 1;
                    return r;
                }
                relieved.add(m.Id);
                m.Phone = "";
                m.Status = 0;
                m.AuthorityIds.clear();
            }
            return r;
        });
        app.on("GetMemberAuthority", form -> {
            AuthorityCategory r = new AuthorityCategory();
            synchronized (store) {
                Store.Member m = employee(store, form, relieved);
                if (m == null) {
                    r.Code = 1;
                    return r;
                }
                r.List = new ArrayList<>();
                for (int g = 0; g < GROUPS.length; g++) {
                    AuthorityCategoryBean c = new AuthorityCategoryBean();
                    c.MemberId = m.Id;
                    c.GroupId = g + 1;
                    c.MemberCategoryName = GROUPS[g];
                    c.CategoryList = new ArrayList<>();
                    for (int id : GROUP_IDS[g])
                        for (Authority a : Authority.values())
                            if (a.getId() == id) {
                                AuthorityBean b = new AuthorityBean();
                                b.Id = id;
                                b.GroupId = c.GroupId;
                                b.CategoryName = a.getName();
                                b.IsItem = m.AuthorityIds.contains(id);
                                c.CategoryList.add(b);
                            }
                    r.List.add(c);
                }
            }
            return r;
        });
        app.on("SaveMemberAuthority", form -> {
            synchronized (store) {
                Store.Member m = employee(store, form, relieved);
                if (m == null)
                    return code(1);
                m.AuthorityIds.clear();
                for (String id : form.getOrDefault("authorityIds", "").split(","))
                    for (Authority a : Authority.values())
                        if (a.getId().toString().equals(id))
                            m.AuthorityIds.add(a.getId());
            }
            return code(0);
        });
    }

    private static boolean has(String s, String key) {
        return s != null && s.contains(key);
    }


    /** The customer of the form's id in the form member's company, or null. */
    private static CustomerBean customer(Store store, Map<String, String> form) {
        int owner = store.ownerOf(Store.num(form.get("memberId")));
        for (CustomerBean c : store.customers)
            if (c.Id == Store.num(form.get("id")) && c.MemberId == owner)
                return c;
        return null;
    }

    /** Sets the form's fields on the customer; an empty head image keeps the old one. */
    private static void customer(Store store, CustomerBean c, Map<String, String> form) {
        c.CustomerName = form.get("customerName");
        c.Mobile = form.getOrDefault("mobile", "");
        c.Phone = form.getOrDefault("phone", "");
        c.LinkMan = form.getOrDefault("linkMan", "");
        c.Address = form.getOrDefault("address", "");
        c.WeiXin = form.getOrDefault("weiXin", "");
        c.Remark = form.getOrDefault("remark", "");
        c.Features = Store.num(form.get("features"));
        String pic = store.savePicture(form.get("headImage"));
        if (!pic.isEmpty())
            c.HeadImage = pic;
    }

    private static SellCustomerBean buyer(Store store, SellOrderBean o) {
        SellCustomerBean b = new SellCustomerBean();
        b.CustomerId = o.CustomerId;
        b.CustomerName = o.CustomerId == 0 ? "散客" : o.CustomerName;
        b.HeadImage = "";
        for (CustomerBean c : store.customers)
            if (c.Id == o.CustomerId) {
                b.CustomerName = c.CustomerName;
                b.HeadImage = c.HeadImage == null ? "" : c.HeadImage;
            }
        return b;
    }

    /** The employee of the form's id in the form member's company (not unbound), or null. */
    private static Store.Member employee(Store store, Map<String, String> form, Set<Integer> relieved) {
        Store.Member m = store.members.get(Store.num(form.get("id")));
        int owner = store.ownerOf(Store.num(form.get("memberId")));
        return m == null || owner == 0 || m.ParentId != owner || relieved.contains(m.Id) ? null : m;
    }

    /** Sets the form's fields on the employee; no password or an empty head image keeps the old one. */
    private static void employee(Store store, Store.Member m, Map<String, String> form) {
        m.UserName = form.get("username");
        m.Phone = form.get("phone");
        m.ShopId = Store.num(form.get("shopId"));
        m.Status = Store.num(form.get("status"));
        m.Gender = Store.num(form.get("gender"));
        if (!form.getOrDefault("password", "").isEmpty())
            m.Password = form.get("password");
        String pic = store.savePicture(form.get("headImage"));
        if (!pic.isEmpty())
            m.HeadImage = pic;
    }

    /** The employee as the app shows it, with its shop's name and without its password. */
    private static EmployeeBean employee(Store store, Store.Member m) {
        EmployeeBean e = new EmployeeBean();
        ShopBean s = store.shop(m.ShopId);
        e.Id = m.Id;
        e.ParentId = m.ParentId;
        e.ShopId = m.ShopId;
        e.ShopName = s == null ? "" : s.ShopName;
        e.Token = "";
        e.HeadImage = m.HeadImage;
        e.Gender = m.Gender;
        e.Status = m.Status;
        e.UserName = m.UserName;
        e.Phone = m.Phone;
        e.AddTime = m.AddTime;
        return e;
    }
}
