/*
 * Pairs a member id with the old and new passwords and a Code.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class Password implements Serializable {
    public int MemberId;
    public int Code;

    public String OldPwd;
    public String NewPwd;

}
