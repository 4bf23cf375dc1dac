/*
 * Holds the totals ZReturnsCount and ZReturnsPrice beside the per-date rows in List; nothing here
 * sums the rows.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

public class StatisticsSalesReturn implements Serializable{

	public int Code;
	public int ZReturnsCount;
	public String ZReturnsPrice;
	public boolean IsMore;
	public List<StatisticsSalesReturnBean> List;

}
