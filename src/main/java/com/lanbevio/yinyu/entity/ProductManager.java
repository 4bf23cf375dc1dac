/*
 * Lists four product-management entries, each pairing an Android mipmap resource id with a display
 * label that callers read through the two getters.
 */
package com.lanbevio.yinyu.entity;

import com.lanbevio.yinyu.R;

public enum ProductManager {
    ProductManager(R.mipmap.icon_product,"商品列表"),
    ProductCategory(R.mipmap.icon_product_category,"商品分类"),
    StorageInventory(R.mipmap.icon_stock,"库存盘点"),
    WarningStorage(R.mipmap.icon_storage_warning,"库存预警");

    /**
     * Drawable id from the generated R class, set once per constant by the constructor.
     */
    private int mipmap;
    private String name;

    public int getMipmap() {
        return mipmap;
    }
    public String getName() {
        return name;
    }

    ProductManager(int mipmap, String name) {
        this.mipmap=mipmap;
        this.name=name;
    }
}
