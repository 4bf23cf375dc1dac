/*
 * Holds only a list of sale entries and carries no Code or IsMore field.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

public class ProductSell implements Serializable{
    public List<ProductSellBean> List;
}
