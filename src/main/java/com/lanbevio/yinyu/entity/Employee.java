/*
 * One page of employees in a LinkedList, with a Code and an IsMore flag for further pages.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * 员工信息
 */
public class Employee implements Serializable{

    public int Code;
    public LinkedList<EmployeeBean> List;
    public boolean IsMore;
}
