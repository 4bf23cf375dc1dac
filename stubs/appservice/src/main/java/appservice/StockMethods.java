// Stand-in for the remote AppService (not the real server): the methods of stock-taking and low stock.
package appservice;

import com.google.gson.Gson;
import com.lanbevio.yinyu.entity.Product;
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.entity.StorageInventory;
import com.lanbevio.yinyu.entity.StorageInventoryBean;
import com.lanbevio.yinyu.entity.StorageInventoryDetail;
import com.lanbevio.yinyu.entity.StorageInventoryDetailBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/** Stand-in AppService: stock-takes with their lines (they set the stock) and the low-stock list. */
public class StockMethods {
    static final int DEFAULT_WARNING = 10;

    /** A stock-take header with the shop it counted and the member who counted. */
    public static class Take extends StorageInventoryBean {
        public int ShopId, TakerId;
    }

    public static void register(AppService app) {
        Store store = app.store;
        Map<Integer, Integer> warnings = new HashMap<>();
        app.on("AddStorageInventory", form -> {
            synchronized (store) {
                int member = Store.num(form.get("memberId")), owner = store.ownerOf(member);
                Take t = new Take();
                t.Id = store.nextId("storageInventory");
                t.AddTime = Store.now();
                t.MemberId = owner;
                t.TakerId = member;
                t.ShopId = Store.num(form.get("shopId"));
                t.DifferencePrice = BigDecimal.ZERO;
                List<StorageInventoryDetailBean> lines = new ArrayList<>();
                List<ProductBean> counted = new ArrayList<>();
                try {
                    for (String item : form.getOrDefault("productStorage", "").split("\\|")) {
                        String[] f = item.split("\\^", -1);
                        ProductBean p = ReturnsMethods.product(store, Integer.parseInt(f[0]), owner);
                        StorageInventoryDetailBean l = new StorageInventoryDetailBean();
                        l.OldProductCount = Integer.parseInt(f[1]);
                        l.NewProductCount = Integer.parseInt(f[2]);
                        if (p == null || p.ShopId != t.ShopId || l.NewProductCount < 0)
                            return Store.code(1);
                        l.InventoryId = t.Id;
                        l.ProductId = p.Id;
                        l.ProductName = p.ProductName;
                        l.ProductImg = p.ProductImg == null ? "" : p.ProductImg;
                        l.Version = p.Version;
                        l.Remark = f[3];
                        l.AddTime = t.AddTime;
                        l.DifferenceCount = l.NewProductCount - l.OldProductCount;
                        l.ProductPrice = p.PurchasePrice;
                        BigDecimal value = p.SellPrice.multiply(BigDecimal.valueOf(l.DifferenceCount));
                        l.DifferencePrice = value.toPlainString();
                        t.DifferenceCount += l.DifferenceCount;
                        t.DifferencePrice = t.DifferencePrice.add(value);
                        lines.add(l);
                        counted.add(p);
                    }
                } catch (RuntimeException e) {
                    return Store.code(1);
                }
                for (int i = 0; i < lines.size(); i++) {
                    lines.get(i).Id = store.nextId("storageInventoryDetail");
                    counted.get(i).Storage = lines.get(i).NewProductCount;
                }
                t.InventoryCount = lines.size();
                t.UserName = store.members.get(member).UserName;
                store.storageInventories.add(t);
                store.storageInventoryDetails.addAll(lines);
                return Store.code(0);
            }
        });
        app.on("GetInventoryListByMemberId", form -> {
            int member = Store.num(form.get("memberId")), shop = Store.num(form.get("shopId")), product = Store.num(form.get("productId")), page = Store.num(form.get("pageIndex"));
            boolean owner = store.ownerOf(member) == member;
            List<StorageInventoryBean> all = new ArrayList<>();
            synchronized (store) {
                for (StorageInventoryBean b : store.storageInventories) {
                    Take t = (Take) b;
                    if ((owner ? t.MemberId == member : t.TakerId == member) && (shop == 0 || t.ShopId == shop) && ReturnsMethods.inDays(t.AddTime, form)
                            && (product == 0 || store.storageInventoryDetails.stream().anyMatch(l -> l.InventoryId == t.Id && l.ProductId == product)))
                        all.add(0, t);
                }
            }
            StorageInventory l = new StorageInventory();
            l.List = Store.page(all, page);
            l.IsMore = Store.isMore(all, page);
            return l;
        });
        app.on("GetStorageInventoryByInventoryId", form -> {
            int id = Store.num(form.get("inventoryId")), page = Store.num(form.get("pageIndex"));
            String key = form.getOrDefault("key", "");
            List<StorageInventoryDetailBean> all = new ArrayList<>();
            synchronized (store) {
                for (StorageInventoryDetailBean l : store.storageInventoryDetails)
                    if (l.InventoryId == id && (l.ProductName.contains(key) || l.Version != null && l.Version.contains(key)))
                        all.add(l);
            }
            StorageInventoryDetail d = new StorageInventoryDetail();
            d.List = Store.page(all, page);
            d.IsMore = Store.isMore(all, page);
            return d;
        });
        app.on("WarningStorageProductList", form -> {
            int owner = store.ownerOf(Store.num(form.get("memberId"))), page = Store.num(form.get("pageIndex"));
            String key = form.getOrDefault("key", "");
            Gson gson = new Gson();
            List<ProductBean> all = new ArrayList<>();
            synchronized (store) {
                int limit = warnings.getOrDefault(owner, DEFAULT_WARNING);
                for (ProductBean p : store.products)
                    if (p.MemberId == owner && p.Storage <= limit && (p.ProductName.contains(key) || p.Version != null && p.Version.contains(key))) {
                        ProductBean c = gson.fromJson(gson.toJson(p), ProductBean.class);
                        c.ProductImg = p.ProductImg == null ? "" : p.ProductImg;
                        all.add(c);
                    }
            }
            all.sort((a, b) -> a.Storage - b.Storage);
            Product l = new Product();
            l.List = new LinkedList<>(Store.page(all, page));
            l.IsMore = Store.isMore(all, page);
            return l;
        });
        app.on("SetWarningStorage", form -> {
            int owner = store.ownerOf(Store.num(form.get("memberId")));
            try {
                int count = Integer.parseInt(form.get("storageCount"));
                if (owner == 0 || count < 0)
                    return Store.code(1);
                synchronized (store) {
                    warnings.put(owner, count);
                }
            } catch (RuntimeException e) {
                return Store.code(1);
            }
            return Store.code(0);
        });
    }
}
