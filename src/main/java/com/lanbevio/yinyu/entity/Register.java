/*
 * Holds just a Code and an Id, each 0 until it is assigned.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class Register implements Serializable{

    public int Code;
    public int Id;
}
