/*
 * One page of customer rankings, pairing a Code with the entries and the IsMore flag.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

public class CustomerRanking implements Serializable {
    public int Code;
    public List<CustomerRankingBean> List;
    public boolean IsMore;//是否有更多
}
