/*
 * Holds the purchase return totals ZReturnsPrice and ZProductCount beside the per-date rows in
 * List; the totals are set apart from the rows.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

public class StatisticsPurchaseReturns implements Serializable{

	public int Code;
	public String ZReturnsPrice;
	public int ZProductCount;
	public boolean IsMore;
	public List<StatisticsPurchaseReturnBean> List;

}
