// Stand-in for the Gprinter SDK command builder: TSPL label commands as bytes (text in GB18030).
package com.gprinter.command;

import android.graphics.Bitmap;

import java.util.Vector;

public class LabelCommand {
    public enum DIRECTION { FORWARD }
    public enum MIRROR { NORMAL }
    public enum RESPONSE_MODE { ON }
    public enum ROTATION { ROTATION_0 }
    public enum FONTMUL { MUL_1 }
    public enum BITMAP_MODE { OVERWRITE }

    public enum FONTTYPE {
        SIMPLIFIED_CHINESE("TSS24.BF2");
        final String font;

        FONTTYPE(String font) { this.font = font; }
    }

    public enum FOOT {
        F5(1);
        final int pin;

        FOOT(int pin) { this.pin = pin; }
    }

    private final Vector<Byte> command = new Vector<>();

    private void line(String s) {
        EscCommand.append(command, (s + "\r\n").getBytes(EscCommand.GB18030));
    }

    public void addSize(int width, int height) { line("SIZE " + width + " mm," + height + " mm"); }

    public void addGap(int gap) { line("GAP " + gap + " mm,0 mm"); }

    public void addDirection(DIRECTION d, MIRROR m) { line("DIRECTION " + d.ordinal() + "," + m.ordinal()); }

    public void addQueryPrinterStatus(RESPONSE_MODE mode) { line("SET RESPONSE " + mode); }

    public void addReference(int x, int y) { line("REFERENCE " + x + "," + y); }

    public void addTear(EscCommand.ENABLE e) { line("SET TEAR " + e); }

    public void addCls() { line("CLS"); }

    public void addText(int x, int y, FONTTYPE font, ROTATION r, FONTMUL xMul, FONTMUL yMul, String text) {
        String t = text == null ? "" : text.replace("\"", "\\[\"]");
        line("TEXT " + x + "," + y + ",\"" + font.font + "\"," + r.ordinal() * 90 + ","
                + (xMul.ordinal() + 1) + "," + (yMul.ordinal() + 1) + ",\"" + t + "\"");
    }

    /** BITMAP scaled to width dots; TSPL prints 0 bits, so the raster is inverted. */
    public void addBitmap(int x, int y, BITMAP_MODE mode, int width, Bitmap bitmap) {
        byte[] data = EscCommand.raster(bitmap, width);
        int rowBytes = (width + 7) / 8;
        EscCommand.append(command, ("BITMAP " + x + "," + y + "," + rowBytes + "," + data.length / rowBytes
                + "," + mode.ordinal() + ",").getBytes(EscCommand.GB18030));
        for (byte b : data) command.add((byte) ~b);
        line("");
    }

    public void addPrint(int sets, int copies) { line("PRINT " + sets + "," + copies); }

    public void addSound(int level, int interval) { line("SOUND " + level + "," + interval); }

    public void addCashdrwer(FOOT foot, int t1, int t2) { line("CASHDRAWER " + foot.pin + "," + t1 + "," + t2); }

    public Vector<Byte> getCommand() { return command; }
}
