/*
 * Defines the twelve main-menu entries, each binding a mipmap icon resource id to a Chinese label
 * read through getMipmap and getName.
 */
package com.lanbevio.yinyu.entity;

import com.lanbevio.yinyu.R;

public enum MainManager {
    //icon_storage_warning ;icon_product_category ;icon_purchase_master ;icon_supplier; mipmap/icon_product
    ProductManager(R.mipmap.icon_product, "商品列表"),
    ProductCategory(R.mipmap.icon_product_category, "商品分类"),
    StorageInventory(R.mipmap.icon_stock, "库存盘点"),
    WarningStorage(R.mipmap.icon_storage_warning, "库存预警"),
    Supplier(R.mipmap.icon_supplier, "供应商"),
    PurchaseMaster(R.mipmap.icon_purchase_master, "进货单"),
    Stock(R.mipmap.icon_purchase, "进货管理"),
    PurchaseReturn(R.mipmap.icon_purchase_return, "进货退回"),
    SellReturn(R.mipmap.icon_sell_return, "销售退货"),
    ReceiptsManager(R.mipmap.icon_receipts_manager, "收款管理"),
    Expense(R.mipmap.icon_expense, "费用支出"),
    CustomerManager(R.mipmap.icon_customer_manager, "客户管理");

    private int mipmap;
    private String name;

    public int getMipmap() {
        return mipmap;
    }

    public String getName() {
        return name;
    }

    /**
     * The constructor only stores the pair and the enum offers no lookup by icon or label, so
     * callers work from the constants or from values(), which returns them in declaration order.
     */
    MainManager(int mipmap, String name) {
        this.mipmap = mipmap;
        this.name = name;
    }
}
