/*
 * One employee account: ids, the shop it belongs to, profile and status values, and the Token and
 * Password strings, all as public fields; being Serializable, it can travel in Intent extras.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

/**
 * 员工信息
 */
public class EmployeeBean implements Serializable {

    public int Id;
    public int Code;
    public int ParentId;
    public int ShopId;
    public String Token;
    public String ShopName;
    public String HeadImage;
    public int Gender;
    public int Status;
    public String UserName;
    public String Phone;
    public String Password;
    public String AddTime;
}
