/*
 * One page of expense records with a Code and the IsMore flag for further pages.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 费用支出类
 */
public class Expense implements Serializable {
    public int Code;
    public List<ExpenseBean> List;
    public boolean IsMore;
}
