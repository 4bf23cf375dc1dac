/*
 * Wraps a Code, an IsMore flag and a list of shops; the field's type is LinkedList, so an
 * ArrayList cannot be assigned to it.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.LinkedList;

public class Shop implements Serializable{

    public int Code;
    public boolean IsMore;
    public LinkedList<ShopBean> List;

}
