/*
 * Gives a time as a long through nowMillis; implementations choose its source.
 */
package timing;

public interface Clock {
    long nowMillis();
}
