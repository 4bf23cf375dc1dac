/*
 * Carries a Code and LastLoginTime; toString renders them compactly, for example
 * {Code=1,LastLoginTime=null} when no time is set.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

/**
 * 唯一码
 */
public class CheckUuId implements Serializable {
    public int Code;
    public String LastLoginTime;

    @Override
    public String toString() {
        return "{" +
                "Code=" + Code +
                ",LastLoginTime=" + LastLoginTime +
                "}";
    }
}
