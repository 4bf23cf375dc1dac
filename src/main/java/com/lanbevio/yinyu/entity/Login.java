/*
 * Login result with the account's phone, Token, ExpireDate, user name and ids, plus the Code and
 * Status values.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class Login implements Serializable {

    public String Phone;
    public String Token;
    public String ExpireDate;
    public String AddTime;
    public String UserName;

    public int Id;
    public int ParentId;
    public int Code;
    public int Status;

}
