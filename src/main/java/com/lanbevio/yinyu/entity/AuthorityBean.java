/*
 * One permission entry inside a group, carrying its ids, add time, category name and the IsItem
 * selection flag.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class AuthorityBean implements Serializable {


    public int GroupId;
    public int Id;
    public String AddTime;
    public boolean IsItem;//是否被选中
    public String CategoryName;
}
