/*
 * Describes one Bluetooth device by address and name, with IsBonded telling whether it is already
 * paired.
 */
package com.lanbevio.yinyu.entity;

import java.io.Serializable;

/**
 * 蓝牙
 */
public class BlueToothBean implements Serializable {
    public String Address;
    public String Name;
    public boolean IsBonded;
}
