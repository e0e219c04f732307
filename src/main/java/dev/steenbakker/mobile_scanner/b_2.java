package dev.steenbakker.mobile_scanner;

/** The scanner's camera-change listener. */
public final class b_2 {
}
