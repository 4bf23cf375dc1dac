// Stand-in for the remote AppService (not the real server): its in-memory data.
package appservice;

import com.lanbevio.yinyu.entity.Code;
import com.lanbevio.yinyu.entity.Company;
import com.lanbevio.yinyu.entity.CustomerBean;
import com.lanbevio.yinyu.entity.EmployeeBean;
import com.lanbevio.yinyu.entity.ExpenseBean;
import com.lanbevio.yinyu.entity.ExpenseCategoryBean;
import com.lanbevio.yinyu.entity.LogBean;
import com.lanbevio.yinyu.entity.PriceTableBean;
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.entity.ProductCategoryBean;
import com.lanbevio.yinyu.entity.PurchaseBean;
import com.lanbevio.yinyu.entity.PurchaseMasterBean;
import com.lanbevio.yinyu.entity.PurchaseReturnsBean;
import com.lanbevio.yinyu.entity.ReceiptsBean;
import com.lanbevio.yinyu.entity.SalesReturnsBean;
import com.lanbevio.yinyu.entity.SellReturnProductBean;
import com.lanbevio.yinyu.entity.SellOrderBean;
import com.lanbevio.yinyu.entity.ShopBean;
import com.lanbevio.yinyu.entity.StorageInventoryBean;
import com.lanbevio.yinyu.entity.StorageInventoryDetailBean;
import com.lanbevio.yinyu.entity.SuggestionBean;
import com.lanbevio.yinyu.entity.SupplierBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in AppService: its data in memory, seeded from the operator's settings (appservice.json). */
public class Store {
    public final Settings settings;
    private final Map<String, Integer> ids = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();

    public static final int PAGE_SIZE = 10;
    /** Members by Id: the owners of the settings and the employees they add (ParentId = owner). */
    public final Map<Integer, Member> members = new LinkedHashMap<>();
    /** Shops, products and sell orders (with their SellProduct lines); MemberId is the owner, or an order's seller. */
    public final List<ShopBean> shops = new ArrayList<>();
    public final List<ProductBean> products = new ArrayList<>();
    public final List<SellOrderBean> sellOrders = new ArrayList<>();
    /** The other tables, one per kind of row; MemberId (where the row has one) is the owner of the company. */
    public final List<ProductCategoryBean> productCategories = new ArrayList<>();
    public final List<CustomerBean> customers = new ArrayList<>();
    public final List<SupplierBean> suppliers = new ArrayList<>();
    public final List<PurchaseBean> purchases = new ArrayList<>();
    public final List<PurchaseMasterBean> purchaseMasters = new ArrayList<>();
    public final List<PurchaseReturnsBean> purchaseReturns = new ArrayList<>();
    public final List<SalesReturnsBean> salesReturns = new ArrayList<>();
    public final List<SellReturnProductBean> salesReturnProducts = new ArrayList<>();
    public final List<ReceiptsBean> receipts = new ArrayList<>();
    public final List<ExpenseBean> expenses = new ArrayList<>();
    public final List<ExpenseCategoryBean> expenseCategories = new ArrayList<>();
    public final List<StorageInventoryBean> storageInventories = new ArrayList<>();
    public final List<StorageInventoryDetailBean> storageInventoryDetails = new ArrayList<>();
    public final List<SuggestionBean> suggestions = new ArrayList<>();
    public final List<LogBean> logs = new ArrayList<>();
    public final Map<Integer, Company> companies = new HashMap<>();

    Store(Settings settings) {
        this.settings = settings;
        for (Owner o : settings.Owners) {
            Member m = new Member();
            m.Phone = o.Phone;
            m.Password = o.Password;
            m.UserName = o.UserName;
            m.Gender = o.Gender;
            add(m);
        }
    }

    /** Adds a member with a new Id, enabled, with no head image. */
    public synchronized Member add(Member m) {
        m.Id = nextId("member");
        m.Status = 1;
        m.HeadImage = "";
        m.AddTime = now();
        members.put(m.Id, m);
        return m;
    }

