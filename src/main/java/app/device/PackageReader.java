package app.device;

import apkmanager.stringen.v1.Hed77d8aa;

// Reads the OAID from the vendor service found by its package (interface token hidden, first transaction).
public final class PackageReader extends ServiceBinder.Reader {
    public PackageReader() {
        super(Hed77d8aa._se_v1("").intern(), 1);
    }
}
