/*
 * Immutable value key made of a name, an int index and an optional j_2 object, with equals and
 * hashCode defined over all three fields so that equal keys hash alike. The name must be non-null,
 * because equals and hashCode call methods on it directly.
 */
package app.camera.config;

import androidx.camera.core.impl.j_2;

import apkmanager.stringen.v1.Hed77d8aa;

public final class CameraKey {
    public final String name;
    public final int index;
    public final j_2 useCase;

    public CameraKey(String str, int index, j_2 useCase) {
        this.name = str;
        this.index = index;
        this.useCase = useCase;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof CameraKey) {
            CameraKey that = (CameraKey) other;
            String name = that.name;
            j_2 useCase = that.useCase;

            if (this.name.equals(name) && this.index == that.index) {
                // A null useCase equals only another null useCase, and a non-null one is compared
                // with its own equals.
                return (this.useCase == null) ? (useCase == null)
                        : this.useCase.equals(useCase);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = this.name.hashCode() ^ 1000003;
        int index = this.index;
        // Each field is folded in by multiplying by 1000003 and then XOR-ing. For index 2, the
        // running value becomes ((nameHash ^ 1000003) * 1000003) ^ 2, and int overflow simply
        // wraps.
        result = (result * 1000003) ^ index;
        index = result * 1000003;
        j_2 useCase = this.useCase;
        // A null useCase contributes 0, which matches the null handling in equals.
        return (useCase == null) ? (index ^ 0) : (index ^ useCase.hashCode());
    }

    @Override
    public final String toString() {
        // Joins the three fields with interned separator strings from Hed77d8aa._se_v1.
        return new StringBuilder(Hed77d8aa._se_v1("").intern())
                .append(this.name)
                .append(Hed77d8aa._se_v1("").intern())
                .append(this.index)
                .append(Hed77d8aa._se_v1("").intern())
                .append(this.useCase)
                .append(Hed77d8aa._se_v1("").intern())
                .toString();
    }
}
