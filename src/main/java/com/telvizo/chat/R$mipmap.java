/*
 * Integer ID that refers to the launcher icon among the mipmap resources.
 */
package com.telvizo.chat;

public final class R$mipmap {
    public static int ic_launcher = 0x7f0e0000;
}
