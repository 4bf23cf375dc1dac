/*
 * One page of customers in a LinkedList, with a Code and an IsMore flag for further pages.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.LinkedList;

public class Customer implements Serializable {
    public int Code;
    public LinkedList<CustomerBean> List;

    public boolean IsMore;
}
