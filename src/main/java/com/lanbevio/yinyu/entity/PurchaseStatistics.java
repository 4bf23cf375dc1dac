/*
 * Holds the purchase totals ZProductCount and ZSumPurchasePrice beside the rows in List; nothing
 * here checks that the totals equal the sums of the rows.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PurchaseStatistics implements Serializable{

    public int Code;
    public int ZProductCount;
    public BigDecimal ZSumPurchasePrice;
    public boolean IsMore;
    public List<PurchaseStatisticsBean> List;
}
