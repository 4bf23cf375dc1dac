/*
 * One receipt record with ids and names for the shop, customer and category, Price as text, and
 * the free-text fields Msg and Remark beside a member id.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class ReceiptsBean implements Serializable{
    public int Code;
    public String HeadImage;
    public int Id;
    public int ShopId;
    public String ShopName;
    public int MemberId;
    public int CustomerId;
    public String CustomerName;
    public int CategoryId;
    public String CategoryName;
    public String Price;
    public String AddTime;
    public String Msg;
    public String Remark;
}