    public synchronized Member member(String phone) {
        for (Member m : members.values())
            if (m.Phone.equals(phone))
                return m;
        return null;
    }

    /** The owner whose company the member belongs to (itself for an owner); 0 for no member. */
    public synchronized int ownerOf(int memberId) {
        Member m = members.get(memberId);
        return m == null ? 0 : m.ParentId == 0 ? m.Id : m.ParentId;
    }

    public synchronized ShopBean shop(int id) {
        for (ShopBean s : shops)
            if (s.Id == id)
                return s;
        return null;
    }

    /**
     * The sell orders a member sees, newest first: an owner the company's, an employee its own; within
     * start..end (yyyy-MM-dd), of shopId, payType, customerId (each 0 = any) and containing orderNo.
     */
    public synchronized List<SellOrderBean> findSellOrders(Map<String, String> f) {
        int member = num(f.get("memberId")), shop = num(f.get("shopId")), pay = num(f.get("payType")), customer = num(f.get("customerId"));
        String start = f.getOrDefault("start", ""), end = f.getOrDefault("end", ""), no = f.getOrDefault("orderNo", "");
        boolean owner = ownerOf(member) == member;
        List<SellOrderBean> r = new ArrayList<>();
        for (SellOrderBean o : sellOrders) {
            String day = o.AddTime.substring(0, 10);
            if ((owner ? ownerOf(o.MemberId) == member : o.MemberId == member) && (start.isEmpty() || day.compareTo(start) >= 0)
                    && (end.isEmpty() || day.compareTo(end) <= 0) && (shop == 0 || o.ShopId == shop) && (pay == 0 || o.PayType == pay)
                    && (customer <= 0 || o.CustomerId == customer) && o.OrderCode.contains(no))
                r.add(o);
        }
        r.sort((a, b) -> b.AddTime.compareTo(a.AddTime));
        return r;
    }

    /** Page pageIndex (1-based) of the list; page 0 is all of it. */
    public static <T> List<T> page(List<T> all, int pageIndex) {
        return pageIndex < 1 ? all : new ArrayList<>(all.subList(Math.min(all.size(), (pageIndex - 1) * PAGE_SIZE), Math.min(all.size(), pageIndex * PAGE_SIZE)));
    }

    public static boolean isMore(List<?> all, int pageIndex) {
        return pageIndex >= 1 && all.size() > pageIndex * PAGE_SIZE;
    }

    /** A reply that carries only its Code. */
    public static Code code(int c) {
        Code r = new Code();
        r.Code = c;
        return r;
    }

    /** A form number; 0 when missing or empty. */
    public static int num(String s) {
        return s == null || s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The next id (1, 2, ...) of the given kind. */
    public synchronized int nextId(String kind) {
        return ids.merge(kind, 1, Integer::sum);
    }

    /** Keeps a Base64 picture and returns the path it is served at, "" for none. */
    public synchronized String savePicture(String base64) {
        if (base64 == null || base64.isEmpty())
            return "";
        String path = "/upload/" + nextId("upload") + ".png";
        pictures.put(path, Base64.getMimeDecoder().decode(base64));
        return path;
    }

    public synchronized byte[] picture(String path) {
        return pictures.get(path);
    }

    /** What an operator sets up; keys are the app's field names. */
    public static class Settings {
        public List<Owner> Owners;
        public List<PriceTableBean> PriceTable;
        public String Quotation;
    }

    /** A member's row: its login; the VIP state stays unpaid (0: nothing here sells it); AuthorityIds are an employee's grants. */
    public static class Member extends EmployeeBean {
        public int VipStatus;
        public String ExpireDate = "";
        public final List<Integer> AuthorityIds = new ArrayList<>();
    }

    public static class Owner {
        public String Phone, Password, UserName, CompanyName;
        /** 1 男, 0 女. */
        public int Gender;
    }
}
