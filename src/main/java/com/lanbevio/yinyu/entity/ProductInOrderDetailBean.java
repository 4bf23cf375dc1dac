/*
 * One order item in snake_case fields; sku_id is a long, and p_price is a binary double, so cents
 * may not be exact.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class ProductInOrderDetailBean implements Serializable {
    public long sku_id;
    public String p_name;
    public double p_price;
    public int p_quantity;
    public String p_logo;
}
