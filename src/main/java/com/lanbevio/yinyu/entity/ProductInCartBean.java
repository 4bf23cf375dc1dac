/*
 * Pairs a product with a count, a price and a total; nothing here keeps total equal to count times
 * price.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class ProductInCartBean implements Serializable {
    public ProductBean product;
    public int count;
    public double price;
    public double total;
}
