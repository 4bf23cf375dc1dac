/*
 * One shop record with the owner's member id, the name, address, contact name and phone, and three
 * payment picture fields held as text.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class ShopBean implements Serializable{
    public int Code;
    public int Id;
    public int MemberId;
    public String ShopName;
    public String Address;
    public String Contact;
    public String ContactTel;
    public String AddTime;
    public String WeixinPic;
    public String AliPayPic;
    public String WeixinPayPic;

}
