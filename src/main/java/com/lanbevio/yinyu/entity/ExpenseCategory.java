/*
 * One page of expense categories in a LinkedList, together with a Code and the IsMore flag.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * 费用分类
 */
public class ExpenseCategory implements Serializable {
    public int Code;
    public LinkedList<ExpenseCategoryBean> List;
    public boolean IsMore;
}
