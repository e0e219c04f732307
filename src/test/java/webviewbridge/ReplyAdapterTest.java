/*
 * Checks how ReplyForwarder turns a Dart reply into a Kotlin Result: a three-element list becomes
 * a failure carrying its message, a null reply becomes a connection failure, and an empty list
 * becomes success with Unit.
 */
package webviewbridge;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ReplyAdapterTest {
    private Object result;

    private String answer(Object reply) {
        // The callback only stores the Result and returns null to satisfy the function type, so
        // the assertion can read it back afterwards.
        new ReplyForwarder(r -> { result = r; return null; }, 0).reply(reply);
        return result.toString();
    }

    @Test
    public void dartErrorsAndMissingRepliesBecomeFailures() {
        assertEquals("Failure(io.flutter.plugin.common.FlutterException: Bad argument)", answer(Arrays.asList("bad-arg", "Bad argument", null)));
        assertEquals("Failure(io.flutter.plugin.common.FlutterException: Unable to establish connection on channel.)", answer(null));
        assertEquals("Success(kotlin.Unit)", answer(Collections.emptyList()));
    }
}
