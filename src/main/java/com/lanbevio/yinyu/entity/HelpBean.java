/*
 * A help topic made of its id, a Title and a Url.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

/**
 * 帮助类
 */
public class HelpBean implements Serializable {
    public int Id;
    public String Title;
    public String Url;
}
