/*
 * An expense category: its id, a member id, its display name and a Code.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

/**
 * 费用分类数据
 */
public class ExpenseCategoryBean implements Serializable {
    public int Id;
    public int MemberId;
    public String CategoryName;
    public int Code;
}
