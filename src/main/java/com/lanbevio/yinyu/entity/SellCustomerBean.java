/*
 * One customer row with a name, an id, a product count and head image text.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class SellCustomerBean implements Serializable{
    public String CustomerName;
    public int CustomerId;
    public int ProductCount;
    public String HeadImage;
}
