/*
 * One returned purchase line with ids and names for the shop, supplier and product, an int count,
 * and ReturnsPrice and ProductPrice as text, so any arithmetic on the prices needs parsing first.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class PurchaseReturnsBean implements Serializable{
    public int Id;
    public int ShopId;
    public String ShopName;
    public int SupplierId;
    public String SupplierName;
    public int ProductId;
    public String ProductName;
    public int ProductCount;
    public String ReturnsPrice;
    public String Remark;
    public String AddTime;
    public String ProductImg;
    public String Version;
    public String ProductPrice;
    public int MemberId;
    public int Code;
}
