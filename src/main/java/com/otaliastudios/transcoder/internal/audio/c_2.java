package com.otaliastudios.transcoder.internal.audio;

// HPACK Huffman tree node: a = symbol, b = bits of a terminal, c = children (null for a terminal).
public final class c_2 {
    public final int a;
    public final int b;
    public final c_2[] c;

    public c_2() {
        this.a = 0;
        this.b = 0;
        this.c = new c_2[256];
    }

    public c_2(int symbol, int bits) {
        this.a = symbol;
        int rest = bits & 7;
        this.b = rest == 0 ? 8 : rest;
        this.c = null;
    }
}
