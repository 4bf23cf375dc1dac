/*
 * One sales order with its shop, member and customer, its amounts as text, nested product lines,
 * and the shop's contact, bank and payment picture details.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

public class SellOrderBean implements Serializable{

    public int Code;
    public int Id;
    public int ShopId;
    public String ShopName;
    public int MemberId;
    public String MemberName;
    public int CustomerId;
    public String CustomerName;
    public String OrderCode;
    /**
     * OrderPrice, RealPrice, PriceDifference and Profit are separate text fields, and nothing here
     * computes any one of them from the others.
     */
    public String OrderPrice;
    public String RealPrice;
    public String PriceDifference;
    public String Profit;
    public String Remark;
    public int PayType;
    public String PayTypeName;
    public String AddTime;
    public int ProductCount;
    /**
     * Stays null until it is assigned, so code that iterates it must check for null first.
     */
    public List<SellOrderProductDetailBean> SellProduct;
    public int SellOrderId;
    public String ShopContact;
    public String ShopPhone;
    public String ShopAddress;
    public String BankName;
    public String BankCardNo;
    public String WeixinPic;
    public String AliPayPic;
    public String WeixinPayPic;
}
