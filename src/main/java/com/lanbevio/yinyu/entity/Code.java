/*
 * Plain pair of Code and Message; for Code 0 and Message "ok", toString gives Code{code=0,
 * message='ok'}.
 */
package com.lanbevio.yinyu.entity;

public class Code {
    public int Code;
    public String Message;

    @Override
    public String toString() {
        return "Code{" +
                "code=" + Code +
                ", message='" + Message + '\'' +
                '}';
    }
}
