/*
 * One product line of a stock count, linked by InventoryId, with the counts as ints but
 * ProductPrice and DifferencePrice as text, unlike the BigDecimal prices in StorageInventoryBean.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class StorageInventoryDetailBean implements Serializable{
    public int Id;
    public int InventoryId;
    public int ProductId;
    public String ProductName;
    public int OldProductCount;
    public int NewProductCount;
    public int DifferenceCount;
    public String AddTime;
    public int Code;
    public String ProductImg;
    public String Version;
    public String Remark;
    public String ProductPrice;
    public String DifferencePrice;

}
