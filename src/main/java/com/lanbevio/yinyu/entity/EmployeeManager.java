/*
 * Defines the six employee menu entries, each binding a mipmap icon resource id to a Chinese label
 * read through getMipmap and getName.
 */
package com.lanbevio.yinyu.entity;

import com.lanbevio.yinyu.R;

public enum EmployeeManager {
    /**
     * These constants point at the same drawables that MainManager uses, such as icon_product and
     * icon_stock, so replacing one of those drawables affects both enums.
     */
    ProductManager(R.mipmap.icon_product, "商品管理"),
    ProductCategory(R.mipmap.icon_product_category, "商品分类"),
    CustomerManager(R.mipmap.icon_customer_manager, "客户管理"),
    StorageInventory(R.mipmap.icon_stock, "库存盘点"),
    PurchaseMaster(R.mipmap.icon_purchase_master, "进货单"),
    SalesReturns(R.mipmap.icon_sell_return, "销售退货");

    private int mipmap;
    private String name;

    public int getMipmap() {
        return mipmap;
    }

    public String getName() {
        return name;
    }

    EmployeeManager(int mipmap, String name) {
        this.mipmap = mipmap;
        this.name = name;
    }
}
