/*
 * Holds a Code and a list of strings, which toString renders together.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

public class Sign implements Serializable{

    public int Code;
    public List<String> List;

    @Override
    public String toString() {
        // Inside this class the bare name List means the field, so Code 1 with [a, b] gives
        // {Code=1,List=[a, b]}, and a null List prints as null.
        return "{"+"Code="+Code+",List="+List+"}";
    }
}
