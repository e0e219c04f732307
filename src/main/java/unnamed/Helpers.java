/*
 * Small static helpers for string building, map wrapping, integer arithmetic and error values.
 * Most are pure functions of their arguments. The StringBuilder variants append to the builder
 * passed in, and buildResult writes into the PluginHandler it is given.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import app.bridge.PluginHandler;

import com.google.android.gms.internal.mlkit_vision_barcode.d0_2;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfd;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdn;

import common.AudioChannelMapper;
import common.MessageSender;

import descriptors.Descriptor;

import io.flutter.plugins.camerax.CameraXError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.ResultKt;

public abstract class Helpers {

    public static void freezeMap(HashMap map) {
        Collections.unmodifiableMap(new HashMap<>(map));
    }

    public static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static void appendAndDispatch(String prefix, String suffix, String tag) {
        // The combined text goes to MessageSender.send, with tag as the first argument.
        MessageSender.send(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static int sumThree(int x, int y, int z) {
        return zzdn.zzA(x) + y + z;
    }

    public static int sumFour(int w, int x, int y, int z) {
        return zzdn.zzA(w) + x + y + z;
    }

    /**
     * Integer division truncates before add is applied. For example, value 10, mul 3, div 4, add 1
     * and minimum 5 give 30 / 4 = 7, plus 1 is 8, and max(8, 5) returns 8. A div of 0 throws
     * ArithmeticException.
     */
    public static int scaledMax(int value, int mul, int div, int add, int minimum) {
        return Math.max(value * mul / div + add, minimum);
    }

    public static int hashMix(int i, int mul, String s) {
        // Arithmetic wraps in int. For example, s "a" (hash 97), i 3 and mul 31 give 100 * 31 =
        // 3100. A null s throws NullPointerException.
        return (s.hashCode() + i) * mul;
    }

    public static ClassCastException castErrorAt(int i, ArrayList list) {
        // getClass forces a NullPointerException when the element is null. Otherwise the new
        // exception is returned, not thrown, for the caller to throw.
        list.get(i).getClass();
        return new ClassCastException();
    }

    public static ClassCastException castError(Object obj) {
        obj.getClass();
        return new ClassCastException();
    }

    public static ClassCastException castErrorNext(Iterator it) {
        it.next().getClass();
        return new ClassCastException();
    }

    public static String formatPair(int i, int j, String s, String delim) {
        // For example, formatPair(3, 4, "size ", "x") returns "size 3x4".
        return new StringBuilder(s).append(i).append(delim).append(j).toString();
    }

    public static String formatInt(int i, String s) {
        return new StringBuilder(s).append(i).toString();
    }

    public static String formatMixed(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    public static String formatObject(String a, Fragment obj, String c) {
        return new StringBuilder(a).append(obj).append(c).toString();
    }

    public static String appendString(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    public static String appendTwoStrings(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    /**
     * Appends to the caller's builder and returns its full content, so any earlier text in it is
     * kept and the builder stays changed.
     */
    public static String appendIntAndString(StringBuilder b, int i, String s) {
        b.append(i);
        b.append(s);
        return b.toString();
    }

    public static String appendLongAndString(StringBuilder b, long l, String s) {
        b.append(l);
        b.append(s);
        return b.toString();
    }

    public static String appendStringPair(StringBuilder b, String a, String c) {
        b.append(a);
        b.append(c);
        return b.toString();
    }

    public static StringBuilder buildStringBuilder(int x, String a, String b) {
        return new StringBuilder(a).append(x).append(b);
    }

    public static StringBuilder newBuilder(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilderThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * Returns a mutable map holding one entry, unlike Collections.singletonMap, so callers may add
     * more entries.
     */
    public static HashMap singletonMap(Class key, d0_2 value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static HashMap singletonCommonMap(Class key, com.google.android.gms.internal.mlkit_vision_common.c_2 value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static Descriptor buildResult(int byteCount, zzfd result, PluginHandler specs) {
        d0_2 resultWrapper = new d0_2(byteCount, result);
        // The map is created lazily on first use, and a later call replaces the entry under
        // zzfe.class rather than adding another.
        if (((HashMap) specs.second) == null) {
            specs.second = new HashMap<>();
        }
        ((HashMap) specs.second).put(zzfe.class, resultWrapper);
        // The descriptor gets a copy, so later writes to specs.second do not change it.
        return new Descriptor((String) specs.first, ((HashMap) specs.second) == null
                ? Collections.emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(((HashMap) specs.second))));
    }

    public static void requireValid(int a, int b, int c, int d, int e) {
        // Each value goes through AudioChannelMapper.validate in argument order.
        AudioChannelMapper.validate(a);
        AudioChannelMapper.validate(b);
        AudioChannelMapper.validate(c);
        AudioChannelMapper.validate(d);
        AudioChannelMapper.validate(e);
    }

    public static void boxError(CameraXError error) {
        ResultKt.createFailure(error);
    }

    public static void throwIfNotNull(Object value) {
        // A null value returns normally; any other value ends in ClassCastException.
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void boxNewError(String a, String b, String c) {
        ResultKt.createFailure(new CameraXError(a, b, c));
    }
}
