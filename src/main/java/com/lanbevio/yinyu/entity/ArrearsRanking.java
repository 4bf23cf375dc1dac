/*
 * One page of arrears rankings: a Code, the ranking entries in List, and IsMore flagging further
 * pages.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

public class ArrearsRanking implements Serializable {

    public int Code;
    public boolean IsMore;
    public List<ArrearsRankingBean> List;
}
