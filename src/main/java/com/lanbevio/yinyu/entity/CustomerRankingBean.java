/*
 * One customer ranking entry with id, name, HeadImage, OrderCount and a RealPrice kept as text,
 * plus a Code.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class CustomerRankingBean implements Serializable {
    public int Code;
    public int CustomerId;
    public String HeadImage;
    public String CustomerName;
    public int OrderCount;
    public String RealPrice;
}
