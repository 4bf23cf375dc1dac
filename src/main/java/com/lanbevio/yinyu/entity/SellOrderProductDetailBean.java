/*
 * One product line of a sales order, linked back by SellOrderId, with the buy price, sell price
 * and profit all held as text.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class SellOrderProductDetailBean implements Serializable{
    public int Id;
    public int ProductId;
    public int ProductCount;
    public String ProductName;
    public String BuyPrice;
    public String SellPrice;
    public String ProductProfit;
    public String AddTime;
    public int SellOrderId;
}
