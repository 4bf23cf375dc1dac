/*
 * Basic company details (name, address and phone) along with the Code they arrive with.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

/**
 * 公司基本信息
 */
public class Company implements Serializable {
    public int Code;
    public String CompanyName;
    public String Address;
    public String Phone;

}
