/*
 * Turns sets of StringPair values into space-separated "first/second" text. The constructor fixes
 * a description from one set, and describe() appends the current contents of the PairStore's
 * entries to that description.
 */
package app.pairs;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class PairSetDescriptor {
  public final String description;
  public final PairStore pairs;

  public PairSetDescriptor(Set<StringPair> immutableSet, PairStore pairStore) {
    description = joinPairs(immutableSet);
    this.pairs = pairStore;
  }

  /**
   * Pairs appear in the set's iteration order, with no trailing space. For pairs (a,b) then (c,d)
   * the result is "a/b c/d", and an empty set gives an empty string.
   */
  public static String joinPairs(Set<StringPair> pairs) {
    StringBuilder builder = new StringBuilder();
    Iterator<StringPair> iterator = pairs.iterator();
    while (iterator.hasNext()) {
      StringPair next = iterator.next();
      builder.append(next.first);
      builder.append('/');
      builder.append(next.second);
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  public String describe() {
    String text = this.description;
    PairStore pairStore = this.pairs;
    Set<StringPair> unmodifiableSet;
    // The entries field is cast to HashSet, so any other type there throws ClassCastException; the
    // lock is held only while the view is created.
    synchronized ((HashSet) pairStore.entries) {
      unmodifiableSet = Collections.unmodifiableSet((HashSet) pairStore.entries);
    }
    // With no stored entries the description is returned unchanged, so no trailing space is added.
    if (unmodifiableSet.isEmpty()) {
      return text;
    }
    StringBuilder append = new StringBuilder().append(text).append(' ');
    PairStore pairStore2 = this.pairs;
    Set<StringPair> unmodifiableSet2;
    synchronized ((HashSet) pairStore2.entries) {
      unmodifiableSet2 = Collections.unmodifiableSet((HashSet) pairStore2.entries);
    }
    return append.append(joinPairs(unmodifiableSet2)).toString();
  }
}
