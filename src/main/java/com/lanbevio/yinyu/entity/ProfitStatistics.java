/*
 * Pairs per-shop profit rows in List with overall totals in the Z-prefixed text fields; nothing
 * here derives the totals from the rows, so the two can disagree.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

public class ProfitStatistics implements Serializable{

    public int Code;
    public String ZExpensePrice;
    public String ZIncome;
    public String ZProfit;
    public String ZPurchaseMasterPrices;
    public String ZPurchasePrices;
    public String ZReceivablesPrices;
    public String ZSalesReturnsPrices;
    public boolean IsMore;
    public List<ProfitStatisticsBean> List;

}
