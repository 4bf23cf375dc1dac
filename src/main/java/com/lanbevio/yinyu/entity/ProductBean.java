/*
 * Holds one product's data in public mutable fields with no behaviour; unset numbers stay 0 and
 * unset references stay null.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductBean implements Serializable{
    public int Id;
    public String Addtime;
    public String BarCode;
    public String ClassName;
    public int Code;
    public int MemberId;
    public int ProductClassId;
    public String ProductImg;
    public String ProductName;
    /**
     * This price is text while SellPrice is a BigDecimal, so comparing the two means parsing this
     * one first.
     */
    public String PurchasePrice;
    public String Remark;
    public BigDecimal SellPrice;
    public int ShopId;
    public String ShopName;
    public int Status;
    public int Storage;
    public String Unit;
    public String Version;
    public int ProductCount;
    public int SellProductCount;
}
