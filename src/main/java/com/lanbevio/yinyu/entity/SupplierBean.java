/*
 * One supplier record with an id, the name, phone, WeiXin and address as text, the owning member
 * id and an int State.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class SupplierBean implements Serializable{
    public int Code;
    public int Id;
    public String SupplierName;
    public String SupplierPhone;
    public String WeiXin;
    public String SupplierAddress;
    public int MemberId;
    public int State;

}
