/*
 * Each QR error correction level carries the two-bit value that QR format information uses for it.
 */
package com.google.zxing.qrcode.decoder;

/**
 * The bits values are not in declaration order, so ordinal() and bits differ.
 */
public enum ErrorCorrectionLevel {
    L(0x1),
    M(0x0),
    Q(0x3),
    H(0x2);

    public final int bits;

    private ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }
}
