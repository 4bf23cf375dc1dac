/*
 * Holds a Code and a list of suggestions, with no IsMore flag.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

public class SuggestionList implements Serializable {
    public int Code;
    public List<SuggestionBean> List;
}
