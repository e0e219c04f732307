/*
 * A mutable holder for one object; get returns what set last stored, null before any set.
 */
package values;

public class ValueSlot {
    private Object value;

    public Object get() {
        return value;
    }

    public void set(Object value) {
        this.value = value;
    }
}
