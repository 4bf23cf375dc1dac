/*
 * One per-date purchase return row, with the sum as text and an int product count.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class StatisticsPurchaseReturnBean implements Serializable{

	public String Date;
	public String SumReturnsPrice;
	public int ProductCount;
}
