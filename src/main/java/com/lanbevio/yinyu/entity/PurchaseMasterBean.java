/*
 * One purchase order header: ids and names for the shop, member, dealing member and supplier, the
 * order code and date as text, amounts as text, counts as ints, and the payment type as both an
 * int and a name.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class PurchaseMasterBean implements Serializable{
    public int Code;
    public int DealMemberId;
    public String DealMemberName;
    public String AddTime;
    public String OrderDate;
    public int Id;
    public int ShopId;
    public String ShopName;
    public int MemberId;
    public String MemberName;
    public int SupplierId;
    public String SupplierName;
    public String OrderCode;
    public String PurchasePrice;
    public String Remark;
    public String ProductPrice;
    public String ReturnsPrice;
    public int ProductClassCount;
    public int ProductCount;
    public String Version;
    /**
     * PayType and PayTypeName are separate fields, and nothing here keeps them in step.
     */
    public int PayType;
    public String PayTypeName;
    public String PrePayMoney;
    public int ProductId;
    public String ProductName;
    public String ProductImg;
    public String PicPath;
}
