/*
 * One product line within a sales return, linked by ReturnsId, with ProductPrice and Price as
 * separate text fields that nothing here relates.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class SellReturnProductBean implements Serializable{
    public int Id;
    public int ReturnsId;
    public int ProductId;
    public String ProductName;
    public String ProductImg;
    public int ProductCount;
    public String ProductPrice;
    public String Version;
    public String Price;
    public String AddTime;
}
