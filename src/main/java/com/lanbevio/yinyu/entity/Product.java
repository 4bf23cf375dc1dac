/*
 * One page of products in a LinkedList, with a Code and the IsMore flag for further pages.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * 商品列表
 */
public class Product implements Serializable {
    public int Code;
    public LinkedList<ProductBean> List;

    public boolean IsMore;
}
