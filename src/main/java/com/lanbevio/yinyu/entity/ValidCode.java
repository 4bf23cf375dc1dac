/*
 * Holds a Code, a mobile number and a code text.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class ValidCode implements Serializable{
    public int Code;
    public String Mobile;
    /**
     * This is a field, not a constructor, because it declares a type, even though it shares the
     * class's name.
     */
    public String ValidCode;
}
