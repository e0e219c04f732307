/*
 * Integer IDs that let code refer to the launch and splash drawable resources.
 */
package com.telvizo.chat;

public final class R$drawable {
    public static int launch_background = 0x7f08007a;
    public static int splash_bg = 0x7f08008c;
}
