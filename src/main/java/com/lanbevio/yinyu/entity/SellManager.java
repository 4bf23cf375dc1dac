/*
 * Fixed set of three constants, each pairing an R.mipmap resource id with a display label; the
 * getters expose both values and there are no setters, so they keep the values given at
 * construction.
 */
package com.lanbevio.yinyu.entity;

import com.lanbevio.yinyu.R;

public enum SellManager {

    SellReturn(R.mipmap.icon_sell_return,"销售退货"),
    CustomerManager(R.mipmap.icon_customer_manager,"客户管理"),
    ReceiptsManager(R.mipmap.icon_receipts_manager,"收款管理");

    SellManager(int mipmap, String name) {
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
