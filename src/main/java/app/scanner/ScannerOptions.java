package app.scanner;

// Barcode scanner options: the wanted formats as flags (0 for all).
public final class ScannerOptions {
    public final int formats;

    public ScannerOptions(int formats) {
        this.formats = formats;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ScannerOptions && ((ScannerOptions) o).formats == formats;
    }

    @Override
    public int hashCode() {
        return formats;
    }
}
