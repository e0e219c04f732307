/*
 * Integer ID that refers to the file_paths XML resource.
 */
package com.telvizo.chat;

public final class R$xml {
    public static int file_paths = 0x7f130000;
}
