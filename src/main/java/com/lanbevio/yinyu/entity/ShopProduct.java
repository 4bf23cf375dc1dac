/*
 * Holds a product list together with Key, PageIndex and ShopId values, a Code and an IsMore flag.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

public class ShopProduct implements Serializable{

    public int Code;
    public boolean IsMore;
    public String Key;
    public int PageIndex;
    public int ShopId;
    public List<ShopProductBean> List;

}
