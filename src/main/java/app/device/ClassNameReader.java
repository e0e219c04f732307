package app.device;

import apkmanager.stringen.v1.Hed77d8aa;

// Reads the OAID from the vendor service started and bound by its class name (interface token hidden, first transaction).
public final class ClassNameReader extends ServiceBinder.Reader {
    public ClassNameReader() {
        super(Hed77d8aa._se_v1("").intern(), 1);
    }
}
