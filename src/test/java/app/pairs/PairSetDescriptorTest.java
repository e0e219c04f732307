/*
 * Checks that a descriptor joins each pair as name/value with single spaces, its own pairs first.
 */
package app.pairs;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

public class PairSetDescriptorTest {
    @Test
    public void describesItsPairsThenTheStoredOnes() {
        // A LinkedHashSet keeps insertion order, which the expected string depends on.
        Set<StringPair> pairs = new LinkedHashSet<>();
        pairs.add(new StringPair("fire-core", "21.0"));
        pairs.add(new StringPair("fire-android", "35"));
        PairStore store = new PairStore(null, 0);
        PairSetDescriptor descriptor = new PairSetDescriptor(pairs, store);
        assertEquals("fire-core/21.0 fire-android/35", descriptor.describe());

        ((HashSet<StringPair>) store.entries).add(new StringPair("games", "1"));
        assertEquals("fire-core/21.0 fire-android/35 games/1", descriptor.describe());
    }
}
