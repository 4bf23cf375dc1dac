/*
 * A member profile with account, shop and status fields, plus AuthorityCategory, a list of
 * permission groups that each carry their AuthorityBean entries.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

public class MemberInfo implements Serializable {

    public int Id;
    public int Code;
    public int ParentId;
    public int Status;
    public int Gender;
    public int ShopId;
    public int IsManager;
    public int VipStatus;//帐号状态
    public String HeadImage;
    public String UserName;
    public String Phone;
    public String Token;
    public String AddTime;
    public String ExpireDate;
    public String ShopName;
    public List<AuthorityCategoryBean> AuthorityCategory;
}
