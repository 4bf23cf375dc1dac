/*
 * One ranking entry whose RankResult is text, so sorting by it compares characters: "10" sorts
 * before "9".
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class ProductRankingBean implements Serializable{

    public int ProductId;
    public String ProductName;
    public String ProductImg;
    public String RankResult;

}
