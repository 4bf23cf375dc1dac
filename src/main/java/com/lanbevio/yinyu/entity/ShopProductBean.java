/*
 * Has the same fields as ProductBean, with the same types, except for ProductCount and
 * SellProductCount, so values can be copied across field by field.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class ShopProductBean implements Serializable{

    public int Id;
    public int ShopId;
    public String ProductName;
    public int Status;
    public String Version;
    /**
     * This price is text while SellPrice below is a BigDecimal.
     */
    public String PurchasePrice;
    public BigDecimal SellPrice;
    public String Unit;
    public int Storage;
    public int ProductClassId;
    public String Remark;
    public int MemberId;
    public int Code;
    public String Addtime;
    public String BarCode;
    public String ShopName;
    public String ClassName;
    public String ProductImg;

}
