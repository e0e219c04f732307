package com.otaliastudios.transcoder.internal.audio;

// HPACK Huffman tree node: its symbol, the bits of a terminal, its children (null for a terminal).
public final class c_2 {
    public final int symbol;
    public final int terminalBits;
    public final c_2[] children;

    public c_2() {
        this.symbol = 0;
        this.terminalBits = 0;
        this.children = new c_2[256];
    }

    public c_2(int symbol, int bits) {
        this.symbol = symbol;
        int rest = bits & 7;
        this.terminalBits = rest == 0 ? 8 : rest;
        this.children = null;
    }
}
