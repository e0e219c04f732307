/*
 * indexOf returns the first position where Objects.equals matches, so null finds null. It returns
 * -1 when nothing matches or the array is empty. toList copies the array into a new, mutable
 * ArrayList.
 */
package sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class ArrayUtilsKt {
    private ArrayUtilsKt() {
    }

    public static <T> int indexOf(T element, T[] array) {
        for (int i = 0; i < array.length; i++) {
            if (Objects.equals(element, array[i])) {
                return i;
            }
        }
        return -1;
    }

    public static <T> List<T> toList(T[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
