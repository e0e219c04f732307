/*
 * Integer ID that refers to the app name string resource.
 */
package com.telvizo.chat;

public final class R$string {
    public static int app_name = 0x7f10001c;
}
