/*
 * One log entry: id, member id and user name, plus when it was added, its Type and its Content
 * text.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

/**
 * 日志明细
 */
public class LogBean implements Serializable {
    public int Id;
    public int MemberId;
    public String AddTime;
    public String Type;
    public String Content;
    public String UserName;
}
