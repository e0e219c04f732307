/*
 * Parses ISO 8601 style timestamps into Date values, starting at the index held by a
 * ParsePosition. parseDate reads fixed-width fields with parseDigits and accepts dashes and colons
 * as optional separators. It then reads an optional time, seconds, fraction and zone designator,
 * and builds a non-lenient calendar from the pieces. On success it moves the position past what it
 * read; index and argument errors become a ParseException that carries the original exception as
 * its cause.
 */
package app.datetime;

import apkmanager.stringen.v1.Hed77d8aa;

import app.text.BlobSizeFormatter;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public abstract class Iso8601Parser {
    /**
     * Zone used when the text ends in Z and for the offsets that skip the zone lookup.
     */
    public static final TimeZone UTC = TimeZone.getTimeZone(Hed77d8aa._se_v1("").intern());

    /**
     * Returns false instead of throwing when the index is past the end, so optional separators can
     * be probed at the end of the text.
     */
    public static boolean isCharAt(String str, int i, char c) {
        return i < str.length() && str.charAt(i) == c;
    }

    public static Date parseDate(String input, ParsePosition position) throws ParseException {
        RuntimeException cause;
        try {
            int offset = position.getIndex();
            int offset2 = offset + 4;
            // Fields are fixed width and separators optional: for YYYY-MM-DD at index 0 the year
            // comes from 0 to 4, the month from 5 to 7 and the day from 8 to 10, while the compact
            // YYYYMMDD form reads 0 to 4, 4 to 6 and 6 to 8.
            int year = parseDigits(offset, offset2, input);
            if (isCharAt(input, offset2, '-'))
                offset2 = offset + 5;
            int offset3 = offset2 + 2;
            int month = parseDigits(offset2, offset3, input);
            if (isCharAt(input, offset3, '-'))
                offset3 = offset2 + 3;
            offset = offset3 + 2;
            int day = parseDigits(offset3, offset, input);
            boolean isTimePresent = isCharAt(input, offset, 'T');
            // A bare date ends here in the default zone; if other text follows without a T,
            // parsing falls through with midnight and expects a zone designator at that point.
            if (!isTimePresent && input.length() <= offset) {
                Calendar calendar = new GregorianCalendar(year, month - 1, day);
                // Non-lenient, so getTime rejects an out-of-range month or day with
                // IllegalArgumentException, which is wrapped below.
                calendar.setLenient(false);
                position.setIndex(offset);
                return calendar.getTime();
            }
            int hour = 0;
            int minute = 0;
            int second = 0;
            int milliseconds = 0;
            if (isTimePresent) {
                int offset4 = offset3 + 5;
                // offset3 + 2 holds the T, so the hour starts one past it.
                hour = parseDigits(offset3 + 3, offset4, input);
                if (isCharAt(input, offset4, ':'))
                    offset4 = offset3 + 6;
                int offset5 = offset4 + 2;
                minute = parseDigits(offset4, offset5, input);
                if (isCharAt(input, offset5, ':')) {
                    // Moves past the colon so that offset5 points at the first seconds digit.
                    offset4 += 3;
                    offset5 = offset4;
                }
                offset = offset5;
                char c;
                // Seconds are optional: a zone character or the end of the text right after the
                // minutes leaves seconds and milliseconds at zero.
                if (input.length() > offset5 && (c = input.charAt(offset5)) != 'Z' && c != '+' && c != '-') {
                    offset = offset5 + 2;
                    second = parseDigits(offset5, offset, input);
                    // clamp leap seconds
                    if (second > 59 && second < 63) {
                        second = 59;
                    }
                    if (isCharAt(input, offset, '.')) {
                        // The scan starts one past the first fraction character and swallows all
                        // following digits, so extra precision is consumed from the text even
                        // though it is ignored.
                        int fractionStart = offset5 + 3;
                        offset = offset5 + 4;
                        while (true) {
                            if (offset >= input.length()) {
                                offset = input.length();
                                break;
                            }
                            c = input.charAt(offset);
                            if (c < '0' || c > '9') {
                                break;
                            }
                            offset++;
                        }
                        // at most three fraction digits count as milliseconds
                        int fractionEnd = Math.min(offset, offset5 + 6);
                        // Short fractions are scaled to milliseconds: .5 gives 5 times 100 = 500
                        // and .25 gives 25 times 10 = 250, while .123456 is cut to 123.
                        milliseconds = parseDigits(fractionStart, fractionEnd, input);
                        switch (fractionEnd - fractionStart) {
                            case 1:
                                milliseconds *= 100;
                                break;
                            case 2:
                                milliseconds *= 10;
                                break;
                        }
                    }
                }
            }
            // After a time, or after any text left behind the date, a zone designator is required.
            if (input.length() <= offset)
                throw new IllegalArgumentException(Hed77d8aa._se_v1("").intern());
            char timeZoneIndicator = input.charAt(offset);
            TimeZone timeZone = UTC;
            if (timeZoneIndicator == 'Z') {
                offset++;
            } else if (timeZoneIndicator == '+' || timeZoneIndicator == '-') {
                // An offset takes the whole rest of the text; a short one is padded before its
                // length is added to the offset.
                String timeZoneOffset = input.substring(offset);
                if (timeZoneOffset.length() < 5)
                    timeZoneOffset = timeZoneOffset + Hed77d8aa._se_v1("").intern();
                offset += timeZoneOffset.length();
                // Two fixed offset strings keep the UTC zone without a lookup.
                if (!timeZoneOffset.equals(Hed77d8aa._se_v1("").intern()) && !timeZoneOffset.equals(Hed77d8aa._se_v1("").intern())) {
                    String timeZoneId = Hed77d8aa._se_v1("").intern() + timeZoneOffset;
                    timeZone = TimeZone.getTimeZone(timeZoneId);
                    String actualId = timeZone.getID();
                    // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so
                    // an ID that does not come back unchanged, even after a fixed substring is
                    // removed, means the offset was not understood.
                    if (!actualId.equals(timeZoneId) && !actualId.replace(Hed77d8aa._se_v1("").intern(), "").equals(timeZoneId)) {
                        // Thrown as IndexOutOfBoundsException so that the catch below wraps it
                        // like other parse errors.
                        throw new IndexOutOfBoundsException(Hed77d8aa._se_v1("").intern() + timeZoneId + Hed77d8aa._se_v1("").intern() + timeZone.getID());
                    }
                }
            } else {
                throw new IndexOutOfBoundsException(Hed77d8aa._se_v1("").intern() + timeZoneIndicator + Hed77d8aa._se_v1("").intern());
            }
            Calendar calendar = new GregorianCalendar(timeZone);
            calendar.setLenient(false);
            calendar.set(Calendar.YEAR, year);
            // Calendar months count from zero.
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            calendar.set(Calendar.MILLISECOND, milliseconds);
            // The position moves only on success, so a failed parse leaves it at the start index.
            position.setIndex(offset);
            return calendar.getTime();
        } catch (IndexOutOfBoundsException e1) {
            cause = e1;
        } catch (IllegalArgumentException e2) {
            cause = e2;
        }
        String inputDesc = input == null ? null : new StringBuilder(Hed77d8aa._se_v1("").intern()).append(input).append('"').toString();
        String error = cause.getMessage();
        if (error == null || error.isEmpty())
            error = new StringBuilder(Hed77d8aa._se_v1("").intern()).append(cause.getClass().getName()).append(Hed77d8aa._se_v1("").intern()).toString();
        // The error offset is the unchanged start index, not the place where parsing failed.
        ParseException parseException = new ParseException(BlobSizeFormatter.format(Hed77d8aa._se_v1("").intern(), inputDesc, Hed77d8aa._se_v1("").intern(), error), position.getIndex());
        parseException.initCause(cause);
        throw parseException;
    }

    public static int parseDigits(int beginIndex, int endIndex, String value) {
        // Both ends must lie within the string and in order; otherwise the whole value is reported
        // in the exception.
        if (beginIndex >= 0 && endIndex <= value.length() && beginIndex <= endIndex) {
            String errorPrefix = Hed77d8aa._se_v1("").intern();
            int index;
            // accumulated as a negative number
            int result;
            if (beginIndex < endIndex) {
                index = beginIndex + 1;
                // Character.digit accepts any Unicode decimal digit, not only ASCII, and returns
                // -1 for anything else.
                int digit = Character.digit(value.charAt(beginIndex), 10);
                if (digit < 0) {
                    throw new NumberFormatException(new StringBuilder(errorPrefix).append(value.substring(beginIndex, endIndex)).toString());
                }
                result = -digit;
            } else {
                // An empty range yields 0.
                result = 0;
                index = beginIndex;
            }
            while (index < endIndex) {
                int digit = Character.digit(value.charAt(index), 10);
                index++;
                if (digit < 0) {
                    throw new NumberFormatException(new StringBuilder(errorPrefix).append(value.substring(beginIndex, endIndex)).toString());
                }
                // For 123 the running value goes -1, -12, -123, and the result is 123.
                result = (result * 10) - digit;
            }
            return -result;
        }
        throw new NumberFormatException(value);
    }
}
