/*
 * One page of LogBean entries with a Code and the IsMore flag.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 日志
 */
public class Logs implements Serializable {

    public int Code;
    public List<LogBean> List;

    public boolean IsMore;
}
