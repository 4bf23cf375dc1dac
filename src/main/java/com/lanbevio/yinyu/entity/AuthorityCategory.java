/*
 * Wraps a Code and the list of AuthorityCategoryBean groups that make up staff permissions.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 员工权限
 */

public class AuthorityCategory implements Serializable {
    public int Code;
    public List<AuthorityCategoryBean> List;

}
