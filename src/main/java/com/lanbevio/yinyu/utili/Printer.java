package com.lanbevio.yinyu.utili;

/**
 * The printer settings the AppService returns (also the reply of AddPrinter and DeleteSellOrder).
 */
public class Printer {
    public int Code;
    public String Ip;
    public String Port;
    public int ShowCustomer;
    public int ShowPayType;
    public int ShowCount;
    public int ShowRemark;
    public int ShowWeixin;
    public int ShowWeixinPay;
    public int ShowAliPay;
}
