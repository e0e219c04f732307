/*
 * Wraps ObjectInputStream so that each class named in the stream is checked against a fixed set of
 * class names before it is loaded, and a stream naming any other class fails while being read.
 */
package io.flutter.plugins.sharedpreferences;

import apkmanager.stringen.v1.Hed77d8aa;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class AllowlistObjectInputStream extends ObjectInputStream {
    
    // Only classes on the allowlist may be deserialized.
    @Override
    public final Class resolveClass(ObjectStreamClass objectStreamClass) throws IOException, ClassNotFoundException {
        // The set is rebuilt on every resolve call from four strings produced by the string
        // helper; membership is an exact match on the fully qualified name.
        Set allowlist = SetsKt.setOf(new String[]{
                Hed77d8aa._se_v1("").intern(),
                Hed77d8aa._se_v1("").intern(),
                Hed77d8aa._se_v1("").intern(),
                Hed77d8aa._se_v1("").intern()});
        String name = objectStreamClass != null ? objectStreamClass.getName() : null;
        // A name outside the set stops resolution with ClassNotFoundException carrying that name,
        // which aborts the readObject call in progress.
        if (name != null && !allowlist.contains(name)) {
            throw new ClassNotFoundException(objectStreamClass.getName());
        }
        // Names that pass are resolved by the default ObjectInputStream class lookup.
        return super.resolveClass(objectStreamClass);
    }
    
    /**
     * No resolution happens here; the stream header is read by the superclass constructor, so an
     * IOException can come from construction itself.
     */
    public AllowlistObjectInputStream(InputStream inputStream) throws IOException {
        super(inputStream);
    }
}
