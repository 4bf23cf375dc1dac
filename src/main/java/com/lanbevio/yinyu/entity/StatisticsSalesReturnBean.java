/*
 * One per-date sales return row, with the order sum as text and an int return count.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class StatisticsSalesReturnBean implements Serializable{

	public String Date;
	public String SumOrderPrice;
	public int ReturnsCount;
}
