/*
 * Fixed set of four constants, each pairing an R.mipmap resource id with a display label; values()
 * returns them in declaration order, so their ordinals run from 0 to 3.
 */
package com.lanbevio.yinyu.entity;

import com.lanbevio.yinyu.R;

public enum PurchaseManager {
    Supplier(R.mipmap.icon_supplier, "供应商"),
    PurchaseMaster(R.mipmap.icon_purchase_master, "进货单"),
    Purchase(R.mipmap.icon_purchase,"进货管理"),
    PurchaseReturns(R.mipmap.icon_purchase_return,"进货退回");

    /**
     * Runs once for each constant when the enum class initializes, and there are no setters
     * afterwards.
     */
    PurchaseManager(int mipmap, String name) {
        this.mipmap = mipmap;
        this.name = name;
    }

    private int mipmap;
    private String name;

    public int getMipmap() {
        return mipmap;
    }

    public String getName() {
        return name;
    }
}
