/*
 * Wraps a Code, an IsMore flag and a list of purchase order headers, which stays null until it is
 * assigned.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

public class PurchaseMaster implements Serializable{

    public int Code;
    public boolean IsMore;
    public List<PurchaseMasterBean> List;

}
