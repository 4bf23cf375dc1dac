/*
 * Holds a Code, a Url and an int Version, each zero or null until it is assigned.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class VersionBean implements Serializable{

    public int Code;
    public String Url;
    public int Version;

}
