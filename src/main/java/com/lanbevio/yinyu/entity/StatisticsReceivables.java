package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

public class StatisticsReceivables implements Serializable{

	public int Code;
	/**
	 * Total (an amount, may have decimals) is kept apart from List, and nothing here ties it to the list's size.
	 */
	public String Total;
	public boolean IsMore;
	public List<StatisticsReceivablesBean> List;

}
