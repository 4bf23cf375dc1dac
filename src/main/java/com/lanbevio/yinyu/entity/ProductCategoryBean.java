/*
 * One category entry with an id, a Code, a class name and a timestamp kept as text.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class ProductCategoryBean implements Serializable{
    public int Id;
    public String Addtime;
    public int Code;
    public String ClassName;
}
