/*
 * One page of HelpBean entries, with a Code and the IsMore flag.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

public class Help implements Serializable {
    public int Code;
    public boolean IsMore;
    public List<HelpBean> List;

}
