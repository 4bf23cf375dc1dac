/*
 * One statistics row keyed by Date text with BigDecimal sums; BigDecimal equals also compares
 * scale, so use compareTo.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class PurchaseStatisticsBean implements Serializable{
    public String Date;
    public BigDecimal SumPurchasePrice;
    public int ProductCount;
    public int ProductId;
    public String ProductName;
    public BigDecimal Amount;
}
