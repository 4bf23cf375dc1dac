/*
 * One per-date row for a member, with its sum kept as text.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class StatisticsReceivablesBean implements Serializable{

	public int MemberId;
	public String Date;
	public String SumExpensePrice;

}
