/*
 * One suggestion and its reply; Reply and ReplyTime stay null until they are assigned.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class SuggestionBean implements Serializable {
    public int Id;
    public int MemberId;
    public String Content;
    public String Reply;
    public String AddTime;
    public String ReplyTime;

}
