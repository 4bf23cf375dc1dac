/*
 * One shop's profit row with every amount held as text; doing arithmetic means parsing each one,
 * e.g. new BigDecimal("12.50"), which throws on null or empty text.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class ProfitStatisticsBean implements Serializable{

        public int Code;
        public int ShopId;
        public String ShopName;
        public String PurchaseMasterPrice;
        public String PurchasePrice;
        public String ExpensePrice;
        public String ReceivablesPrice;
        public String SalesReturnsPrice;
        public String Income;
        public String Profit;

}
