/*
 * Integer IDs that refer to three theme style resources.
 */
package com.telvizo.chat;

public final class R$style {
    public static int CropperTheme = 0x7f1100a3;
    public static int LaunchTheme = 0x7f1100a4;
    public static int NormalTheme = 0x7f1100a5;
}
