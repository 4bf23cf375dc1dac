/*
 * Wraps a Code, an IsMore flag and a list of ranking entries, which stays null until it is
 * assigned.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

public class ProductRanking implements Serializable{

    public int Code;
    public boolean IsMore;
    public List<ProductRankingBean> List;
}
