/*
 * One price row with id, Type, Name and Price, tied to a product by ProductId, which is a String
 * here.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

/**
 * 价格表
 */
public class PriceTableBean implements Serializable {

    public int Id;
    public int Type;
    public String Name;
    public String Price;
    public String ProductId;
    public String AddTime;
}
