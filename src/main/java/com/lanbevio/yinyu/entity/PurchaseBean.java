/*
 * One purchase line that refers to a product, a shop, a supplier and a member by int ids, with
 * their names held beside them as text.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class PurchaseBean implements Serializable {
    public int Id;
    public int PurchaseMasterId;
    public int ProductId;
    public int ShopId;
    public String ShopName;
    public int SupplierId;
    public String SupplierName;
    public int ProductCount;
    /**
     * A BigDecimal here, unlike the text PurchasePrice in ProductBean; compare values with
     * compareTo, because equals also checks scale, so 2.0 and 2.00 are not equal.
     */
    public BigDecimal PurchasePrice;
    public String AddTime;
    public int MemberId;
    public String ProductImg;
    public String ProductName;
    public String Version;
    public String OrderCode;
    public int Code;
}
