/*
 * Expense statistics page: the per-category rows in List, the Total as a String, a Code and
 * IsMore.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 费用支出统计类
 */
public class ExpenseStatistics implements Serializable {
    public int Code;
    public String Total;
    public boolean IsMore;
    public List<ExpenseStatisticsBean> List;
}
