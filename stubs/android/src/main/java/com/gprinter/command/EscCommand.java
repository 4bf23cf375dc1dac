// Stand-in for the Gprinter SDK command builder: ESC/POS receipt commands as bytes (text in GB18030).
package com.gprinter.command;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.Charset;
import java.util.Vector;

public class EscCommand {
    public enum ENABLE { OFF, ON }
    public enum FONT { FONTA }
    public enum JUSTIFICATION { LEFT, CENTER }

    static final Charset GB18030 = Charset.forName("GB18030");
    private final Vector<Byte> command = new Vector<>();

    static void append(Vector<Byte> v, byte[] bytes) {
        for (byte b : bytes) v.add(b);
    }

    private void add(int... bytes) {
        for (int b : bytes) command.add((byte) b);
    }

    /** Scales to width dots and packs the rows MSB first; a dark opaque pixel is a 1 bit. */
    static byte[] raster(Bitmap bitmap, int width) {
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        int[] px = new int[width * height];
        Bitmap.createScaledBitmap(bitmap, width, height, true).getPixels(px, 0, width, 0, 0, width, height);
        int rowBytes = (width + 7) / 8;
        byte[] out = new byte[rowBytes * height];
        for (int i = 0; i < px.length; i++) {
            int p = px[i], x = i % width;
            if (Color.alpha(p) >= 128 && Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114 < 128000)
                out[i / width * rowBytes + x / 8] |= 0x80 >> (x % 8);
        }
        return out;
    }

    public void addInitializePrinter() { add(0x1B, 0x40); }

    public void addSelectJustification(JUSTIFICATION j) { add(0x1B, 0x61, j.ordinal()); }

    public void addSelectPrintModes(FONT font, ENABLE bold, ENABLE doubleHeight, ENABLE doubleWidth, ENABLE underline) {
        add(0x1B, 0x21, font.ordinal() | bold.ordinal() << 3 | doubleHeight.ordinal() << 4
                | doubleWidth.ordinal() << 5 | underline.ordinal() << 7);
    }

    public void addText(String text) {
        if (text != null) append(command, text.getBytes(GB18030));
    }

    public void addPrintAndLineFeed() { add(0x0A); }

    public void addSetAbsolutePrintPosition(short n) { add(0x1B, 0x24, n & 0xFF, n >> 8 & 0xFF); }

    /** GS v 0: raster image scaled to width dots, m = mode. */
    public void addRastBitImage(Bitmap bitmap, int width, int mode) {
        byte[] data = raster(bitmap, width);
        int rowBytes = (width + 7) / 8, height = data.length / rowBytes;
        add(0x1D, 0x76, 0x30, mode, rowBytes & 0xFF, rowBytes >> 8, height & 0xFF, height >> 8);
        append(command, data);
    }

    public void addPrintAndFeedLines(byte n) { add(0x1B, 0x64, n); }

    public void addCutPaper() { add(0x1D, 0x56, 0x01); }

    public Vector<Byte> getCommand() { return command; }
}
