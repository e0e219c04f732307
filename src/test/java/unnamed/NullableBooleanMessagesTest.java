package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** wakelock_plus's messages: equal by their (nullable) flag, and only to their own kind. */
public class NullableBooleanMessagesTest {
    @Test
    public void messagesAreEqualByTheirFlagIncludingNull() {
        assertEquals(new NullableBooleanKey(true), new NullableBooleanKey(true));
        assertEquals(new NullableBooleanKey(true).hashCode(), new NullableBooleanKey(true).hashCode());
        assertEquals(new NullableBooleanAlt(null), new NullableBooleanAlt(null));
        assertNotEquals(new NullableBooleanAlt(false), new NullableBooleanAlt(null));
        assertNotEquals(new NullableBooleanKey(true), new NullableBooleanAlt(true));
        // the message's name and separators are hidden (""), so only the flag is shown
        assertEquals("false", new NullableBooleanKey(false).toString());
    }
}
