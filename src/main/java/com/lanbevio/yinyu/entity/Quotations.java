/*
 * Holds one piece of text content and a Code.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class Quotations implements Serializable{

    public String Content;
    public int Code;
}
