/*
 * Customer record with contact details, the adding member, and purchase figures; every money
 * value, including ArrearsPrice, BuyPrice, ReceivablesPrice and DifferencePrice, is a String, so
 * any arithmetic needs parsing first.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

/**
 * 客户信息
 */
public class CustomerBean implements Serializable {

    public int MemberId;
    public int Id;
    public int AddMemberId;//添加者的ID
    public int Code;
    public String HeadImage;
    public String CustomerName;
    public String LinkMan;
    public String Phone;
    public String Mobile;
    public String AddMemberName;
    public String Address;
    public String WeiXin;
    public String AddTime;
    public String ArrearsPrice;//总欠款
    public int Features;//特征
    public int BuyCount;//购买次数
    public String BuyPrice;//合计
    public String ReceivablesPrice;//应收
    public String DifferencePrice;//差额(欠款)
    public String Remark;
}
