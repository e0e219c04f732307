/*
 * Copies a raw settings map and resolves each setting into a public final field in one constructor
 * pass. String settings go through getString, where a null or empty value counts as missing, and
 * flags go through getBoolean. Most string settings fall back to a fixed default, some only after
 * trying a second key. One setting must equal one of two accepted values or the constructor throws
 * IllegalArgumentException. An optional override replaces the primary value when read through
 * getResolvedValue.
 */
package app.config2;

import android.util.Log;

import apkmanager.stringen.v1.StringDecryptor;
import unnamed.Helpers;
import app.text.BlobSizeFormatter;

import java.util.HashMap;
import java.util.Map;

/**
 * Immutable snapshot of string-keyed settings, resolved once in the constructor.
 */
public final class ConfigSnapshot {

    /**
     * Copy of the constructor's map, so later changes to the caller's map do not reach it; the
     * fields below are resolved from the argument, not from this copy.
     */
    public final HashMap values;

    public final String primaryValue;
    public final String fallbackValue;
    public final boolean flagD;
    public final boolean flagE;
    public final boolean flagF;
    public final boolean flagG;
    public final boolean flagH;
    /**
     * True only when the checked setting equals mKey; a missing value defaults to mDefault and so
     * gives false.
     */
    public final boolean primaryMatchesFallback;
    public final String stringJ;
    public final String stringK;
    public final String stringL;
    public final String stringN;
    public final String stringM;
    /**
     * Null when the key is absent or its value is not a non-empty string, so it is never the empty
     * string.
     */
    public final String overrideValue;

    public ConfigSnapshot(Map values) {
        this.values = new HashMap(values);

        String remoteHash = getString(StringDecryptor._se_v1("").intern(), values);
        String primaryDefault = StringDecryptor._se_v1("").intern();
        // primaryDefault stays in a local because the warning at the end compares the primary
        // value against it.
        this.primaryValue = remoteHash != null ? remoteHash : primaryDefault;

        String remoteExp = getString(StringDecryptor._se_v1("").intern(), values);
        this.fallbackValue = remoteExp != null
                ? remoteExp : StringDecryptor._se_v1("").intern();

        // flagE is the only flag that defaults to true, but a present value other than "true"
        // (ignoring case) reads false even there; for example, "yes" gives false.
        this.flagD = getBoolean(values, StringDecryptor._se_v1("").intern(), false);
        this.flagE = getBoolean(values, StringDecryptor._se_v1("").intern(), true);
        this.flagF = getBoolean(values, StringDecryptor._se_v1("").intern(), false);
        this.flagG = getBoolean(values, StringDecryptor._se_v1("").intern(), false);
        this.flagH = getBoolean(values, StringDecryptor._se_v1("").intern(), false);

        String lVal = getString(StringDecryptor._se_v1("").intern(), values);
        String mDefault = StringDecryptor._se_v1("").intern();
        // A missing or empty value takes mDefault, so it always passes the check below.
        if (lVal == null) {
            lVal = mDefault;
        }
        String mKey = StringDecryptor._se_v1("").intern();

        // Only the two known values are accepted
        if (!mKey.equals(lVal) && !mDefault.equals(lVal)) {
            throw new IllegalArgumentException(Helpers.appendTwoStrings(StringDecryptor._se_v1("").intern(), lVal, StringDecryptor._se_v1("").intern()));
        }
        this.primaryMatchesFallback = mKey.equals(lVal);

        // The second key is read only when the first gives null, and the fixed default is used
        // only when both do. For example, if the first key maps to "" and the second to "x", the
        // empty string counts as missing and stringJ becomes "x".
        String countryList2 = getString(StringDecryptor._se_v1("").intern(), values);
        if (countryList2 == null) {
            countryList2 = getString(StringDecryptor._se_v1("").intern(), values);
            if (countryList2 == null) {
                countryList2 = StringDecryptor._se_v1("").intern();
            }
        }
        this.stringJ = countryList2;
        // stringK uses the same order: first key, then second key, then default.
        String carrierList2 = getString(StringDecryptor._se_v1("").intern(), values);
        if (carrierList2 == null) {
            carrierList2 = getString(StringDecryptor._se_v1("").intern(), values);
            if (carrierList2 == null) {
                carrierList2 = StringDecryptor._se_v1("").intern();
            }
        }
        this.stringK = carrierList2;

        String carrierListNew = getString(StringDecryptor._se_v1("").intern(), values);
        this.stringL = carrierListNew != null
                ? carrierListNew : StringDecryptor._se_v1("").intern();

        String mccNew = getString(StringDecryptor._se_v1("").intern(), values);
        this.stringN = mccNew != null
                ? mccNew : StringDecryptor._se_v1("").intern();

        String denyNew = getString(StringDecryptor._se_v1("").intern(), values);
        this.stringM = denyNew != null
                ? denyNew : StringDecryptor._se_v1("").intern();

        String k = StringDecryptor._se_v1("").intern();
        // No default applies here, so a non-string or empty value leaves the override null.
        Object ov = values.containsKey(k) ? values.get(k) : null;
        this.overrideValue = (ov instanceof String && !((String) ov).isEmpty()) ? (String) ov : null;

        // Warn when an override is present while the primary value is not its default
        if (this.overrideValue != null && !primaryDefault.equals(this.primaryValue)) {
            String separator = StringDecryptor._se_v1("").intern();
            String suffix = StringDecryptor._se_v1("").intern();
            String message = BlobSizeFormatter.format(StringDecryptor._se_v1("").intern(),
                    this.overrideValue, separator, this.primaryValue, suffix);
            Log.w(StringDecryptor._se_v1("").intern(), message);
        }

    }

