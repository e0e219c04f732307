/*
 * Stores day strings in a private SharedPreferences file named by a fixed prefix plus the given
 * name. Each value key holds a set of day strings, and separate entries hold a running total, the
 * last recorded day and a last checked time. recordValue adds the current day under a value key.
 * If that day is already recorded, it moves the day to the given key instead, and it trims the
 * smallest stored string when the total would reach 30. Every method except updateLastDate is
 * synchronized on the instance, and each write uses a synchronous commit.
 */
package app.factory;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import apkmanager.stringen.v1.Hed77d8aa;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

// Keeps sets of day strings per key in SharedPreferences
public final class DatedSetStore {

    public final SharedPreferences prefs;

    public DatedSetStore(Context context, String name) {
        prefs = context.getSharedPreferences(Hed77d8aa._se_v1("").intern() + name, Context.MODE_PRIVATE);
    }

    /**
     * Scans every set-valued entry for the smallest string by compareTo, removes it from its key's
     * set and lowers the stored total by one. For fixed-width year-month-day strings, that order
     * matches calendar order.
     */
    public final synchronized void removeLatest() {
        long total = prefs.getLong(Hed77d8aa._se_v1("").intern(), 0);
        String latestKey = "";
        String latestValue = null;
        for (var entry :
                prefs.getAll().entrySet()) {
            var set = entry.getValue();
            if (set instanceof Set<?>) {
                for (var s :
                        (Set<String>) set) {
                    if (latestValue == null || latestValue.compareTo(s) > 0) {
                        latestKey = entry.getKey();
                        latestValue = s;
                    }
                }
            }
        }

        // A set returned by getStringSet must not be modified, so a copy is edited and then
        // written back.
        var values = new HashSet<>(prefs.getStringSet(latestKey, new HashSet<>()));
        values.remove(latestValue);
        prefs
                .edit()
                .putStringSet(latestKey, values)
                .putLong(Hed77d8aa._se_v1("").intern(), total - 1)
                .commit();
    }

    /**
     * Shrinks each set that contains today's day string to just that string and deletes every
     * other set key. The total becomes the number of keys kept, and its entry is removed when none
     * remain. All changes go through one editor and one commit.
     */
    public final synchronized void keepOnlyToday() {
        var editor = prefs.edit();
        var total = 0;
        for (var entry :
                prefs.getAll().entrySet()) {
            var set = entry.getValue();
            if (set instanceof Set<?>) {
                var current = (Set<String>) set;
                var now = formatDate(System.currentTimeMillis());
                var key = entry.getKey();
                if (current.contains(now)) {
                    var values = new HashSet<String>();
                    values.add(now);
                    editor.putStringSet(key, values);
                    total++;
                } else {
                    editor.remove(key);
                }
            }
        }

        if (total == 0) {
            editor.remove(Hed77d8aa._se_v1("").intern());
        } else {
            editor.putLong(Hed77d8aa._se_v1("").intern(), total);
        }

        editor.commit();
    }

    /**
     * Returns each key paired with its day strings other than today's, skipping keys that have
     * none. It then records the current time under a separate long entry. Stored sets are copied
     * rather than edited, so nothing is removed from storage.
     */
    public final synchronized ArrayList<ObserverHolder> drainStaleEntries() {
        var result = new ArrayList<ObserverHolder>();
        for (var entry :
                prefs.getAll().entrySet()) {
            var set = entry.getValue();
            if (set instanceof Set<?>) {
                @SuppressWarnings("unchecked")
                var copy = new HashSet<>((Set<String>) set);
                copy.remove(formatDate(System.currentTimeMillis()));

                if (!copy.isEmpty()) {
                    result.add(new ObserverHolder(entry.getKey(), new ArrayList<>(copy)));
                }
            }
        }

        // Save last drain point
        var currentDrainPoint = System.currentTimeMillis();
        // Re-entering the monitor this method already holds does not block.
        synchronized (this) {
            prefs.edit().putLong(Hed77d8aa._se_v1("").intern(), currentDrainPoint).commit();
        }

        return result;
    }

