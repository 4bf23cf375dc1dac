/*
 * Wraps a Code, an IsMore flag and a list of category entries; the field named List does not clash
 * with the List type.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

public class ProductCategory implements Serializable{

    public int Code;
    public boolean IsMore;
    public List<ProductCategoryBean> List;
}
