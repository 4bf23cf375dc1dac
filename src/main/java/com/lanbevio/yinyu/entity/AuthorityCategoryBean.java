/*
 * One permission group for a member: member, group and table ids, group name and user name, with
 * that group's AuthorityBean entries in CategoryList.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 员工权限
 */

public class AuthorityCategoryBean implements Serializable {

    public int Code;
    public int MemberId;
    public int GroupId;
    public int Id;//表Id
    public int AuthorityCategoryId;//标签Id
    public String MemberCategoryName;
    public String UserName;
    public List<AuthorityBean> CategoryList;
}