    /**
     * From API 26 the instant is converted in UTC and printed as ISO_LOCAL_DATE (year-month-day).
     * Earlier versions use SimpleDateFormat with a pattern from _se_v1, the UK locale and the
     * formatter's default time zone.
     */
    public final synchronized String formatDate(long timeMs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Date(timeMs)
                    .toInstant()
                    .atOffset(ZoneOffset.UTC)
                    .toLocalDateTime()
                    .format(DateTimeFormatter.ISO_LOCAL_DATE);
        } else {
            var pattern = Hed77d8aa._se_v1("").intern();
            java.text.DateFormat dfmt = new SimpleDateFormat(pattern, Locale.UK);
            return dfmt.format(new Date(timeMs));
        }
    }

    /**
     * Returns the first key, in getAll iteration order, whose set contains value, or null if no
     * set does.
     */
    public final synchronized String findKeyOf(String value) {
        for (var entry :
                prefs.getAll().entrySet()) {
            var set = entry.getValue();
            if (set instanceof Set<?>) {
                @SuppressWarnings("unchecked")
                var values = (Set<String>) set;
                for (var s :
                        values) {
                    if (value.equals(s)) {
                        return entry.getKey();
                    }
                }
            }
        }

        return null;
    }

    /**
     * Deletes the key entirely when its set becomes empty, and otherwise stores the reduced copy.
     * The total entry is not touched here.
     */
    public final synchronized void removeValue(String value) {
        var key = findKeyOf(value);
        if (key == null) return;

        var set = new HashSet<>(prefs.getStringSet(key, new HashSet<>()));
        set.remove(value);
        if (set.isEmpty()) {
            prefs.edit().remove(key).commit();
        } else {
            prefs.edit().putStringSet(key, set).commit();
        }
    }

    /**
     * Returns true and stores timeMs when no time was stored yet, or when the stored time formats
     * to a different day. For example, two times an hour apart that format to the same day return
     * false and leave the stored time unchanged.
     */
    public final boolean updateLastDate(long timeMs) {
        var k = Hed77d8aa._se_v1("").intern();
        // Check if a new day arrives first
        synchronized (this) {
            if (!prefs.contains(k)) {
                prefs.edit().putLong(k, timeMs).commit();
                return true;
            } else {
                var last = prefs.getLong(k, -1);
                synchronized (this) {
                    if (!formatDate(last).equals(formatDate(timeMs))) {
                        prefs.edit().putLong(k, timeMs).commit();
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * When the last recorded day equals today's, only the location of today's string can change.
     * It is moved under value if another key holds it, and the total stays the same. If no key
     * holds it, the method returns without any change.
     */
    public final synchronized void recordValue(long timeMs, String value) {
        var now = formatDate(timeMs);
        var last = prefs.getString(Hed77d8aa._se_v1("").intern(), "");
        if (last.equals(now)) {
            var target = findKeyOf(now);
            if (target == null) return;
            if (!target.equals(value)) {
                moveValue(value, now);
            }
            return;
        }

        // Prevent overflow
        var total = prefs.getLong(Hed77d8aa._se_v1("").intern(), 0);
        // Only the exact step to 30 triggers trimming. With a stored total of 29, removeLatest
        // brings it to 28, and the write below stores 29 again.
        if (total + 1 == 30) {
            removeLatest();

            total = prefs.getLong(Hed77d8aa._se_v1("").intern(), 0);
        }

        // value serves as the preference key, and today's day string is added to its set in the
        // same commit that raises the total and records the day.
        var set = new HashSet<>(prefs.getStringSet(value, new HashSet<>()));
        set.add(now);
        prefs
                .edit()
                .putStringSet(value, set)
                .putLong(Hed77d8aa._se_v1("").intern(), total + 1)
                .putString(Hed77d8aa._se_v1("").intern(), now)
                .commit();
    }

    /**
     * The arguments are a key and then a day string. The string is taken out of whichever key
     * holds it, which may delete that key, and is added to the set under to. The total is
     * unchanged.
     */
    public final synchronized void moveValue(String to, String value) {
        removeValue(value);

        var set = new HashSet<>(prefs.getStringSet(to, new HashSet<>()));
        set.add(value);
        prefs.edit().putStringSet(to, set).commit();
    }
}
