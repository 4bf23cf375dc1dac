/*
 * One product line for a sale, with quantity and storage as ints and Price as a BigDecimal.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductSellBean implements Serializable {
    public int Id;
    public String Name;
    public String Picture;
    public int Quantity;
    public BigDecimal Price;
    public String Version;
    public int Storage;
}
