/*
 * Wraps a Code, an IsMore flag and a list of purchase return lines, which stays null until it is
 * assigned.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

public class PurchaseReturns implements Serializable{


    public int Code;
    public boolean IsMore;
    public List<PurchaseReturnsBean> List;
}