    /**
     * Parses the value under the key as a boolean, or returns the default if it is not a string.
     */
    public static boolean getBoolean(Map m, String k, boolean d) {
        // An absent key or a null value gives d because null is not a String, and a non-string
        // value such as a Boolean also gives d.
        Object v = m.get(k);
        return v instanceof String ? Boolean.parseBoolean((String) v) : d;
    }

    /**
     * Returns the override when present, otherwise the primary value.
     */
    public final String getResolvedValue() {
        return overrideValue != null ? overrideValue : primaryValue;
    }

    /**
     * Whether an override value is present.
     */
    public final boolean hasOverride() {
        return overrideValue != null;
    }

    /**
     * Returns the prefixed override, or a fixed value when there is no override.
     */
    public final String getPrefixedOverride() {
        // Only the override branch adds the override to its prefix; the other branch returns a
        // fixed string alone.
        return overrideValue != null ? StringDecryptor._se_v1("").intern() + overrideValue : StringDecryptor._se_v1("").intern();
    }

    /**
     * Returns the non-empty string under the key, or null.
     */
    public static String getString(String k, Map m) {
        // A key that is present but maps to null fails the instanceof test, so it returns null
        // just like an absent key.
        if (m.containsKey(k)) {
            Object v = m.get(k);
            if (v instanceof String && !((String) v).isEmpty()) return (String) v;
        }
        return null;
    }

    /**
     * Returns the prefixed override, or an empty string when there is no override.
     */
    public final String getPrefixedOverrideOrEmpty() {
        // Unlike getPrefixedOverride, this returns "" when there is no override, so callers can
        // concatenate the result directly.
        return overrideValue != null ? StringDecryptor._se_v1("").intern() + overrideValue : "";
    }

    @Override
    public final String toString() {
        // Appends the primary value, the fallback value and flags D, E, F and H, then passes the
        // builder, the override and a closing string to Helpers.appendStringPair to finish the
        // text.
        return Helpers.appendStringPair(new StringBuilder(StringDecryptor._se_v1("").intern())
                .append(primaryValue).append(StringDecryptor._se_v1("").intern())
                .append(fallbackValue).append(StringDecryptor._se_v1("").intern())
                .append(flagD).append(StringDecryptor._se_v1("").intern())
                .append(flagE).append(StringDecryptor._se_v1("").intern())
                .append(flagF).append(StringDecryptor._se_v1("").intern())
                .append(flagH).append(StringDecryptor._se_v1("").intern()),
                overrideValue, StringDecryptor._se_v1("").intern());
    }
}
