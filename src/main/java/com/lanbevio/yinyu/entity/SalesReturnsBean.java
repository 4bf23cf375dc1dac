/*
 * One sales return with the shop, user and customer, an int returned count, ReturnsPrice as text,
 * and the payment type as both an int and a name that nothing here ties together.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class SalesReturnsBean implements Serializable {

    public int Code;
    public int Id;
    public String ShopName;
    public int MemberId;
    public String UserName;
    public int CustomerId;
    public String CustomerName;
    public int ReturnsCount;
    public String ReturnsPrice;
    public String Remark;
    public int PayType;
    public String PayTypeName;
    public String AddTime;
}
