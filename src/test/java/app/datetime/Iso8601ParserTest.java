/*
 * Checks Iso8601Parser.parseDate on the extended and basic date-time forms, on a date-only form
 * read in local time, and on malformed input.
 */
package app.datetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.GregorianCalendar;
import org.junit.Test;

public class Iso8601ParserTest {
    @Test
    public void parsesDateTimeWithFractionAndZulu() throws ParseException {
        ParsePosition pos = new ParsePosition(0);
        String text = "2024-03-05T10:20:30.12Z";
        // The two fraction digits .12 are read as 120 ms, which is added to the whole-second
        // instant 1709634030000.
        assertEquals(1709634030120L, Iso8601Parser.parseDate(text, pos).getTime());
        // The index ends at the text's length, so the whole string, including the Z, was consumed.
        assertEquals(text.length(), pos.getIndex());
        // In the basic form with no separators and no fraction, the same second carries no
        // milliseconds.
        assertEquals(1709634030000L, Iso8601Parser.parseDate("20240305T102030Z", new ParsePosition(0)).getTime());
    }

    @Test
    public void parsesDateOnlyInLocalTime() throws ParseException {
        // With no time and no zone, the result is local midnight; GregorianCalendar counts months
        // from 0, so 2 is the third month.
        assertEquals(new GregorianCalendar(2024, 2, 5).getTime(), Iso8601Parser.parseDate("2024-03-05", new ParsePosition(0)));
    }

    @Test
    public void badDatesThrowParseException() {
        // Covers an out-of-range month and day, a non-digit in the year, a time with no seconds,
        // and the unknown zone letter Q; each must throw ParseException instead of returning.
        for (String bad : new String[] {"2024-13-45", "20x4-01-01", "2024-03-05T10:20", "2024-03-05T10:20:30Q"}) {
            try {
                Iso8601Parser.parseDate(bad, new ParsePosition(0));
                fail(bad);
            } catch (ParseException expected) {
            }
        }
    }
}
