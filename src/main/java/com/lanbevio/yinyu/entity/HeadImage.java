/*
 * Holds a HeadImage path returned together with a Code.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

public class HeadImage implements Serializable {
    public int Code;
    public String HeadImage;
}
