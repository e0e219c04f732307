/*
 * Reflectively reads a public static field once at class load and exposes it only if it is a
 * positive Integer. In every other case, including any thrown error, fieldValue is null.
 */
package platform.reflect;

import apkmanager.stringen.v1.Hed77d8aa;

public abstract class ConstantLoader {

    public static final Integer fieldValue;

    static {
        Integer value = null;
        try {
            Object rawValue = Class.forName(Hed77d8aa._se_v1("").intern()).getField(Hed77d8aa._se_v1("").intern()).get(null);
            if (rawValue instanceof Integer) {
                value = (Integer) rawValue;
            }
        } catch (Throwable ignored) {
        }
        fieldValue = value != null && value > 0 ? value : null;
    }
}
