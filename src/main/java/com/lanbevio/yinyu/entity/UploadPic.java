/*
 * Holds a Code and HeadPic text; when HeadPic is unset, toString gives {Code=0,HeadPic=null}.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class UploadPic implements Serializable{

    public int Code;
    public String HeadPic;


    @Override
    public String toString() {
        return "{"+"Code="+Code+",HeadPic="+HeadPic+"}";
    }
}
