/*
 * Carries a Code and a list of logistics companies, each an ExpressBean with an id, name and
 * remark; toString joins the Code with the list's own toString output.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 物流公司
 **/
public class Express implements Serializable {
    public int Code;
    public List<ExpressBean> List;

    @Override
    public String toString() {
        return "{" +
                "Code=" + Code +
                ",List=" + List +
                "}";
    }

    public class ExpressBean implements Serializable {
        public int Id;
        public String Name;
        public String Remark;
    }
}
