/*
 * Wraps a Code, an IsMore flag and a list of suppliers; only a LinkedList can be assigned to that
 * list.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.LinkedList;

public class Supplier implements Serializable{

    public int Code;
    public boolean IsMore;
    public LinkedList<SupplierBean> List;

}
