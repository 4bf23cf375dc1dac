// Stand-in for the remote AppService (not the real server): the methods of shops, products and product categories.
package appservice;

import com.google.gson.Gson;
import com.lanbevio.yinyu.entity.Product;
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.entity.ProductCategory;
import com.lanbevio.yinyu.entity.ProductCategoryBean;
import com.lanbevio.yinyu.entity.SellOrderBean;
import com.lanbevio.yinyu.entity.SellOrderProductDetailBean;
import com.lanbevio.yinyu.entity.Shop;
import com.lanbevio.yinyu.entity.ShopBean;
import com.lanbevio.yinyu.entity.ShopProduct;
import com.lanbevio.yinyu.entity.ShopProductBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Stand-in AppService: shops, products and product categories. */
import static appservice.Store.code;

public class MasterDataMethods {
    /** A product category with the owner it belongs to. */
    public static class Category extends ProductCategoryBean {
        public int MemberId;
    }

    public static void register(AppService app) {
        Store s = app.store;
        Gson gson = new Gson();
        app.on("GetShopByMemberId", f -> {
            synchronized (s) {
                int owner = s.ownerOf(Store.num(f.get("MemberId")));
                String key = key(f);
                List<ShopBean> all = new ArrayList<>();
                for (ShopBean b : s.shops)
                    if (b.MemberId == owner && b.ShopName.contains(key))
                        all.add(shop(b));
                Shop r = new Shop();
                int page = Store.num(f.get("pageIndex"));
                r.List = new LinkedList<>(Store.page(all, page));
                r.IsMore = Store.isMore(all, page);
                return r;
            }
        });
        app.on("GetShopById", f -> {
            ShopBean b = ownShop(s, f);
            return b == null ? code(1) : b;
        });
        app.on("AddShop", f -> {
            ShopBean b = new ShopBean();
            b.Id = s.nextId("shop");
            b.MemberId = s.ownerOf(Store.num(f.get("memberId")));
            b.AddTime = Store.now();
            fill(s, b, f);
            synchronized (s) {
                s.shops.add(b);
            }
            return b;
        });
        app.on("UpdateShop", f -> {
            ShopBean b = ownShop(s, f);
            if (b == null)
                return code(1);
            fill(s, b, f);
            return b;
        });
        app.on("DeleteShop", f -> {
            synchronized (s) {
                ShopBean b = ownShop(s, f);
                if (b == null)
                    return code(1);
                if (s.products.stream().anyMatch(p -> p.ShopId == b.Id))
                    return code(20);
                if (s.sellOrders.stream().anyMatch(o -> o.ShopId == b.Id))
                    return code(21);
                if (s.expenses.stream().anyMatch(e -> e.ShopId == b.Id))
                    return code(22);
                s.shops.remove(b);
                return code(0);
            }
        });

        app.on("GetProductByMemberId", f -> {
            int shop = Store.num(f.get("shopId"));
            List<ProductBean> all = products(s, s.ownerOf(Store.num(f.get("memberId"))), key(f), p -> shop == 0 || p.ShopId == shop);
            int page = Store.num(f.get("pageIndex")), size = f.get("pageSize") == null ? Store.PAGE_SIZE : Store.num(f.get("pageSize"));
            Product r = new Product();
            r.List = new LinkedList<>(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
            r.IsMore = all.size() > page * size;
            return r;
        });
        app.on("GetProductByShopId", f -> {
            int shop = Store.num(f.get("shopId"));
            ShopBean b = s.shop(shop);
            List<ShopProductBean> all = new ArrayList<>();
            for (ProductBean p : products(s, b == null ? -1 : b.MemberId, key(f), p -> p.ShopId == shop))
                all.add(gson.fromJson(gson.toJson(p), ShopProductBean.class));
            int page = Store.num(f.get("pageIndex"));
            ShopProduct r = new ShopProduct();
            r.List = Store.page(all, page);
            r.IsMore = Store.isMore(all, page);
            return r;
        });
        app.on("GetProductById", f -> {
            ProductBean p = product(s, Store.num(f.get("id")));
            return p == null ? code(1) : p;
        });
        app.on("AddProduct", f -> {
            ProductBean p = new ProductBean();
            p.Id = s.nextId("product");
            p.MemberId = s.ownerOf(Store.num(f.get("memberId")));
            p.Addtime = Store.now();
            p.ProductImg = "";
            fill(s, p, f);
            synchronized (s) {
                s.products.add(p);
            }
            return p;
        });
        app.on("UpdateProduct", f -> {
            ProductBean p = product(s, Store.num(f.get("id")));
            if (p == null || p.MemberId != s.ownerOf(Store.num(f.get("memberId"))))
                return code(1);
            fill(s, p, f);
            return p;
        });
        app.on("DeleteProduct", f -> {
            synchronized (s) {
                int id = Store.num(f.get("id"));
                ProductBean p = product(s, id);
                if (p == null || p.MemberId != s.ownerOf(Store.num(f.get("memberId"))))
                    return code(1);
                if (s.purchases.stream().anyMatch(x -> x.ProductId == id) || s.purchaseMasters.stream().anyMatch(x -> x.ProductId == id))
                    return code(17);
                if (s.sellOrders.stream().anyMatch(o -> o.SellProduct != null && o.SellProduct.stream().anyMatch(l -> l.ProductId == id)))
                    return code(18);
                if (s.storageInventories.stream().anyMatch(x -> x.ProductId == id) || s.storageInventoryDetails.stream().anyMatch(x -> x.ProductId == id))
                    return code(19);
                s.products.remove(p);
                return code(0);
            }
        });

        app.on("GetProductClassByMemberId", f -> {
            synchronized (s) {
                int owner = s.ownerOf(Store.num(f.get("memberId")));
                List<ProductCategoryBean> all = new ArrayList<>();
                for (ProductCategoryBean c : s.productCategories)
                    if (c instanceof Category && ((Category) c).MemberId == owner && c.ClassName.contains(key(f)))
                        all.add(c);
                int page = Store.num(f.get("pageIndex"));
                ProductCategory r = new ProductCategory();
                r.List = Store.page(all, page);
                r.IsMore = Store.isMore(all, page);
                return r;
            }
        });
        app.on("AddProductClass", f -> {
            Category c = new Category();
            c.Id = s.nextId("productClass");
            c.MemberId = s.ownerOf(Store.num(f.get("memberId")));
            c.ClassName = f.get("className");
            c.Addtime = Store.now();
            synchronized (s) {
                s.productCategories.add(c);
            }
            return c;
        });
        app.on("UpdateProductClass", f -> {
            Category c = category(s, f);
            if (c == null)
                return code(1);
            c.ClassName = f.get("className");
            return c;
        });
        app.on("DeleteProductClass", f -> {
            synchronized (s) {
                return code(s.productCategories.remove(category(s, f)) ? 0 : 1);
            }
        });
    }

    private static String key(Map<String, String> f) {
        return f.get("key") == null ? "" : f.get("key").trim();
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }


    /** The shop row with the pictures the screens test with isEmpty() never null. */
    private static ShopBean shop(ShopBean b) {
        b.WeixinPic = nz(b.WeixinPic);
        b.WeixinPayPic = nz(b.WeixinPayPic);
        b.AliPayPic = nz(b.AliPayPic);
        return b;
    }

    /** The shop of the form's id within the form's member's company. */
    private static ShopBean ownShop(Store s, Map<String, String> f) {
        ShopBean b = s.shop(Store.num(f.get("id")));
        return b == null || b.MemberId != s.ownerOf(Store.num(f.get("memberId"))) ? null : shop(b);
    }

    private static void fill(Store s, ShopBean b, Map<String, String> f) {
        b.ShopName = f.get("shopName");
        b.Address = nz(f.get("address"));
        b.Contact = nz(f.get("contact"));
        b.ContactTel = nz(f.get("contactTel"));
        b.WeixinPic = s.savePicture(f.get("weixinPic"));
        b.WeixinPayPic = s.savePicture(f.get("weixinPayPic"));
        b.AliPayPic = s.savePicture(f.get("aliPayPic"));
    }

    private static void fill(Store s, ProductBean p, Map<String, String> f) {
        p.ShopId = Store.num(f.get("shopId"));
        p.ProductName = f.get("productName");
        p.Unit = nz(f.get("unit"));
        p.Version = nz(f.get("version"));
        p.BarCode = nz(f.get("barCode"));
        p.ProductClassId = Store.num(f.get("productClassId"));
        p.SellPrice = new BigDecimal(f.get("sellPrice"));
        p.PurchasePrice = f.get("purchasePrice");
        p.Storage = Store.num(f.get("storage"));
        p.Remark = nz(f.get("remark"));
        p.Status = Store.num(f.get("status"));
        String img = s.savePicture(f.get("productImg"));
        if (!img.isEmpty())
            p.ProductImg = img;
    }

    /** The company's products matching the key (name, model or barcode) and the filter, joined. */
    private static List<ProductBean> products(Store s, int owner, String key, Predicate<ProductBean> filter) {
        List<ProductBean> r = new ArrayList<>();
        synchronized (s) {
            for (ProductBean p : s.products)
                if (p.MemberId == owner && filter.test(p) && (p.ProductName.contains(key) || nz(p.Version).contains(key) || nz(p.BarCode).contains(key)))
                    r.add(join(s, p));
        }
        return r;
    }

    private static ProductBean product(Store s, int id) {
        synchronized (s) {
            for (ProductBean p : s.products)
                if (p.Id == id)
                    return join(s, p);
            return null;
        }
    }

    /** Fills the row's shop and category names and the count sold; strings never null. */
    private static ProductBean join(Store s, ProductBean p) {
        ShopBean b = s.shop(p.ShopId);
        p.ShopName = b == null ? "" : b.ShopName;
        p.ClassName = "";
        for (ProductCategoryBean c : s.productCategories)
            if (c.Id == p.ProductClassId)
                p.ClassName = c.ClassName;
        p.SellProductCount = 0;
        for (SellOrderBean o : s.sellOrders)
            for (SellOrderProductDetailBean l : o.SellProduct == null ? List.<SellOrderProductDetailBean>of() : o.SellProduct)
                if (l.ProductId == p.Id)
                    p.SellProductCount += l.ProductCount;
        p.BarCode = nz(p.BarCode);
        p.Unit = nz(p.Unit);
        p.Remark = nz(p.Remark);
        p.ProductImg = nz(p.ProductImg);
        p.Version = nz(p.Version);
        return p;
    }

    private static Category category(Store s, Map<String, String> f) {
        synchronized (s) {
            int id = Store.num(f.get("id")), owner = s.ownerOf(Store.num(f.get("memberId")));
            for (ProductCategoryBean c : s.productCategories)
                if (c.Id == id && c instanceof Category && ((Category) c).MemberId == owner)
                    return (Category) c;
            return null;
        }
    }
}
