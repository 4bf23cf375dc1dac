/*
 * Wraps a Code and a list of PriceTableBean price rows.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

public class PriceTable implements Serializable {
    public int Code;
    public List<PriceTableBean> List;
}
