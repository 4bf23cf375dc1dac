package com.lanbevio.yinyu.utili;

// The command set a printer speaks: ESC/POS receipts or TSC labels.
public enum PrinterCommand {
    ESC, TSC
}
