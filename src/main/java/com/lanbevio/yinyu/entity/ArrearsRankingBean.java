/*
 * One ranking entry with customer id, name, HeadImage, OrderCount and a RealPrice held as a String
 * rather than a number.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class ArrearsRankingBean implements Serializable {
    public int CustomerId;
    public String CustomerName;
    public String HeadImage;
    public int OrderCount;
    public String RealPrice;
}
