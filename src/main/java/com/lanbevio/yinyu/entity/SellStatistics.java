/*
 * Holds the sales totals ZOrderCount, ZSumRealprice and ZSumProfit beside the per-date rows in
 * List; the totals are set apart from the rows.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SellStatistics implements Serializable{

    public int Code;
    public int ZOrderCount;
    public BigDecimal ZSumRealprice;
    public BigDecimal ZSumProfit;
    public boolean IsMore;
    public List<SellStatisticsBean> List;
}
