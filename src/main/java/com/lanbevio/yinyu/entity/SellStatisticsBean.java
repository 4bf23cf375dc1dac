/*
 * One per-date sales row with an order count and four BigDecimal sums, each null until assigned,
 * so arithmetic on an unset sum throws NullPointerException.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class SellStatisticsBean implements Serializable{
    public String Date;
    public int OrderCount;
    public BigDecimal SumOrderprice;
    public BigDecimal SumRealprice;
    public BigDecimal SumPricedifference;
    public BigDecimal SumProfit;
}
