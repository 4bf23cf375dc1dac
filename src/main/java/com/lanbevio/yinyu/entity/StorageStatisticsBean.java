/*
 * One shop's storage row with its id, its name and a product count.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class StorageStatisticsBean implements Serializable{
    public int ShopId;
    public String ShopName;
    public int ProductCount;

}
