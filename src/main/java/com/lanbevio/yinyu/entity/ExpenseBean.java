/*
 * One expense entry tied to a category and a shop by id and name, with a remark and its amount in
 * Price kept as a String.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

/**
 * 费用支出明细
 */
public class ExpenseBean implements Serializable {
    public int MemberId;
    public int Id;
    public int Code;
    public int CategoryId;
    public int ShopId;
    public String CategoryName;
    public String ShopName;
    public String Remark;
    public String Price;
    public String AddTime;

}
