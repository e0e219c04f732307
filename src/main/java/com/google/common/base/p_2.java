/*
 * Lazily splits a sequence at separator characters and trims trimmer characters from both ends of
 * each piece; with a limit of n, the nth piece takes all remaining text.
 */
package com.google.common.base;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.transport.TransportHandler;

/** Iterates the pieces of a sequence split at the separator's characters (splitter: value = trimmer, index = limit). */
public final class p_2 implements Iterator<String> {
    private final CharSequence seq;
    private final CharMatcher separator;
    private final CharMatcher trimmer;
    private int limit;
    private int offset;

    public p_2(TransportHandler splitter, CharSequence seq, CharMatcher separator) {
        this.seq = seq;
        this.separator = separator;
        this.trimmer = (CharMatcher) splitter.value;
        this.limit = splitter.index;
    }

    @Override
    public boolean hasNext() {
        return offset != -1;
    }

    @Override
    public String next() {
        if (offset == -1) {
            throw new NoSuchElementException();
        }
        int start = offset;
        // With limit 2, "a, b,c" split at ',' and trimmed of spaces gives "a", then " b,c" trimmed
        // to "b,c". A limit starting at zero or below never reaches 1, so splitting is unbounded.
        int end = limit == 1 ? -1 : separator.indexIn(seq, offset);
        // A trailing separator still yields a final empty piece, because offset then equals the
        // length rather than -1.
        if (end == -1) {
            end = seq.length();
            offset = -1;
        } else {
            offset = end + 1;
        }
        limit--;
        while (start < end && trimmer.matches(seq.charAt(start))) {
            start++;
        }
        while (end > start && trimmer.matches(seq.charAt(end - 1))) {
            end--;
        }
        return seq.subSequence(start, end).toString();
    }
}
