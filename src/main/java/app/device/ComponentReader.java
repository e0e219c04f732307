package app.device;

import apkmanager.stringen.v1.Hed77d8aa;

// Reads the OAID from the vendor service named by its component (interface token hidden, first transaction).
public final class ComponentReader extends ServiceBinder.Reader {
    public ComponentReader() {
        super(Hed77d8aa._se_v1("").intern(), 1);
    }
}
