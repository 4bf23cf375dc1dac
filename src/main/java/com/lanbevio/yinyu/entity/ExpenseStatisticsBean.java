/*
 * One statistics row summing expenses for a category and a shop, with the sum held as the String
 * SumExpensePrice.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

/**
 * 费用支出统计
 */
public class ExpenseStatisticsBean implements Serializable {
    public int MemberId;
    public int CategoryId;
    public String CategoryName;
    public int ShopId;
    public String ShopName;
    public String SumExpensePrice;
    public int Code;
}
