/*
 * Checks that SwitchableLiveData starts with its constructor value and follows only its newest
 * source. The observer sees "one" from the first source, "two" as soon as the second replaces it,
 * and then "three". The "stale" value set on the replaced source never arrives.
 */
package app.stream;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchableLiveDataTest {
    @Test
    public void followsOnlyItsCurrentSource() {
        SwitchableLiveData<String> live = new SwitchableLiveData<>("initial");
        assertEquals("initial", live.getValue());
        MutableLiveData<String> first = new MutableLiveData<>("one");
        live.addSource(first);
        List<String> seen = new ArrayList<>();
        live.observeForever(seen::add);

        MutableLiveData<String> second = new MutableLiveData<>("two");
        live.addSource(second);
        first.setValue("stale");
        second.setValue("three");

        assertEquals(Arrays.asList("one", "two", "three"), seen);
        assertEquals("three", live.getValue());
    }
}
