/*
 * Defines the three company-management menu entries, each binding a mipmap icon resource id to a
 * Chinese label read through getMipmap and getName.
 */
package com.lanbevio.yinyu.entity;

import com.lanbevio.yinyu.R;

public enum CompanyManager {
    //icon_employee_manager;icon_expense;icon_shop_manager
    ShopManager(R.mipmap.icon_shop_manager, "店铺管理"),
    EmployeeManager(R.mipmap.icon_employee_manager, "员工管理"),
    Expense(R.mipmap.icon_expense, "费用支出");

    private int mipmap;
    private String name;

    public int getMipmap() {
        return mipmap;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constructors are implicitly private, so the three constants are the only instances.
     */
    CompanyManager(int mipmap, String name) {
        this.mipmap = mipmap;
        this.name = name;
    }
}
