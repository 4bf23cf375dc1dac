/*
 * One stock count record with the product, its old, new and difference counts, a BigDecimal price
 * and a BigDecimal difference price, and the member who recorded it.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class StorageInventoryBean implements Serializable{
    public int Id;
    public int ProductId;
    public String ProductName;
    public String ProductImg;
    public int ProductQuantity;
    public int OldProductCount;
    public int NewProductCount;
    /**
     * Holds whatever value is assigned; nothing here derives it from OldProductCount and
     * NewProductCount.
     */
    public int DifferenceCount;
    public int InventoryCount;
    public BigDecimal Price;
    public BigDecimal DifferencePrice;
    public String Version;
    public String AddTime;
    public int MemberId;
    public String UserName;
    public String Remark;
    public int Code;

}
