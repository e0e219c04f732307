package dev.steenbakker.mobile_scanner;

/** A scanner callback handed one value (torch state, zoom scale, barcodes). */
public interface i_2 {
    void invoke(Object value);
}
